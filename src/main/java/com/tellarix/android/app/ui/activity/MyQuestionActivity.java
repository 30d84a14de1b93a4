/*
 * Shows two paged question lists on a two-tab screen: tab one and page 0 hold the list from
 * getMyQuestionList, and tab two and page 1 hold the list from getMyAskList. onCreate wires the
 * tabs, builds both page layouts and hands them to a ViewPager through mTabPagerAdapter, then
 * starts both loads. initView must run before loadData because the loaders' next-page requests and
 * result callbacks read the recycler views it sets up. Tab clicks, page swipes and the initial
 * setup all go through switchTabView, which keeps mPagePosition, the tab styling and the pager's
 * page in step. Both lists share one SwipeRefreshLayout, which refreshes whichever list
 * mPagePosition points at, and each ListLoaderUtil result updates its recycler, its load-more
 * footer and its empty-state text.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.AskListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.QuestionItem;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customRecyclerView.AskRecyclerView;
import com.tellarix.android.app.ui.widget.customRecyclerView.QuestionRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.ListLoaderUtil;

import java.util.Map;

import retrofit2.Call;

public class MyQuestionActivity extends BaseActivity {

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RelativeLayout mTabOneLayout;
    private RelativeLayout mTabTwoLayout;
    private TextView mTabOneText;
    private TextView mTabOneLine;
    private TextView mTabTwoText;
    private TextView mTabTwoLine;
    private TextView mMessageDot;

    private FrameLayout mAskLayout;
    private FrameLayout mQuestionLayout;

    private ViewPager mViewPager;

    private AskRecyclerView mMyAskRecyclerView;
    private TextView mAskNull;

    private TextView mQuestionNull;
    private QuestionRecyclerView mMyQuestionRecyclerView;


    private ListLoaderUtil mQuestionLoader;
    private ListLoaderUtil mAskLoader;

    /**
     * Index of the visible page: 0 for the getMyQuestionList list and 1 for the getMyAskList list.
     * The pull-to-refresh listener uses it to choose which loader to refresh.
     */
    private int mPagePosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);

        initTabView();
        initView();
        loadData();
    }

    /**
     * This also runs right after onCreate, so on first start the question list is requested by
     * loadData and then refreshed here. Only the question loader is refreshed; the ask list keeps
     * its current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mQuestionLoader != null) {
            mQuestionLoader.refreshPage();
        }
    }

    /**
     * Only looks up the tab views and sets their click handlers. The styling is applied later by
     * switchTabView at the end of initView, because switchTabView needs mViewPager, which does not
     * exist yet at this point.
     */
    private void initTabView() {
        mMessageDot = (TextView) findViewById(R.id.activity_my_question_tab_dot);
        mTabOneLayout = (RelativeLayout) findViewById(R.id.activity_my_question_tab_one_layout);
        mTabTwoLayout = (RelativeLayout) findViewById(R.id.activity_my_question_tab_two_layout);
        mTabOneText = (TextView) findViewById(R.id.activity_my_question_tab_one);
        mTabTwoText = (TextView) findViewById(R.id.activity_my_question_tab_two);
        mTabOneLine = (TextView) findViewById(R.id.activity_my_question_tab_one_line);
        mTabTwoLine = (TextView) findViewById(R.id.activity_my_question_tab_two_line);

        mTabOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTabView(0);
            }
        });

        mTabTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTabView(1);
            }
        });
    }

    /**
     * Colours the chosen tab blue with its underline visible and resets the other tab to black
     * with its underline invisible, then stores the position and moves the pager. A position other
     * than 0 or 1 skips the styling but is still stored and passed to setCurrentItem.
     */
    private void switchTabView(int position) {
        if (position == 0) {
            mTabOneText.setTextColor(getResources().getColor(R.color.font_ddb_blue));
            mTabOneLine.setVisibility(View.VISIBLE);
            mTabTwoText.setTextColor(getResources().getColor(R.color.font_black));
            mTabTwoLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mTabOneText.setTextColor(getResources().getColor(R.color.font_black));
            mTabOneLine.setVisibility(View.INVISIBLE);
            mTabTwoText.setTextColor(getResources().getColor(R.color.font_ddb_blue));
            mTabTwoLine.setVisibility(View.VISIBLE);
        }

        mPagePosition = position;
        mViewPager.setCurrentItem(mPagePosition);
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.activity_my_question_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_my_question_refresh);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is no null check here because loadData creates both loaders during
                // onCreate, before the user can pull to refresh.
                if (mPagePosition == 0) {
                    mQuestionLoader.refreshPage();
                } else if (mPagePosition == 1){
                    mAskLoader.refreshPage();
                }
            }
        });

        // Both layouts are inflated with a null parent so they stay detached. mTabPagerAdapter
        // then adds and removes these same two instances instead of inflating new views for each
        // page.
        mAskLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_my_question_ask,null);
        mQuestionLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_my_question_question,null);
        mAskNull = (TextView) mAskLayout.findViewById(R.id.item_my_question_ask_null);
        mQuestionNull = (TextView) mQuestionLayout.findViewById(R.id.item_my_question_question_null);
        mMyAskRecyclerView = (AskRecyclerView) mAskLayout.findViewById(R.id.item_my_question_ask_recycler);
        mMyQuestionRecyclerView = (QuestionRecyclerView) mQuestionLayout.findViewById(R.id.item_my_question_question_recycler);

        // Both lists open QuestionDetailActivity with the tapped item's id under the same extra
        // key.
        mMyQuestionRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {
            @Override
            public void OnItemClick(QuestionItem item) {
                Intent intent = new Intent(MyQuestionActivity.this, QuestionDetailActivity.class);
                intent.putExtra("INTENT_QUESTION_ID_KEY", item.getId());
                startActivity(intent);
            }
        });

        mMyAskRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<QuestionItem>() {
            @Override
            public void OnItemClick(QuestionItem item) {
                Intent intent = new Intent(MyQuestionActivity.this, QuestionDetailActivity.class);
                intent.putExtra("INTENT_QUESTION_ID_KEY", item.getId());
                startActivity(intent);
            }
        });

        // These load-more listeners are installed before loadData creates the loaders, which is
        // why they check for null before asking for the next page.
        mMyQuestionRecyclerView.getAdapterBuilder().setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mQuestionLoader != null) {
                    mQuestionLoader.nextPage();
                }
            }
        }).build();

        mMyAskRecyclerView.getAdapterBuilder().setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mAskLoader != null) {
                    mAskLoader.nextPage();
                }
            }
        }).build();

        mViewPager = (ViewPager) findViewById(R.id.activity_my_question_viewpager);
        // mTabPagerAdapter is set by a field initializer, so it already exists when initView
        // reaches this line.
        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes are routed through switchTabView so that the tab styling and
                // mPagePosition follow the visible page.
                switchTabView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setCurrentItem(mPagePosition);

        // Applies the tab-one styling on start, because mPagePosition is still 0 at this point.
        switchTabView(mPagePosition);
    }

    private void loadData() {
        loadQuestionData();
        loadAskData();
    }

    /**
     * Reuses the loader if one already exists and issues a request with a page size of 20. Init
     * and refresh both ask for page 1, while onNext asks the recycler view for the page number to
     * load next.
     */
    private void loadQuestionData() {
        if (mQuestionLoader == null) {
            mQuestionLoader = new ListLoaderUtil();
        }

        mQuestionLoader.request(new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> params) {
                return ServiceGenerator.createService().getMyQuestionList("1", "20");
            }

            @Override
            public Call onNext(Map<String, String> params) {
                int page = mMyQuestionRecyclerView.getNextPage();
                return ServiceGenerator.createService().getMyQuestionList(String.valueOf(page), "20");
            }

            @Override
            public Call onRefresh(Map<String, String> params) {
                return ServiceGenerator.createService().getMyQuestionList("1", "20");
            }
        }, new BaseHttp.CallBackListener<BaseEntity<QuestionListPage>>() {
            @Override
            public void onSuccess(BaseEntity<QuestionListPage> baseEntity) {
                mRefreshLayout.setRefreshing(false);
                QuestionListPage questionListPage = baseEntity.getData();
                // pageTotal arrives as a string; parseInt throws NumberFormatException if it is
                // null or not a decimal number.
                int pageCount = Integer.parseInt(questionListPage.getPageTotal());
                // Load type 2 passes false to setData, and every other load type passes true.
                if (mQuestionLoader.getLoadType() == 2) {
                    mMyQuestionRecyclerView.setData(questionListPage, false);
                } else {
                    mMyQuestionRecyclerView.setData(questionListPage, true);
                }

                // Example: with pageTotal "3", after page 2 is loaded the loader stays unfinished
                // and the footer gets status 0. Once the recycler's current page reaches 3, the
                // loader is marked finished and the footer gets status 2.
                if (mMyQuestionRecyclerView.getCurrentPage() < pageCount) {
                    mQuestionLoader.setFinish(false);
                    mMyQuestionRecyclerView.changeLoadMoreStatus(0);
                } else {
                    mQuestionLoader.setFinish(true);
                    mMyQuestionRecyclerView.changeLoadMoreStatus(2);
                }

                String isHas = questionListPage.getHasMessage();
                // TextUtils.equals accepts null, so a missing flag, or any value other than "0" or
                // "1", leaves the dot's visibility as it was.
                if (TextUtils.equals(isHas, "0")) {
                    mMessageDot.setVisibility(View.GONE);
                } else if (TextUtils.equals(isHas, "1")) {
                    mMessageDot.setVisibility(View.VISIBLE);
                }

                // Checks the total item count after setData, so an empty page added to items
                // already shown still keeps the list visible.
                if (mMyQuestionRecyclerView.getItemCount() == 0) {
                    mMyQuestionRecyclerView.setVisibility(View.GONE);
                    mQuestionNull.setVisibility(View.VISIBLE);
                } else {
                    mMyQuestionRecyclerView.setVisibility(View.VISIBLE);
                    mQuestionNull.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable t, String msg) {
                // On failure the current data stays in place, and the empty text shows only when
                // the list holds no items. The footer is set to status 2, while the loader's
                // finish flag keeps its previous value.
                if (mMyQuestionRecyclerView.getItemCount() == 0) {
                    mMyQuestionRecyclerView.setVisibility(View.GONE);
                    mQuestionNull.setVisibility(View.VISIBLE);
                } else {
                    mMyQuestionRecyclerView.setVisibility(View.VISIBLE);
                    mQuestionNull.setVisibility(View.GONE);
                }

                mRefreshLayout.setRefreshing(false);
                mMyQuestionRecyclerView.changeLoadMoreStatus(2);
            }
        });
    }

    /**
     * Mirrors loadQuestionData for the getMyAskList list, but has no message-dot handling.
     */
    private void loadAskData() {
        if (mAskLoader == null) {
            mAskLoader = new ListLoaderUtil();
        }

        mAskLoader.request(new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> params) {
                return ServiceGenerator.createService().getMyAskList("1", "20");
            }

            @Override
            public Call onNext(Map<String, String> params) {
                int page = mMyAskRecyclerView.getNextPage();
                return ServiceGenerator.createService().getMyAskList(String.valueOf(page), "20");
            }

            @Override
            public Call onRefresh(Map<String, String> params) {
                return ServiceGenerator.createService().getMyAskList("1", "20");
            }
        }, new BaseHttp.CallBackListener<BaseEntity<AskListPage>>() {
            @Override
            public void onSuccess(BaseEntity<AskListPage> baseEntity) {
                mRefreshLayout.setRefreshing(false);
                AskListPage askListPage = baseEntity.getData();
                int pageCount = Integer.parseInt(askListPage.getPageTotal());
                if (mAskLoader.getLoadType() == 2) {
                    mMyAskRecyclerView.setData(askListPage, false);
                } else {
                    mMyAskRecyclerView.setData(askListPage, true);
                }

                // As in the question list, status 0 keeps loading more pages open and status 2
                // marks the ask loader finished once the current page reaches pageTotal.
                if (mMyAskRecyclerView.getCurrentPage() < pageCount) {
                    mAskLoader.setFinish(false);
                    mMyAskRecyclerView.changeLoadMoreStatus(0);
                } else {
                    mAskLoader.setFinish(true);
                    mMyAskRecyclerView.changeLoadMoreStatus(2);
                }

                if (mMyAskRecyclerView.getItemCount() == 0) {
                    mMyAskRecyclerView.setVisibility(View.GONE);
                    mAskNull.setVisibility(View.VISIBLE);
                } else {
                    mMyAskRecyclerView.setVisibility(View.VISIBLE);
                    mAskNull.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Throwable t, String msg) {
                if (mMyAskRecyclerView.getItemCount() == 0) {
                    mMyAskRecyclerView.setVisibility(View.GONE);
                    mAskNull.setVisibility(View.VISIBLE);
                } else {
                    mMyAskRecyclerView.setVisibility(View.VISIBLE);
                    mAskNull.setVisibility(View.GONE);
                }

                mRefreshLayout.setRefreshing(false);
                mMyAskRecyclerView.changeLoadMoreStatus(2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the two prebuilt layouts instead of inflating new ones: position 0 is mQuestionLayout
     * and position 1 is mAskLayout, matching tab one and tab two.
     */
    private PagerAdapter mTabPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its view, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = null;
            if (position == 0) {
                itemView = mQuestionLayout;
            } else if (position == 1) {
                itemView = mAskLayout;
            }
            // addView throws if the layout still has a parent, so destroyItem must detach it
            // before the page can be instantiated again.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
