/*
 * Shows a paged list of questions with pull-to-refresh and load-more, and opens the search, detail
 * and publish screens. loadData gives a ListLoaderUtil one config with the request for the first
 * load, the next page and a refresh, all with a page size of 20. onInit and onRefresh ask for page
 * 1, and onNext asks for the recycler view's next page. One callback handles every response: it
 * appends or replaces the data by load type, then compares the total page count with the current
 * page to set the load-more state. The list also refreshes when event 5592405 arrives, which
 * PublishQuestionActivity posts after a successful publish.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ListLoaderUtil;
import com.tellarix.android.app.util.UMengUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class QuestionListActivity extends BaseActivity {

    private TitleView mTitleView;
    private QuestionRecyclerView mRecyclerView;
    private ListLoaderUtil mLoader;
    private TextView mBtnPublish;
    private SwipeRefreshLayout mRefreshLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        EventBusUtils.register(this);
        initView();
        // initView must run first, because the load callback uses mRefreshLayout and
        // mRecyclerView.
        loadData();
    }

    private void initView() {
        mTitleView = findViewById(R.id.activity_question_list_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mTitleView.setRightClickListener(new TitleView.RightDrawableClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(QuestionListActivity.this, SearchActivity.class);
                // The boolean "question" extra is passed to SearchActivity.
                intent.putExtra("question", true);
                startActivity(intent);
            }
        });

        mRefreshLayout = findViewById(R.id.activity_question_list_refresh);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mLoader is assigned in loadData, which onCreate calls before any swipe can
                // happen.
                mLoader.refreshPage();
            }
        });

        mRecyclerView = findViewById(R.id.activity_question_list_recycler);

        // build() applies the load-more view; a load-more request asks the loader for the next
        // page.
        mRecyclerView.getAdapterBuilder().setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mLoader.nextPage();
            }
        }).build();

        mRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {

            @Override
            public void OnItemClick(QuestionItem data) {
                UMengUtils.onEvent(QuestionListActivity.this, UMengConfig.UMENG_QUESTION, "问答首页面点击");
                Intent intent = new Intent(QuestionListActivity.this, QuestionDetailActivity.class);
                // Only the item's id is passed, under this key; QuestionDetailActivity reads it
                // from there.
                intent.putExtra("INTENT_QUESTION_ID_KEY", data.getId());
                startActivity(intent);
            }
        });

        mBtnPublish = findViewById(R.id.activity_question_list_publish);

        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtils.onEvent(QuestionListActivity.this, UMengConfig.UMENG_QUESTION, "问答提问");
                Intent intent = new Intent(QuestionListActivity.this, PublishQuestionActivity.class);
                startActivity(intent);
            }
        });

    }

    private void loadData() {
        // The loader is created only once, so the later refresh and next-page calls all go to the
        // same instance.
        if (mLoader == null) {
            mLoader = new ListLoaderUtil();
        }
        Map<String, String> params = new HashMap<>();
        ListLoaderUtil.LoadPageConfig config = new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> pageParams) {
                return ServiceGenerator.createService()
                        .getQuestionList(String.valueOf(1),
                                "20", pageParams);
            }

            @Override
            public Call onNext(Map<String, String> pageParams) {
                // The page number comes from the recycler view's own page count, not from the
                // loader.
                String nextPage = String.valueOf(mRecyclerView.getNextPage());
                return ServiceGenerator.createService()
                        .getQuestionList(nextPage,
                                "20", pageParams);
            }

            @Override
            public Call onRefresh(Map<String, String> pageParams) {
                return ServiceGenerator.createService()
                        .getQuestionList(String.valueOf(1),
                                "20", pageParams);
            }
        };

        mLoader.request(config, new BaseHttp.CallBackListener<BaseEntity<QuestionListPage>>() {
            @Override
            public void onSuccess(BaseEntity<QuestionListPage> baseEntity) {
                mRefreshLayout.setRefreshing(false);
                QuestionListPage body = baseEntity.getData();
                int total = Integer.parseInt(body.getPageTotal());
                // load type 2: appending the next page
                if (mLoader.getLoadType() == 2) {
                    mRecyclerView.setData(body, false);
                } else {
                    mRecyclerView.setData(body, true);
                }
                // E.g. with 3 pages in total and current page 2, more remain: status 0 and not
                // finished. At page 3 the list is marked finished with status 2.
                if (total > mRecyclerView.getCurrentPage()) {
                    mLoader.setFinish(false);
                    mRecyclerView.changeLoadMoreStatus(0);
                } else {
                    mLoader.setFinish(true);
                    mRecyclerView.changeLoadMoreStatus(2);
                }
            }

            @Override
            public void onFail(Throwable throwable, String errorMessage) {
                mRefreshLayout.setRefreshing(false);
                // A failure stops the spinner and sets the same status 2 as the end of the list.
                mRecyclerView.changeLoadMoreStatus(2);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMessage) {
        if (eventMessage.getId() == 5592405) {
            // The null check guards events that arrive before loadData has created the loader.
            if (mLoader != null) {
                mLoader.refreshPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(QuestionListActivity.this);
        // Cancels the loader's pending request when the screen is destroyed.
        mLoader.cancelTask();
    }
}
