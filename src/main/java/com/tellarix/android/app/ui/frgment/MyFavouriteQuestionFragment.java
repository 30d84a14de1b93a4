/*
 * Shows a paged list of favourite questions, requested with ftype "answer", in a recycler view,
 * with a text view shown in its place when a refresh returns no items. onCreateView inflates the
 * layout, initView creates the loader, wires load-more and item clicks, and loadData gives the
 * loader a parameter map, three call builders and a result callback. onResume and the load-more
 * listener set mRefreshData before requesting, and onSuccess reads it to choose between replacing
 * and appending and to decide whether an empty page means the whole list is empty.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.activity.QuestionDetailActivity;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.ListLoaderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MyFavouriteQuestionFragment extends BaseFragment {
    private ListLoaderUtil mLoader;
    private QuestionRecyclerView mQuestionRecyclerView;
    private Activity mActivity;
    private TextView mNullView;
    /**
     * True for a refresh and false for a next-page load; its initial false makes the first load
     * from onCreateView behave like a next page.
     */
    private boolean mRefreshData = false;


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mActivity = getActivity();
        setContentView(R.layout.fragment_myfavourite_question);
        initView();
        loadData();
    }

    /**
     * mLoader is assigned only in initView, so the null check skips the refresh until the view
     * exists.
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
        mNullView=(TextView)findViewById(R.id.fragment_my_favorites_question_null);
        mQuestionRecyclerView=(QuestionRecyclerView)findViewById(R.id.fragment_my_favorites_question_recycler);
        mQuestionRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Cleared so items from the next page are appended after the ones already
                        // shown.
                        mRefreshData = false;
                        mLoader.nextPage();
                    }
                })
                .build();

        // The listener is typed to QuestionItem, so no cast is needed; the question's id goes to
        // the detail screen under "INTENT_QUESTION_ID_KEY".
        mQuestionRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {
            @Override
            public void OnItemClick(QuestionItem item) {
                Intent intent = new Intent(mActivity, QuestionDetailActivity.class);
                intent.putExtra("INTENT_QUESTION_ID_KEY", item.getId());
                mActivity.startActivity(intent);
            }
        });

    }

    private void loadData(){
        mQuestionRecyclerView.clearData();
        mQuestionRecyclerView.setVisibility(View.VISIBLE);
        mNullView.setVisibility(View.GONE);
        // This map is shared by all requests; ftype stays fixed and each builder overwrites
        // "page".
        Map<String,String> params=new HashMap<>();
        params.put("ftype", "answer");
        mLoader.request(
                params, new ListLoaderUtil.LoadPageConfig() {
                    @Override
                    public Call onInit(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteQuestionList(params);
                    }

                    @Override
                    public Call onNext(Map<String, String> params) {
                        // The recycler view decides which page comes next, so paging follows the
                        // pages it already holds.
                        params.put("page", String.valueOf(mQuestionRecyclerView.getNextPage()));
                        return ServiceGenerator.createService().getFavouriteQuestionList(params);
                    }

                    @Override
                    public Call onRefresh(Map<String, String> params) {
                        params.put("page", "1");
                        return ServiceGenerator.createService().getFavouriteQuestionList(params);
                    }
                }, new BaseHttp.CallBackListener<BaseEntity<QuestionListPage>>() {
                    @Override
                    public void onSuccess(BaseEntity<QuestionListPage> data) throws Exception {

                        QuestionListPage page=data.getData();
                        List<QuestionItem> items=page.getQuestionItemList();
                        // An empty refresh means there are no favourite questions: loading is
                        // finished and the empty text replaces the list, returning early so the
                        // branches below do not run.
                        if(mRefreshData && items.size()==0){
                            mLoader.setFinish(true);
                            // If either view is missing, it returns after marking loading
                            // finished, without touching the views.
                            if(mNullView==null || mQuestionRecyclerView==null)
                                return;
                            mNullView.setVisibility(View.VISIBLE);
                            mQuestionRecyclerView.setVisibility(View.GONE);
                            return;
                        }
                        // With items, the list is shown, setData replaces on a refresh and appends
                        // otherwise, and load-more status 0 is set.
                        if(items.size() != 0) {
                            if(mQuestionRecyclerView==null)
                                return;
                            mQuestionRecyclerView.setVisibility(View.VISIBLE);
                            if(mNullView!=null)
                                mNullView.setVisibility(View.GONE);
                            mQuestionRecyclerView.setData(page,mRefreshData);
                            mQuestionRecyclerView.changeLoadMoreStatus(0);
                        }else{
                            mLoader.setFinish(true);
                            if(mQuestionRecyclerView==null)
                                return;
                            mQuestionRecyclerView.changeLoadMoreStatus(2);
                        }
                    }

                    // Failures leave the current list and empty view unchanged.
                    @Override
                    public void onFail(Throwable e, String msg) {

                    }
                });
    }
}
