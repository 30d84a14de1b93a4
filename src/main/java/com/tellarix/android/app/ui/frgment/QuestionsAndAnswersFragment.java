/*
 * Shows a paged list of questions for one car, loading 20 at a time as the user scrolls to the
 * end, and opens a question's detail screen on tap. The car id comes from getInstance or the
 * arguments bundle; -1 means none was given, and then no request is made. Paging state lives in
 * the base class: onLoadMore advances currentPage, a failed request steps it back, and
 * setCurrentPageIndex turns load-more off once the last page arrives.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.QuestionListAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.QuestionEntity;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.util.List;

public class QuestionsAndAnswersFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener, DDBOnItemClickListener<QuestionItem> {

     XNewRecyclerView mRecyclerView;

    private QuestionListAdapter mAdapter;
    private long carId=-1;

    /**
     * carId is kept in a field and in the arguments bundle, so a fragment recreated by the system
     * reads it back from the arguments.
     */
    public static QuestionsAndAnswersFragment getInstance(long carId) {
        QuestionsAndAnswersFragment fregmnet=new QuestionsAndAnswersFragment();
        fregmnet.carId=carId;
        Bundle args=new Bundle();
        args.putLong("carId",carId);
        fregmnet.setArguments(args);
        return fregmnet;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to the field's current value when the key is absent, so a fragment built by
        // getInstance keeps its id.
        carId=extras.getLong("carId",carId);
    }

    @Override
    protected void initViewsAndEvents() {
        mAdapter = new QuestionListAdapter(mContext,true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter reports taps on list items through OnItemClick below.
        mAdapter.setmOnItemClickListener(this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void loadData() {
        // Without a car id nothing is requested and the list stays empty.
        if (carId==-1)return;
        BaseService.getInstance().QuestionListRequest("questionList",carId+"",""+currentPage, "20", new CallBackListener<BaseEntity<QuestionEntity>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<QuestionEntity> result) {
                // Stops the load-more footer whether or not the page has items.
                if (mRecyclerView != null) mRecyclerView.loadMoreComplete();

                QuestionEntity data = result.getData();
                getDateBrand(data);

            }

            @Override
            public void onFail(BaseEntity<QuestionEntity> result) {
                if (mRecyclerView != null) mRecyclerView.loadMoreComplete();
                // Rolls back onLoadMore's increment so the next scroll retries the same page; page
                // 1 is never lowered.
                if (currentPage > 1) currentPage--;

            }
        });
    }

    /**
     * setCurrentPageIndex runs before the list checks, so the load-more switch follows total_page
     * even for an empty page. A null or empty list leaves the adapter untouched.
     */
    private void getDateBrand(QuestionEntity data) {
        if (data==null)return;

        totalPage=data.getTotal_page();

        setCurrentPageIndex();

        if (data.getList() != null) {
            List<QuestionItem> mListData=data.getList();
            if (mListData.size() > 0) {
                if (currentPage == 1) {
                    mAdapter.setData(mListData);
                } else {
                    mAdapter.setData(mListData,false);
                }
            }
        }
    }


    @Override
    protected void setListener() {
        // With pull-to-refresh off, the list's own pull gesture does not trigger onRefresh; only
        // load-more comes through the listener.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
    }

    /**
     * With total_page 4, pages 1 to 3 keep load-more on. On page 4 it is turned off and
     * isRefreshData blocks onLoadMore. mRecyclerView is null-checked because a response can arrive
     * after the view is unbound.
     */
    @Override
    protected void setCurrentPageIndex() {
        if (currentPage < totalPage) {
            isRefreshData = false;
            if (mRecyclerView != null) mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            isRefreshData = true;
            if (mRecyclerView != null) mRecyclerView.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyCancleRequest("ArticleListRequest");
    }


    @Override
    public void onRefresh() {
        // Restarts at page 1, so the response replaces the list instead of extending it.
        currentPage = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (isRefreshData) return;
        currentPage++;
        loadData();
    }


    /**
     * data is the tapped item supplied by the adapter, and its id is the only value passed to the
     * detail screen.
     */
    @Override
    public void OnItemClick(QuestionItem data) {
        //打开问题详情
        Intent intent=new Intent(mContext, QuestionDetailActivity.class);
        intent.putExtra("INTENT_QUESTION_ID_KEY",data.getId());
        mContext.startActivity(intent);
    }
}
