/*
 * Shows car-owner WeChat groups on a home view with three preview strips and, behind three "more"
 * buttons, three full lists. initView binds the views and adapters. loadData then posts one
 * request, but only when a stored token exists, and its success callback fills the preview strips
 * through setHomeData and the three RecyclerView adapters. The hot_car list is wrapped into a
 * single indexed row for the car list. mIsHomePage records whether a full list is open: onClick
 * clears it and swaps layouts, and onBackPressed either restores the home view or leaves the
 * activity.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.WechatGroupAdpter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.WechatGroupCarIndex;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.data.entity.WechatGroupPage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微信群
 */
public class WechatGroupActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Login token read from preferences under "TOKEN"; loadData only checks that it is non-empty
     * and does not put it into the request map.
     */
    private String mToken;
    private LinearLayout mHomeLayout;       //主页布局
    private LinearLayout mHotLayout;        //热门布局
    private RelativeLayout mCarLayout;        //车友布局
    private LinearLayout mCityLayout;       //城市布局

    /**
     * Containers whose children are preview cells, filled one cell per list item by setHomeData.
     */
    private LinearLayout mItemHot;          //首页热门
    private LinearLayout mItemCar;          //首页车友汇
    private LinearLayout mItemCity;         //首页城市分会

    /**
     * Each of these is routed to this activity's onClick and opens one of the three full-list
     * layouts.
     */
    private RelativeLayout mHotMore;        //热门更多
    private RelativeLayout mCarMore;        //车友更多
    private RelativeLayout mCityMore;       //城市分会

    private TitleView mTitleView;

    private RecyclerView mHotRecyclerView;      //热门
    private RecyclerView mCarRecyclerView;      //车友
    private RecyclerView mCityRecyclerView;     //城市

    private WechatGroupAdpter mHotAdapter;      //热门适配器
    /**
     * The car list uses the inner adapter below, which nests a 3-column grid inside each index row
     * instead of a flat grid.
     */
    private WechatCarIndexAdapter mCarAdapter;  //车友适配器
    private WechatGroupAdpter mCityAdapter;     //城市适配器
    private LinearLayoutManager mCarLinearLayoutManager;

    /**
     * Cleared by any "more" button and set again by onBackPressed, which uses it to choose between
     * closing the activity and returning to the home view.
     */
    private boolean mIsHomePage = true;     //首页呈现


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_group);
        // initView must run first: it reads mToken and creates the adapters that loadData's
        // callback writes into.
        initView();
        loadData();
    }

    private void initView() {
        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        mTitleView = findViewById(R.id.activity_wechat_group_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mHomeLayout = findViewById(R.id.activity_wechat_group_home_layout);
        mHotLayout = findViewById(R.id.activity_wechat_group_hot_layout);
        mCarLayout = findViewById(R.id.activity_wechat_group_car_layout);
        mCityLayout = findViewById(R.id.activity_wechat_group_city_layout);
        mHotMore = findViewById(R.id.activity_wechat_group_hot);
        mCarMore = findViewById(R.id.activity_wechat_group_car);
        mCityMore = findViewById(R.id.activity_wechat_group_city);
        mItemHot = findViewById(R.id.activity_wechat_group_hot_item);
        mItemCar = findViewById(R.id.activity_wechat_group_car_item);
        mItemCity = findViewById(R.id.activity_wechat_group_city_item);

        mHotMore.setOnClickListener(this);
        mCarMore.setOnClickListener(this);
        mCityMore.setOnClickListener(this);

        //热门
        mHotRecyclerView = findViewById(R.id.activity_wechat_group_hot_recycler);
        // The hot and city lists use the same adapter class in a 3-column grid; the car list uses
        // a vertical list of index rows instead.
        mHotRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mHotAdapter = new WechatGroupAdpter(this);

        mHotRecyclerView.setAdapter(mHotAdapter);

//        车友
        mCarRecyclerView = findViewById(R.id.activity_wechat_group_car_recycler);
        mCarLinearLayoutManager = new LinearLayoutManager(this);
        mCarRecyclerView.setLayoutManager(mCarLinearLayoutManager);
        mCarAdapter = new WechatCarIndexAdapter();
        mCarRecyclerView.setAdapter(mCarAdapter);

//        城市分会
        mCityRecyclerView = findViewById(R.id.activity_wechat_group_city_recycler);
        mCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mCityAdapter = new WechatGroupAdpter(this);
        mCityRecyclerView.setAdapter(mCityAdapter);
    }

    private void loadData() {
        // TextUtils.isEmpty is true for both null and an empty string, so a missing token also
        // returns here and nothing is loaded.
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        // The request is posted with an empty parameter map.
        HashMap map = new HashMap();

        // onStart and onFail do nothing, so a failed request leaves the page as it was with no
        // message.
        BaseService.getInstance().WeChatRequestPost(map, new CallBackListener<BaseEntity<WechatGroupPage>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<WechatGroupPage> data) {
                // A null getData() leaves the page as it was. getCar_owner_group() is used without
                // a check, and setHomeData needs every list to be non-null.
                WechatGroupPage groupPage = data.getData();
                if (groupPage == null) return;
                //首页-热门
                setHomeData(mItemHot, groupPage.getCar_owner_group().getHot_brand());
                //首页-车友
                setHomeData(mItemCar, groupPage.getCar_owner_group().getHot_car());
                //首页-城市分会
                setHomeData(mItemCity, groupPage.getCar_owner_group().getDdb_group());
                //热门
                List<WechatGroupDetail> hotGroup = groupPage.getCar_owner_group().getHot_brand();
                //城市
                List<WechatGroupDetail> cityGroup = groupPage.getCar_owner_group().getDdb_group();
                // The same hot_brand and ddb_group lists feed both the home previews above and
                // these full grids; the full car list goes through setData.
                mHotAdapter.setData(hotGroup);
                mCityAdapter.setData(cityGroup);
                setData(groupPage.getCar_owner_group().getHot_car());
            }

            @Override
            public void onFail(BaseEntity<WechatGroupPage> data) {
            }
        });
    }

    /**
     * Wraps the whole car list into one WechatGroupCarIndex with an empty letter, so the car
     * adapter gets a single row whose inner grid holds every car; for example 7 cars give one row
     * with a 3-column grid of 3 lines. A null list returns before the adapter is touched, keeping
     * its previous rows.
     */
    private void setData(List<WechatGroupDetail> cars){
        if(cars == null){
            return;
        }
        List<WechatGroupCarIndex> data = new ArrayList<>();

        WechatGroupCarIndex car = new WechatGroupCarIndex();
        car.setList(cars);
        car.setLetter("");
        data.add(car);

        mCarAdapter.setData(data);
    }

    /**
     * Fills preview cells in child order: child i gets item i, is made visible and opens
     * WechatDetailActivity with that item under the "wechat" extra. The loop stops at the smaller
     * of the two counts, e.g. 4 children and 2 items fill children 0 and 1 and leave 2 and 3 as
     * the layout defined them. Each child must be a LinearLayout whose first child is an ImageView
     * and second a TextView, or the casts fail.
     */
    private void setHomeData(LinearLayout layout, List<WechatGroupDetail> datas) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (i >= datas.size()) {
                return;
            }
            LinearLayout view = (LinearLayout) layout.getChildAt(i);
            view.setVisibility(View.VISIBLE);
            // Declared final so the anonymous listener can capture it; each iteration captures its
            // own item.
            final WechatGroupDetail wechatGroupDetail = datas.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WechatGroupActivity.this, WechatDetailActivity.class);
                    intent.putExtra("wechat", wechatGroupDetail);
                    startActivity(intent);
                }
            });
            ImageView image = (ImageView) view.getChildAt(0);
            TextView text = (TextView) view.getChildAt(1);
            ImageLoaderUtil.loadImage(this, wechatGroupDetail.getImg_url(), image);
            text.setText(wechatGroupDetail.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // Back with a full list open hides all three list layouts, whichever was open, and shows
        // the home view again; only from the home view does back leave the activity.
        if (mIsHomePage) {
            super.onBackPressed();
        } else {
            mIsHomePage = true;
            mHomeLayout.setVisibility(View.VISIBLE);
            mHotLayout.setVisibility(View.GONE);
            mCarLayout.setVisibility(View.GONE);
            mCityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The name passed matches the service method called in loadData.
        onDestroyCancleRequest("WeChatRequestPost");
    }

    @Override
    public void onClick(View view) {
        // Each case hides the home layout and shows one list layout; the other two list layouts
        // are not changed here.
        switch (view.getId()) {
            case R.id.activity_wechat_group_hot:
                mIsHomePage = false;
                mHotLayout.setVisibility(View.VISIBLE);
                mHomeLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_wechat_group_car:
                mIsHomePage = false;
                mCarLayout.setVisibility(View.VISIBLE);
                mHomeLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_wechat_group_city:
                mIsHomePage = false;
                mCityLayout.setVisibility(View.VISIBLE);
                mHomeLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the car list: each row is one WechatGroupCarIndex, and its list is shown by a
     * nested grid adapter held in the view holder.
     */
    class WechatCarIndexAdapter extends RecyclerView.Adapter {
        private List<WechatGroupCarIndex> mData = new ArrayList<>();

        /**
         * A null list is ignored and the current rows are kept; otherwise the rows are replaced by
         * the new list's items and the whole list is redrawn.
         */
        public void setData(List<WechatGroupCarIndex> list) {
            if (list != null) {
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            }
        }

        public List<WechatGroupCarIndex> getData() {
            return mData;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            WechatCarIndexViewHolder holder = new WechatCarIndexViewHolder(LayoutInflater.from(WechatGroupActivity.this).inflate(R.layout.item_wechat_carindex, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WechatCarIndexViewHolder carholder = (WechatCarIndexViewHolder) holder;
            // Position indexes mData directly; setData has already copied the rows into it.
            WechatGroupCarIndex group = mData.get(position);
            carholder.adpter.setData(group.getList());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Builds its own WechatGroupAdpter and 3-column grid once per holder, so a rebind only
         * hands the nested adapter new data.
         */
        class WechatCarIndexViewHolder extends RecyclerView.ViewHolder {
            public TextView tvLetter;
            public RecyclerView recycler;
            public WechatGroupAdpter adpter;

            public WechatCarIndexViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLetter = itemView.findViewById(R.id.item_wechat_carindex_letter);
                recycler = itemView.findViewById(R.id.item_wechat_carindex_recycler);
                adpter = new WechatGroupAdpter(WechatGroupActivity.this);
                recycler.setLayoutManager(new GridLayoutManager(WechatGroupActivity.this, 3));
                recycler.setAdapter(adpter);
            }
        }
    }
}
