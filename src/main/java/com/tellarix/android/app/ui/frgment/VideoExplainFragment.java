/*
 * Lists a car series' videos. loadData requests them for carId through BaseService, parses the
 * String result into VideoExplaninBean items and hands a non-empty list to
 * ConfigurationVideoAdapter. carId is kept both in the field and in the arguments Bundle, and
 * onDestroyView cancels the request.
 */
package com.tellarix.android.app.ui.frgment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ConfigurationVideoAdapter;
import com.tellarix.android.app.data.entity.VideoExplaninBean;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.List;

public class VideoExplainFragment extends BaseRecyclerViewFragment{
    XNewRecyclerView mRecyclerView;

    private ConfigurationVideoAdapter mAdapter;
    private long carId = -1;

    public static VideoExplainFragment getInstance(long carId) {
        VideoExplainFragment sf = new VideoExplainFragment();
        sf.carId = carId;
        Bundle args = new Bundle();
        args.putLong("carId", carId);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new ConfigurationVideoAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // -1 means no series was given, so no request is sent.
        if(-1== carId){
            return;
        }
        BaseService.getInstance().VideoBriefIntroductionRequest(carId+"", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A failure, or a result that parses to null or to an empty list, leaves the
                // adapter unchanged.
                List<VideoExplaninBean> borrowCount = VideoExplaninBean.arraySearchBeanFromData(result);
                getDateBrand(borrowCount);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    private void getDateBrand(List<VideoExplaninBean> borrowCount) {
        if(borrowCount!=null && borrowCount.size()>0) {
            mAdapter.setData(borrowCount);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels by the name VideoBriefIntroductionRequest, the same as the service method called
        // in loadData.
        onDestroyCancleRequest("VideoBriefIntroductionRequest");
    }
    @Override
    protected void setListener() {
        // Pull-to-refresh and paging are off, so only loadData's single request fills the list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads carId from the carId key, using the field's current value when the key is absent.
        carId = extras.getLong("carId", carId);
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
}
