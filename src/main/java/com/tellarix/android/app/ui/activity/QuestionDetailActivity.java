/*
 * Shows one question in detail, with its author, text, tag, images and counters, a section of hot
 * answers and a paged list of all answers. It also lets the user reply, like an answer, favourite,
 * share or report the question. onCreate reads the question id and then calls initView, loadData
 * and loadCommentList in that order: the request callbacks write into the views that initView
 * looks up. loadData stores the fetched page in mCurrentPage, which the share button and
 * setDetailData read, while ListLoaderUtil drives the answer list through its init, next and
 * refresh callbacks. Pull-to-refresh and one event-bus message id both reload the detail and
 * refresh the answer list.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CommentAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.ImageDetail;
import com.tellarix.android.app.data.entity.QuestionDetail;
import com.tellarix.android.app.data.entity.QuestionDetailPage;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.data.entity.StringEntity;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customGroupView.TitleView;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.ui.widget.customImageView.RatioImageView;
import com.tellarix.android.app.ui.widget.customPopWindow.MenuPopupwindow;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.CommentsRecyclerView;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.DDBTextViewURLSpan;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.JsonParseUtil;
import com.tellarix.android.app.util.ListLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Call;

/**
 * Stays registered on the event bus from onCreate until onDestroy, so onMsgReceiver can trigger
 * reloads while it is alive.
 */
public class QuestionDetailActivity extends BaseActivity {

    /**
     * The share handler appends the question id to this prefix to build the SharedDetail path, so
     * id 42 gives this string followed by 42.
     */
    private static final String SHARE_PATH = "/tabBar/forum/forum?sharePage=questionDetail&answerid=";

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private NestedScrollView mScrollView;
    private LinearLayout mHotCommentLayout;

    /**
     * Last detail page that loaded successfully, and null until the first loadData success. The
     * share handler returns early while it is null, and setDetailData reads reply counts from it,
     * so it must be assigned before setDetailData runs.
     */
    private QuestionDetailPage mCurrentPage;

    private CircleImageView mIvHead;
    private TextView mTvAuthorName;
    private TextView mTvCarName;
    private TextView mTvTime;
    private TextView mTvHeading;
    private TextView mTvDesc;
    private TextView mTvTag;
    private TextView mTvReadCount;
    private TextView mTvCommentCount;
    /**
     * Shows the same reply count as mTvCommentCount, wrapped in the all-answers heading text.
     */
    private TextView mTvCommentCount2;
    private LinearLayout mImgLayout;
    private TextView mBtnPublish;
    private ImageView mIvShared;
    private ImageView mIvFavourite;

    private CommentsRecyclerView mHotCommentRecyclerView;
    private CommentsRecyclerView mAllCommentRecyclerView;
    private LinearLayout mCommentEmptyLayout;
    private MenuPopupwindow mReportPopupwindow;
    private SharedPopupwindow mSharedPopupwindow;

    /**
     * Id of the question shown, taken from the intent. It is 0 when the extra is missing and is
     * still sent in every request, as the string "0".
     */
    private long mQuestionId;

    /**
     * Created in loadCommentList, which runs after initView, so listeners set up in initView can
     * fire before it exists; the scroll listener guards against that with a null check.
     */
    private ListLoaderUtil mCommentLoader;

    /**
     * Mirrors the state the star icon shows. setDetailData sets it from the server on each load,
     * and after that it changes only when a publish or cancel request returns code 200; the star
     * click handler picks its action from it.
     */
    private boolean mIsFavourite = false;

    /**
     * Kept so onDestroy can cancel the detail request; each loadData call replaces it, so only the
     * latest request is cancelled.
     */
    private BaseHttp mQuestionDetailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Paired with the unregister call in onDestroy; until then onMsgReceiver receives bus
        // messages.
        EventBusUtils.register(this);

        // Falls back to 0 when the extra is absent.
        mQuestionId = getIntent().getLongExtra("INTENT_QUESTION_ID_KEY", 0);

        // Must run before the two loads, because their callbacks write to the views it looks up
        // and the share and report popups are created here.
        initView();
        loadData();
        loadCommentList();
    }

    /**
     * Looks up the views and wires the listeners that do not depend on loaded data; the car-name,
     * tag and image listeners are attached later in setDetailData.
     */
    private void initView() {
        mTitleView = findViewById(R.id.activity_question_detail_title);
        mTitleView.setLeftClickListener(new TitleView.LeftDrawableClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // mReportPopupwindow is assigned further down in this method, but a title click can only
        // arrive after initView has returned, so the field is set by then.
        mTitleView.setRightClickListener(new TitleView.RightDrawableClickListener() {
            @Override
            public void onClick() {
                mReportPopupwindow.show();
            }
        });

        mRefreshLayout = findViewById(R.id.activity_question_detail_refresh);
        // Reloads the detail and restarts the answer list from page 1; each success and failure
        // callback of both requests turns the spinner off.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                mCommentLoader.refreshPage();
            }
        });

        mScrollView = findViewById(R.id.activity_question_detail_scroll);
        // Asks for the next page only when scrollY equals the maximum scroll offset exactly: a
        // 3000px content child inside an 1800px scroll view triggers at scrollY 1200 and nowhere
        // else.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page of comments
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (mCommentLoader != null) {
                        mCommentLoader.nextPage();
                    }
                }
            }
        });

        mIvHead = findViewById(R.id.activity_question_detail_head);
        mTvAuthorName = findViewById(R.id.activity_question_detail_author);
        mTvCarName = findViewById(R.id.activity_question_detail_car);
        mTvTime = findViewById(R.id.activity_question_detail_time);
        mTvHeading = findViewById(R.id.activity_question_detail_heading);
        mTvDesc = findViewById(R.id.activity_question_detail_desc);
        mTvTag = findViewById(R.id.activity_question_detail_tag);
        mTvReadCount = findViewById(R.id.activity_question_detail_read_count);
        mTvCommentCount = findViewById(R.id.activity_question_detail_comment_count);
        mTvCommentCount2 = findViewById(R.id.activity_question_detail_all_comment_count);
        mImgLayout = findViewById(R.id.activity_question_detail_img_layout);
        mBtnPublish = findViewById(R.id.activity_question_detail_publish);
        mBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答回复");
                // The publish button passes an empty CommentItem, whereas answer taps pass the
                // tapped item; toReply stamps the question id on either.
                toReply(new CommentItem());
            }
        });
        mSharedPopupwindow = new SharedPopupwindow(this);
        mIvShared = findViewById(R.id.activity_question_detail_share);
        mIvShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答分享");
                // Nothing can be shared until loadData has succeeded at least once.
                if (mCurrentPage == null) {
                    return;
                }
                QuestionDetail questionDetail = mCurrentPage.getQuestionDetail();
                mCurrentPage.getHotCommentList();
                List<String> imgList = questionDetail.getImgList();
                String title = questionDetail.getTitle();
                // Short titles get the author name in front: a 6-character title "Tyres?" by
                // author X becomes "X:Tyres?", while titles of 10 or more characters are kept as
                // they are.
                if (title.length() < 10) {
                    title = mCurrentPage.getQuestionDetail().getAuthorName() + ":" + title;
                }
                String desc = "";
                // A null or empty description is replaced by a fixed prompt text, so the share
                // card always has a description.
                if (!TextUtils.isEmpty(questionDetail.getDesc())) {
                    desc = questionDetail.getDesc();
                } else {
                    desc = "求老司机解惑，这个问题只有你能回答了";
                }
                String imgUrl = "";
                // The first image becomes the share image; with no images the URL stays empty.
                if (imgList != null && imgList.size() > 0) {
                    imgUrl = imgList.get(0);
                }
                // Sharing is skipped without any message when the page has no share URL.
                if (mSharedPopupwindow != null && !TextUtils.isEmpty(mCurrentPage.getSharedUrl())) {
                    String path = SHARE_PATH + mQuestionId;
                    SharedDetail sd = new SharedDetail();
                    sd.setType(3);
                    sd.setTitle(title);
                    sd.setUrl(mCurrentPage.getSharedUrl());
                    // Also renders the title and description into a bitmap from a separate layout;
                    // see convertViewToBitmap.
                    Bitmap bitmap = convertViewToBitmap(title, desc);
                    sd.setPath(path);
                    sd.setBitmap(bitmap);
                    sd.setImg(imgUrl);
                    sd.setDesc(desc);
                    mSharedPopupwindow.show(sd);
                }
            }
        });
        mIvFavourite = findViewById(R.id.activity_question_publish_favourite);
        mIvFavourite.setOnClickListener(new View.OnClickListener() {

            // Belongs to this listener instance and starts at 0, so the first tap always passes
            // the debounce.
            long last = 0;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // ignore repeated taps within 1.5 seconds
                if ((now - last) < 1500L) {
                    return;
                }
                // Stamped when a tap is accepted, before the request starts, so a tap 1000 ms
                // after the last accepted one is dropped even if that request has already
                // finished.
                last = now;
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答收藏");
                // mIsFavourite changes only on a 200 response, so after a failed request the next
                // tap repeats the same action.
                if (mIsFavourite) {
                    cancelFavourite();
                } else {
                    pubishFavourite();
                }
            }
        });

        mReportPopupwindow = new MenuPopupwindow(this);
        String[] menuNames = new String[]{"举报"};
        // Offers a single report item; picking it only shows a thank-you toast and closes the
        // popup, and no request is sent.
        mReportPopupwindow.getBuilder().setItem(menuNames, new MenuPopupwindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if (TextUtils.equals(item, "举报")) {
                    ToastUtil.show("感谢您的举报");
                    mReportPopupwindow.dismiss();
                }
            }
        });

        mHotCommentLayout = findViewById(R.id.activity_question_detail_hot_comment_layout);
        mHotCommentRecyclerView = findViewById(R.id.activity_question_detail_hot_comment_recycler);

        mAllCommentRecyclerView = findViewById(R.id.activity_question_detail_all_comment_recycler);
        // Builds the all-answers adapter with a load-more footer, whose status loadCommentList
        // sets through changeLoadMoreStatus; page requests themselves come from the scroll
        // listener.
        mAllCommentRecyclerView.getAdapterBuilder()
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                    }
                })
                .build();
        mCommentEmptyLayout = findViewById(R.id.activity_question_detail_all_comment_empty);

        // Opens the reply screen for the tapped hot answer unless its author id matches the stored
        // user id; the ids are compared as text, so author id 57 matches a stored "57" and the tap
        // does nothing.
        mHotCommentRecyclerView.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem item, int position) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答回复");
                String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
                if (TextUtils.equals(String.valueOf(item.getAuthorid()), userId)) {
                    return;
                }
                // Hot answers are flagged before being passed on, which is the only difference
                // from the all-answers handler below.
                item.setHot(true);
                toReply(item);
            }
        });

        mAllCommentRecyclerView.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem item, int position) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答回复");
                String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
                if (TextUtils.equals(String.valueOf(item.getAuthorid()), userId)) {
                    return;
                }
                toReply(item);
            }
        });

        // Liking requires login. The list updates its own item at once and the request goes out
        // without waiting for a reply.
        mHotCommentRecyclerView.setOnItemThumbsListener(new CommentAdapter.OnThumbsListener() {
            @Override
            public void onThumbs(boolean isThumbs, CommentItem item, int position) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答点赞");
                if (!Utils.validateLogin(QuestionDetailActivity.this)) {
                    Utils.toLogin(QuestionDetailActivity.this);
                    return;
                }
                mHotCommentRecyclerView.addCommentItemThumbs(item.getReplyid(), position);
                pubishCommentThumbs(item.getReplyid());
            }
        });

        mAllCommentRecyclerView.setOnItemThumbsListener(new CommentAdapter.OnThumbsListener() {
            @Override
            public void onThumbs(boolean isThumbs, CommentItem item, int position) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答点赞");
                if (!Utils.validateLogin(QuestionDetailActivity.this)) {
                    Utils.toLogin(QuestionDetailActivity.this);
                    return;
                }
                // An answer that is already liked is left unchanged here, so only a first like is
                // counted and sent.
                if (!isThumbs) {
                    mAllCommentRecyclerView.addCommentItemThumbs(item.getReplyid(), position);
                    pubishCommentThumbs(item.getReplyid());
                }
            }
        });
    }

    /**
     * Inflates the share layout without a parent and fills in both texts. It measures the layout
     * with UNSPECIFIED specs so it takes its natural size, lays it out at the origin, then builds
     * and returns its drawing cache. Measuring and laying out must come before building the cache,
     * or the view has no size to draw.
     */
    public Bitmap convertViewToBitmap(String title, String desc) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_share_viewtobitmap_question, null);
        TextView tvtitle = rl.findViewById(R.id.view_share_viewtobitmap_title);
        TextView tvdesc = rl.findViewById(R.id.view_share_viewtobitmap_desc);
        tvtitle.setText(title);
        tvdesc.setText(desc);
        rl.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rl.layout(0, 0, rl.getMeasuredWidth(), rl.getMeasuredHeight());
        rl.buildDrawingCache();
        Bitmap bitmap = rl.getDrawingCache();
        return bitmap;
    }

    /**
     * Sends a like for one answer of this question. The response code is read but nothing depends
     * on it, and failures are ignored, so the list the caller already updated stays as it is
     * whatever the outcome.
     */
    private void pubishCommentThumbs(long replyId) {
        new BaseHttp<String>(ServiceGenerator.createService().toQuestionThumbs(String.valueOf(mQuestionId), String.valueOf(replyId)), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String body) throws JSONException {
                JsonParseUtil.parseResponse(body).getCode();
            }

            @Override
            public void onFail(Throwable t, String body) {
            }
        });
    }

    /**
     * Disables the star until the request ends so it cannot be sent twice, and both callbacks
     * enable it again. The request body names this question as the source with type answer.
     */
    private void pubishFavourite() {
        mIvFavourite.setClickable(false);
        Map<String, String> map = new HashMap<>();
        map.put("source_id", String.valueOf(mQuestionId));
        map.put("type", "answer");
        new BaseHttp<String>(ServiceGenerator.createService().toPublishQuestionFavourite(map), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String body) throws JSONException {
                mIvFavourite.setClickable(true);
                BaseEntity response = JsonParseUtil.parseResponse(body);
                int code = response.getCode();
                // Code 200 switches the state and icon to favourite and 501 calls reLogin; any
                // other code leaves everything unchanged and shows nothing.
                if (code == 200) {
                    //收藏成功
                    mIsFavourite = true;
                    ToastUtil.show("已加入收藏");
                    ImageLoaderUtil.loadImage(QuestionDetailActivity.this, R.mipmap.ic_star_selection, mIvFavourite);
                } else if (code == 501) {
                    Utils.reLogin();
                }
            }

            @Override
            public void onFail(Throwable t, String body) {
                // Resets the icon to the grey star, matching mIsFavourite, which stays false.
                mIvFavourite.setClickable(true);
                ImageLoaderUtil.loadImage(QuestionDetailActivity.this, R.mipmap.ic_star_grey, mIvFavourite);
                ToastUtil.show("收藏失败");
            }
        });
    }

    /**
     * Mirror of pubishFavourite that removes the favourite, with the same disabling of the button
     * and the same handling of codes 200 and 501.
     */
    private void cancelFavourite() {
        mIvFavourite.setClickable(false);
        Map<String, String> map = new HashMap<>();
        map.put("source_id", String.valueOf(mQuestionId));
        map.put("type", "answer");
        new BaseHttp<String>(ServiceGenerator.createService().toCancelQuestionFavourite(map), new BaseHttp.CallBackListener<String>() {
            @Override
            public void onSuccess(String body) throws JSONException {
                mIvFavourite.setClickable(true);
                StringEntity response = JsonParseUtil.parseResponse(body);
                int code = response.getCode();
                if (code == 200) {
                    mIsFavourite = false;
                    ToastUtil.show("已取消收藏");
                    ImageLoaderUtil.loadImage(QuestionDetailActivity.this, R.mipmap.ic_star_grey, mIvFavourite);
                } else if (code == 501) {
                    Utils.reLogin();
                }
            }

            @Override
            public void onFail(Throwable t, String body) {
                mIvFavourite.setClickable(true);
                // Restores the selected star, since mIsFavourite stays true on failure.
                ImageLoaderUtil.loadImage(QuestionDetailActivity.this, R.mipmap.ic_star_selection, mIvFavourite);
                ToastUtil.show("取消失败");
            }

        });
    }

    /**
     * Fetches the detail page and, on success, assigns mCurrentPage before setDetailData runs,
     * because that method reads the reply counts from it; hot answers are filled afterwards.
     * Either outcome stops the refresh spinner.
     */
    private void loadData() {
        mQuestionDetailRequest = new BaseHttp<BaseEntity<QuestionDetailPage>>(ServiceGenerator.createService().getQuestionDetail(String.valueOf(mQuestionId)), new BaseHttp.CallBackListener<BaseEntity<QuestionDetailPage>>() {
            @Override
            public void onSuccess(BaseEntity<QuestionDetailPage> response) throws Exception {
                QuestionDetailPage page = response.getData();
                QuestionDetail questionDetail = page.getQuestionDetail();
                mCurrentPage = page;
                if (questionDetail.getImgList() == null || questionDetail.getImgList().size() == 0) {
                    mImgLayout.setVisibility(View.GONE);
                } else {
                    mImgLayout.setVisibility(View.VISIBLE);
                }
                List<CommentItem> commentList = page.getHotCommentList();
                setDetailData(questionDetail);
                setHotCommentData(commentList);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(Throwable t, String response) {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Binds each field of the question to its view and attaches the listeners that need loaded
     * data. It runs again on every refresh, replacing those listeners and rebuilding the image
     * views.
     */
    private void setDetailData(QuestionDetail questionDetail) {

        ImageLoaderUtil.loadImage(this, questionDetail.getHeadUrl(), mIvHead);
        mTvAuthorName.setText(questionDetail.getAuthorName());
        mTvCarName.setText(questionDetail.getCarSeriesName());
        mTvCarName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答车型点击");
                Intent intent = new Intent(QuestionDetailActivity.this, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", questionDetail.getCarSeriesId());
                startActivity(intent);
            }
        });
        // Shows the raw time string when parseDateToShowTime returns an empty result, so an
        // unparsed time is still displayed.
        String timeText = DateUtils.parseDateToShowTime(questionDetail.getTime());
        if (TextUtils.isEmpty(timeText)) {
            mTvTime.setText(questionDetail.getTime());
        } else {
            mTvTime.setText(timeText);
        }
        mTvHeading.setText(questionDetail.getTitle());
        String desc = questionDetail.getDesc();
        if (TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod lets clickable spans in the text from HighlightSpan receive taps;
            // without it they would show but not respond.
            mTvDesc.setText(DDBTextViewURLSpan.HighlightSpan(this, desc));
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        List<TagEntity> tagList = questionDetail.getTagList();
        if (tagList != null && tagList.size() != 0) {

            // Only the first tag is used; a blank name hides the label, though the click listener
            // is still attached.
            TagEntity tagEntity = tagList.get(0);

            if (!TextUtils.isEmpty(tagEntity.getName()) && !TextUtils.equals("", tagEntity.getName())) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(tagEntity.getName());
            } else {
                mTvTag.setVisibility(View.GONE);
            }
            mTvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMengUtils.onEvent(QuestionDetailActivity.this, UMengConfig.UMENG_QUESTION, "问答标签点击");
                    Intent intent = new Intent(QuestionDetailActivity.this, TagQuestionListActivity.class);
                    intent.putExtra("INTENT_QUESTION_TAG_KEY", tagEntity);
                    startActivity(intent);
                }
            });
        } else {
            mTvTag.setVisibility(View.GONE);
        }
        // The server flag resets mIsFavourite on every load, overriding any earlier local toggle.
        if (questionDetail.isFavourite()) {
            mIsFavourite = true;
            ImageLoaderUtil.loadImage(this, R.mipmap.ic_star_selection, mIvFavourite);
        } else {
            mIsFavourite = false;
            ImageLoaderUtil.loadImage(this, R.mipmap.ic_star_grey, mIvFavourite);
        }
        mTvReadCount.setText(questionDetail.getReadCount());
        mTvCommentCount.setText(mCurrentPage.getReplyCount());
        mTvCommentCount2.setText("全部回答(" + mCurrentPage.getReplyCount() + ")");
        final List<String> imgList = questionDetail.getImgList();
        if (imgList == null || imgList.size() == 0) {
            mImgLayout.setVisibility(View.GONE);
        } else {
            mImgLayout.setVisibility(View.VISIBLE);
            // Clears the old image views so a refresh of the same question does not stack
            // duplicates; one view is then added per URL, in list order.
            mImgLayout.removeAllViews();
            for (int i = 0; i < imgList.size(); i++) {
                ImageView imgView = createImgView();
                mImgLayout.addView(imgView);
                ImageLoaderUtil.loadRoundImage(this, imgList.get(i), imgView, 1);
            }
            // The listener sits on the container rather than on each image, and it always passes
            // the full list to the browser.
            mImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imgList == null || imgList.size() == 0) {
                        return;
                    }
                    List<ImageDetail> imageDetailList = Utils.stringListToImageList(imgList);
                    Intent intent = new Intent(QuestionDetailActivity.this, ImageBrowseActivity.class);
                    intent.putExtra("INTENT_IMAGE_LIST", (Serializable) imageDetailList);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Creates a full-width image view with ratio values 3 and 2, center-crop scaling and the 2x
     * spacing dimension as its top margin.
     */
    private ImageView createImgView() {
        int spacing = getResources().getDimensionPixelOffset(R.dimen.whole_spacing_2x);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = spacing;

        RatioImageView imgView = new RatioImageView(this);
        imgView.setRatioWidth(3);
        imgView.setRatioHeight(2);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setLayoutParams(params);
        return imgView;
    }


    /**
     * A null or empty list returns before the hot section is touched, so once shown the section
     * stays visible after a later refresh that has no hot answers.
     */
    private void setHotCommentData(List<CommentItem> commentList) {
        if (commentList == null || commentList.size() == 0) {
            return;
        }
        mHotCommentLayout.setVisibility(View.VISIBLE);
        mHotCommentRecyclerView.setData(commentList);
    }

    /**
     * Sets up paging of all answers at 20 per page: onInit and onRefresh request page 1, and
     * onNext requests the adapter's current page plus one, so a current page of "3" requests page
     * 4.
     */
    private void loadCommentList() {
        // Created only once; later calls reuse the same loader.
        if (mCommentLoader == null) {
            mCommentLoader = new ListLoaderUtil();
        }
        mCommentLoader.request(new ListLoaderUtil.LoadPageConfig() {
            @Override
            public Call onInit(Map<String, String> requestMap) {
                return ServiceGenerator.createService().getQuestionCommentList(String.valueOf(mQuestionId), "1", "20");
            }

            @Override
            public Call onNext(Map<String, String> param) {
                String currentPage = mAllCommentRecyclerView.getCurrentPage();
                // parseInt throws if the adapter reports a page string that is not numeric.
                int intPage = Integer.parseInt(currentPage) + 1;
                return ServiceGenerator.createService().getQuestionCommentList(String.valueOf(mQuestionId), String.valueOf(intPage), "20");
            }

            @Override
            public Call onRefresh(Map<String, String> param) {
                return ServiceGenerator.createService().getQuestionCommentList(String.valueOf(mQuestionId), "1", "20");
            }
        }, new BaseHttp.CallBackListener<BaseEntity<CommentItemPage>>() {
            @Override
            public void onSuccess(BaseEntity<CommentItemPage> response) throws Exception {
                CommentItemPage pageData = response.getData();
                List<CommentItem> list = pageData.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        CommentItem commentItem = list.get(i);
                        // Re-applies likes stored locally, matched by reply id, so answers the
                        // user has liked stay marked after a reload.
                        boolean status = PreferenceUtil.getCommentThumbsStatus(commentItem.getReplyid());
                        if (status) {
                            commentItem.setThumbs(true);
                        }
                    }
                }
                int currentPage = 0;
                // A null or empty page string counts as page 0, which is below any positive total,
                // so more pages are assumed.
                if (pageData.getPage() != null && !TextUtils.equals("", pageData.getPage())) {
                    currentPage = Integer.valueOf(pageData.getPage());
                }
                int maxPage = pageData.getTotalPage();

                // load type 2 appends the next page, otherwise the list is replaced
                if (mCommentLoader.getLoadType() == 2) {
                    mAllCommentRecyclerView.setData(pageData, false);
                } else {
                    mAllCommentRecyclerView.setData(pageData, true);
                }

                // Page "2" of 5 keeps loading open with footer status 0, while page "5" of 5 marks
                // the loader finished with footer status 2.
                if (currentPage < maxPage) {
                    mCommentLoader.setFinish(false);
                    mAllCommentRecyclerView.changeLoadMoreStatus(0);
                } else {
                    mCommentLoader.setFinish(true);
                    mAllCommentRecyclerView.changeLoadMoreStatus(2);
                }
                // Switches between the list and the empty view according to the adapter count
                // after the new data has been set.
                changeCommentLayoutStatus();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(Throwable t, String response) {
                mRefreshLayout.setRefreshing(false);
                // On failure the footer gets the same status used after the last page.
                mAllCommentRecyclerView.changeLoadMoreStatus(2);
            }
        });
    }

    /**
     * Sets the question id on the item before sending it as an intent extra, so the reply screen
     * gets the question for both kinds of reply. This changes the caller's object, including items
     * held by the lists.
     */
    private void toReply(CommentItem commentItem) {
        commentItem.setSourceid(mQuestionId);
        Intent intent = new Intent(this, ReplyQuestionActivity.class);
        intent.putExtra("INTENT_TAG_COMMENT_KEY", commentItem);
        startActivity(intent);
    }

    private void changeCommentLayoutStatus() {
        if (mAllCommentRecyclerView.getItemCount() == 0) {
            mAllCommentRecyclerView.setVisibility(View.GONE);
            mCommentEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mAllCommentRecyclerView.setVisibility(View.VISIBLE);
            mCommentEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because it updates views. A message with this id reloads the
     * detail and the answer list like pull-to-refresh does; every other id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage message) {
        if (message.getId() == 4473924) {
            loadData();
            mCommentLoader.refreshPage();
        }
    }

    /**
     * Dismisses the share popup so its window does not outlive the activity, stops event-bus
     * delivery and cancels the latest detail request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSharedPopupwindow != null) {
            mSharedPopupwindow.dismiss();
        }
        EventBusUtils.unregister(this);
        if (mQuestionDetailRequest != null) {
            mQuestionDetailRequest.cancelTask();
        }
    }
}
