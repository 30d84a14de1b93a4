/*
 * Shows a paged list of favourite car series, requested with ftype "serie" and psize "20", in a
 * recycler view, with a text view shown in its place when a refresh returns nothing. onCreateView
 * inflates the layout, initView creates the loader, wires load-more and item clicks, and loadData
 * gives the loader a parameter map, three call builders and a result callback. The mRefreshData
 * flag, set by onResume and the load-more listener, tells onSuccess whether to replace or append
 * and whether an empty result means no favourites at all.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.NewCarSeriesRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.ListLoaderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyFavouriteCarFragment extends BaseFragment {
    private ListLoaderUtil mLoader;
    private NewCarSeriesRecyclerView mCarseriesRecyclerView;
    private Activity mActivity;
    private TextView mNullView;
    /**
     * True for a refresh and false for a next-page load; it starts false, so the first load from
     * onCreateView counts as a next page.
     */
    private boolean mRefreshData = false;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mActivity = getActivity();
        setContentView(R.layout.fragment_myfavourite_car);
        initView();
        loadData();

    }

    /**
     * mLoader exists only after initView, so the null check skips the refresh until the view is
     * set up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mLoader!=null) {
            mRefreshData=true;
            mLoader.refreshPage();
        }
    }

    private void initView(){
        mLoader=new ListLoaderUtil();
        mNullView=(TextView)findViewById(R.id.activity_my_favorites_car_null);
        mCarseriesRecyclerView=(NewCarSeriesRecyclerView)findViewById(R.id.activity_my_favorites_car_recycler);
        mCarseriesRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Cleared so the following page is appended to the list instead of
                        // replacing it.
                        mRefreshData=false;
                        mLoader.nextPage();
                    }
                })
                .build();

        // A click opens the car series detail screen, passing the clicked series' id under
        // "INTENT_CARSERIES_ID".
        mCarseriesRecyclerView.setOnItemClickListener(new DDBOnItemClickListener() {
            @Override
            public void OnItemClick(Object item) {

                // The listener is raw, so the item arrives as Object and is cast to CarSeries.
                CarSeries carSeries=(CarSeries)item;
                Intent intent=new Intent(mActivity,NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID",carSeries.getId());

                mActivity.startActivity(intent);
            }
        });
    }

    private void loadData(){
        mCarseriesRecyclerView.clearData();
        mCarseriesRecyclerView.setVisibility(View.VISIBLE);
        mNullView.setVisibility(View.GONE);
        // The same map is reused for every request; ftype and psize stay fixed while the builders
        // overwrite "page".
        Map<String,String> params=new HashMap<>();
        params.put("ftype", "serie");
        params.put("psize", "20");
        mLoader.request(
                params, new ListLoaderUtil.LoadPageConfig() {
                    @Override
                    public Call onInit(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteCarseriesList(params);
                    }

                    @Override
                    public Call onNext(Map<String, String> params) {
                        // The next page is one past the recycler view's current page, for example
                        // current page 2 gives "3".
                        params.put("page", String.valueOf(mCarseriesRecyclerView.getCurrentPage()+1));
                        return ServiceGenerator.createService().getFavouriteCarseriesList(params);
                    }

                    @Override
                    public Call onRefresh(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteCarseriesList(params);
                    }
                }, new BaseHttp.CallBackListener<BaseEntity<List<CarSeries>>>() {
                    @Override
                    public void onSuccess(BaseEntity<List<CarSeries>> data) throws Exception {

                        List<CarSeries> list=data.getData();
                        // An empty refresh shows the empty text and hides the list; there is no
                        // return here, so control also falls into the else branch below.
                        if(mRefreshData && list.size()==0){
                            mLoader.setFinish(true);
                            if(mNullView!=null && mCarseriesRecyclerView!=null){
                                mNullView.setVisibility(View.VISIBLE);
                                mCarseriesRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        if(list.size() != 0) {
                            // The null checks on the views in this callback make it return early
                            // instead of updating a missing view.
                            if(mCarseriesRecyclerView==null)
                                return;
                            mCarseriesRecyclerView.setVisibility(View.VISIBLE);
                            if(mNullView!=null)
                                mNullView.setVisibility(View.GONE);
                            // setData replaces the list on a refresh and appends otherwise, then
                            // load-more status 0 is set.
                            mCarseriesRecyclerView.setData(list,8,mRefreshData);
                            mCarseriesRecyclerView.changeLoadMoreStatus(0);
                        }else{
                            mLoader.setFinish(true);
                            if(mCarseriesRecyclerView==null)
                                return;
                            mCarseriesRecyclerView.changeLoadMoreStatus(2);
                        }
                    }

                    // Failures leave the list and the empty view as they were.
                    @Override
                    public void onFail(Throwable e, String msg) {

                    }
                });
    }

}
