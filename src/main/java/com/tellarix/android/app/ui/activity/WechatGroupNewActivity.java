/*
 * Shows car-owner WeChat groups in six horizontal rows, two each for the hot car, hot brand and
 * ddb_group lists. initView, which needs the views filled in by the ViewBinder, builds one adapter
 * per row. loadData posts the stored token and, on success, hands the car-owner group to
 * setHomeData, which splits each list across its two rows. The network error view is raised when a
 * request starts or fails and hidden on success, and tapping it hides it and calls loadData again.
 */
package com.tellarix.android.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.WechatNewBrandGroupAdpter;
import com.tellarix.android.app.adapter.WechatNewGangGroupAdpter;
import com.tellarix.android.app.adapter.WechatNewGroupAdpter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.data.entity.WechatGroupPage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:微信群界面V2
 */
public class WechatGroupNewActivity extends BaseNewActivity {
    /**
     * Read in initView and sent as "loginToken"; an empty string is sent as it is.
     */
    private String mToken;
    /**
     * Package-private so the generated ViewBinder in this package can assign it; the same holds
     * for the views below.
     */
    TextView titleName;
    RecyclerView group_hot;
    RecyclerView group_hot_two;

    RecyclerView group_brand;
    RecyclerView group_brand_two;

    RecyclerView group_gang;
    RecyclerView group_gang_two;

    LinearLayout layout_error;

    /**
     * One adapter per row; the brand rows use WechatNewGangGroupAdpter and the ddb_group rows use
     * WechatNewBrandGroupAdpter.
     */
    private WechatNewGroupAdpter wechatNewGroupAdpterHot;
    private WechatNewGroupAdpter wechatNewGroupAdpterHotTwo;
    private WechatNewGangGroupAdpter wechatNewGroupAdpterBrand;
    private WechatNewGangGroupAdpter wechatNewGroupAdpterBrandTwo;
    private WechatNewBrandGroupAdpter wechatNewGroupAdpterGang;
    private WechatNewBrandGroupAdpter wechatNewGroupAdpterGnagTwo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_wechat_group;
    }

    @Override
    protected void initView() {
        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        titleName.setText("车主微信群");

        if (layout_error != null) {
            setListView(layout_error);
        }
        wechatNewGroupAdpterHot = new WechatNewGroupAdpter(this);
        wechatNewGroupAdpterHotTwo = new WechatNewGroupAdpter(this);
        wechatNewGroupAdpterBrand = new WechatNewGangGroupAdpter(this);
        wechatNewGroupAdpterBrandTwo = new WechatNewGangGroupAdpter(this);
        wechatNewGroupAdpterGang = new WechatNewBrandGroupAdpter(this);
        wechatNewGroupAdpterGnagTwo = new WechatNewBrandGroupAdpter(this);

        // Every row scrolls horizontally, so each split list shows as two strips that scroll on
        // their own.
        group_hot.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_hot.setAdapter(wechatNewGroupAdpterHot);
        group_hot_two.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_hot_two.setAdapter(wechatNewGroupAdpterHotTwo);
        group_brand.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_brand.setAdapter(wechatNewGroupAdpterBrand);
        group_brand_two.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_brand_two.setAdapter(wechatNewGroupAdpterBrandTwo);
        group_gang.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_gang.setAdapter(wechatNewGroupAdpterGang);
        group_gang_two.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        group_gang_two.setAdapter(wechatNewGroupAdpterGnagTwo);
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout_error.setVisibility(View.GONE);
                            loadData();
                        }
                    }
            );
        }
    }

    @Override
    protected void loadData() {
        Map map = new HashMap();
        // Unlike WechatGroupActivity, there is no early return for an empty token here.
        map.put("loginToken", mToken);

        BaseService.getInstance().WeChatRequestPost(map, new CallBackListener<BaseEntity<WechatGroupPage>>() {
            @Override
            public void onStart() {
                // The error view is raised as the request starts and cleared only in onSuccess, so
                // it stays up unless onSuccess runs.
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<WechatGroupPage> data) {
                hideNetError();
                WechatGroupPage groupPage = data.getData();
                // A null getData() is passed on as null; a null car_owner_group is handled in
                // setHomeData.
                setHomeData(groupPage == null ? null : groupPage.getCar_owner_group());
            }

            @Override
            public void onFail(BaseEntity<WechatGroupPage> data) {
                showNetError();
            }
        });
    }

    /**
     * 设置首页数据
     *
     * @param dataBean
     */
    private void setHomeData(WechatGroupPage.CarOwnerGroupBean dataBean) {
        if (dataBean == null) {
            return;
        }
        //车友微信群数据
        List<WechatGroupDetail> hot_car = dataBean.getHot_car();
        if (hot_car != null && hot_car.size() > 0) {
            List<WechatGroupDetail> list1 = new ArrayList<>();
            List<WechatGroupDetail> list2 = new ArrayList<>();
            for (int i = 0; i < hot_car.size(); i++) {
                // Integer halving: for 5 items size/2 is 2, so list1 gets indices 0-1 and list2
                // gets indices 2-4.
                if (i < hot_car.size() / 2) {
                    list1.add(hot_car.get(i));
                } else {
                    list2.add(hot_car.get(i));
                }
            }
            // With an even count the halves are equal and list1 goes on the top row. With an odd
            // count list2 is the larger half and goes on top, e.g. 5 cars put 3 on top and 2
            // below.
            if (hot_car.size() % 2 == 0) {
//              偶数数据
                wechatNewGroupAdpterHot.setData(list1);
                wechatNewGroupAdpterHotTwo.setData(list2);
            } else {
//              奇数数据
                wechatNewGroupAdpterHot.setData(list2);
                wechatNewGroupAdpterHotTwo.setData(list1);
            }
        }

        //品牌微信群数据
        List<WechatGroupDetail> hot_brand = dataBean.getHot_brand();
        if (hot_brand != null && hot_brand.size() > 0) {
            List<WechatGroupDetail> list1 = new ArrayList<>();
            List<WechatGroupDetail> list2 = new ArrayList<>();
            for (int i = 0; i < hot_brand.size(); i++) {
                if (i < hot_brand.size() / 2) {
                    list1.add(hot_brand.get(i));
                } else {
                    list2.add(hot_brand.get(i));
                }
            }
            // Same split as the car rows: for an odd count the larger second half goes to the top
            // brand row.
            if (hot_brand.size() % 2 == 0) {
//              偶数数据
                wechatNewGroupAdpterBrand.setData(list1);
                wechatNewGroupAdpterBrandTwo.setData(list2);
            } else {
//             奇数数据
                wechatNewGroupAdpterBrandTwo.setData(list1);
                wechatNewGroupAdpterBrand.setData(list2);
            }
        }

        //车圈微信群
        List<WechatGroupDetail> ddb_group = dataBean.getDdb_group();
        if (ddb_group != null && ddb_group.size() > 0) {
            List<WechatGroupDetail> list1 = new ArrayList<>();
            List<WechatGroupDetail> list2 = new ArrayList<>();
            for (int i = 0; i < ddb_group.size(); i++) {
                // A fixed cut rather than halving: the first 10 groups go to the top row and the
                // rest to the second. For example, 25 give 10 and 15, and 7 give 7 and an empty
                // second row.
                if (i < 10) {
                    list1.add(ddb_group.get(i));
                } else {
                    list2.add(ddb_group.get(i));
                }
            }
            wechatNewGroupAdpterGang.setData(list1);
            wechatNewGroupAdpterGnagTwo.setData(list2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The name matches the service method called in loadData.
        onDestroyCancleRequest("WeChatRequestPost");
    }

    /**
     * Called by the debounced listener the ViewBinder puts on the toolbar back image; any other id
     * does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_toolbar_image_back) {
            finish();
        }
    }
}
