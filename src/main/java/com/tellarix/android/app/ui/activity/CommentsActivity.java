/*
 * Lists the comments on one article twenty per page and lets the user like, unlike, reply to or
 * post comments. onCreate reads the article and platform ids and the token, builds the list and
 * loads page 1; the adapter's load-more callback advances nextPage and requests that page, while a
 * failed request steps it back. Replying and posting both hand a CommentItem carrying the article
 * and platform ids to PublishCommentActivity, and an EventBus message with id 4473924 reloads from
 * page 1. Like and unlike send the same request with a different type, then patch the matching
 * items in the adapter's list.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CommentArticleNewVideoAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentsActivity extends BaseActivity{

    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    private CommentArticleNewVideoAdapter commentNewVideoAdapter;
    private long mArticleId;
    private long mPlatId;
    private TextView mTvPublish;
    /**
     * Holds the page last requested rather than the next one: load more increments it before
     * calling loadComment, and onSuccess compares against it to choose between replacing and
     * appending.
     */
    private int nextPage = 1;
    /**
     * Read on create and read again before each like or unlike, so a login made while this screen
     * is open is used for those requests.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        EventBusUtils.register(this);
        // A missing extra defaults to 0, and that 0 is then sent as the article id in the comment
        // list request.
        mArticleId = getIntent().getLongExtra("INTENT_ARTICLE_ID_KEY", 0);
        mPlatId = getIntent().getLongExtra("INTENT_PLAT_ID_KEY", 0);
        mToken = PreferenceUtil.getInstance().getString("TOKEN","");
        initView();
        loadComment(1+"");
    }

    @Override
    protected void onDestroy() {
        // Cancels the list and like requests by their names before the base teardown and the
        // EventBus unregister.
        onDestroyCancleRequest("CommentListRequestPost");
        onDestroyCancleRequest("publishCommentThumbsRequestPost");
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msg) {
        if (4473924 == msg.getId()) {
            ToastUtil.show("评论成功!");
            // Resetting nextPage to 1 makes onSuccess replace the adapter data instead of
            // appending to it.
            nextPage = 1;
            loadComment("" + nextPage);
        }
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.activity_comments_title);
        mTitleView.setMiddleTextView("全部评论", getResources().getColor(R.color.font_black));
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                CommentsActivity.this.finish();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_comments_recycler);
        commentNewVideoAdapter = new CommentArticleNewVideoAdapter();
        commentNewVideoAdapter.closeLoadAnimation();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(commentNewVideoAdapter);
        mTvPublish = (TextView) findViewById(R.id.activity_comments_publish);
        // A new top-level comment carries only the article and platform ids; no reply target is
        // set on the item.
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentItem item = new CommentItem();
                item.setSourceid(mArticleId);
                item.setPlatid(mPlatId);
                Intent intent = new Intent(CommentsActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", item);
                startActivity(intent);
            }
        });
        initCommentRecyclerView();
    }

    private void initCommentRecyclerView() {

        commentNewVideoAdapter.setOnItemClickListener(new CommentArticleNewVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem item,int position) {
                UMengUtils.onEvent(CommentsActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "回复评论");
                PreferenceUtil mPreferenceUtil = PreferenceUtil.getInstance();
                String uid = mPreferenceUtil.getString("USER_INFO_ID", "");
                // The long author id is turned into text so it can be compared with the stored
                // user id; a match means the tapped comment is the user's own, and the tap does
                // nothing.
                if(TextUtils.equals(String.valueOf(item.getAuthorid()),uid)){//自己的评论不能回复
                    return;
                }
                // The tapped item from the adapter's list is reused as the reply target, so its
                // source and platform ids are overwritten in that list as well.
                item.setSourceid(mArticleId);
                item.setPlatid(mPlatId);
                Intent intent = new Intent(CommentsActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", item);
                startActivity(intent);
            }
        });

        commentNewVideoAdapter.setOnThumbsListener(new CommentArticleNewVideoAdapter.OnThumbsListener() {

            @Override
            public void onThumbs(boolean isThumbs, CommentItem commentItem,int position) {
                // lastClickTime is inherited; taps within 500 ms of the last accepted tap are
                // dropped, so taps at 1000 and 1300 ms run only the first.
                if (System.currentTimeMillis() - lastClickTime < 500) { //快速点击的屏蔽  0.5s 可以自己设定
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                UMengUtils.onEvent(CommentsActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章点赞");

                // The timestamp is already updated, so a tap rejected here for lack of login still
                // starts the 500 ms window.
                boolean isLogin = Utils.validateLogin(CommentsActivity.this);
                if (!isLogin) { //判断是否登陆，未登陆先登陆
                    Utils.reLogin();
                    return;
                }
                mToken = PreferenceUtil.getInstance().getString("TOKEN","");
                // isThumbs is the item's current liked state: false sends a like, and true sends a
                // cancel.
                if (!isThumbs) {
                    pubishCommentThumbs(commentItem.getReplyid(), position);
                } else {
                    pubishThumbs(commentItem.getReplyid(), position);
                }
            }
        });

        commentNewVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // nextPage is advanced before the request so that onSuccess sees the page being
                // loaded; onFail undoes the step.
                nextPage = nextPage + 1;
                loadComment("" + nextPage);
            }
        }, mRecyclerView);
    }


    private void loadComment(String currentPage) {
        // currentPage is already text, so the empty-string prefix changes nothing; the page size
        // of 20 sent here is also the short-page threshold checked below.
        BaseService.getInstance().CommentListRequestPost("" + mArticleId, "" + currentPage, "20", new CallBackListener<BaseEntity<CommentItemPage>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<CommentItemPage> response) {

                commentNewVideoAdapter.loadMoreComplete();
                CommentItemPage commentPage = response.getData();
                List<CommentItem> datas = commentPage.getList();
                // A null list leaves the adapter unchanged and load more still enabled.
                if (datas != null) {
                    int total_page = commentPage.getTotalPage();
                    if (nextPage == 1) {
                        commentNewVideoAdapter.setNewData(datas);
                    } else {
                        commentNewVideoAdapter.addData(datas);
                    }
                    // Load more stops on a short page or on the last page, for example 13 items on
                    // page 1, or a full 20 items on page 3 of 3.
                    if (datas.size() < 20 || total_page == nextPage) {
                        commentNewVideoAdapter.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onFail(BaseEntity<CommentItemPage> response) {
                // Stepping back makes the next load more request the page that failed again; page
                // 1 is never decremented.
                if (nextPage > 1) {
                    nextPage = nextPage - 1;
                }
                commentNewVideoAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * 评论点赞
     *
     * @param replyId
     * @param position
     */
    private void pubishCommentThumbs(final long replyId, final int position) {
        // The reply id goes out as sourceid with source_type 1 and type support; pubishThumbs
        // sends the same fields with type cancel.
        final int source_type = 1;
        Map<String, String> params = new HashMap<>();
        params.put("source_type", source_type + "");
        params.put("sourceid", String.valueOf(replyId));
        params.put("type", "support");
        params.put("loginToken", mToken);
        BaseService.getInstance().publishCommentThumbsRequestPost(params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                List<CommentItem> datas = commentNewVideoAdapter.getData();
                if (datas.size() > 0) {
                    // Every item with this reply id is marked liked and its count raised by one,
                    // for example "5" becomes "6", and the same list is then handed back to the
                    // adapter so it redraws.
                    for (int i = 0; i < datas.size(); i++) {
                        CommentItem c = datas.get(i);
                        if (replyId == c.getReplyid()) {
                            c.setThumbs(true);
                            c.setIs_support("1");
                            c.setThumbsCount(Utils.getStringToInt(c.getThumbsCount()) + 1 + "");
                        }
                    }
                    commentNewVideoAdapter.setNewData(datas);
                }

            }

            @Override
            public void onFail(String response) {
                ToastUtil.show("点赞失败");
            }
        });
    }

    /**
     * 取消评论点赞
     *
     * @param replyId
     * @param position
     */
    private void pubishThumbs(final long replyId, final int position) {

        final int source_type = 1;

        Map<String, String> params = new HashMap<>();
        params.put("source_type", source_type + "");
        params.put("sourceid", String.valueOf(replyId));
        params.put("type", "cancel");
        params.put("loginToken", mToken);
        BaseService.getInstance().publishCommentThumbsRequestPost(params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                List<CommentItem> datas = commentNewVideoAdapter.getData();
                if (datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        CommentItem c = datas.get(i);
                        if (replyId == c.getReplyid()) {
                            c.setThumbs(false);
                            c.setIs_support("0");
                            // The count is lowered by one but floored at zero, so "3" becomes "2"
                            // and "0" stays "0".
                            int count = Utils.getStringToInt(c.getThumbsCount());
                            if (count > 0) {
                                c.setThumbsCount((count - 1) + "");
                            } else {
                                c.setThumbsCount("0");
                            }
                        }
                    }
                    commentNewVideoAdapter.setNewData(datas);
                }
            }

            @Override
            public void onFail(String response) {
                ToastUtil.show("点赞失败");
            }
        });
    }
}
