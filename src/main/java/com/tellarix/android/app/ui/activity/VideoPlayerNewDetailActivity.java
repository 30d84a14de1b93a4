/*
 * Shows one video item in full: its player, title, author, time, views, a linked car series,
 * related videos and a paged comment list, plus like, favourite, comment and share controls.
 * onCreate fires several independent requests (detail, favourite status, like status, like count),
 * and each callback fills its own part of the screen. The detail callback chooses the player: the
 * shared JZRecyclerPlayer singleton attached to jz_linear when the item has an alitv id, otherwise
 * a UIVodVideoView put in the same layout. Lifecycle callbacks and screen broadcasts set the homeV
 * and isActivity flags, which onRestart reads to decide whether to rebuild the shared player.
 * Shared state includes mToken, mThumbsCount, nextPage and mCurrentArticleDetail, which several
 * callbacks read and write.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CommentNewVideoAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.LogInCodeBean;
import com.tellarix.android.app.data.entity.ArticleDetail;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.data.entity.CountpraiseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.FavouriteEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyVehicleOwnerCertificationDialog;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.VideoRecyclerViewList;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.ui.widget.jzvideo.JzvdStdSpeed;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.BitmapUtil;
import com.tellarix.android.app.util.BroadcastReceiverListener;
import com.tellarix.android.app.util.DateUtils;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.DDBOnItemClickListener;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.cn.jzvd.PlayerContainer;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 视频详情(新样式)
 */

public class VideoPlayerNewDetailActivity extends BaseActivity implements DDBOnItemClickListener {

    //下载资讯详情
    private static final String RETROFIT_API_ARTICLE_DETAIL = "VideoDetailRequestGet";
    //是否收藏
    private static final String RETROFIT_API_ARTICLE_FAVOURITE_STATUS = "IsFavouriteRequestPost";
    //取消收藏
    private static final String RETROFIT_API_ARTICLE_PASES = "CancelFavoriteRequestPost";
    //文章点赞数
    private static final String RETROFIT_API_ARTICLE_THUMBS_COUNT = "publishCountThumbsRequestPost";

    /**
     * Views from the inflated header: icon_guide_img is shown only when the car series reports a
     * subsidy, and imageView holds the blurred or transformed backdrop image.
     */
    private ImageView icon_guide_img,imageView;
    /**
     * Energy-type widgets in the header; Utils.setSwichVehicle gets all four of them together with
     * the series' energy type list.
     */
    private LinearLayout layout_item_vehicle_date_linear_dl;
    private TextView item_vehicle_date_base_list_pure_power;
    private TextView item_vehicle_date_base_list_oil_electric_mixing_two,item_vehicle_date_base_list_oil_electric_mixing;

    /**
     * The comment list; its adapter carries topHeader as a header view, so the whole page above
     * the comments scrolls inside this RecyclerView.
     */
    private RecyclerView mCommentRecyclerView;
    private LinearLayout mEmptyLayout;
    private CommentNewVideoAdapter commentNewVideoAdapter;

    /**
     * Local mirror of the server's favourite flag, set by getIsFavourite and by the add/remove
     * callbacks; the favourite click reads it to choose remove or add.
     */
    private boolean mIsFavourite = false;
    /**
     * Whether the current user has liked this video; the like button reads it to choose
     * pubishThumbs or pubishCancelCommentThumbs.
     */
    private boolean mIsThumbs = false;
    /**
     * Set to true in every successful detail load, so videoShare uses the fixed slogan rather than
     * a trimmed body once details exist.
     */
    private boolean mIsVideo = false;

    //点赞
    private int mThumbsCount = 0;
    //文章数据源
    private List<ArticleItem> mArticleList = new ArrayList<>();
    /**
     * Id of the video shown, read from the intent (0 when absent); it is sent as sourceid or
     * source_id in every request and is also the cache key for the dismissed share banner.
     */
    private long mArticleId;
    /**
     * Platform id sent with favourite and comment requests; the intent default is 5.
     */
    private long mPlatId;
    private ImageView mIvFavourite;
    private ImageView mIvThumbs;
    private TextView mTvThumbsBottomCount;
    private TextView mTvPublish;
    private TextView mTvVideoTitle;
    private ImageView mIvShared;

    // 点赞
    private LinearLayout mThumbsLayout;
    /**
     * Bottom bar with the comment, like, favourite and share controls; onConfigurationChanged
     * hides it in landscape on the UIVodVideoView path.
     */
    private RelativeLayout mBottomLayout;

    private SharedPopupwindow mSharedPopupwindow;

    /**
     * Sheet that slides up to list every related video when the "all" row is tapped;
     * dialog_dismiss animates it down again.
     */
    private RelativeLayout dialog_layout;
    private VideoRecyclerViewList articleRecyclerViewList;
    private LinearLayout activity_article_comment_all_linear;
    private TextView text_read;
    private TextView video_top_text_pl;
    private View topHeader;

    /**
     * Builder for the mobile-data warning dialog, kept in a field so the button listeners in
     * setVidoePlay can dismiss it.
     */
    private MyVehicleOwnerCertificationDialog.Builder adbFinish;

    LinearLayout layout_error;
    private LinearLayout loading_layout_center,mVideoLayout,mCarLayout;
    /**
     * Created only when the detail has no alitv id; it stays null on the JZRecyclerPlayer path,
     * and several lifecycle methods check that.
     */
    private UIVodVideoView mVideoView;
    /**
     * Container that the shared JZRecyclerPlayer attaches its view to; it is removed from
     * mVideoLayout when the UIVodVideoView path is used.
     */
    private PlayerContainer jz_linear;
    /**
     * Cached copy of JZRecyclerPlayer.get().getCurrentJzvd(), taken when the player is set up;
     * null until then, so lifecycle and back-press code treat null as "no JZ player".
     */
    private JzvdStdSpeed currentJzvd;
    private ImageView loading_img,view_toolbar_image_back;
    private AnimationDrawable mAnimationDrawable;
    private TextView videoPlayerName,videoPlayerTime,videoPlayerReadCount;

    private ImageView mIvCar;
    private TextView mTvCarName,mTvXh,mTvPrice;
    /**
     * Login token from preferences; an empty value skips favourite-status, like-status and like
     * requests. onMsgReceiver reloads it after a login event.
     */
    private String mToken;
    /**
     * Car series id from the detail response, passed to the car detail screen when mCarLayout is
     * tapped.
     */
    private long mCarseriesId;

    /**
     * From the intent: when true, initAliyunPlayerView does not load a new source and only presses
     * start if the player's state is 5.
     */
    private boolean playerType;
    private boolean keyType;

    private ImageView shared_article,article_delete_img,dialog_dismiss;
    private LinearLayout shared_btn_linear,top_linear;
    private VideoRecyclerViewList dialog_article_recycler;

    /**
     * Receiver for screen-off, user-present and home broadcasts; it sets homeV and isActivity and
     * is unregistered in onDestroy.
     */
    private BroadcastReceiverListener screenListener;

    /**
     * Flags that onRestart reads: both false lets it reattach and rebuild the player; the screen
     * listener and the comment button set them to true.
     */
    private boolean homeV,isActivity;


    /**
     * Sets up the screen and sends the first requests. EventBus registers before any request so a
     * comment-refresh event is not missed. initView must come before initCommentRecyclerView,
     * because the adapter it configures is created in initView; in the other order the listener
     * setup would hit a null adapter.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_player_details);
        // Keeps the screen on while this activity is in front, so playback is not cut off by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBusUtils.register(this);
        Intent intent = getIntent();
        mArticleId = intent.getLongExtra("INTENT_ARTICLE_ID_KEY",0);
        mPlatId = intent.getLongExtra("INTENT_PLAT_ID_KEY",5);
        playerType = intent.getBooleanExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", false);
        keyType = intent.getBooleanExtra("INTENT_TAG_CURRENT_PLAYER_TYPE_POSITION", false);

        // Read once here; pubishThumbs and the other token-gated requests use this copy until
        // onMsgReceiver refreshes it.
        mToken = PreferenceUtil.getInstance().getString("TOKEN","");

        setImmersionBarDark(this, true);
        initView();
        initCommentRecyclerView();
        loadContentData();
        getIsFavourite();
        onCheckloadData(mArticleId+"");
        pubishCountThumbs();
        setScreenListener();
    }

    /**
     * Resumes whichever player exists: UIVodVideoView gets onResume, and the JZ player is resumed
     * only when its state is 5 or 1, so it stays as it was in any other state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null){
            mVideoView.onResume();
        }

        if (currentJzvd != null && (currentJzvd.state == 5 || currentJzvd.state == 1)){
            Jzvd.goOnPlayOnResume();
        }
    }


    /**
     * Tracks why the activity went to the background. Screen-off and home set both flags true and
     * user-present clears them; home also pauses the JZ player when its state is 4, like onPause.
     */
    private void setScreenListener() {
        screenListener = new BroadcastReceiverListener(this);
        screenListener.start(new BroadcastReceiverListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                homeV = false;
                isActivity = false;
            }

            @Override
            public void onScreenOff() {
                homeV = true;
                isActivity = true;
            }

            @Override
            public void onHome() {
                homeV = true;
                isActivity = true;
                if (currentJzvd != null && currentJzvd.state == 4) {
                    Jzvd.goOnPlayOnPause();
                }

            }

            @Override
            public void onScreenOn() {

            }
        });
    }


    /**
     * Each time the activity becomes visible, the singleton player is pointed back at this
     * activity so its click callbacks (OnItemClick here) reach this screen and not a previous one.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //重新获取activity，接管点击事件
        JZRecyclerPlayer.get().attachActivity(this);
        JZRecyclerPlayer.get().setOnClickFlag(false);
    }

    /**
     * Pauses JZ playback only when its state is 4; other states are left alone, and onResume later
     * resumes from states 5 or 1.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentJzvd != null && currentJzvd.state == 4) {
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * Decides whether to rebuild the player after returning. Example: after tapping the comment
     * button, homeV and isActivity are both true, so neither rebuild branch runs; the else branch
     * clears both flags and the player's video tag instead. If homeV is false and the player tag
     * is not set, the player is reattached and initPlayerView reloads the source.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //(主页面-回到界面)
        if (currentJzvd != null && !homeV && !JZRecyclerPlayer.get().isVideoTag()){ //不锁屏
            JZRecyclerPlayer.get().attachActivity(this);
            JZRecyclerPlayer.get().setOnClickFlag(false);
            initPlayerView();
        }else if (currentJzvd != null && !isActivity && !JZRecyclerPlayer.get().isVideoTag()){ //锁屏
            JZRecyclerPlayer.get().attachActivity(this);
            JZRecyclerPlayer.get().setOnClickFlag(false);
            initPlayerView();
        }else{
            homeV = false;
            isActivity = false;
            JZRecyclerPlayer.get().setisVideoTag(false);
        }
    }

    /**
     * Binds every view, wires all click listeners, and builds the header that goes into the
     * comment adapter. No data is shown yet; loadContentData fills the header later.
     */
    private void initView(){
        // The cache holds articleId→articleId once the user dismisses the share banner, so a
        // stored value equal to the id means the banner stays hidden for this video.
        String imgUrl = DDBApplication.get().mCache.getAsString(mArticleId+"");
        mCommentRecyclerView = (RecyclerView) findViewById(R.id.activity_article_comment_recycler);
        loading_layout_center = findViewById(R.id.loading_layout_center);
        loading_img = findViewById(R.id.loading_img);
        // The loading ImageView's drawable is assumed to be an AnimationDrawable; loadContentData
        // starts and stops it.
        mAnimationDrawable = (AnimationDrawable) loading_img.getDrawable();

        commentNewVideoAdapter = new CommentNewVideoAdapter();
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        layout_error = findViewById(R.id.layout_error);
        top_linear = findViewById(R.id.top_linear);
        view_toolbar_image_back = findViewById(R.id.view_toolbar_image_back);
        if (layout_error != null) {
            setListView(layout_error);
        }


        view_toolbar_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView = findViewById(R.id.image_bg_article);
        mVideoLayout = findViewById(R.id.view_article_detail_video_layout);
        mBottomLayout = findViewById(R.id.activity_article_bottom);


        jz_linear = findViewById(R.id.jz_linear);

        // Inflated with no parent, so the header gets its layout params when the adapter adds it
        // as a header view.
        topHeader = LayoutInflater.from(this).inflate(R.layout.activity_video_top_new_detail,null);
        icon_guide_img = topHeader.findViewById(R.id.icon_guide_img);
        mCarLayout = topHeader.findViewById(R.id.view_article_detail_car_layout);
        mIvCar = topHeader.findViewById(R.id.activity_article_car_img);
        mTvCarName = topHeader.findViewById(R.id.activity_article_car_name);
        mTvXh = topHeader.findViewById(R.id.activity_article_car_xh);
        mTvPrice = topHeader.findViewById(R.id.activity_article_car_price);
        item_vehicle_date_base_list_pure_power = topHeader.findViewById(R.id.item_vehicle_date_base_list_pure_power);
        item_vehicle_date_base_list_oil_electric_mixing = topHeader.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing);
        item_vehicle_date_base_list_oil_electric_mixing_two = topHeader.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing_two);
        layout_item_vehicle_date_linear_dl = topHeader.findViewById(R.id.layout_item_vehicle_date_linear_dl);

        mEmptyLayout = topHeader.findViewById(R.id.view_article_detail_empty);
        text_read = topHeader.findViewById(R.id.text_read);
        articleRecyclerViewList = (VideoRecyclerViewList) topHeader.findViewById(R.id.activity_article_detail_recycler);
        activity_article_comment_all_linear = topHeader.findViewById(R.id.activity_article_comment_all_linear);
        mTvVideoTitle = topHeader.findViewById(R.id.activity_article_detail_title);
        video_top_text_pl = (TextView) topHeader.findViewById(R.id.video_top_text_pl);
        videoPlayerName = topHeader.findViewById(R.id.layout_video_player_name);
        videoPlayerTime = topHeader.findViewById(R.id.layout_video_player_time);
        videoPlayerReadCount = topHeader.findViewById(R.id.layout_video_player_read_count);

        shared_btn_linear = findViewById(R.id.shared_btn_linear);
        shared_article = findViewById(R.id.shared_article);
        article_delete_img = findViewById(R.id.article_delete_img);

        dialog_layout = findViewById(R.id.dialog_layout);
        dialog_dismiss = findViewById(R.id.dialog_dismiss);
        dialog_article_recycler = findViewById(R.id.dialog_article_recycler);

        // Banner visibility example: mArticleId 123 with cache value "123" hides the three share
        // views; no cache entry, or any other value, shows them.
        if (imgUrl != null && !TextUtils.equals("",imgUrl)){
            if (TextUtils.equals(mArticleId+"",imgUrl)){
                shared_btn_linear.setVisibility(View.GONE);
                shared_article.setVisibility(View.GONE);
                article_delete_img.setVisibility(View.GONE);
            }else{
                shared_btn_linear.setVisibility(View.VISIBLE);
                shared_article.setVisibility(View.VISIBLE);
                article_delete_img.setVisibility(View.VISIBLE);
            }
        }else{
            shared_btn_linear.setVisibility(View.VISIBLE);
            shared_article.setVisibility(View.VISIBLE);
            article_delete_img.setVisibility(View.VISIBLE);
        }

        // The header must be added before setAdapter so it is the first row from the start;
        // loadComment later replaces only the comment rows after it.
        commentNewVideoAdapter.addHeaderView(topHeader);
        mCommentRecyclerView.setAdapter(commentNewVideoAdapter);

        // Retry on the error layout hides the offline bar and repeats all four startup requests,
        // the same ones onCreate sends.
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    top_linear.setVisibility(View.GONE);
                    loadContentData();
                    getIsFavourite();
                    onCheckloadData(mArticleId+"");
                    pubishCountThumbs();
                }
            });
        }

        // The "all" row opens the sheet only when there are more than three related videos; with
        // three or fewer every item already shows in the header list.
        activity_article_comment_all_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mArticleList.size() <= 3) {
                    return;
                }
                dialog_layout.setVisibility(View.VISIBLE);
                AnimationUtil.upAnimation(dialog_layout, 1.0f, 500);
                dialog_article_recycler.setData(mArticleList,true);

                // The dismiss listener is set again on every open. The sheet is hidden in
                // onAnimationEnd, after the 300 ms slide-down, so the animation is visible before
                // the view disappears.
                dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       AnimationUtil.downAnimation(dialog_layout,1.0f,300).setAnimationListener(new Animation.AnimationListener() {
                           @Override
                           public void onAnimationStart(Animation animation) {

                           }

                           @Override
                           public void onAnimationEnd(Animation animation) {
                               dialog_layout.setVisibility(View.GONE);
                           }

                           @Override
                           public void onAnimationRepeat(Animation animation) {

                           }
                       });
                    }
                });
            }
        });
        mThumbsLayout = (LinearLayout) findViewById(R.id.activity_article_publish_thumbs_layout);
        // Like button for the video itself. Taps within 500 ms of the last handled tap (shared
        // lastClickTime) are dropped. Users who are not logged in are sent to re-login, and the
        // current mIsThumbs chooses like or cancel.
        mThumbsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章点赞");
                if (!Utils.validateLogin(VideoPlayerNewDetailActivity.this)) {
                    Utils.reLogin();
                    return;
                }
                if (!mIsThumbs) {
                    pubishThumbs();
                } else {
                    pubishCancelCommentThumbs();
                }
            }
        });
        mThumbsLayout = (LinearLayout) findViewById(R.id.activity_article_publish_thumbs_layout);
        mIvThumbs = (ImageView) findViewById(R.id.activity_article_publish_thumbs);
        mTvThumbsBottomCount = (TextView) findViewById(R.id.activity_article_publish_thumbs_count);
        mIvFavourite = (ImageView) findViewById(R.id.activity_article_publish_favourite);
        // Favourite toggle with the same 500 ms throttle and login check; the action depends on
        // the local mIsFavourite mirror, not on the icon shown.
        mIvFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章收藏");
                if (!Utils.validateLogin(VideoPlayerNewDetailActivity.this)) {
                    Utils.reLogin();
                    return;
                }
                if (mIsFavourite) {
                    removeFavourite();
                } else {
                    addFavourite();
                }
            }
        });
        mIvShared = (ImageView) findViewById(R.id.activity_article_share);
        mIvShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_VIDEO_DETAIL, "视频转发");
                videoShare();
            }
        });
        // The share banner uses the same videoShare path as the toolbar share icon but sends no
        // analytics event.
        shared_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoShare();
            }
        });
        // Dismissing the banner writes articleId→articleId to the cache, which initView checks on
        // the next open to keep it hidden. shared_btn_linear is not hidden here.
        article_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DDBApplication.get().mCache.put(mArticleId+"",mArticleId+"");
                shared_article.setVisibility(View.GONE);
                article_delete_img.setVisibility(View.GONE);
            }
        });
        mTvPublish = (TextView) findViewById(R.id.activity_article_publish);
        // Setting both flags before opening the comment editor makes onRestart take its reset
        // branch, so returning from the editor does not rebuild the player.
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isActivity = true;
                homeV = true;
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "我要评论");
                CommentItem item = new CommentItem();
                item.setSourceid(mArticleId);
                item.setPlatid(mPlatId);
                Intent intent = new Intent(VideoPlayerNewDetailActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", item);
                startActivity(intent);
            }
        });
        mSharedPopupwindow = new SharedPopupwindow(this);
        // mCarseriesId is 0 until a detail with a car series loads; mCarLayout is shown only in
        // that case.
        mCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "推荐车型");
                Intent intent = new Intent(VideoPlayerNewDetailActivity.this, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", mCarseriesId);
                startActivity(intent);
            }
        });
    }

    /**
     * 视频转发
     */
    private void videoShare() {
        // Returns silently until details have loaded and carry an html url. It then downloads the
        // cover image, adds a centred watermark, and shows the share popup.
        if (mSharedPopupwindow == null) {
            return;
        }
        // 详情尚未加载完成
        if (mCurrentArticleDetail == null) {
            return;
        }
        if (TextUtils.isEmpty(mCurrentArticleDetail.getHtmlUrl())) {
            return;
        }
        // The Glide SimpleTarget calls onNext only on a successful load, so if the image fails the
        // subscriber never runs and no popup shows. The download starts on a new thread and the
        // result is handled on the main thread.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> ImageLoaderUtil.downLoadToBitmap(this, mCurrentArticleDetail.getImgUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<?
                    super Bitmap> transition) {
                emitter.onNext(resource);
            }
        }))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    String content = mCurrentArticleDetail.getContent();
                    // Description example: with mIsVideo false, an HTML body becomes text and is
                    // cut to its first 50 characters. After any successful detail load mIsVideo is
                    // true, so the fixed slogan is used.
                    if (!mIsVideo) {
                        content = Utils.Html2Text(content);
                        if (content.length() > 50) {
                            content = content.substring(0, 50);
                        }
                    } else {
                        content = "买电动车 上电动邦";
                    }
                    SharedDetail detail = new SharedDetail();
                    detail.setTitle(mCurrentArticleDetail.getTitle());
                    detail.setUrl(mCurrentArticleDetail.getShareUrl());
                    detail.setDesc(content);
                    //水印
                    Bitmap newBitmap = BitmapUtil.createWaterMaskCenter(bitmap,
                            BitmapUtil.scaleWithWH(getBitmap(VideoPlayerNewDetailActivity.this, R.mipmap.icon_new_video), bitmap.getWidth() / 3, bitmap.getWidth() / 3));
                    //小程序
                    String path = "/tabBar/forum/forum?sharePage=videoDetail&sourceid=" + mArticleId + "&platid=" + mPlatId + "&ctype=video";
                    detail.setPath(path);
                    detail.setBitmap(newBitmap);
                    mSharedPopupwindow.show(detail);
                }, Throwable::printStackTrace);
    }

    /**
     * First setup of the shared JZ player. It maps each stream's definition code to a quality
     * label and proxy url, attaches the player to jz_linear at 5:3, registers this activity as its
     * click listener, and then either loads the map or, when playerType is set, only presses
     * start.
     */
    private void initAliyunPlayerView(){
        LinkedHashMap<String,String> rateMap = new LinkedHashMap<>();
        // Codes "1" to "5" map to labels in that order; any other code is skipped. LinkedHashMap
        // keeps the order of alitvUrlList, and a repeated code replaces the url but keeps its
        // first position.
        for (ArticleDetail.AlitvUrl s : alitvUrlList) {
            switch (s.getDefinition()){
                case "1":
                    //流畅
                    rateMap.put("流畅",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "2":
                    //标清
                    rateMap.put("标清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "3":
                    //高清
                    rateMap.put("高清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "4":
                    //超清
                    rateMap.put("超清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "5":
                    //原画
                    rateMap.put("原画",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                default:
                    break;
            }
        }

        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            // 5.0以上运行
            JZRecyclerPlayer.get().setNoProvider();
        }
        jz_linear.setWidthRatio(5);
        jz_linear.setHeightRatio(3);
        JZRecyclerPlayer.get().setAttachToContainer(jz_linear);
        JZRecyclerPlayer.get().startTimer(100);
        JZRecyclerPlayer.get().setOnClickFlag(false);
        JZRecyclerPlayer.get().getCurrentJzvd().setToOnClickListener(this);
        // Cached only after setToOnClickListener, so onResume, onPause and onBackPressed see a JZ
        // player that already routes clicks here.
        currentJzvd = JZRecyclerPlayer.get().getCurrentJzvd();

        // With playerType true, sourcePlay is never called; the player plays whatever it already
        // holds, and startButton is pressed only when the state is 5.
        if (playerType){ //直接播放第一个
            if (currentJzvd.state == 5){
                currentJzvd.startButton.performClick();
            }
        }else{
            JZRecyclerPlayer.get().sourcePlay(rateMap);
            if (!TextUtils.isEmpty(bgImgUrl) && !TextUtils.equals("",bgImgUrl)){
                ImageLoaderUtil.loadImage(this,bgImgUrl,JZRecyclerPlayer.get().getCurrentJzvd().thumbImageView);
            }
        }
        JZRecyclerPlayer.get().setVideoImageDisplayType();
    }

    /**
     * Rebuild used by onRestart. It builds the same quality map and attachment as
     * initAliyunPlayerView, but always calls sourcePlay and sets the thumbnail, whatever
     * playerType is. It reads alitvUrlList, which is filled only by a detail load with an alitv
     * id.
     */
    private void initPlayerView(){
        LinkedHashMap<String,String> rateMap = new LinkedHashMap<>();
        for (ArticleDetail.AlitvUrl s : alitvUrlList) {
            switch (s.getDefinition()){
                case "1":
                    //流畅
                    rateMap.put("流畅",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "2":
                    //标清
                    rateMap.put("标清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "3":
                    //高清
                    rateMap.put("高清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "4":
                    //超清
                    rateMap.put("超清",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                case "5":
                    //原画
                    rateMap.put("原画",DDBApplication.getProxy(this).getProxyUrl(s.getUrl()));
                    break;
                default:
                    break;
            }
        }

        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
            // 5.0以上运行
            JZRecyclerPlayer.get().setNoProvider();
        }
        jz_linear.setWidthRatio(5);
        jz_linear.setHeightRatio(3);
        JZRecyclerPlayer.get().setAttachToContainer(jz_linear);
        JZRecyclerPlayer.get().setOnClickFlag(false);
        JZRecyclerPlayer.get().startTimer(100);
        JZRecyclerPlayer.get().getCurrentJzvd().setToOnClickListener(this);
        currentJzvd = JZRecyclerPlayer.get().getCurrentJzvd();
        JZRecyclerPlayer.get().sourcePlay(rateMap);
        if (!TextUtils.isEmpty(bgImgUrl) && !TextUtils.equals("",bgImgUrl)){
            ImageLoaderUtil.loadImage(this,bgImgUrl,JZRecyclerPlayer.get().getCurrentJzvd().thumbImageView);
        }
        JZRecyclerPlayer.get().setVideoImageDisplayType();
    }

    /**
     * Width is the screen width and height is scaled by the ratio with integer division. Example:
     * 1080 px at 16:9 gives 1080*9/16 = 607 (607.5 truncated), centred in the parent.
     */
    private static RelativeLayout.LayoutParams computeContainerSize(Context context, int widthRatio, int heightRatio) {
        // 保持原始画面比例
        int screenWidth = ScreenUtil.getScreenWidthPixels(context);
        int screenHeight = screenWidth * heightRatio / widthRatio;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width = screenWidth;
        params.height = screenHeight;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Wires the comment adapter. Replying is blocked on your own comments. Comment likes are
     * throttled and need login. Load-more moves nextPage forward before requesting, and
     * loadComment's onFail moves it back.
     */
    private void initCommentRecyclerView() {
        commentNewVideoAdapter.setOnItemClickListener(new CommentNewVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem item, int position) {
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "回复评论");
                String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
                // The author id is compared as a string with the stored user id; a match returns
                // early, so users cannot open a reply to their own comment.
                if (TextUtils.equals(String.valueOf(item.getAuthorid()), userId)) {
                    return;
                }
                item.setSourceid(mArticleId);
                item.setPlatid(mPlatId);
                Intent intent = new Intent(VideoPlayerNewDetailActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", item);
                startActivity(intent);
            }
        });
        commentNewVideoAdapter.setOnThumbsListener(new CommentNewVideoAdapter.OnThumbsListener() {
            @Override
            public void onThumbs(boolean isSupport, CommentItem item, int position) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                UMengUtils.onEvent(VideoPlayerNewDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章点赞");
                if (!Utils.validateLogin(VideoPlayerNewDetailActivity.this)) {
                    Utils.reLogin();
                    return;
                }
                // isSupport comes from the adapter. When false, pubishCommentThumbs sends
                // "support"; when true, pubishThumbs(replyid, position) sends "cancel".
                if (!isSupport) {
                    pubishCommentThumbs(item.getReplyid(), position);
                } else {
                    pubishThumbs(item.getReplyid(), position);
                }
            }
        });

        commentNewVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the field before the request; loadComment reads the field, not its
                // String argument, to decide between append and replace.
                nextPage += 1;
                loadComment("" + nextPage);
            }
        }, mCommentRecyclerView);
    }

    /**
     * 获取水印
     *
     * @param context 上下文
     * @param resId   mipmap资源id
     * @return 位图水印
     */
    private Bitmap getBitmap(Context context, int resId) {
        // Above API 21 the drawable is drawn onto an ARGB_4444 bitmap of its intrinsic size, which
        // also works for non-bitmap drawables. Older versions decode the resource directly.
        Bitmap bitmap;
        if (android.os.Build.VERSION.SDK_INT > 21) {
            Drawable d = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }


    /**
     * Sends a "support" like for one comment and, on success, updates the local rows and not the
     * server count. Example: a row with thumbs "7" becomes "8" with is_support "1". Every row with
     * the same replyid changes, and setNewData redraws the list.
     */
    private void pubishCommentThumbs(final long replyid, final int position) {
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            Map<String, String> params = new HashMap<>();
            params.put("source_type", "1");
            params.put("sourceid", String.valueOf(replyid));
            params.put("type", "support");//support点赞 cancel取消
            params.put("loginToken", mToken);
            BaseService.getInstance().publishCommentThumbsRequestPost(params, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    List<CommentItem> data = commentNewVideoAdapter.getData();
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            CommentItem item = data.get(i);
                            if (replyid == item.getReplyid()) {
                                item.setIs_support("1");
                                item.setThumbsCount("" + (Utils.getStringToInt(item.getThumbsCount()) + 1));
                            }
                        }
                        commentNewVideoAdapter.setNewData(data);
                    }
                }

                @Override
                public void onFail(String s) {
                    ToastUtil.show("点赞失败");
                }
            });
        }
    }

    /**
     * Sends "cancel" for one comment's like. On success matching rows get is_support "0" and a
     * count lowered by one, but not below zero: "3" becomes "2" and "0" stays "0".
     */
    private void pubishThumbs(final long replyid, final int position) {
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            Map<String, String> params = new HashMap<>();
            params.put("source_type", "1");
            params.put("sourceid", String.valueOf(replyid));
            params.put("type", "cancel");//support点赞 cancel取消
            params.put("loginToken", mToken);
            BaseService.getInstance().publishCommentThumbsRequestPost(params, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    List<CommentItem> data = commentNewVideoAdapter.getData();
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            CommentItem item = data.get(i);
                            if (replyid == item.getReplyid()) {
                                item.setIs_support("0");
                                int count = Utils.getStringToInt(item.getThumbsCount());//原数字
                                if (count > 0) {
                                    item.setThumbsCount("" + (count - 1));
                                } else {
                                    item.setThumbsCount("0");
                                }
                            }
                        }
                        commentNewVideoAdapter.setNewData(data);
                    }
                }

                @Override
                public void onFail(String s) {
                    ToastUtil.show("点赞失败");
                }
            });
        }
    }


    /**
     * Latest detail response; null until the first successful load, and videoShare refuses to run
     * until then.
     */
    private ArticleDetail mCurrentArticleDetail;
    /**
     * Cover image url from the detail; it becomes the backdrop and the JZ thumbnail, and
     * initAliyunPlayerView and initPlayerView skip the thumbnail when it is empty.
     */
    private String bgImgUrl = "";

    /**
     * 获取文章详情
     */
    private void loadContentData() {
        // onStart shows the loader and the error view together, and shows the offline bar only
        // when NetUtils reports -1. onSuccess hides all three and fills the page; onFail shows the
        // error view again.
        BaseService.getInstance().VideoDetailRequestGet(mArticleId+"", new CallBackListener<BaseEntity<ArticleDetail>>() {
            @Override
            public void onStart() {
                loading_layout_center.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                showNetError();
                if (NetUtils.getNetWorkState(VideoPlayerNewDetailActivity.this)==-1){
                    top_linear.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSuccess(BaseEntity<ArticleDetail> baseEntity) {
                loading_layout_center.setVisibility(View.GONE);
                mAnimationDrawable.stop();
                hideNetError();
                top_linear.setVisibility(View.GONE);
                ArticleDetail entity = baseEntity.getData();
                if (entity != null) {
                    video_top_text_pl.setVisibility(View.VISIBLE);
                    // Stored before the rest of the page is filled, so videoShare can work even if
                    // a later step in this callback fails.
                    mCurrentArticleDetail = entity;
                    CarSeries carSeries = entity.getCarSeriesList();
                    if (carSeries != null) {
                        mCarLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.equals("", carSeries.getSerie_img()) && !TextUtils.isEmpty(carSeries.getSerie_img())) {
                            ImageLoaderUtil.loadImage(VideoPlayerNewDetailActivity.this, carSeries.getSerie_img(), mIvCar);
                        } else {
                            mIvCar.setImageResource(R.mipmap.ic_normal_image);
                        }
                        mTvCarName.setText(carSeries.getSerie_name());

                        // The range row shows only for a non-null value other than "0". Example:
                        // "410" renders a grey label followed by "410KM".
                        if (!TextUtils.equals(carSeries.getMiit_battery_range(),"0") && carSeries.getMiit_battery_range() != null) {
                            mTvXh.setText(Html.fromHtml("<font color=\"#BBBBBB\">纯电续航</font> " + carSeries.getMiit_battery_range() + "KM"));
                        } else {
                            mTvXh.setVisibility(View.GONE);
                        }

                        if (carSeries.getHas_subsidy() == 1){
                            icon_guide_img.setVisibility(View.VISIBLE);
                        }

                        String prePriceText = "";
                        String priceText = "<font color=\"#FFBBBBBB\" size='22'>暂无报价</font>";
                        //更换不同的文案
                        if (carSeries.getMax_price() != null && carSeries.getMin_price() != null && !carSeries.getMax_price().equals("")&& !carSeries.getMax_price().equals("")&& !carSeries.getMax_price().equals("0.00") && !carSeries.getMin_price().equals("0.00") && !carSeries.getMax_price().equals("0") && !carSeries.getMin_price().equals("0")){
                            if (carSeries.getMin_price().equals(carSeries.getMax_price())) {
                                priceText = String.format("%s万", carSeries.getMax_price());
                            } else {
                                priceText = String.format("%s-%s万", carSeries.getMin_price(), carSeries.getMax_price());
                            }
                            if (carSeries.getSale_status_sort() == 2){ //2.预售
                                prePriceText = " <font color=\"#FFB200\" size='22'>预售价</font> ";
                            }else{
                                prePriceText = "";
                            }
                        }else{
                            if (carSeries.getSale_status_sort() == 4){
                                priceText = "<font color=\"#FFBBBBBB\" size='22'>敬请期待</font>";
                            } else if(carSeries.getSale_status_sort() == 2){
                                //预售车型

                            }else if(carSeries.getSale_status_sort() == 1){
                                //在售车型

                            }else{
                                //停售车型
                            }
                            prePriceText = "";
                        }
                        // Prefix and price are joined and parsed with Html.fromHtml so their font
                        // colours apply; an empty prefix leaves only the price.
                        mTvPrice.setText(Html.fromHtml(prePriceText+priceText));
                        mCarseriesId = carSeries.getSerie_id();

                        // The range row is hidden again when the energy type list is exactly
                        // ["5"], even if a range was set above.
                        if (carSeries.getEnergy_type().contains("5") && carSeries.getEnergy_type().size()==1){
                            mTvXh.setVisibility(View.GONE);
                        }

                        Utils.setSwichVehicle(carSeries.getEnergy_type(),item_vehicle_date_base_list_pure_power,item_vehicle_date_base_list_oil_electric_mixing,
                                item_vehicle_date_base_list_oil_electric_mixing_two,layout_item_vehicle_date_linear_dl);
                    } else {
                        mCarLayout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.equals("",entity.getThirdparty_name()) && !TextUtils.isEmpty(entity.getThirdparty_name())){
                        videoPlayerName.setVisibility(View.VISIBLE);
                        videoPlayerName.setText(entity.getThirdparty_name());
                    }else{
                        videoPlayerName.setVisibility(View.GONE);
                    }


                    // Falls back to the raw published time string when DateUtils cannot format it
                    // into a display form.
                    String publishedTime = DateUtils.parseDateToShowTime(entity.getPublished_time());
                    if (TextUtils.isEmpty(publishedTime)) {
                        videoPlayerTime.setText(entity.getPublished_time());
                    } else {
                        videoPlayerTime.setText(publishedTime);
                    }

                    videoPlayerReadCount.setText(entity.getThumbsCount()+"浏览");

                    mIsVideo = true;
                    mTvVideoTitle.setVisibility(View.VISIBLE);
                    bgImgUrl = entity.getImgUrl();
                    // A non-empty alitv id selects the JZ player path: alitvUrlList is replaced
                    // with this response's streams before initAliyunPlayerView reads it. Without
                    // an id, jz_linear is removed and a UIVodVideoView is built from the video
                    // url.
                    if (!TextUtils.equals("",entity.getAlitv_id()) && !TextUtils.isEmpty(entity.getAlitv_id())){
                        List<ArticleDetail.AlitvUrl> list = entity.getAlitvUrl();
                        alitvUrlList.clear();
                        if (list.size()>0){
                            alitvUrlList.addAll(list);
                        }
                        initAliyunPlayerView();
                    }else{
                        //沉浸
                        setImmersionBarDark(VideoPlayerNewDetailActivity.this, false);
                        mVideoLayout.removeView(jz_linear);
                        mVideoView = new UIVodVideoView(VideoPlayerNewDetailActivity.this);
                        Bundle playerInfo = getVideoInfoByUrl(entity.getVideoUrl());
                        // The UIVodVideoView is added at 16:9 of the screen width, unlike the 5:3
                        // ratio used for jz_linear.
                        mVideoLayout.addView(mVideoView, computeContainerSize(VideoPlayerNewDetailActivity.this, 16, 9));
                        mVideoView.setVideoViewListener(mVideoViewListener);
                        mVideoView.setDataSource(playerInfo);
                        // When the view stops, -1 from NetUtils shows a network error toast, and 0
                        // pauses playback and opens the mobile-data confirmation dialog. Other
                        // states do nothing.
                        mVideoView.setOnCallUIVodVideoStop(new UIVodVideoView.CallUIVodVideoStop() {
                            @Override
                            public void UIVodVideoStop() {
                                int state = NetUtils.getNetWorkState(VideoPlayerNewDetailActivity.this);
                                if (state==-1){
                                    ToastUtil.show("网络异常,请检查网络");
                                }else if (state==0){
                                    mVideoView.onPause();
                                    setVidoePlay();
                                }
                            }
                        });
                    }

                    if (bgImgUrl!=null && !TextUtils.equals("",bgImgUrl)){
                        ImageLoaderUtil.loadTransformationsImage(VideoPlayerNewDetailActivity.this,bgImgUrl,imageView);
                    }

                    mTvVideoTitle.setText(entity.getTitle());
                    // Related videos are appended, not replaced, so a retry after success adds the
                    // same items again; notifyArticleList then rebuilds the header list from
                    // mArticleList.
                    mArticleList.addAll(entity.getVideoList());
                    // The first comment page is requested only after a successful detail load, so
                    // a failed detail load leaves the comment list empty.
                    loadComment("1");
                    notifyArticleList();
                }
            }

            @Override
            public void onFail(BaseEntity<ArticleDetail> baseEntity) {
                showNetError();
                if (NetUtils.getNetWorkState(VideoPlayerNewDetailActivity.this)==-1){
                    top_linear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the uu and vu query parameters into the bundle keys the LeCloud view expects. Example:
     * a url with uu=abc&vu=xyz gives uuid "abc" and vuid "xyz"; a missing parameter gives null.
     */
    private Bundle getVideoInfoByUrl(String url) {
        Uri mUrl = Uri.parse(url);
        String u = mUrl.getQueryParameter("uu");
        String vid = mUrl.getQueryParameter("vu");
        Bundle mBundle = new Bundle();
        mBundle.putString("uuid", u);
        mBundle.putString("vuid", vid);
        mBundle.putString("pu", "YOUR_LECLOUD_PU");
        return mBundle;
    }

    /**
     * The String argument is the page sent to the server (page size 20). The branch choice below
     * uses the nextPage field, which the parameter shadows.
     */
    private void loadComment(String nextPage) { //评论列表
        BaseService.getInstance().CommentListRequestPost(mArticleId + "", nextPage, "20", new CallBackListener<BaseEntity<CommentItemPage>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<CommentItemPage> baseEntity) {
                commentNewVideoAdapter.loadMoreComplete();
                CommentItemPage data = baseEntity.getData();
                List<CommentItem> entity = data.getList();
                if (entity != null) {
                    int countPage = data.getTotalPage();
                    // Paging example: field nextPage 3 and totalPage 3 turns off load-more and
                    // appends; page 2 of 3 only appends; page 1 replaces the whole list with
                    // setNewData.
                    if (VideoPlayerNewDetailActivity.this.nextPage >= countPage && VideoPlayerNewDetailActivity.this.nextPage != 1) {
                        commentNewVideoAdapter.setEnableLoadMore(false);
                        commentNewVideoAdapter.addData(entity);
                    } else if (VideoPlayerNewDetailActivity.this.nextPage != 1) {
                        commentNewVideoAdapter.addData(entity);
                    } else {
                        commentNewVideoAdapter.setNewData(entity);
                    }
                }
                changeCommentLayoutStatus();
            }

            @Override
            public void onFail(BaseEntity<CommentItemPage> baseEntity) {
                commentNewVideoAdapter.loadMoreComplete();
                // A failed page is rolled back so the next load-more asks for it again; for
                // example 3 goes back to 2. Page 1 is never lowered.
                if (VideoPlayerNewDetailActivity.this.nextPage > 1) {
                    VideoPlayerNewDetailActivity.this.nextPage -= 1;
                }
                changeCommentLayoutStatus();
            }
        });
    }


    /**
     * 没有评论显示空白页面
     */
    private void changeCommentLayoutStatus() {
        // The RecyclerView stays visible in both cases because it holds the header; only the empty
        // message inside the header changes with the comment count.
        if (commentNewVideoAdapter.getData().size() == 0) {
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Rows shown in the header list: the first three related videos, or all of them when there are
     * three or fewer. It is appended to on each call and not cleared.
     */
    private List<ArticleItem> mNewArticleList = new ArrayList<>();

    /**
     * Example: 5 related videos put items 0–2 in the header and show the "all" row; 2 videos put
     * both in and hide it; none hides the label and the row.
     */
    private void notifyArticleList() {
        if (mArticleList==null || mArticleList.size()==0){
            text_read.setVisibility(View.GONE);
            activity_article_comment_all_linear.setVisibility(View.GONE);
            articleRecyclerViewList.setData(mNewArticleList,true);
        }else{
            text_read.setVisibility(View.VISIBLE);
            activity_article_comment_all_linear.setVisibility(View.VISIBLE);
            if (mArticleList.size()>3){
                for (int i = 0; i < 3; i++) {
                    mNewArticleList.add(mArticleList.get(i));
                }
                activity_article_comment_all_linear.setVisibility(View.VISIBLE);
            }else{
                mNewArticleList.addAll(mArticleList);
                activity_article_comment_all_linear.setVisibility(View.GONE);
            }
            articleRecyclerViewList.setData(mNewArticleList,true);
        }
    }

    /**
     * The icon cannot be clicked while the request is pending. Code 3001 in the response sends the
     * user to re-login and returns before clickability and state are restored. Failure reverts to
     * not-favourite with a toast.
     */
    private void addFavourite() {
        mIvFavourite.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("sourceid", String.valueOf(mArticleId));
        params.put("platid", String.valueOf(mPlatId));
        params.put("ftype", "article");
        params.put("loginToken", mToken);
        BaseService.getInstance().addFavouriteRequestPost(params, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (LogInCodeBean.objectFromData(s).getCode() == 3001) {
                    Utils.reLogin();
                    return;
                }
                mIvFavourite.setClickable(true);
                mIsFavourite = true;
                mIvFavourite.setImageResource(R.mipmap.ic_star_selection);
            }

            @Override
            public void onFail(String s) {
                mIvFavourite.setClickable(true);
                mIsFavourite = false;
                ToastUtil.show("收藏失败");
                mIvFavourite.setImageResource(R.mipmap.ic_star_normal);
            }
        });
    }

    /**
     * Mirror of addFavourite. Success clears the flag and shows the normal star, and failure puts
     * back the selected star and flag, so the icon matches the server's last answer.
     */
    private void removeFavourite() {
        mIvFavourite.setClickable(false);
        Map<String, String> params = new HashMap<>();
        params.put("sourceid", String.valueOf(mArticleId));
        params.put("platid", String.valueOf(mPlatId));
        params.put("ftype", "article");
        params.put("loginToken", mToken);
        BaseService.getInstance().removeFavouriteRequestPost(params, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (LogInCodeBean.objectFromData(s).getCode() == 3001) {
                    Utils.reLogin();
                    return;
                }
                mIvFavourite.setClickable(true);
                mIsFavourite = false;
                mIvFavourite.setImageResource(R.mipmap.ic_star_normal);
            }

            @Override
            public void onFail(String s) {
                mIvFavourite.setClickable(true);
                mIsFavourite = true;
                mIvFavourite.setImageResource(R.mipmap.ic_star_selection);
                ToastUtil.show("取消失败");
            }
        });
    }

    /**
     * 获取文章是否收藏
     */
    private void getIsFavourite() {
        // Runs only with a token; logged-out users keep the default not-favourite state. A null
        // parsed entity leaves the icon unchanged.
        if (!TextUtils.equals("",mToken) && !TextUtils.isEmpty(mToken)){
            Map<String, String> params = new HashMap<>();
            params.put("sourceid", String.valueOf(mArticleId));
            params.put("platid", String.valueOf(mPlatId));
            params.put("ftype", "article");
            params.put("new_car", "1");
            params.put("loginToken",mToken);
            BaseService.getInstance().IsFavouriteRequestPost(params, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String s) {
                    // Makes the video like button clickable again whenever the favourite status
                    // arrives, even if the entity then fails to parse.
                    mThumbsLayout.setClickable(true);
                    FavouriteEntity entity = FavouriteEntity.objectFromData(s);
                    if (entity == null) {
                        return;
                    }
                    if (entity.isData()) {
                        mIsFavourite = true;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_selection);
                    } else {
                        mIsFavourite = false;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_normal);
                    }
                }

                @Override
                public void onFail(String s) {

                }
            });
        }
    }

    /**
     * 视频是否点赞
     */
    public void onCheckloadData(String sourceId) {
        // Asks the server which ids of type "2" the user has liked. An empty or null list leaves
        // mIsThumbs and the icon unchanged; otherwise the flag is set from whether this video's id
        // is in the list.
        if (!TextUtils.equals("",mToken) && !TextUtils.isEmpty(mToken)){
            HashMap<String,String> signMap = new HashMap<>();
            signMap.put("type","2");
            signMap.put("loginToken", mToken);
            signMap.put("source_id",sourceId);
            BaseService.getInstance().CheckSupportRequestPost(signMap, new CallBackListener<BaseEntity<List<String>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseEntity<List<String>> listBaseEntity) {
                    List<String> stringList = listBaseEntity.getData();
                    if (stringList!=null && stringList.size()>0){
                        if (stringList.contains(mArticleId+"")){
                            mIsThumbs = true;
                            changeThumbsStatus(true);
                        }else{
                            mIsThumbs = false;
                            changeThumbsStatus(false);
                        }
                    }
                }

                @Override
                public void onFail(BaseEntity<List<String>> listBaseEntity) {

                }
            });
        }
    }

    /**
     * 视频点赞
     */
    private void pubishThumbs() {
        // Like for the video itself. The icon turns selected at once, onStart sets it back to
        // unselected, and success selects it again while updating the count. Example: mThumbsCount
        // 5 shows 6; 99 becomes 100 and shows "99+".
        if (!TextUtils.equals("",mToken) && !TextUtils.isEmpty(mToken)){
            mThumbsLayout.setClickable(false);
            changeThumbsStatus(true);
            Map<String, String> params = new HashMap<>();
            params.put("sourceid", String.valueOf(mArticleId));
            params.put("platid", String.valueOf(mPlatId));
            params.put("source_type", "2");
            params.put("type", "support");//support点赞 cancel取消
            params.put("loginToken", mToken);
            BaseService.getInstance().commentFavouriteRequestPost(params, new CallBackListener<BaseEntity>() {
                @Override
                public void onStart() {
                    changeThumbsStatus(false);
                }

                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    mThumbsLayout.setClickable(true);
                    changeThumbsStatus(true);
                    String count = mThumbsCount+"";

                    // A count of 0 becomes an empty string, so the label is cleared and
                    // mThumbsCount stays 0 rather than rising to 1.
                    if (TextUtils.equals("0",count)){
                        count = "";
                    }
                    // mThumbsCount is an int, so its string never holds "+"; the strip only
                    // matters if the count text ever comes from the "99+" label.
                    if (count.contains("+")){
                        count = count.replace("+","");
                    }
                    if (TextUtils.equals("",count)) {
                        mTvThumbsBottomCount.setText("");
                    } else {
                        int go = Integer.parseInt(count);
                        go += 1;
                        mThumbsCount = go;
                        mTvThumbsBottomCount.setVisibility(View.VISIBLE);
                        if (go > 99) {
                            mTvThumbsBottomCount.setText("99+");
                        } else {
                            mTvThumbsBottomCount.setText(go+"");
                        }
                    }
                    mIsThumbs = true;

                }

                @Override
                public void onFail(BaseEntity baseEntity) {
                    changeThumbsStatus(false);
                    mThumbsLayout.setClickable(true);
                    mIsThumbs = false;
                }
            });
        }
    }

    /**
     * Cancel for the video's own like. Success unselects the icon and lowers the count: 6 shows 5
     * and 1 shows "0". A stored 0 clears the label and leaves the count unchanged.
     */
    private void pubishCancelCommentThumbs() {
        if (!TextUtils.equals("",mToken) && !TextUtils.isEmpty(mToken)){
            Map<String, String> params = new HashMap<>();
            params.put("source_type", "2");
            params.put("sourceid", mArticleId+"");
            params.put("type", "cancel");//support点赞 cancel取消
            params.put("loginToken",mToken);
            BaseService.getInstance().publishCommentThumbsRequestPost(params, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }
                @Override
                public void onSuccess(String s) {
                    changeThumbsStatus(false);

                    String count = mThumbsCount+"";
                    if (TextUtils.equals("0",count)){
                        count = "";
                    }
                    if (count.contains("+")){
                        count = count.replace("+","");
                    }
                    if (TextUtils.equals("",count)) {
                        mTvThumbsBottomCount.setText("");
                    } else {
                        int go = Integer.parseInt(count);
                        go -= 1;
                        mThumbsCount = go;
                        mTvThumbsBottomCount.setVisibility(View.VISIBLE);
                        if (go > 99) {
                            mTvThumbsBottomCount.setText("99+");
                        } else {
                            mTvThumbsBottomCount.setText(go+"");
                        }
                    }
                    mIsThumbs = false;
                }
                // On failure only mIsThumbs is set back to true; the icon and count keep what they
                // showed before.
                @Override
                public void onFail(String s) {
                    mIsThumbs = true;
                }
            });
        }
    }

    /**
     * Loads the server's like count into mThumbsCount, which the like and cancel callbacks then
     * raise or lower. Display example: 0 shows nothing, 42 shows "42", 150 shows "99+".
     */
    private void pubishCountThumbs() {
        BaseService.getInstance().publishCountThumbsRequestGet(mArticleId+"", new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                CountpraiseEntity entity = CountpraiseEntity.objectFromData(s);
                if (entity == null) {
                    return;
                }
                CountpraiseEntity.DataBean dataBean = entity.getData();
                if(dataBean != null){
                    mThumbsCount = dataBean.getPraise_num();
                    if (mThumbsCount == 0){
                        mTvThumbsBottomCount.setText("");
                    }else if (mThumbsCount > 99){
                        mTvThumbsBottomCount.setText("99+");
                    }else{
                        mTvThumbsBottomCount.setText(mThumbsCount+"");
                    }
                }
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    /**
     * Selected shows the highlighted icon with a red count, otherwise the normal icon with the
     * content colour; the count text itself is not changed here.
     */
    private void changeThumbsStatus(boolean selected) {
        if (selected) {
            mIvThumbs.setImageResource(R.mipmap.ic_thumbs_selection);
            mTvThumbsBottomCount.setTextColor(getResources().getColor(R.color.font_red));
        } else {
            mIvThumbs.setImageResource(R.mipmap.ic_thumbs_normal);
            mTvThumbsBottomCount.setTextColor(getResources().getColor(R.color.font_content));
        }
    }


    /**
     * Only the UIVodVideoView path handles rotation here: the view is told first, then the bottom
     * bar hides in landscape and shows in portrait. On the JZ path the call just goes to super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mVideoView != null) {
            mVideoView.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                mBottomLayout.setVisibility(View.GONE);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
            super.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }


    /**
     * Replaced by the LeCloud definition map in onGetVideoRateList; the JZ path builds its own
     * local map instead.
     */
    private LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();
    /**
     * Current comment page, starting at 1. Load-more raises it, a failed load lowers it, and the
     * refresh event resets it to 1.
     */
    private int nextPage = 1;//当前评论页

    /**
     * LeCloud callbacks. onGetVideoRateList returns the key whose value equals the high-definition
     * label as the starting quality, or "" when none matches; state events go to
     * handlePlayerEvent.
     */
    private VideoViewListener mVideoViewListener = new VideoViewListener() {
        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> definitions) {
            rateMap = definitions;
            for (Map.Entry<String, String> stringStringEntry : definitions.entrySet()) {
                if (stringStringEntry.getValue().equals("高清")) {
                    return stringStringEntry.getKey();
                }
            }
            return "";
        }

        @Override
        public void onStateResult(int event, Bundle bundle) {
            handlePlayerEvent(event, bundle);
        }
    };


    private void handlePlayerEvent(int event, Bundle bundle) {
        switch (event) {
            case 206:
                bundle.getInt("status_code");
                break;
            // Event 208 restarts the UIVodVideoView through onStart, guarded for the JZ path where
            // the view is null.
            case 208:
                if (mVideoView != null) {
                    mVideoView.onStart();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the mobile-data confirmation dialog. Confirm resumes the paused UIVodVideoView and
     * cancel stops and releases it; touching outside does not close it, so one of the buttons must
     * be used.
     */
    private void setVidoePlay(){ /* 非WIFI提示 */
        View view = LayoutInflater.from(this).inflate(R.layout.layout_video_wifi_dialog, null);
        TextView text_sure = view.findViewById(R.id.text_sure);
        TextView text_cancel = view.findViewById(R.id.text_cancel);
        LinearLayout linear_layout_dialog = view.findViewById(R.id.linear_layout_dialog);

        text_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.onStart();
                adbFinish.dismiss();
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopAndRelease();
                adbFinish.dismiss();
            }
        });

        // The dialog is created after both listeners are set, but they read adbFinish when
        // clicked, so the field is set by the time either button can be pressed.
        adbFinish = new MyVehicleOwnerCertificationDialog.Builder(this, view, linear_layout_dialog,2);
        adbFinish.setCanceledOnTouchOutside(false);
        adbFinish.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending requests by their tag names so their callbacks do not touch views of the
        // destroyed activity.
        onDestroyCancleRequest(RETROFIT_API_ARTICLE_DETAIL);
        onDestroyCancleRequest(RETROFIT_API_ARTICLE_FAVOURITE_STATUS);
        onDestroyCancleRequest(RETROFIT_API_ARTICLE_PASES);
        onDestroyCancleRequest(RETROFIT_API_ARTICLE_THUMBS_COUNT);

        // The listener is cleared after onDestroy so no state event reaches handlePlayerEvent once
        // the view is gone.
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView.setVideoViewListener(null);
        }
        if (screenListener!=null){
            screenListener.unregisterBroadcastReceiver();
        }
        EventBusUtils.unregister(this);
        if (mSharedPopupwindow.isShowing()) {
            if (mSharedPopupwindow != null) {
                mSharedPopupwindow.dismiss();
                mSharedPopupwindow = null;
            }
        }
    }

    /**
     * Runs on the main thread. One event id reloads comments from page 1, and the first-page
     * branch of loadComment replaces the list. The other reads a Boolean payload and, when true,
     * reloads the token from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msgEvent) {
        if (msgEvent.getId() == 4473924) {
            nextPage = 1;
            loadComment(nextPage + "");
        }else if (msgEvent.getId() == 35791394){
            // The cast expects a Boolean payload; the token is not cleared when the payload is
            // false.
            Boolean judgeType = (Boolean) msgEvent.getObj();
            if (judgeType){
                // false:未登录，true：已经登录
                mToken = PreferenceUtil.getInstance().getString("TOKEN","");
            }
        }
    }

    /**
     * Order of handling for back: an open share popup closes first; otherwise Jzvd.backPress gets
     * a chance to consume the press when a JZ player exists; only then does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (mSharedPopupwindow.isShowing()){
            mSharedPopupwindow.dismiss();
        }else{
            if (currentJzvd != null && Jzvd.backPress()) {  //如果当前是全屏播放状态，退出全屏
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * Streams from the last detail response with an alitv id; initAliyunPlayerView and
     * initPlayerView build the quality map from it, and it stays empty on the UIVodVideoView path.
     */
    private List<ArticleDetail.AlitvUrl> alitvUrlList = new ArrayList<>();

    /**
     * Called by the JZ player, which initAliyunPlayerView and initPlayerView register as its click
     * listener; any item click closes this screen, whatever id it carries.
     */
    @Override
    public void OnItemClick(long id) {
        finish();
    }
}
