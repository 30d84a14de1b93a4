/*
 * Shows a paged list of notifications under a header that shows the unread count, with
 * pull-to-refresh, load-more, a retry error view and an empty page. initView builds the adapter
 * with that header and a footer, and setListener wires refresh, load-more, retry and item taps.
 * loadData fetches page currentPage in pages of 20, and getDateBrand restyles the badge, replaces
 * or appends rows and updates the load-more state. Tapping an item opens a detail screen and posts
 * an EventBus message. onMsgReceiver catches that message, marks the notification read on the
 * server, then reloads every loaded row in one request. The activity registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.NotificationCenterAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.NotificationEntity;
import com.tellarix.android.app.data.entity.NotifycationListPage;
import com.tellarix.android.app.inter.BaseOnItemMultipleClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewRecyclerListView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationCenterActivity extends BaseNewRecyclerListView {

    /**
     * These package-visible fields are filled by the view binder above and set to null in its
     * unbind.
     */
    TextView titleName;
    SwipeRefreshLayout mSwipeRefrsh;
    RecyclerView mRecyclerView;
    LinearLayout emptyPage;
    LinearLayout layout_error;

    private NotificationCenterAdapter notificationCenterAdapter;
    private TextView news_number;//消息数右侧显示
    private TextView news;


    private LinearLayout top_news_linear;
    private int messageNumber;//消息数
    private int unread_message;//消息数
    private String mToken;

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        if (layout_error != null) setListView(layout_error);//加载失败点击事件
        // An empty default means that with no stored token, loadDataRefresh returns without
        // calling the read endpoint.
        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        // The "news" extra, default 0, sets the badge before the first response arrives;
        // getDateBrand then overwrites it with the server's unread count.
        messageNumber = intent.getIntExtra("news", 0);
        titleName.setText("消息中心");
        notificationCenterAdapter = new NotificationCenterAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The header views are kept in fields because getDateBrand restyles them and hides or
        // shows the header row on every response.
        View mTopNews = LayoutInflater.from(context).inflate(R.layout.view_top_news, null);
        View mEmprtyNews = LayoutInflater.from(context).inflate(R.layout.view_emprty_news, null);
        news_number = mTopNews.findViewById(R.id.news_number_notification_center);
        top_news_linear = mTopNews.findViewById(R.id.top_news_linear_notification_center);
        news = mTopNews.findViewById(R.id.news_notification_center);
        // A positive count shows a red circle holding the number with red label text; otherwise
        // the already-read icon shows "0" in grey. For example, news=3 shows a red "3".
        // getDateBrand repeats the same branch for server counts.
        if (messageNumber > 0) {//新消息显示为红色
            news_number.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_60_red));
            news_number.setTextColor(context.getResources().getColor(R.color.white));
            news_number.setText(messageNumber + "");
            news.setTextColor(context.getResources().getColor(R.color._FFD0021B));
        } else {//没有对应的消息
            news_number.setBackgroundResource(R.mipmap.icon_already_read_big);
            news_number.setTextColor(context.getResources().getColor(R.color._FF666666));
            news_number.setText("0");
            news.setTextColor(context.getResources().getColor(R.color._FF666666));
        }
        // Header and footer are attached before setAdapter, so the first layout already includes
        // them.
        notificationCenterAdapter.addHeaderView(mTopNews);
        notificationCenterAdapter.addFooterView(mEmprtyNews);
        mRecyclerView.setAdapter(notificationCenterAdapter);
    }

    @Override
    protected void setListener() {
        // Retry hides the error view, which lets onFail's page rollback apply again, then reloads
        // currentPage unchanged.
        if (layout_error != null)
            layout_error.setOnClickListener(new View.OnClickListener() {//加载失败点击事件
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        //顶部下拉刷新
        mSwipeRefrsh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOnRefresh();
            }
        });
        //加载更多
        notificationCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextData();
            }
        }, mRecyclerView);
        //点击事件
        notificationCenterAdapter.setBaseOnItemMultipleListener(new BaseOnItemMultipleClickListener<NotificationEntity>() {
            @Override
            public void OnItemMultipleClick(NotificationEntity item) {
                Intent intent;
                //跳转至详情
                if (!TextUtils.equals(item.getModelId(),"4")) {//文章详情
                    intent = new Intent(context, ArticleDetailActivity.class);
                }else {//视频详情
                    intent = new Intent(context, VideoPlayerNewDetailActivity.class);
                    intent.putExtra("ALIYUN_AID", "");
                }
                // 通知标记该消息为已读
                EventBusUtils.post(new EventMessage(161061273, item.getId() + ""));
                // Both detail screens get platform id 5 and the item's source id as the article
                // id.
                intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", item.getSourceId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_base_recylerview_layout;
    }

    @Override
    protected void loadData() {
        // The page size of 20 here is the same constant loadDataRefresh multiplies by to reload
        // the rows already shown.
        String Pagx = currentPage + "";
        BaseService.getInstance().NotificationCenterRequestGet(Pagx, "20", new CallBackListener<BaseEntity<NotifycationListPage>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<NotifycationListPage> mData) {
                mSwipeRefrsh.setRefreshing(false);
                hideNetError();
                // Ends the adapter's load-more state so it can fire again on the next scroll.
                notificationCenterAdapter.loadMoreComplete();
                NotifycationListPage listPage = mData.getData();
                getDateBrand(listPage);
            }

            @Override
            public void onFail(BaseEntity<NotifycationListPage> mData) {
                mSwipeRefrsh.setRefreshing(false);
                notificationCenterAdapter.loadMoreComplete();
                showNetError();
                // Kept while the error view shows: its retry reloads this page.
                if (currentPage > 1 && layout_error.getVisibility() != View.VISIBLE) currentPage--;
            }
        });
    }


    //消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage eventMessage) {
        // Other EventMessage ids are ignored, because other code can post on the same bus.
        if (eventMessage.getId() == 161061273) {
            loadDataRefresh(eventMessage.getMessage());
        }
    }


    /**
     * Returns without a request when the token is empty or null; TextUtils.isEmpty covers both.
     */
    private void loadDataRefresh(String mId) {
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        BaseService.getInstance().ReadMessageListRequestPost(mId, mToken, "1", new CallBackListener<BaseEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity mData) {
                // Requests everything loaded so far as a single page. For example, currentPage 3
                // asks for page 1 with size 60, so the list is rebuilt without losing scrolled-in
                // rows.
                int pager = currentPage * 20;
                loadDataCurrentPage(pager + "");
            }

            @Override
            public void onFail(BaseEntity mData) {

            }
        });

    }

    /**
     * 获取当前列表的数据
     */
    private void loadDataCurrentPage(String page) {
        // currentPage is forced to 1 so getDateBrand takes its replace path (setNewData) rather
        // than appending. It is restored in both callbacks, after getDateBrand on success, so the
        // header, list and load-more state are recomputed while it is still 1.
        final int loadedPage = currentPage;
        currentPage = 1;
        String Pagx = currentPage + "";
        BaseService.getInstance().NotificationCenterRequestGet(Pagx, page, new CallBackListener<BaseEntity<NotifycationListPage>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseEntity<NotifycationListPage> mData) {
                mSwipeRefrsh.setRefreshing(false);
                notificationCenterAdapter.loadMoreComplete();
                NotifycationListPage listPage = mData.getData();
                getDateBrand(listPage);
                currentPage = loadedPage;
            }

            @Override
            public void onFail(BaseEntity<NotifycationListPage> mData) {
                mSwipeRefrsh.setRefreshing(false);
                notificationCenterAdapter.loadMoreComplete();
                currentPage = loadedPage;
            }
        });
    }

    /**
     * Applies one page response. totalPage comes from getPageTotal via Utils.getStringToInt, and
     * the badge is restyled from the unread count. Rows are replaced on page 1 and appended on
     * later pages. A null page, or an empty list on page 1, hides the header and list and shows
     * the empty page; an empty list on a later page leaves the view unchanged. setCurrentPageIndex
     * runs in every case.
     */
    private void getDateBrand(NotifycationListPage listPage) {
        if (listPage != null) {
            totalPage = Utils.getStringToInt(listPage.getPageTotal());
            unread_message = listPage.getUnread_message();      //新消息数目
            if (unread_message > 0) {//新消息显示为红色
                news_number.setBackground(context.getResources().getDrawable(R.drawable.shape_circle_60_red));
                news_number.setTextColor(context.getResources().getColor(R.color.white));
                news_number.setText(unread_message + "");
                news.setTextColor(context.getResources().getColor(R.color._FFD0021B));
            } else {//没有对应的消息
                news_number.setBackgroundResource(R.mipmap.icon_already_read_big);
                news_number.setTextColor(context.getResources().getColor(R.color._FF666666));
                news_number.setText("0");
                news.setTextColor(context.getResources().getColor(R.color._FF666666));
            }

            List<NotificationEntity> notificationList =listPage.getList();

            if (notificationList!=null&&notificationList.size()>0){
                top_news_linear.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyPage.setVisibility(View.GONE);
                if (currentPage == 1) {//下拉刷新
                    notificationCenterAdapter.setNewData(notificationList);
                } else {//加载更多
                    notificationCenterAdapter.addData(notificationList);
                }
            }else {
                if (currentPage == 1) {//无数据时显示
                    top_news_linear.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    emptyPage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (currentPage == 1) {//无数据时显示
                top_news_linear.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                emptyPage.setVisibility(View.VISIBLE);
            }
        }
        setCurrentPageIndex();
    }

    @Override
    protected void setCurrentPageIndex() {
        // result is true once currentPage reaches or passes totalPage. For example, 2 of 2 sets
        // isRefreshData and disables load-more; 1 of 3 only clears isRefreshData and does not
        // re-enable load-more.
        boolean result = currentPage < totalPage ? false : true;
        if (result == false) {
            isRefreshData = false;
        } else {
            isRefreshData = true;
            notificationCenterAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Reached through the binder's debounced listener on the back image.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.view_toolbar_image_back) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView so the bus no longer delivers to a destroyed
        // activity.
        EventBusUtils.unregister(this);
    }
}
