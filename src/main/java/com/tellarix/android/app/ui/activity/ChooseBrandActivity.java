/*
 * Shows a brand list grouped by letter under sticky headers. loadData posts a request with
 * is_sale=1 and flattens the returned brand groups into one Brand list for the adapter. Tapping a
 * brand opens CarSeriesListActivity with its id, name, logo and the incoming type. When type is
 * present and not "1", a header row is added that opens CollectionChoiceActivity after a login
 * check. That header shifts every brand's adapter position by one, and getGroupName accounts for
 * the shift. Two EventBus ids close the screen.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ChooseBrandPortAdapter;
import com.tellarix.android.app.data.bean.HotPpListBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.data.entity.BrandEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ModelLibraryEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.carport.CarSeriesListActivity;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.GroupListener;
import com.tellarix.android.app.ui.widget.autosrcollview.StickyDecoration;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Utils;
import com.tellarix.android.app.util.aliyunutils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseBrandActivity extends BaseNewActivity implements DDBOnItemClickListener<Brand> {


    LinearLayout layout_error;

    private ChooseBrandPortAdapter fragmentNewCarPortAdapter;

    private String type;

    /**
     * Reached through the ViewBinder's debounced listener, which is attached only to the back
     * image.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.view_toolbar_image_back) {
            getfinish();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels in-flight requests under this tag before teardown. The EventBus unregister runs
        // after super.onDestroy.
        onDestroyCancleRequest("MainModelLibraryPostRequest");
        super.onDestroy();
        EventBusUtils.unregister(this);


    }


    RecyclerView mRecyclerView;
    TextView toolbarTitle;




    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_brand_layout;
    }


    @Override
    protected void initView() {
        EventBusUtils.register(this);
        // type may be null. A null type and "1" both mean no header row is added.
        type = intent.getStringExtra("type");
        toolbarTitle.setText("选择品牌");


        if (layout_error != null) {
            setListView(layout_error);

        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fragmentNewCarPortAdapter = new ChooseBrandPortAdapter();
        // This condition must stay identical to the one in getGroupName, or the letter groups will
        // be offset by one row.
        if (type != null && !TextUtils.equals("1", type)) {
            LinearLayout headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_choose_brand_header_layout, mRecyclerView, false);
            LinearLayout comparison_vehicle_add_car = headerView.findViewById(R.id.comparison_vehicle_add_car);
            comparison_vehicle_add_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.validateLogin(context)) {
                        Utils.toLogin(context);
                        return;
                    }
                    Intent intent = new Intent(context, CollectionChoiceActivity.class);
                    intent.putExtra("car", "car");
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });

            fragmentNewCarPortAdapter.addHeaderView(headerView);
        }
        mRecyclerView.setAdapter(fragmentNewCarPortAdapter);

        fragmentNewCarPortAdapter.setBaseOnItemMultiple(this);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.findFirstVisibleItemPosition();
            }
        });


        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        //获取组名，用于判断是否是同一组
                        if (type != null && !TextUtils.equals("1", type)) {
                            if (list.size() > position && position > 0) {
                                return list.get(position - 1).getLetter();
                            } else {
                                return null;
                            }
                        } else {
                            if (list.size() > position) {
                                return list.get(position).getLetter();
                            } else {
                                return null;
                            }
                        }

                    }
                }).setGroupBackGroup(getResources().getColor(R.color.white))
                .setGroupHeight(DensityUtil.dip2px(this, 35.0F))
                .setGroupTextSize(DensityUtil.sp2px(this, 25.0F))
                .setTextLeftMargin(DensityUtil.dip2px(this, 20.0F))
                .build();

        mRecyclerView.addItemDecoration(decoration);
    }


    @Override
    protected void setListener() {
        if (layout_error != null) {
            // Retry: tapping the error layout hides it and issues the request again.
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
    }


    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("is_sale", "1");
        BaseService.getInstance().PostRequest(map, new CallBackListener<BaseEntity<ModelLibraryEntity>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<ModelLibraryEntity> modelLibraryEntityBaseEntity) {
                hideNetError();
                ModelLibraryEntity data = modelLibraryEntityBaseEntity.getData();
                getDateBrand(data);


            }

            @Override
            public void onFail(BaseEntity<ModelLibraryEntity> modelLibraryEntityBaseEntity) {
                showNetError();
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage event) {
        // Either id closes this screen. No other id has any effect.
        if (10101 == event.getId()) finish();
        else if (90001000 == event.getId()) finish();
    }

    private void getDateBrand(ModelLibraryEntity mModelLibraryEntity) {

        // A null entity, a null brand list or an empty brand list all leave the adapter data
        // unchanged.
        if (mModelLibraryEntity == null) return;

        if (mModelLibraryEntity.getBrand() != null) {
            List<BrandEntity> brand = mModelLibraryEntity.getBrand();
            if (brand.size() > 0) {
                sortHotPpList(brand);

            }

        }
    }

    private List<HotPpListBean> mBrandList = new ArrayList<>();

    private List<Brand> list = new ArrayList<>();

    /**
     * Concatenates each group's Brand list in the given order without sorting. If the last group
     * holds exactly one brand, an empty-named Brand is appended to that entity's own list first.
     * For example, groups of sizes 3 and 1 yield 3 + 2 = 5 items. The field list is appended to,
     * not cleared, so a second successful load adds its brands after the earlier ones.
     */
    public void sortHotPpList(List<BrandEntity> mBrandList) {

        for (int index = 0; index < mBrandList.size(); index++) {
            BrandEntity mHotPpListBean = mBrandList.get(index);
            if (index >= mBrandList.size() - 1 && mHotPpListBean.getList().size() == 1) {
                Brand brand = new Brand();
                brand.setName("");
                mHotPpListBean.getList().add(brand);
            }
            list.addAll(mHotPpListBean.getList());

        }
        fragmentNewCarPortAdapter.setNewData(list);
    }

    @Override
    public void OnItemClick(Brand info) {
        // Forwards the brand's id, name and logo along with this screen's type. The type may be
        // null.
        Intent intent = new Intent(ChooseBrandActivity.this, CarSeriesListActivity.class);
        intent.putExtra("typeID", info.getId());
        intent.putExtra("name", info.getName());
        intent.putExtra("typeUrl", info.getLogo());
        intent.putExtra("type", type);

        Log.e("tyep", "" + type);
        startActivity(intent);
    }


}
