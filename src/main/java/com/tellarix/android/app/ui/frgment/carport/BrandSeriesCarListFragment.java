/*
 * Shows the car series cards of one brand tab and routes taps by optType. The host
 * CarSeriesListActivity owns the data: getInstance or updateData hand in a
 * BrandSeriesCarListEntity. A swipe-to-refresh asks the host to reload through requestData, and
 * the host answers through onResult, which only stops the spinner. initData builds the adapter
 * after initViews has bound the views, so updateData works only once initData has run.
 */
package com.tellarix.android.app.ui.frgment.carport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.carport.CarCardInListAdapter;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.carport.BrandSeriesCarListEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.ui.activity.ComparisonChoiceActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.ui.frgment.BaseFragment;
import com.tellarix.android.app.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：品牌车系车款列表
 */

public class BrandSeriesCarListFragment extends BaseFragment implements CarSeriesListActivity.requestDataListener, DDBOnItemClickListener<BrandSeriesCarListEntity.ListBean> {
    private Context mContext;
    public String type;
    public String typeNmae;
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefrsh;
    private CarCardInListAdapter carCardInListAdapter;
    private BrandSeriesCarListEntity brandSeriesCarListEntity;
    public String optType;

    /**
     * The values live only in fields, not in an arguments bundle; initData, requestData and
     * OnItemClick read them.
     */
    public static BrandSeriesCarListFragment getInstance(String optType, String typeid, String typeNmae, BrandSeriesCarListEntity
            brandSeriesCarListEntity) {
        BrandSeriesCarListFragment sf = new BrandSeriesCarListFragment();
        sf.type = typeid;
        sf.typeNmae = typeNmae;
        sf.brandSeriesCarListEntity = brandSeriesCarListEntity;
        sf.optType = optType;
        return sf;
    }


    /**
     * Needs carCardInListAdapter and a non-null entity, so call it only after initData. The
     * adapter got optType and type when it was built and only receives the new list here; the new
     * fields take effect in requestData and OnItemClick.
     */
    public void updateData(String optType, String typeid, String typeNmae, BrandSeriesCarListEntity
            brandSeriesCarListEntity) {
        this.type = typeid;
        this.typeNmae = typeNmae;
        this.brandSeriesCarListEntity = brandSeriesCarListEntity;
        this.optType = optType;
        carCardInListAdapter.setData(brandSeriesCarListEntity.getList());
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for the adapter, the divider and the intents started
        // in OnItemClick.
        mContext = requireActivity();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_series_car_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initData() {

        mSwipeRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        List<BrandSeriesCarListEntity.ListBean> mListData;
        // A null entity gives an empty list, so the adapter always gets a list to hold.
        if (null != brandSeriesCarListEntity) {
            mListData = brandSeriesCarListEntity.getList();
        } else {
            mListData = new ArrayList<>();
        }
        carCardInListAdapter = new CarCardInListAdapter(mContext, optType, type, mListData);
        carCardInListAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 设置分隔线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.getDrawable();
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divide_gray_common));
        recyclerView.addItemDecoration(decoration);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.item_anim);//动画效果
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置滑动顺序
        // The delay is a fraction of the item animation's duration, so each row starts a tenth of
        // that duration after the one before.
        lac.setDelay(0.1f);//设置延迟时间
        recyclerView.setLayoutAnimation(lac);
        recyclerView.setAdapter(carCardInListAdapter);
    }

    public void requestData() {
        // The cast ties this fragment to a CarSeriesListActivity host: any other host throws
        // ClassCastException, and a detached fragment with a null activity throws on reloadData.
        CarSeriesListActivity carSeriesListActivity = (CarSeriesListActivity) getActivity();
        carSeriesListActivity.reloadData(type);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets recyclerView and mSwipeRefrsh to null, which is why onResult checks
        // mSwipeRefrsh for null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResult(boolean optType) {
        if (null != mSwipeRefrsh) {
            mSwipeRefrsh.setRefreshing(false);
        }
    }


    @Override
    public void OnItemClick(BrandSeriesCarListEntity.ListBean data) {
        if (data == null) return;
        if (TextUtils.equals("", type) || type == null) {
            return;
        }
        if (TextUtils.equals("2", optType) || TextUtils.equals("3", optType) || TextUtils.equals("6", optType) || TextUtils.equals("7", optType) || TextUtils.equals("52", optType)) {
            Intent intent = new Intent(mContext, ComparisonChoiceActivity.class);
            intent.putExtra("INTENT_CARSERIES_ID", (long) data.getSerie_id());
            intent.putExtra("title_name", data.getSerie_name());
            if (TextUtils.equals("6", optType) || TextUtils.equals("52", optType)) {
                intent.putExtra("title_img", data.getSerie_img());          //要展示的车款图片
            }
            intent.putExtra("type", optType);
            startActivity(intent);
            return;
        } else if (TextUtils.equals("1", optType)) {
            EventBusUtils.post(new EventMessage(101010, data.getSerie_id() + ""));
            return;
        }
        Intent intent = new Intent(mContext, NewCarveriesDetailNewActivity.class);
        intent.putExtra("INTENT_CARSERIES_ID", (long) data.getSerie_id());
        intent.putExtra("from_tab", type);
        mContext.startActivity(intent);
    }
}
