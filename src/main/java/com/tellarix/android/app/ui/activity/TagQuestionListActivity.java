/*
 * Shows the paginated list of questions for one tag passed in the launching intent, with
 * pull-to-refresh and load-more. onCreate reads the tag, wires the title, refresh layout and
 * recycler, then loadData gives ListLoaderUtil a page config and a callback. Refresh and load-more
 * gestures call back into that loader, which issues the matching request. The callback writes each
 * page into the recycler and uses the page total to decide whether more pages may be requested.
 * Tapping an item opens QuestionDetailActivity with the item's id.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ListLoaderUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TagQuestionListActivity extends BaseActivity {

    private TitleView mTitleView;
    private VpSwipeRefreshLayout mRefreshLayout;
    private QuestionRecyclerView mRecyclerView;
    private TagEntity mTag;
    private ListLoaderUtil mLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_question_list);
        // The tag must be read before initView, which puts its name in the title.
        mTag = (TagEntity) getIntent().getSerializableExtra("INTENT_QUESTION_TAG_KEY");
        initView();
        loadData();
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_tag_question_list_title);
        mTitleView.setMiddleTextView(mTag.getName());
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mRefreshLayout = findViewById(R.id.activity_tag_question_list_refresh);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes through the same loader as load-more, which builds the request
                // through the onRefresh config for page 1.
                mLoader.refreshPage();
            }
        });
        mRecyclerView = findViewById(R.id.activity_tag_question_list_recycler);
        mRecyclerView.getAdapterBuilder().setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The loader asks onNext for the request, and onNext takes the page number from
                // the recycler.
                mLoader.nextPage();
            }
        }).build();
        mRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {
            @Override
            public void OnItemClick(QuestionItem item) {
                Intent intent = new Intent(TagQuestionListActivity.this,QuestionDetailActivity.class);
                intent.putExtra("INTENT_QUESTION_ID_KEY",item.getId());
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        // The loader is created once and kept for refresh, load-more and the cancel in onDestroy.
        if(mLoader == null){
            mLoader = new ListLoaderUtil();
        }
        // Without a tag there is no tag_id to filter by, so no request is started.
        if(mTag == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tag_id",String.valueOf(mTag.getId()));
        mLoader.request(params, new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> params) {
                // The initial load always fetches page 1 with 20 items, and the tag_id filter
                // travels in params.
                return ServiceGenerator.createService().getQuestionList("1", "20",params);
            }

            @Override
            public Call onNext(Map<String, String> params) {
                // The next page number comes from the recycler's own paging state rather than from
                // this activity.
                int next = mRecyclerView.getNextPage();
                return ServiceGenerator.createService().getQuestionList(String.valueOf(next),"20",params);
            }

            @Override
            public Call onRefresh(Map<String, String> params) {
                return ServiceGenerator.createService().getQuestionList("1", "20",params);
            }
        }, new BaseHttp.CallBackListener<BaseEntity<QuestionListPage>>() {
            @Override
            public void onSuccess(BaseEntity<QuestionListPage> obj) {
                // Ends the refresh spinner for every load type, including the initial load and
                // load-more.
                mRefreshLayout.finishRefresh();
                QuestionListPage questionListPage = obj.getData();
                // The server sends the page total as a string, and parseInt throws
                // NumberFormatException if it is not numeric.
                int pageTotal = Integer.parseInt(questionListPage.getPageTotal());
                // load type 2: appending the next page
                if (mLoader.getLoadType() == 2){
                    mRecyclerView.setData(questionListPage,false);
                }else {
                    // Initial and refresh loads pass true and load-more passes false, so the flag
                    // separates a first page from an appended one.
                    mRecyclerView.setData(questionListPage,true);
                }
                // Compares the page just shown with the total. With a total of 3, after page 2 the
                // loader stays open and status 0 is shown. After page 3, the check 3 < 3 fails, so
                // the loader is marked finished and status 2 is shown.
                if(mRecyclerView.getCurrentPage() < pageTotal){
                    mLoader.setFinish(false);
                    mRecyclerView.changeLoadMoreStatus(0);
                }else {
                    mLoader.setFinish(true);
                    mRecyclerView.changeLoadMoreStatus(2);
                }
            }

            @Override
            public void onFail(Throwable obj, String msg) {
                mRefreshLayout.finishRefresh();
                // A failure sets the same load-more status 2 as the last page, without changing
                // the loader's finish flag.
                mRecyclerView.changeLoadMoreStatus(2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // Asks the loader to cancel its pending task once the activity is gone.
        mLoader.cancelTask();
    }
}
