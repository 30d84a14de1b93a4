/*
 * Lets the user pick a car in two steps on one screen. Brands on sale are fetched, sorted by
 * letter and listed beside an A–Z index, and tapping a brand opens CarSeriesPopupwindow. The
 * "type" extra decides what a chosen series does. TYPE_SELECTED_CARSERIES posts the series on
 * EventBus and closes. TYPE_SELECTED_ALL loads the series' configurations, flattens them into year
 * tabs and swaps the brand layout for the car layout. Picking an on-sale configuration posts it
 * and closes; mIsBrandLayout decides whether back returns to brands or finishes.
 */
package com.tellarix.android.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.SalesStatus;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.TopTabView;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customPopWindow.CarSeriesPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.AddCarRecyclerView;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuickIndexRecyclerView;
import com.tellarix.android.app.ui.widget.customTextView.QuickIndexView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddCarActivity extends BaseActivity {
    /**
     * True while the brand list is the visible layout; back and the title's left icon read it to
     * choose between finishing and returning to brands.
     */
    private boolean mIsBrandLayout = true;
    private TitleView mTitleView;

    private RelativeLayout mBrandLayout;
    private QuickIndexRecyclerView mRecyclerView;
    private QuickIndexView mIndexView;
    private CarSeriesPopupwindow mPopupwindow;
    private List<Brand> mBrandList;


    private LinearLayout mCarLayout;
    private TopTabView mTabView;
    private AddCarRecyclerView mAddCarRecyclerView;

    private CarSeries mCarSeries;
    /**
     * Every configuration of the loaded series, flattened by parseListData; switchCarConfigList
     * filters it by year.
     */
    private List<CarConfig> mCarConfigList = new ArrayList<>();
    /**
     * Distinct years in first-seen order; index i here matches tab i.
     */
    private List<String> mNianKuanList = new ArrayList<>();


    public static final int TYPE_SELECTED_ALL = 0;
    public static final int TYPE_SELECTED_CARSERIES = 1;
    /**
     * Read from the "type" extra. The default -1 matches neither constant, so choosing a series
     * then only dismisses the popup.
     */
    private int mType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        mType = getIntent().getIntExtra("type", -1);
        // Views are looked up before loadData starts its request, because the callback fills
        // mRecyclerView; initIndexLetter also needs mIndexView from initView.
        initView();
        initSecondLayout();
        initIndexLetter();
        loadData();


    }

    private void initView() {

        mPopupwindow = new CarSeriesPopupwindow(this, true);
        mPopupwindow.setOnItemClickListener(new DDBOnItemClickListener<CarSeries>() {
            @Override
            public void OnItemClick(CarSeries carSeries) {
                // mIsBrandLayout is cleared and mCarSeries stored before the request; the car
                // layout itself appears only once loadCarseriesData gets a non-empty result.
                if (mType == TYPE_SELECTED_ALL) {
                    mIsBrandLayout = false;
                    mCarSeries = carSeries;
                    mAddCarRecyclerView.setData(new ArrayList<CarConfig>());
                    loadCarseriesData(carSeries.getId());
                } else if (mType == TYPE_SELECTED_CARSERIES) {
                    EventMessage message = new EventMessage();
                    message.setId(6710886);
                    message.setObj(carSeries);
                    EventBus.getDefault().post(message);
                    finish();
                }
                mPopupwindow.dismiss();
            }
        });
        mTitleView = (TitleView) findViewById(R.id.activity_add_car_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                // On the brand layout this closes the screen; on the car layout it only switches
                // back to brands and keeps the loaded configurations.
                if (mIsBrandLayout) {
                    mIsBrandLayout = false;
                    finish();
                } else {
                    mIsBrandLayout = true;
                    mBrandLayout.setVisibility(View.VISIBLE);
                    mCarLayout.setVisibility(View.GONE);
                }
            }
        });
        mBrandLayout = (RelativeLayout) findViewById(R.id.activity_add_car_brand_layout);
        mRecyclerView = (QuickIndexRecyclerView) findViewById(R.id.activity_add_car_brand_recycler);
        mBrandList = new ArrayList<>();
        mRecyclerView.setOnQuickIndexItemClickListener(new QuickIndexRecyclerView.OnQuickIndexItemClickListener() {
            @Override
            public void onClick(Brand brand) {
                mPopupwindow.show(brand);
            }
        });
        mIndexView = (QuickIndexView) findViewById(R.id.activity_add_car_index);
        mIndexView.setItemChangedListener(new QuickIndexView.OnItemChangedClickListener() {
            @Override
            public void onAction(String word) {
                // Brands are sorted by letter, so the first exact match starts that letter's
                // group. The scroll targets i + 1 with zero offset, one past the brand's index in
                // mBrandList. A letter with no brand leaves the list where it is.
                for (int i = 0; i < mBrandList.size(); i++) {
                    if (TextUtils.equals(mBrandList.get(i).getLetter(), word)) {
                        LinearLayoutManager layoutManager = mRecyclerView
                                .getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i + 1, 0);
                        break;
                    }
                }
            }
        });
    }

    private void initSecondLayout() {
        mCarLayout = (LinearLayout) findViewById(R.id.activity_add_car_car_layout);
        mTabView = (TopTabView) findViewById(R.id.activity_add_car_tab_view);
        mTabView.setOnItemCheckedListener(new TopTabView.OnItemCheckedListener() {
            @Override
            public void onChecked(int position) {
                switchCarConfigList(position);
            }
        });

        mAddCarRecyclerView = (AddCarRecyclerView) findViewById(R.id.activity_add_car_recycler);
        mAddCarRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<CarConfig>() {
            @Override
            public void OnItemClick(CarConfig carConfig) {
                // Only sales status "1" can be chosen; any other status shows a toast and keeps
                // the screen open.
                if (!TextUtils.equals(carConfig.getSalesStatus(), "1")) {
                    ToastUtil.show("该车未上市");
                } else {
                    // mCarSeries was set when the series was picked, so the posted configuration
                    // carries that series' image.
                    carConfig.setCarSeriesImg(mCarSeries.getImg());
                    EventMessage message = new EventMessage();
                    message.setId(7829367);
                    message.setObj(carConfig);
                    EventBusUtils.post(message);
                    finish();
                }
            }
        });
    }

    /**
     * Asks only for brands with is_sale=1. A failure is ignored and leaves mBrandList as the empty
     * list from initView.
     */
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("is_sale", "1");
        new BaseHttp<BaseEntity<List<Brand>>>(
                ServiceGenerator.createService().getBrandList(map),
                new BaseHttp.CallBackListener<BaseEntity<List<Brand>>>() {

                    @Override
                    public void onSuccess(BaseEntity<List<Brand>> obj)
                            throws Exception {
                        List<Brand> brands = obj.getData();
                        if (brands != null) {
                            sortBrandList(brands);
                        }
                    }

                    @Override
                    public void onFail(Throwable arg0, String arg1) {

                    }
                });
    }

    private void loadCarseriesData(long cxid) {
        Map<String, String> map = new HashMap<>();
        map.put("cxid", String.valueOf(cxid));
        new BaseHttp<BaseEntity<List<SalesStatus>>>(
                ServiceGenerator.createService().getCarSeriesDetailList(map),
                new BaseHttp.CallBackListener<BaseEntity<List<SalesStatus>>>() {

                    @Override
                    public void onSuccess(BaseEntity<List<SalesStatus>> obj) {
                        List<SalesStatus> list = obj.getData();
                        // A null or empty reply keeps the brand layout showing. Otherwise the
                        // order matters: mCarConfigList must be filled before setTabViewData
                        // derives years from it, and the years must exist before
                        // switchCarConfigList(0) reads the first one.
                        if (list != null && list.size() != 0) {
                            mCarConfigList = parseListData(list);
                            setTabViewData();
                            switchCarConfigList(0);
                            mBrandLayout.setVisibility(View.GONE);
                            mCarLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Throwable arg0, String arg1) {
                        ToastUtil.show("获取车型配置列表失败");
                    }
                });
    }

    /**
     * 将返回的json数据进行封装
     */
    private List<CarConfig> parseListData(List<SalesStatus> list) {
        // A null input returns null. Otherwise the method walks three levels (status group, year
        // group, configuration) and stamps each configuration in place with its year and its
        // group's sales status before appending it. One status "1" holding "2020" with two
        // configurations and "2021" with one yields three configurations, the 2020 ones first.
        if (list == null) {
            return null;
        }
        List<CarConfig> configList = new ArrayList<>();
        List<CarConfig> innerList;
        for (int i = 0; i < list.size(); i++) {
            SalesStatus status = list.get(i);
            List<SalesStatus.NianKuan> nianKuanList = status.getList();
            for (int j = 0; j < nianKuanList.size(); j++) {
                SalesStatus.NianKuan nianKuan = nianKuanList.get(j);
                innerList = nianKuan.getList();
                for (int k = 0; k < innerList.size(); k++) {
                    innerList.get(k).setYear(nianKuan.getYear());
                    innerList.get(k).setSalesStatus(status.getSalesStatus());
                }
                configList.addAll(innerList);
            }
        }
        return configList;
    }

    private List<String> parseNianKuanListData() {
        if (mCarConfigList == null) {
            return null;
        }
        List<String> nianKuanList = new ArrayList<>();
        for (int i = 0; i < mCarConfigList.size(); i++) {
            nianKuanList.add(mCarConfigList.get(i).getYear());
        }
        // The LinkedHashSet drops repeats but keeps first-seen order, so 2021, 2021, 2020, 2021
        // becomes 2021, 2020; tab order follows the server's order, not a sort.
        LinkedHashSet set = new LinkedHashSet(nianKuanList.size());
        set.addAll(nianKuanList);
        nianKuanList.clear();
        nianKuanList.addAll(set);
        return nianKuanList;
    }

    private void setTabViewData() {
        mNianKuanList = parseNianKuanListData();
        if (mNianKuanList != null) {
            List<TopTabView.TabItem> mTabItems = new ArrayList<>();
            for (int i = 0; i < mNianKuanList.size(); i++) {
                String year = mNianKuanList.get(i);
                // Each tab is built with its index i in mNianKuanList, so tabs follow the same
                // order as the years switchCarConfigList looks up by position.
                TopTabView.TabItem item = new TopTabView.TabItem(i, year);
                mTabItems.add(item);
            }
            mTabView.setData(mTabItems, false);
        }
    }

    /**
     * Rebuilds the visible rows from every configuration whose year string equals the year at
     * position; position must be a valid index into mNianKuanList.
     */
    private void switchCarConfigList(int position) {
        List<CarConfig> list = new ArrayList<>();
        String nianKuan = mNianKuanList.get(position);
        for (int i = 0; i < mCarConfigList.size(); i++) {
            CarConfig carConfig = mCarConfigList.get(i);
            if (TextUtils.equals(carConfig.getYear(), nianKuan)) {
                list.add(carConfig);
            }
        }
        mAddCarRecyclerView.setData(list);
    }

    public void sortBrandList(List<Brand> list) {
        // Sorts in place with String.compareTo on the letter, so case matters, and
        // Collections.sort keeps server order within each letter. The same list object becomes
        // both mBrandList and the recycler's data.
        Collections.sort(list, (a, b) -> a.getLetter().compareTo(b.getLetter()));
        mBrandList = list;
        mRecyclerView.setData(list);
    }

    public void initIndexLetter() {
        List<String> indexList = new ArrayList<>();
        // Index entries are A to Z as single uppercase strings; the jump in initView needs a brand
        // letter to equal one of these exactly.
        for (int i = 0; i < 26; i++) {
            String word = String.valueOf((char) ('A' + i));
            indexList.add(word);
        }
        mIndexView.setData(indexList);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the title's left icon.
        if (mIsBrandLayout) {
            mIsBrandLayout = false;
            finish();
        } else {
            mIsBrandLayout = true;
            mBrandLayout.setVisibility(View.VISIBLE);
            mCarLayout.setVisibility(View.GONE);
        }
    }
}
