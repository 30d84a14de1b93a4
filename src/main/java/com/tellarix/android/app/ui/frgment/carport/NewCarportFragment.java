/*
 * Shows the car-finder screen: a RecyclerView whose header holds an ad banner, four filter tabs,
 * price and range shortcuts, and rows of hot brands and hot series. Below the header come brands
 * grouped by initial letter, with a sticky group header and a SideBar letter index. loadData first
 * merges the main model library, the brand filter lists and the city ads, telling each result
 * apart by type. Only after that stream completes does it fetch hot brands and hot series.
 * sortHotPpList rebuilds the grouped list from whichever group list the tabs choose. The flattened
 * list field is read by the adapter, the scroll listener, the sticky decoration and the index
 * touch handler, all offsetting by one for the header at adapter position 0.
 */
package com.tellarix.android.app.ui.frgment.carport;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.FragmentNewCarPortAdapter;
import com.tellarix.android.app.adapter.HotNewCarAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.data.entity.BrandEntity;
import com.tellarix.android.app.data.entity.BrandFilterEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.CityEntity;
import com.tellarix.android.app.data.entity.MainModelLibraryEntity;
import com.tellarix.android.app.data.entity.SearchItemDateEntity;
import com.tellarix.android.app.data.entity.carport.HotBrandNewEntity;
import com.tellarix.android.app.data.entity.carport.HotCarEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.AdService;
import com.tellarix.android.app.net.service.CarService;
import com.tellarix.android.app.net.service.carport.CarportService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionActivity;
import com.tellarix.android.app.ui.activity.AdvancedCarSelectionListActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.SearchActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.ui.frgment.BaseLazyFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.GroupListener;
import com.tellarix.android.app.ui.widget.autosrcollview.StickyDecoration;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.ui.widget.customTextView.SideBar;
import com.tellarix.android.app.ui.widget.recycler.TopSmoothScroller;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tellarix.android.app.util.aliyunutils.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

/**
 * 描述:   找车
 */
public class NewCarportFragment extends BaseLazyFragment implements View.OnClickListener, DDBOnItemClickListener<Brand> {

    //region 控件
    @Bind(R.id.layout_error)
    LinearLayout                   layout_error;
    /**
     * Wrapper around the banner image; setupAds makes it visible only when the city response
     * carries a banner ad with a positive position id.
     */
    LinearLayout image_ad_car_top_banner_borad;
    ImageView image_ad_car_top_banner;
    ImageView advancedCarSelection;
    @Bind(R.id.search_et)
    TextView                       search_et;
    @Bind(R.id.fragment_carport_index_refresh)
    VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.fragment_carport_index_recycler)
    RecyclerView         mRecyclerView;
    @Bind(R.id.fragment_carport_index_view)
    SideBar              mIndexView;
    //endregion

    /*下面内容是搜索、添加Header部分*/
    //找车 标题栏 搜索 （随机热词）
    private MainModelLibraryEntity.DataBean dataBean;
    /**
     * Hot keywords from the main model library, from which setSearch draws a random search-bar
     * hint; getDateBrand appends to it on each load and nothing in this class clears it.
     */
    private List<MainModelLibraryEntity.DataBean> searchList = new ArrayList<>();

    //自定义Header
    private LinearLayout all_electric_linear, pure_electric_linear, high_endurance_linear, charge_fast_linear;
    private TextView all_electric_name, all_electric_ev, pure_electric_name, pure_electric_ev, high_endurance_name, high_endurance_km, charge_fast_name, charge_fast_min;
    private ImageView all_electric_img, pure_electric_img, high_endurance_img, charge_fast_img;
    private ImageView item_hot_car_img_hotcar, item_hot_car_img_xh, item_hot_car_img_sx;

    //高级选车
    private TextView  to_advanced_car,
            advanced_car_price_under_10,
            advanced_car_price_10_15,
            advanced_car_price_15_20,
            advanced_car_price_20_25,
            advanced_car_range_under_200,
            advanced_car_range_200_300,
            advanced_car_range_300_400;
    private GifImageView gj_xc;
    //热门车系
    private WebViewBean                              webViewBean;           //高级选车
    /**
     * Created once in initView and retargeted on each index-bar touch to bring a chosen adapter
     * position to the top.
     */
    private TopSmoothScroller mTopSmoothScroller;
    private TextView                                 txt_more_hot_car;      //热门车系更多
    private HotNewCarAdapter                         mHoCarAdapter;
    private List<MainModelLibraryEntity.SerieRankBean> serie_rank = new ArrayList<>();
    // 纯电动车
    private List<BrandEntity>            pureEnergyType   = new ArrayList<>();
    /**
     * pureEnergyType, this list and pureEnergyCharge hold the brand groups for the three filter
     * tabs other than all brands. BrandFilterData refills them on each load, and onClick hands one
     * of them to sortHotPpList.
     */
    private List<BrandEntity>            pureEnergyRange  = new ArrayList<>();
    private List<BrandEntity>            pureEnergyCharge = new ArrayList<>();
    /**
     * Brand groups from the main model library, shown by the all-brands tab and sorted as soon as
     * they load.
     */
    private List<BrandEntity>            brand            = new ArrayList<>();
    /**
     * Flattened brands currently shown below the header. Item i of this list sits at adapter
     * position i + 1 because the header takes position 0, and the scroll listener, the sticky
     * decoration and the index handler all rely on that offset.
     */
    private List<Brand>                  list             = new ArrayList<>();
    /**
     * Maps each letter to the adapter position of its group's first row as computed in
     * sortHotPpList; groups of 3 and 2 brands give A=1 and B=5.
     */
    private HashMap<String, Integer>     listPosition  = new HashMap<>();
    /**
     * Maps each letter to the number of brands in its group, including any padding entry added for
     * a one-item last group.
     */
    private HashMap<String, Integer>     listRightPosition = new HashMap<>();
    /**
     * Running position counter, meaningful only while sortHotPpList fills listPosition.
     */
    private Integer                      sumPosition = 0;
    /**
     * Group letters in list order, handed to the SideBar as its index entries.
     */
    private List<String> listType = new ArrayList<>();

    private FragmentNewCarPortAdapter fragmentNewCarPortAdapter;
    private Activity     mActivity;
    private LinearLayout   mHeaderLayout;
    private LinearLayout   hotbrand_list_container,hotcar_list_container;
    private GridLayout     grid_high_select_car;
    private StickyDecoration decoration;
    /**
     * While true, sortHotPpList returns without touching the list. Pull-to-refresh sets it so a
     * reload does not rebuild the brand list, and each filter tab click clears it before sorting.
     */
    private boolean flagAll = false;
    private HorizontalScrollView scroll_brand,scroll_hotcar;
    Disposable brandAdShowCheckDisposable;
    /**
     * Quick-filter options keyed by "price" and "range", loaded from Utils on the first shortcut
     * click and reused afterwards.
     */
    private HashMap<String, List<SearchItemDateEntity.SearchBaseBean>> listSearchHashMap;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_new_carport;
    }


    /**
     * Builds the list and its header. The header is inflated without a parent, its views are
     * looked up and wired to this fragment's onClick, and it is added to the adapter before the
     * adapter is attached. Inflation goes through mActivity, so initViewsAndEvents must have set
     * it before this runs.
     */
    @Override
    protected void initView() {
        setListView(layout_error);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentNewCarPortAdapter = new FragmentNewCarPortAdapter();
        // setupAds replaces this listener when a search ad arrives, after which search-bar clicks
        // go to the ad handler instead of onClick.
        rootView.findViewById(R.id.fragment_new_carport_search).setOnClickListener(this);
        mHeaderLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.fragment_new_carport_header, null);

        //广告位
        image_ad_car_top_banner_borad = mHeaderLayout.findViewById(R.id.image_ad_car_top_banner_borad);
        image_ad_car_top_banner = mHeaderLayout.findViewById(R.id.image_ad_car_top_banner);

        //区分新能源业务逻辑实例化
        all_electric_linear = mHeaderLayout.findViewById(R.id.all_electric_linear);
        pure_electric_linear = mHeaderLayout.findViewById(R.id.pure_electric_linear);
        high_endurance_linear = mHeaderLayout.findViewById(R.id.high_endurance_linear);
        charge_fast_linear = mHeaderLayout.findViewById(R.id.charge_fast_linear);

        pure_electric_name = mHeaderLayout.findViewById(R.id.pure_electric_name);
        pure_electric_ev = mHeaderLayout.findViewById(R.id.pure_electric_ev);
        pure_electric_img = mHeaderLayout.findViewById(R.id.pure_electric_img);

        high_endurance_name = mHeaderLayout.findViewById(R.id.high_endurance_name);
        high_endurance_km = mHeaderLayout.findViewById(R.id.high_endurance_km);
        high_endurance_img = mHeaderLayout.findViewById(R.id.high_endurance_img);

        charge_fast_name = mHeaderLayout.findViewById(R.id.charge_fast_name);
        charge_fast_min = mHeaderLayout.findViewById(R.id.charge_fast_min);
        charge_fast_img = mHeaderLayout.findViewById(R.id.charge_fast_img);

        all_electric_name = mHeaderLayout.findViewById(R.id.all_electric_name);
        all_electric_ev = mHeaderLayout.findViewById(R.id.all_electric_ev);
        all_electric_img = mHeaderLayout.findViewById(R.id.all_electric_img);

        //热门车系、续航排行、市场新车图片
        item_hot_car_img_hotcar = mHeaderLayout.findViewById(R.id.item_hot_car_img_hotcar);
        item_hot_car_img_xh = mHeaderLayout.findViewById(R.id.item_hot_car_img_xh);
        item_hot_car_img_sx = mHeaderLayout.findViewById(R.id.item_hot_car_img_sx);

        scroll_brand = mHeaderLayout.findViewById(R.id.scroll_brand);
        hotbrand_list_container = mHeaderLayout.findViewById(R.id.hotbrand_list_container);

        scroll_hotcar = mHeaderLayout.findViewById(R.id.scroll_hotcar);
        hotcar_list_container = mHeaderLayout.findViewById(R.id.hotcar_list_container);

        //高级选车
        grid_high_select_car = mHeaderLayout.findViewById(R.id.grid_high_select_car);
        // Each price and range shortcut routes through onClick to fastAdvancedCarSelect with a key
        // and an index into listSearchHashMap.
        advanced_car_price_under_10 = mHeaderLayout.findViewById(R.id.advanced_car_price_under_10);
        advanced_car_price_under_10.setOnClickListener(this);

        advanced_car_price_10_15 = mHeaderLayout.findViewById(R.id.advanced_car_price_10_15);
        advanced_car_price_10_15.setOnClickListener(this);

        advanced_car_price_15_20 = mHeaderLayout.findViewById(R.id.advanced_car_price_15_20);
        advanced_car_price_15_20.setOnClickListener(this);

        advanced_car_price_20_25 = mHeaderLayout.findViewById(R.id.advanced_car_price_20_25);
        advanced_car_price_20_25.setOnClickListener(this);

        // The three range shortcuts are registered under the _under_300, _300_400 and _400_500
        // ids, which onClick maps to range indexes 0, 1 and 2.
        advanced_car_range_under_200 = mHeaderLayout.findViewById(R.id.advanced_car_range_under_300);
        advanced_car_range_under_200.setOnClickListener(this);

        advanced_car_range_200_300 = mHeaderLayout.findViewById(R.id.advanced_car_range_300_400);
        advanced_car_range_200_300.setOnClickListener(this);

        advanced_car_range_300_400 = mHeaderLayout.findViewById(R.id.advanced_car_range_400_500);
        advanced_car_range_300_400.setOnClickListener(this);

        to_advanced_car = mHeaderLayout.findViewById(R.id.to_advanced_car);
        to_advanced_car.setOnClickListener(this);

        // 热门车系
        txt_more_hot_car = mHeaderLayout.findViewById(R.id.txt_more_hot_car);
        txt_more_hot_car.setOnClickListener(this);



        //全部品牌、动力、续航、充电切换按钮
        all_electric_linear.setOnClickListener(this);
        pure_electric_linear.setOnClickListener(this);
        high_endurance_linear.setOnClickListener(this);
        charge_fast_linear.setOnClickListener(this);

        item_hot_car_img_hotcar.setOnClickListener(this);
        item_hot_car_img_xh.setOnClickListener(this);
        item_hot_car_img_sx.setOnClickListener(this);

        // Added before setAdapter so the header is present from the first layout pass and holds
        // adapter position 0.
        fragmentNewCarPortAdapter.addHeaderView(mHeaderLayout);
        mRecyclerView.setAdapter(fragmentNewCarPortAdapter);
        //RecyclerView定位直接到指定Item的简单吸顶方法
        mTopSmoothScroller = new TopSmoothScroller(mActivity);
    }

    /**
     * Wires the error view, pull-to-refresh and brand row clicks, then installs scroll tracking
     * and the sticky headers. It uses fragmentNewCarPortAdapter and mRecyclerView, so initView
     * must have run first.
     */
    @Override
    protected void setListener() {
        super.setListener();
        //错误页点击监听
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the error view and reloads both stages through loadData; a failed stage
                // calls showNetError again.
                layout_error.setVisibility(View.GONE);
                loadData();
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // 到达刷新高度松开手时，手机振动
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Vibrates for 50 ms when the pull passes the refresh threshold, and only on API
                // 23 and above.
                if (newState == RefreshState.ReleaseToRefresh) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before loading so that getDateBrand's sort is skipped during the refresh and
                // the tab's current list stays on screen until a tab is clicked again.
                flagAll = true;
                loadData();
            }
        });


        // Brand row clicks in the list come back to OnItemClick.
        fragmentNewCarPortAdapter.setBaseOnItemMultiple(this);
        setStickyDecoration();
    }


    /**
     * Description: 索引条与粘性分组头
     */
    private void setStickyDecoration() {

        // Index bar visibility follows the first visible row: it is hidden while the header or the
        // first brand row is at the top, and otherwise shows that row's letter. With first visible
        // position 4, for example, the bar highlights the letter of list.get(3).
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition <= 1) {
                    mIndexView.setVisibility(View.GONE);
                } else {
                    // 位置 0 是 Header，列表项从位置 1 开始
                    if (list != null && list.size() > 0 && firstVisibleItemPosition - 1 < list.size()) {
                        // If the position lies past the end of list, neither branch runs and the
                        // bar keeps its previous visibility and letter.
                        mIndexView.setVisibility(View.VISIBLE);
                        mIndexView.setIndexChange(true, list.get(firstVisibleItemPosition - 1).getLetter());
                    }
                }
            }

        });
        //粘性布局
        decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    // Rows sharing a group name share one sticky header. Only positions 1 to
                    // list.size() - 1 get a letter, read from list at position - 1, and position
                    // 0, the header, gets null.
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (list.size() > position && position > 0) {
                            return list.get(position - 1).getLetter();
                        }

                        return null;
                    }
                })
                .setGroupBackGroup(mActivity.getResources().getColor(R.color.white))
                .setGroupHeight(DensityUtil.dip2px(mActivity, 35))
                .setGroupTextSize(DensityUtil.sp2px(mActivity, 25))
                .setTextLeftMargin(DensityUtil.dip2px(mActivity, 20))
                .build();
        mRecyclerView.addItemDecoration(decoration);

        /**
         * Description: 设置索引条滑动监听
         */
        mIndexView.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            // Finds the first brand whose letter equals the touched letter and smooth-scrolls its
            // row to the top, with the +1 target skipping the header. With list letters A, A, B,
            // touching B targets adapter position 3. A letter that no brand carries leaves the
            // list where it is.
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getLetter(), s)) {
                        mTopSmoothScroller.setTargetPosition(i + 1);
                        mRecyclerView.getLayoutManager().startSmoothScroll(mTopSmoothScroller);
                        return;
                    }
                }
            }

            @Override
            public void onTouchLetterChangedRefresh(@Nullable Boolean isTouch) {

            }
        });
    }


    /*
       *
       * 所有的点击事件处理
       */
    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the previous accepted click are dropped. The hot brand and hot
        // series tiles update the same lastClickTime, so the window is shared across all of them.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        switch (v.getId()) {
            case R.id.fragment_new_carport_search:
                // Opens search with the random hot keyword only after getDateBrand has picked one;
                // before that the click does nothing.
                if (dataBean != null) {
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    intent.putExtra("searchName", dataBean.getSerie_name());
                    intent.putExtra("searchId", dataBean.getSerie_id());
                    startActivity(intent);
                }

                break;
            //热门车系
            case R.id.item_hot_car_img_hotcar://热门车系
            case R.id.txt_more_hot_car://更多热门车系
                // The three web-page tiles open WebViewActivity with a URL from webViewBean and
                // the same from value. They do nothing until setAdvanced has loaded webViewBean.
                if (webViewBean == null) {
                    return;
                }
                Intent intent1;
                intent1 = new Intent(mActivity, WebViewActivity.class);
                intent1.putExtra("url", webViewBean.getHot_car());
                intent1.putExtra("from", "1010");
                mActivity.startActivity(intent1);

                break;
            case R.id.item_hot_car_img_sx://市场新车
                if (webViewBean == null) {
                    return;
                }
                Intent intent2;
                intent2 = new Intent(mActivity, WebViewActivity.class);
                intent2.putExtra("url", webViewBean.getMarket_car());
                intent2.putExtra("from", "1010");
                mActivity.startActivity(intent2);

                break;
            case R.id.item_hot_car_img_xh://续航排行
                if (webViewBean == null) {
                    return;
                }
                Intent intent3;
                intent3 = new Intent(mActivity, WebViewActivity.class);
                intent3.putExtra("url", webViewBean.getRange_rank());
                intent3.putExtra("from", "1010");
                mActivity.startActivity(intent3);
                break;


            case R.id.all_electric_linear://全部品牌
                // Each tab clears flagAll before sorting, so a tab click always rebuilds the list
                // even right after a pull-to-refresh, and then setBrandTextBg highlights that
                // tab's label.
                flagAll = false;
                sortHotPpList(brand, 0);
                setBrandTextBg(0);

                break;
            case R.id.pure_electric_linear://纯电动车动力为品牌筛选字段
                flagAll = false;
                sortHotPpList(pureEnergyType, 0);
                setBrandTextBg(1);
                break;
            case R.id.high_endurance_linear://纯电动续航为品牌筛选字段
                flagAll = false;
                sortHotPpList(pureEnergyRange, 1);
                setBrandTextBg(2);
                break;
            case R.id.charge_fast_linear://纯电动充电为品牌筛选字段
                flagAll = false;
                sortHotPpList(pureEnergyCharge, 2);
                setBrandTextBg(3);
                break;

            //高级选车，筛选入口
            case R.id.to_advanced_car://高级选车页
                // Opens the full selection page with webViewBean's energy-type URL, and is ignored
                // while webViewBean is null.
                if (webViewBean == null) {
                    return;
                }
                Intent intent4;
                intent4 = new Intent(mActivity, AdvancedCarSelectionActivity.class);
                intent4.putExtra("advancedUrl", webViewBean.getEnergy_type());
                mActivity.startActivity(intent4);
                break;
            case R.id.advanced_car_price_under_10://价格快速筛选
                // The price shortcuts use indexes 0 to 3 of the price options, and the range
                // shortcuts below use 0 to 2 of the range options.
                fastAdvancedCarSelect("price", 0);
                break;
            case R.id.advanced_car_price_10_15:
                fastAdvancedCarSelect("price", 1);

                break;
            case R.id.advanced_car_price_15_20:
                fastAdvancedCarSelect("price", 2);

                break;
            case R.id.advanced_car_price_20_25:
                fastAdvancedCarSelect("price", 3);

                break;
            case R.id.advanced_car_range_under_300:
                fastAdvancedCarSelect("range", 0);

                break;
            case R.id.advanced_car_range_300_400:
                fastAdvancedCarSelect("range", 1);

                break;
            case R.id.advanced_car_range_400_500:
                fastAdvancedCarSelect("range", 2);

                break;

        }
    }


    /*
     * 快速筛选方法
     */
    private void fastAdvancedCarSelect(String key, int listNumber) {
        // Marks the chosen option as selected and opens the result list with that option's series
        // ids. For key price and index 1, the second price option's ids become the serieIdList
        // extra. The option object lives in the cached map and nothing here sets its choice flag
        // back to false.
        if (listSearchHashMap == null) {
            listSearchHashMap = Utils.getListSearchHashMap();
        }
        // Needs the map to hold the key with at least listNumber + 1 options.
        SearchItemDateEntity.SearchBaseBean listSearchItemDate = listSearchHashMap.get(key).get(listNumber);
        listSearchItemDate.setChoice(true);
        ArrayList<Integer> choiceserieIdList = getChoiceserieIdList(listSearchItemDate);
        Intent intentAdvancedCarSelectionListActivity = new Intent(mContext, AdvancedCarSelectionListActivity.class);
        intentAdvancedCarSelectionListActivity.putIntegerArrayListExtra("serieIdList", choiceserieIdList);
        startActivity(intentAdvancedCarSelectionListActivity);
    }


    /*
     * listSearchItem获取当前选择的个数
     */
    public int getChoiceserieNumber(List<SearchItemDateEntity.SearchBaseBean> listSearchItem) {
        // Counts the options whose choice flag is set; an empty list gives 0.
        int number = 0;
        for (SearchItemDateEntity.SearchBaseBean listSearchItemDate : listSearchItem) {
            if (listSearchItemDate.isChoice()) {
                number = number + 1;
            }
        }
        return number;
    }

    /*
     * 获取用户选择的车型ID列表
     */
    public ArrayList<Integer> getChoiceserieIdList(SearchItemDateEntity.SearchBaseBean listSearchItemDate) {
        // Returns a new list holding all the option's series ids when it is selected, or an empty
        // list otherwise. fastAdvancedCarSelect sets the flag first, so there the list is filled.
        ArrayList<Integer> serieIdList = new ArrayList<>();
        if (listSearchItemDate.isChoice()) {
            serieIdList.addAll(listSearchItemDate.getSerie_id());
        }
        return serieIdList;
    }



    private void setBrandTextBg(int flag) {
        // Highlights one tab label and greys the other three: flag 0 is all_electric, 1
        // pure_electric, 2 high_endurance and 3 charge_fast. The highlighted tab also gets the
        // selected image, and any other flag changes nothing.
        switch (flag) {
            case 0:
                all_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                all_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                all_electric_img.setImageResource(R.mipmap.selector_endruance_img);
                pure_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_img.setImageResource(R.mipmap.default_endurance_img);
                high_endurance_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_km.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_img.setImageResource(R.mipmap.default_endurance_img);
                charge_fast_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_min.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_img.setImageResource(R.mipmap.default_endurance_img);
                break;
            case 1:
                all_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_img.setImageResource(R.mipmap.default_endurance_img);
                pure_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                pure_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                pure_electric_img.setImageResource(R.mipmap.selector_endruance_img);
                high_endurance_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_km.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_img.setImageResource(R.mipmap.default_endurance_img);
                charge_fast_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_min.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_img.setImageResource(R.mipmap.default_endurance_img);
                break;
            case 2:
                all_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_img.setImageResource(R.mipmap.default_endurance_img);
                pure_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_img.setImageResource(R.mipmap.default_endurance_img);
                high_endurance_name.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                high_endurance_km.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                high_endurance_img.setImageResource(R.mipmap.selector_endruance_img);
                charge_fast_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_min.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                charge_fast_img.setImageResource(R.mipmap.default_endurance_img);
                break;
            case 3:
                all_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                all_electric_img.setImageResource(R.mipmap.default_endurance_img);
                pure_electric_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_ev.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                pure_electric_img.setImageResource(R.mipmap.default_endurance_img);
                high_endurance_name.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_km.setTextColor(mActivity.getResources().getColor(R.color._FF999999));
                high_endurance_img.setImageResource(R.mipmap.default_endurance_img);
                charge_fast_name.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                charge_fast_min.setTextColor(mActivity.getResources().getColor(R.color._FF657AFF));
                charge_fast_img.setImageResource(R.mipmap.selector_endruance_img);
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void initViewsAndEvents() {
        // Stores the host activity for later inflation and intents, then loads webViewBean through
        // setAdvanced.
        mActivity = getActivity();
        setAdvanced();
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void loadData() {

        // Ads are requested for this located city, so a city must be available here.
        final City city = Utils.getLocationCity(mActivity);
        CarService service = NetWorkManager.New("https://api-a.carapp.example/", CarService.class);
        AdService adService = NetWorkManager.New("https://api-a.carapp.example/", AdService.class);
        CarportService carportService = NetWorkManager.New("https://api-b.carapp.example/", CarportService.class);
        // Stage one merges three requests whose results arrive in any order and are told apart by
        // type. The brand filter result fills the tab lists, and a BaseEntity wrapping
        // MainModelLibraryEntity fills keywords and brands. A CityEntity sets up the ads, and any
        // other value is ignored.
        Flowable.merge(
                service.getMainModelLibrary(),
                service.getBrandFilter(),  //品牌参数筛选
                adService.getIndexAd(city.getId())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            if (o instanceof BrandFilterEntity) {
                                BrandFilterEntity brandFilterEntity = (BrandFilterEntity) o;
                                if (brandFilterEntity != null) {
                                    BrandFilterData(brandFilterEntity);//品牌参数
                                }
                            } else if (o instanceof BaseEntity
                                    && ((BaseEntity) o).getData() instanceof MainModelLibraryEntity) {
                                MainModelLibraryEntity mainModelLibraryEntity = (MainModelLibraryEntity) ((BaseEntity) o).getData();
                                getDateBrand(mainModelLibraryEntity);
                            } else if (o instanceof CityEntity) {
                                setupAds((CityEntity)o);
                            }
                        },
                        e -> {
                            // Any failure in the first stage ends the whole chain. The second
                            // stage never starts, and the refresh indicator is finished here.
                            showNetError();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        },
                        () -> {
                            // Stage two starts only after all three stage-one requests have
                            // completed, and it fetches hot brands and hot series with the same
                            // dispatch by type.
                            Flowable.merge(
                                    carportService.getCarportHotBrand(1, 16),
                                    carportService.getCarportHotCar(0, 16)
                            )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            o -> {
                                                if (o instanceof HotBrandNewEntity) {   /* 热门品牌 */
                                                    getHotBrand(((HotBrandNewEntity) o).getData());
                                                } else  if (o instanceof HotCarEntity) {     /* 热门车型 */
                                                    getHotCar(((HotCarEntity)o).getData());
                                                }
                                            },
                                            e -> {
                                                // A failure here shows the error view even though
                                                // stage one has already filled the brand list.
                                                showNetError();
                                                if (mRefreshLayout != null) {
                                                    mRefreshLayout.finishRefresh();
                                                }
                                            },
                                            () -> {
                                                // Only here, after both stages have completed, is
                                                // the error view hidden. The pull-to-refresh
                                                // indicator is finished here or on an error.
                                                hideNetError();
                                                if (mRefreshLayout != null) {
                                                    mRefreshLayout.finishRefresh();
                                                }
                                            }
                                    );
                        }
                );
    }

    /**
     * Applies the banner and search ads from the city response, using each ad only when it is
     * present with a positive position id. Each ad used sends its exposure URL once per call, and
     * its link has __IMEI__ replaced with DDBApplication.APP_IMEI before it is opened.
     */
    private void setupAds(CityEntity o) {
        CityEntity.DataBean.CarIndexBannerAd ad = o.getData().getCar_index_banner_ad();
        if (ad != null && ad.getAd_position_id() > 0) {
            ImageLoaderUtil.loadImage(getContext(), ad.getImg(), image_ad_car_top_banner);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_ad_car_top_banner.getLayoutParams();
            // Banner height is a fifth of the screen width less 60 px: a 1080 px wide screen gives
            // (1080 - 60) * 0.2 = 204 px.
            params.height = (int) ((ScreenUtil.getScreenWidth(getContext()) - 60) * 0.2);
            image_ad_car_top_banner.setLayoutParams(params);
            image_ad_car_top_banner.setOnClickListener(view -> {
                // A missing or empty link makes the banner tap do nothing.
                if (ad.getLink() != null && !ad.getLink().isEmpty()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", ad.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                    startActivity(intent);
                }
            });
            image_ad_car_top_banner_borad.setVisibility(View.VISIBLE);
            sendAdRequest(ad.getAd_exposure_url());
        }
        CityEntity.DataBean.CarIndexSearchAd ad2 = o.getData().getCar_index_search_ad();
        if (ad2 != null && ad2.getAd_position_id() > 0) {
            search_et.setText(ad2.getTitle());
            sendAdRequest(ad2.getAd_exposure_url());
            // Overrides the listener set in initView, so the search bar now opens SearchActivity
            // with the ad's link and title instead of the random keyword. An empty link makes the
            // tap do nothing.
            rootView.findViewById(R.id.fragment_new_carport_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad2.getLink() != null && !ad2.getLink().isEmpty()) {
                        UMengUtils.onEvent(mActivity, UMengConfig.UMENG_CARPORT_HOME, "搜索框点击");
                        Intent intent = new Intent(mActivity, SearchActivity.class);
                        intent.putExtra("hasAd", true);
                        intent.putExtra("adLink", ad2.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                        intent.putExtra("adTitle", ad2.getTitle());
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    /*
       * 电动大厅热门品牌
       * */
    private void getHotBrand(List<HotBrandNewEntity.DataBean> data) {
        // Rebuilds the horizontal hot-brand row with one inflated tile per entry, each opening
        // CarSeriesListActivity with the brand's id, name and logo. A null or empty list hides the
        // whole scroll view instead.
        if (data != null && data.size() > 0) {
            hotbrand_list_container.removeAllViews();
            // List.forEach needs API 24. Below that the container is still emptied above, but no
            // tiles are added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data.forEach(e -> {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.subview_new_hot_brand, null, false);
                    RelativeLayout rv_hotbrand = (RelativeLayout) view;
                    ImageView img_hotbrand = view.findViewById(R.id.item_hot_car_img);
                    TextView title_hotbrand = view.findViewById(R.id.item_hot_car_name);
                    title_hotbrand.setText(e.getBrand_name());
                    ImageLoaderUtil.loadImage(e.getBrand_logo(), img_hotbrand);

                    hotbrand_list_container.addView(rv_hotbrand);

                    rv_hotbrand.setOnClickListener(v -> {
                        // Shares lastClickTime with onClick, so a tile tap within 500 ms of any
                        // other accepted click is ignored.
                        if (System.currentTimeMillis() - lastClickTime < 500L) {
                            return;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }
                        //打点
                        UMengUtils.onEvent(mContext, UMengConfig.UMENG_CARPORT_HOME, "热门车系");
                        Intent intent = new Intent(mContext, CarSeriesListActivity.class);
                        intent.putExtra("typeID", e.getBrand_id());
                        intent.putExtra("name", e.getBrand_name());
                        intent.putExtra("typeUrl", e.getBrand_logo());
                        intent.putExtra("type", "0");
                        mContext.startActivity(intent);
                    });
                });
            }
        } else {
            scroll_brand.setVisibility(View.GONE);
        }

    }

    /*
     * 车型库热门车系
     * */
    private void getHotCar(List<HotCarEntity.DataBean> data) {
        // Follows the same pattern as getHotBrand for hot series, with each tile opening the
        // series detail page, and hides scroll_hotcar when the list is null or empty.
        if (data != null && data.size() > 0) {
            hotcar_list_container.removeAllViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data.forEach(e -> {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.subview_new_hot_car, null, false);
                    RelativeLayout rv_hotcar = (RelativeLayout) view;
                    ImageView img_hotcar = view.findViewById(R.id.item_hot_car_img);
                    TextView title_hotcar = view.findViewById(R.id.item_hot_car_name);
                    title_hotcar.setText(e.getSerie_name());
                    ImageLoaderUtil.loadImage(e.getSerie_img(), img_hotcar);

                    hotcar_list_container.addView(rv_hotcar);

                    rv_hotcar.setOnClickListener(v -> {
                        if (System.currentTimeMillis() - lastClickTime < 500L) {
                            return;
                        } else {
                            lastClickTime = System.currentTimeMillis();
                        }

                        Intent intent1;
                        intent1 = new Intent(mContext, NewCarveriesDetailNewActivity.class);
                        // The series id is widened to long for the INTENT_CARSERIES_ID extra.
                        intent1.putExtra("INTENT_CARSERIES_ID", (long)e.getSerie_id());
                        mContext.startActivity(intent1);
                    });
                });
            }
        } else {
            scroll_hotcar.setVisibility(View.GONE);
        }

    }

    /**
     * Sends an exposure ping to the URL after replacing __IMEI__ with DDBApplication.APP_IMEI.
     * Null or empty URLs are skipped, and the outcome is not acted on because all three callbacks
     * are empty.
     */
    private void sendAdRequest(String url) {
        if (url != null && !url.isEmpty()) {
            url = url.replace("__IMEI__", DDBApplication.APP_IMEI);
            BaseService.getInstance().addExposureRequest(url, new CallBackListener<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(String errMesg) {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }
    /*
     *   纯电动车身、动力、续航、充电
     */
    private void BrandFilterData(BrandFilterEntity brandEntity) {
        // Clears the three tab lists first, so a list that is missing or empty in the response
        // leaves that tab empty rather than keeping the previous load's groups. Nothing is
        // re-sorted here; the shown list changes only when a tab is clicked.
        pureEnergyCharge.clear();
        pureEnergyRange.clear();
        pureEnergyType.clear();
        List<BrandEntity> pureEnergyChargeEntry = brandEntity.getPure_energy_charge();
        if (pureEnergyChargeEntry != null && pureEnergyChargeEntry.size() > 0) {
            pureEnergyCharge.addAll(pureEnergyChargeEntry);
        }
        List<BrandEntity> pureEnergyRangeEntry = brandEntity.getPure_energy_range();
        if (pureEnergyRangeEntry != null && pureEnergyRangeEntry.size() > 0) {
            pureEnergyRange.addAll(pureEnergyRangeEntry);
        }
        List<BrandEntity> pureEnergyTypeEntry = brandEntity.getPure_energy_type();
        if (pureEnergyTypeEntry != null && pureEnergyTypeEntry.size() > 0) {
            pureEnergyType.addAll(pureEnergyTypeEntry);
        }
    }

    /*
     *
     * 标题栏 搜索 （随机热词）
     */
    private void setSearch() {
        // Picks a keyword uniformly at random: with 5 keywords, nextInt(5) yields 0 to 4. With no
        // keywords, dataBean and the hint keep their previous values.
        if (searchList.size() > 0) {
            Random random = new Random();
            int nextInt = random.nextInt(searchList.size());
            dataBean = searchList.get(nextInt);
            search_et.setText(dataBean.getSerie_name());
        }

    }

    /*
 * 此处进行高级选车点击跳转做数据存储
 *
 * */
    private void setAdvanced() {

        // Tries the cached JSON under WEBVIEWURL first. If reading or parsing throws, the cache
        // entry is overwritten and BaseUrlRequest is called instead, which sets webViewBean from
        // the response on success and leaves it unchanged on failure.
        try {
            String url = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
            webViewBean = WebViewBean.objectFromData(url);
        } catch (Exception e) {
            DDBApplication.get().mCache.put("WEBVIEWURL", "");
            BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                @Override
                public void onSuccess(String data) {
                    webViewBean = WebViewBean.objectFromData(data);

                }

                @Override
                public void onFail(String errMesg) {
                }

                @Override
                public void onStart() {

                }

            });
        }

    }

    /**
     * Handles the main model library result. Keywords are appended to searchList and one is drawn
     * for the search bar, while the brand groups replace brand and are sorted for the all-brands
     * view. A null brand list keeps the previous groups, and the sort is a no-op while flagAll is
     * true.
     */
    private void getDateBrand(MainModelLibraryEntity mainModelLibraryEntity) {
        List<MainModelLibraryEntity.DataBean> mainModelLibraryEntityData = mainModelLibraryEntity.getDefault_keyword();
        if (mainModelLibraryEntityData != null && mainModelLibraryEntityData.size() > 0) {
            searchList.addAll(mainModelLibraryEntityData);
            setSearch();//更新搜索中的随机热词

        }

        if (mainModelLibraryEntity.getBrand() != null) {
            brand.clear();
            brand.addAll(mainModelLibraryEntity.getBrand());
            if (brand.size() > 0) {
                sortHotPpList(brand, 0);
            }
        }


    }


    /**
     * 汽车品牌列表排序
     *
     * @param list
     */
    public void sortHotPpList(List<BrandEntity> list, int flag) {
        // Flattens the groups into list and rebuilds listType, listPosition and listRightPosition,
        // then hands the list to the adapter and the letters to the SideBar. It returns at once
        // while flagAll is true. The groups passed in are the source and can be modified by the
        // padding step.
        if (!flagAll) {
            this.list.clear();
            listType.clear();
            listPosition.clear();
            listRightPosition.clear();

            //进行遍历加入开头字母
            for (int i = 0; i < list.size(); i++) {
                BrandEntity entitySectioned = list.get(i);
                //最后一组只有一项时，补一条空数据
                if (i >= list.size() - 1 && entitySectioned.getList().size() == 1) {
                    // A last group with exactly one brand gets an empty-named Brand added to that
                    // group itself. On a later call the group already has two entries, so it is
                    // not padded again.
                    Brand brand = new Brand();
                    brand.setName("");
                    entitySectioned.getList().add(brand);
                }

                // Brands are appended group after group, so list order matches group order and
                // letters stay contiguous for the sticky headers and the index search.
                this.list.addAll(entitySectioned.getList());
                //加入索引条定位栏
                listType.add(entitySectioned.getLetter());
                //加入右手滑动定位栏
                listRightPosition.put(entitySectioned.getLetter(), entitySectioned.getList().size());
                //根据从 0 开始算，多一行
                if (i == 0) {
                    // The first group starts at 1 and the counter jumps to its size + 2, while
                    // each later group starts at the counter, which then grows by size + 1. Groups
                    // of 3 and 2 brands give A=1, B=5 and a final counter of 8.
                    sumPosition = entitySectioned.getList().size() + 2;
                    listPosition.put(entitySectioned.getLetter(), 1);
                } else {
                    listPosition.put(entitySectioned.getLetter(), sumPosition);
                    sumPosition = sumPosition + entitySectioned.getList().size() + 1;
                }
            }
            String category = "all";
            // Maps the flag to the adapter's category string: 0 gives all, 1 charge and 2 range,
            // and any other value keeps all.
            switch (flag) {
                case 0:
                    category = "all";
                    break;
                case 1:
                    category = "charge";
                    break;
                case 2:
                    category = "range";
                    break;
              }
            fragmentNewCarPortAdapter.setTypeStr(category);
            fragmentNewCarPortAdapter.setNewData(this.list);
            // The SideBar gets only the letters; the touch handler finds positions by scanning
            // list itself.
            mIndexView.setData(listType);
        }

    }


    @Override
    public void onDestroyView() {
        // Passes the two request tags to onDestroyCancleRequest once the base view teardown has
        // run.
        super.onDestroyView();
        onDestroyCancleRequest("MainModelLibraryPostRequest");
        onDestroyCancleRequest("BrandFilterRequest");
    }

    @Override
    public void OnItemClick(Brand brand) {
        // Called by the adapter for a brand row, it opens CarSeriesListActivity with the brand's
        // id, name and logo and type "0", the same extras a hot brand tile sends.
        Intent intent;
        intent = new Intent(mActivity, CarSeriesListActivity.class);
        intent.putExtra("typeID", brand.getId());
        intent.putExtra("name", brand.getName());
        intent.putExtra("typeUrl", brand.getLogo());
        intent.putExtra("type", "0");
        mActivity.startActivity(intent);
    }
}
