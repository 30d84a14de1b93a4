/*
 * Shows one article: a local HTML page in a custom web view renders the body, and a header view
 * placed above the comment list shows the car series card, tags, related articles and ads.
 * onCreate reads the article id, web URL and plat id from the intent, builds every view and
 * listener in initView, and then, unless the network check returns -1, starts four independent
 * loads: the merged detail/related/comments/ads request, the favourite state, the like state and
 * the like count. Their results arrive on the main thread and fill shared fields such as
 * mCurrentArticleDetail, mArticleList, mThumbsCount, mIsThumbs, mIsFavourite and isFabulous. The
 * click handlers read those fields to choose which request to send. Favourite, like and
 * comment-like taps share one 500 ms debounce, and most navigation waits until the web page has
 * reported back through isBackImg.
 */
package com.tellarix.android.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.CommentArticleNewVideoAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.bean.LogInCodeBean;
import com.tellarix.android.app.data.entity.ArticleDetail;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleRelateList;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.CityEntity;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.data.entity.CountpraiseEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.FavouriteEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.rxjava.XFlowableSubscriber;
import com.tellarix.android.app.net.service.AdService;
import com.tellarix.android.app.net.service.ArticleService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyCenteSheetDialog;
import com.tellarix.android.app.ui.widget.customGroupView.ArticleDetailWebView;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerViewList;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.FileUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.NetUtils;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * The Rx pipelines use bindUntilEvent(ActivityEvent.DESTROY), and the debounce uses lastClickTime.
 * Both are inherited, as are setImmersionBarLight, setListView, showNetError and hideNetError.
 */
public class ArticleDetailActivity extends BaseActivity{
    private LinearLayout topHeader;
    private ImageView mTitleView;
    private TextView text_read;
    private TextView text_line_center;
    private TextView text_tag_name;
    private ScrollView scrollView;
    private TextView text_tag_two_name;
    private TextView text_tag_three_name;
    private TextView text_tag_four_name;
    private TextView text_article;
    /**
     * Comment list. Its adapter also holds topHeader as a header view, so the whole article header
     * (car card, tags, related list, bottom ad) scrolls as the first row of this list.
     */
    private RecyclerView mCommentRecyclerView;
    private CommentArticleNewVideoAdapter commentArticleNewVideoAdapter;
    /**
     * Created in code rather than in the layout, added to linerFrameLayout, and removed and
     * destroyed in onDestroy.
     */
    private ArticleDetailWebView frameLayout;//webView
    /**
     * Replaced every time the related-articles dialog opens. The dialog's close button dismisses
     * whichever builder this field holds at that moment.
     */
    private MyCenteSheetDialog.Builder adb;
    private TextView view_the_full_text;
    private LinearLayout loading_layout_center;
    private ImageView icon_guide_img;
    /**
     * Hidden together with the comment list, the empty layout and shared_linear_layout when
     * onCreate finds no network.
     */
    private RelativeLayout activity_article_bottom;

    /**
     * Related list inside the header. It is fed mNewArticleList, so it never shows more than three
     * items.
     */
    private ArticleRecyclerViewList mArticleRecyclerView;

    private LinearLayout shared_linear;
    private LinearLayout top_linear;
    private LinearLayout activity_article_comment_all_linear;

    private LinearLayout mCarLayout;
    private ImageView mIvCar;
    private TextView mTvCarName;
    private TextView mTvPrice;
    private TextView mTvXh;
    private TextView mTvPublish;

    private ImageView view_toolbar_image_back;

    private TextView mAllCommentBtn;

    private LinearLayout mEmptyLayout;
    private LinearLayout layout_error;
    /**
     * Resolved at the start of initView. loadContentDataNew passes its id to the ad request, so
     * the city must be set before that call.
     */
    private City mCity;

    /**
     * Read from the intent with a default of 0. It is the key for every request here, for the
     * JavaScript getId call and for the application cache entry that hides the floating share
     * icons.
     */
    private long mArticleId;
    /**
     * Read once in onCreate and re-read when onMsgReceiver gets an update message. Every request
     * that needs login returns early while this is empty.
     */
    private String mToken;
    /**
     * Defaults to 5 when the intent has no plat id. Items opened from the related lists always
     * pass 5L.
     */
    private long mPlatId;
    /**
     * Taken from the car series in the article detail and handed to the car detail screen when the
     * car card is tapped.
     */
    private long mCarseriesId;
    /**
     * Only decides whether the "view full text" link is visible. The link itself opens webUrl.
     */
    private String source_link;
    private boolean mIsFavourite = false;
    /**
     * true means the current user has not liked the article, so a tap on the bottom like button
     * sends a like; false means it sends a cancel. It starts as true until onCheckloadData finds
     * the article in the user's liked list.
     */
    private boolean mIsThumbs = true;
    private String htmlUrl;

    private LinearLayout mThumbsLayout;
    private ImageView mIvThumbs;
    private TextView mTvThumbsBottomCount;
    private ImageView mIvFavourite;
    private ImageView mIvShared;

    private ImageView loading_img;
    private SharedPopupwindow mSharedPopupwindow;
    /**
     * Article like count as a number. The bottom counter shows "" for 0 and "99+" above 99.
     */
    private int mThumbsCount = 0;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Set when the detail arrives. articleShare reads its image, title, content and URLs, so
     * sharing depends on this having been loaded.
     */
    private ArticleDetail mCurrentArticleDetail;

    private LinearLayout star_blue_linear;//文章收藏
    private ImageView iv_star;
    private LinearLayout fabulous_linear;//文章点赞
    private ImageView iv_fabulous;
    private ImageView article_delete_img;
    private ImageView shared_article;

    //车型图片布局
    private LinearLayout layout_item_vehicle_date_linear_dl;
    private TextView item_vehicle_date_base_list_pure_power;
    private TextView item_vehicle_date_base_list_oil_electric_mixing;
    private TextView item_vehicle_date_base_list_oil_electric_mixing_two;

    /**
     * Stays false until the web page calls back through onFinish or loadSuccessState. Taps on
     * related items, the car card and comments are ignored until then.
     */
    private boolean isBackImg;

    private RelativeLayout relative_top_ad_banner_group;
    private ImageView iv_top_ad_banner;

    private RelativeLayout relative_ad_banner_group;
    private ImageView iv_ad_banner;
    private LinearLayout linear_top_group;
    private LinearLayout titleTop;

    private LinearLayout linerFrameLayout;
    /**
     * URL opened by the "view full text" link. It starts from the intent extra and is replaced by
     * the detail's htmlUrl when that is non-empty.
     */
    private String webUrl;
    /**
     * Every related article collected so far. The "view all" dialog shows this whole list, while
     * the header shows at most three of its items.
     */
    private List<ArticleItem> mArticleList = new ArrayList<>();
    /**
     * Holds the first three items of mArticleList, or all of them when there are three or fewer.
     * It is the list given to mArticleRecyclerView.
     */
    private List<ArticleItem> mNewArticleList = new ArrayList<>();
    /**
     * Only assigned by loadContentData. onDestroy cancels it when set.
     */
    private Call call;
    /**
     * Mirrors the liked state last drawn by changeThumbsStatus. noThumbs reads it so that the
     * header like button never sends a second like.
     */
    private Boolean isFabulous = false;

    /**
     * Order matters here: the layout must be set before initView looks up views, the intent extras
     * must be read before initView uses mArticleId for the cache check, and the token must be read
     * before the loads that depend on it start.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus registration that follows is undone in onDestroy, so onMsgReceiver only
        // receives messages while this screen exists.
        setContentView(R.layout.activity_article_new_detail);

        //注册Eventbus
        EventBusUtils.register(this);

        setImmersionBarLight(this, true);


        // Missing extras fall back to article id 0, a null web URL and plat id 5.
        mArticleId = getIntent().getLongExtra("INTENT_ARTICLE_ID_KEY", 0);
        webUrl = getIntent().getStringExtra("ARTICLEID_WEBVIEW_URL");
        mPlatId = getIntent().getLongExtra("INTENT_PLAT_ID_KEY", 5);

        mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        initView();
        initCommentRecyclerView();
        // When the network state is -1, the content areas are hidden and no request starts. The
        // retry handler on layout_error can start the same four loads later.
        if (NetUtils.getNetWorkState(this) == -1) {
            mCommentRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.GONE);
            shared_linear_layout.setVisibility(View.GONE);
            activity_article_bottom.setVisibility(View.GONE);
        } else {
            // The four calls run independently; none of them waits for another, and each updates
            // its own part of the screen when it returns.
            loadContentDataNew();
            getIsFavourite();
            onCheckloadData(mArticleId + "");
            pubishCountThumbs();
        }
    }

    /**
     * Bottom bar with the like and share buttons, hidden in the offline branch of onCreate.
     */
    private LinearLayout shared_linear_layout; //分享点赞底部布局

    /**
     * Looks up every view in the activity layout and in the inflated header, sets up the web view
     * and its callbacks, and attaches every click listener. It must run before
     * initCommentRecyclerView, which uses commentArticleNewVideoAdapter and mAllCommentBtn created
     * here.
     */
    private void initView() {
        mCity = Utils.getLocationCity(this);

        //获取缓存框架回来的数据
        String noReadCateId = DDBApplication.get().mCache.getAsString(mArticleId + "");

        // 评论模块
        mCommentRecyclerView = findViewById(R.id.activity_article_comment_recycler);

        shared_linear_layout = findViewById(R.id.shared_linear_layout);//底部点赞和分享
        activity_article_bottom = findViewById(R.id.activity_article_bottom);

        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentArticleNewVideoAdapter = new CommentArticleNewVideoAdapter();

        layout_error = findViewById(R.id.layout_error);
        top_linear = findViewById(R.id.top_linear);
        view_toolbar_image_back = findViewById(R.id.view_toolbar_image_back);
        // setListView is only handed the error layout when this layout contains one. The retry
        // listener further down has the same guard.
        if (layout_error != null){
            setListView(layout_error);
        }
        view_toolbar_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //顶部广告栏
        relative_top_ad_banner_group = findViewById(R.id.relative_top_ad_banner_group);
        iv_top_ad_banner = findViewById(R.id.iv_top_ad_banner);

        loading_img = findViewById(R.id.loading_img);
        titleTop = findViewById(R.id.activity_article_title_view);
        shared_article = findViewById(R.id.shared_article);
        article_delete_img = findViewById(R.id.article_delete_img);

        // The cache value for this article's key is written as the article id itself when the user
        // dismisses the floating icons or shares. A match therefore hides both icons. For example,
        // with id 1024 and cached "1024" the icons are hidden; with nothing cached, or with a
        // different value, they are shown.
        if (noReadCateId != null && !TextUtils.equals("", noReadCateId)){
            if (TextUtils.equals(mArticleId + "", noReadCateId)){
                shared_article.setVisibility(View.GONE);
                article_delete_img.setVisibility(View.GONE);
            }else{
                shared_article.setVisibility(View.VISIBLE);
                article_delete_img.setVisibility(View.VISIBLE);
            }
        }else{
            shared_article.setVisibility(View.VISIBLE);
            article_delete_img.setVisibility(View.VISIBLE);
        }


        /* 加载loading框 */
        loading_layout_center = findViewById(R.id.loading_layout_center);
        // The loading image's drawable must be an AnimationDrawable, otherwise this cast throws.
        mAnimationDrawable = (AnimationDrawable) loading_img.getDrawable();
        mAllCommentBtn = findViewById(R.id.activity_article_comment_all_btn);

        // Inflated without a parent, so the header has no layout params until the adapter adds it
        // as a header view.
        topHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_article_top_new_detail, null);

        icon_guide_img = topHeader.findViewById(R.id.icon_guide_img);
        mCarLayout = topHeader.findViewById(R.id.view_article_detail_car_layout);
        mIvCar = topHeader.findViewById(R.id.activity_article_car_img);
        mTvCarName = topHeader.findViewById(R.id.activity_article_car_name);
        mTvXh = topHeader.findViewById(R.id.activity_article_car_xh);
        mTvPrice = topHeader.findViewById(R.id.activity_article_car_price);
        text_article = topHeader.findViewById(R.id.text_article);

        text_tag_name = topHeader.findViewById(R.id.text_tag_name);
        text_tag_two_name = topHeader.findViewById(R.id.text_tag_two_name);
        text_tag_three_name = topHeader.findViewById(R.id.text_tag_three_name);
        text_tag_four_name = topHeader.findViewById(R.id.text_tag_four_name);
        star_blue_linear = topHeader.findViewById(R.id.star_blue_linear);
        iv_star = topHeader.findViewById(R.id.iv_star);
        fabulous_linear = topHeader.findViewById(R.id.fabulous_linear);
        iv_fabulous = topHeader.findViewById(R.id.iv_fabulous);
        shared_linear = topHeader.findViewById(R.id.shared_linear);//文章分享


        item_vehicle_date_base_list_pure_power = topHeader.findViewById(R.id.item_vehicle_date_base_list_pure_power);
        item_vehicle_date_base_list_oil_electric_mixing = topHeader.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing);
        item_vehicle_date_base_list_oil_electric_mixing_two = topHeader.findViewById(R.id.item_vehicle_date_base_list_oil_electric_mixing_two);
        layout_item_vehicle_date_linear_dl = topHeader.findViewById(R.id.layout_item_vehicle_date_linear_dl);

        linear_top_group = (LinearLayout) topHeader.findViewById(R.id.linear_top_group);
        //底部广告栏
        relative_ad_banner_group = topHeader.findViewById(R.id.relative_ad_banner_group);
        iv_ad_banner = topHeader.findViewById(R.id.iv_ad_banner);

        view_the_full_text = topHeader.findViewById(R.id.view_the_full_text);
        scrollView = findViewById(R.id.scroll_view_list);
        mTitleView = findViewById(R.id.activity_article_title);
        mEmptyLayout = findViewById(R.id.view_article_detail_empty);
        text_read = topHeader.findViewById(R.id.text_read);
        text_line_center = topHeader.findViewById(R.id.text_line_center);
        activity_article_comment_all_linear = topHeader.findViewById(R.id.activity_article_comment_all_linear);
        mArticleRecyclerView = topHeader.findViewById(R.id.activity_article_detail_recycler);

        //阅读全文
        view_the_full_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Underline and anti-aliasing make the full-text label look like a link.
        view_the_full_text.getPaint().setAntiAlias(true);//抗锯齿

        linerFrameLayout = findViewById(R.id.article_detail_web_view_linear);

        frameLayout = new ArticleDetailWebView(this);
        // webView 动态获取SD卡的信息
        if (DDBApplication.isDownTag){
            // When the web resources have been downloaded, detail.html is loaded from the
            // FounderReader/webResource folder that FileUtils resolves. Otherwise the copy bundled
            // in assets is used.
            String fileUrl = FileUtils.getFile(DDBApplication.get(), "FounderReader"
                    + File.separator + "webResource", FileUtils.getStorePlace())
                    .getAbsolutePath() + "/WebResource/html/detail.html";
            //SD卡
            frameLayout.loadUrl("file:///" + fileUrl);
        }else{
            frameLayout.loadUrl("file:///android_asset/www/html/detail.html");
            // Only in the assets branch does the application get this activity through
            // setDownloadIntent.
            DDBApplication.get().setDownloadIntent(this);
        }

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the web view
        // height is never adjusted while scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener)(view, i, i2, i3, i4) ->
                    fixWebviewHeight(frameLayout));
        }

        // The web view goes into the container only after its first loadUrl, and the container
        // holds this single child.
        linerFrameLayout.addView(frameLayout);

        //webView 加载成功后执行
        frameLayout.setOnPageLoadFinishListener(new ArticleDetailWebView.OnPageLoadFinishListener() {
            @Override
            public void onFinish() {
                // Once the page has loaded, it receives the article id through its getId function,
                // with 0 as the second argument. The header is made visible 1.5 s later, so it
                // does not appear before the page has had time to render.
                isBackImg = true;
                frameLayout.loadUrl("javascript:getId('" + (mArticleId) + "'," + 0 + ")");

                frameLayout.postDelayed(() -> {
                    topHeader.setVisibility(View.VISIBLE);
                }, 1500);

            }

            @Override
            public void loadSuccessState(String ArticleId) {
                isBackImg = true;
                // The page reports "0" as the article id when the article no longer exists. The
                // user then gets a centered "article deleted" toast and the screen closes.
                if (TextUtils.equals(ArticleId, "0")){
                    Toast toast = Toast.makeText(ArticleDetailActivity.this, "文章已删除", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -30);
                    toast.show();
                    finish();//关闭界面
                }
            }
        });

        //点击查看全文
        view_the_full_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty already covers both null and "", so the link opens only a
                // non-empty webUrl, through an ACTION_VIEW intent.
                if (!TextUtils.isEmpty(webUrl) && !TextUtils.equals("", webUrl)){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(webUrl));
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
            }
        });

        //重试点击事件
        if (layout_error != null){
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Retry hides the error header and repeats the same four loads that
                        // onCreate starts.
                        top_linear.setVisibility(View.GONE);
                        // 加载文章详情及文章相关阅读
                        loadContentDataNew();

                        // 加载文章收藏
                        getIsFavourite();
                        onCheckloadData(mArticleId + "");
                        // 加载点赞总计数
                        pubishCountThumbs();
                }
            });
        }

        //点击分享图片弹出分享框
        shared_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                articleShare();
            }
        });

        //点击删除浮层文章
        article_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing the id under its own key makes the cache check at the top of initView
                // hide these icons the next time this article opens.
                DDBApplication.get().mCache.put(mArticleId + "", mArticleId + "");
                shared_article.setVisibility(View.GONE);
                article_delete_img.setVisibility(View.GONE);
            }
        });

        //点击查看全部相关文章
        activity_article_comment_all_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相关文章不超过3条时不弹出
                if (mArticleList.size() <= 3){
                    return;
                }

                //dialog数据框
                View dailog_View = LayoutInflater.from(ArticleDetailActivity.this).inflate(R.layout.article_player_detail_dialog, null);
                View top_View = LayoutInflater.from(ArticleDetailActivity.this).inflate(R.layout.article_player_detail_top_header, null);
                //视频和文章底部相关阅读

                TextView text_title_top = (TextView) dailog_View.findViewById(R.id.text_title_top);
                ImageView  dialog_dismiss = (ImageView) dailog_View.findViewById(R.id.dialog_dismiss);//关闭按钮
                LinearLayout layout_dialog= (LinearLayout) dailog_View.findViewById(R.id.linear_layout_dialog);
                ArticleRecyclerViewList dialog_article_recycler =  (ArticleRecyclerViewList) dailog_View.findViewById(R.id.dialog_article_recycler);//文章

                // Inflated with attachToRoot false, so the footer is only laid out once the
                // recycler view adds it.
                LinearLayout footer = (LinearLayout) LayoutInflater.from(ArticleDetailActivity.this).inflate(R.layout.footer_detail_dialog, dialog_article_recycler, false);
                dialog_article_recycler.setHeaderAndFootView(null,footer);

                // The dialog title follows the header label set by showAritcleDetail: "最新文章" when
                // the article has no car series, "相关阅读" otherwise.
                if (TextUtils.equals("最新文章", text_read.getText())){
                    text_title_top.setText("最新文章");
                }else{
                    text_title_top.setText("相关阅读");
                }

                dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog held in adb, which is the one built on this tap.
                        adb.dismiss();
                    }
                });

                dialog_article_recycler.setHeaderAndFootView(top_View,null);
                // The dialog shows the full mArticleList, not the three-item slice used in the
                // header.
                dialog_article_recycler.setData(mArticleList, true);
                dialog_article_recycler.setOnItemClickListener(new DDBOnItemClickListener<ArticleItem>() {
                    @Override
                    public void OnItemClick(ArticleItem item) {
                        // Taps are ignored until the web page has reported back.
                        if (!isBackImg)
                            return ;
                        //单击文章相关阅读
                        Intent intent ;
                        // Items whose type is "4" open the video player, with the first image as
                        // cover when there is one and the Aliyun id. Every other type opens a new
                        // instance of this activity with the item's share URL.
                        if (TextUtils.equals(item.getIsArticleOrVideo(), "4")) {
                            intent = new Intent(ArticleDetailActivity.this, VideoPlayerNewDetailActivity.class);
                            // The first image of a video item (type "4"), when there is one, is
                            // passed on as the cover.
                            if (item.getImgs() != null && !item.getImgs().isEmpty()) {
                                intent.putExtra("imageUrl", item.getImgs().get(0));
                            }
                            intent.putExtra("ALIYUN_AID", item.getAlitv_id());

                        }else {
                            intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                            intent.putExtra("ARTICLEID_WEBVIEW_URL", item.getShare_url());
                        }
                        //跳转到详情页
                        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                        // The plat id put just above is fixed at 5L, whatever mPlatId holds here.
                        intent.putExtra("INTENT_ARTICLE_ID_KEY", item.getArticleId());
                        startActivity(intent);
                    }
                });

                // The dialog cannot be closed by touching outside it; only the close button
                // dismisses it.
                adb = new MyCenteSheetDialog.Builder(ArticleDetailActivity.this, dailog_View, layout_dialog, 3);
                adb.setCanceledOnTouchOutside(false);
                adb.show();



            }
        });

        // The header is hidden until the web view's onFinish shows it, but it is added to the
        // adapter now so its views already exist when data arrives.
        topHeader.setVisibility(View.INVISIBLE);
        commentArticleNewVideoAdapter.addHeaderView(topHeader);
        mCommentRecyclerView.setNestedScrollingEnabled(false);
        mCommentRecyclerView.setAdapter(commentArticleNewVideoAdapter);

        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The bottom like button toggles: thumbs sends a like or a cancel depending on mIsThumbs.
        mThumbsLayout = findViewById(R.id.activity_article_publish_thumbs_layout);
        mThumbsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thumbs();
            }
        });

        //fabulous_linear 文章点赞监听
        fabulous_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header like button only ever adds a like; noThumbs returns early when the
                // article already shows as liked.
                noThumbs();
            }
        });

        mIvThumbs = findViewById(R.id.activity_article_publish_thumbs);
        mTvThumbsBottomCount = findViewById(R.id.activity_article_publish_thumbs_count);
        mIvFavourite = findViewById(R.id.activity_article_publish_favourite);
        // The bottom star and the header star both go through favourite, so they share its
        // debounce and login check.
        mIvFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favourite();
            }
        });

        //star_blue_linear 文章收藏点击监听
        star_blue_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                favourite();
            }
        });

        mIvShared = findViewById(R.id.activity_article_share);
        mIvShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shared();
            }
        });

        //文章分享添加监听
        shared_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shared();
            }
        });

        mTvPublish = findViewById(R.id.activity_article_publish);
        mTvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CommentItem carrying only the article id and plat id tells
                // PublishCommentActivity that the comment is on the article itself, not a reply to
                // another comment.
                UMengUtils.onEvent(ArticleDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "我要评论");
                CommentItem item = new CommentItem();
                item.setSourceid(mArticleId);
                item.setPlatid(mPlatId);
                Intent intent = new Intent(ArticleDetailActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", item);
                startActivity(intent);
            }
        });

        // Created once here. onBackPressed calls isShowing on it without a null check, so it must
        // exist before the first back press.
        mSharedPopupwindow = new SharedPopupwindow(this);

        mCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same web-page gate as the related-article taps.
                if (!isBackImg)
                    return ;
                UMengUtils.onEvent(ArticleDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "推荐车型");
                Intent intent = new Intent(ArticleDetailActivity.this, NewCarveriesDetailNewActivity.class);
                intent.putExtra("INTENT_CARSERIES_ID", mCarseriesId);
                startActivity(intent);
            }
        });


        mArticleRecyclerView.setOnItemClickListener(new DDBOnItemClickListener<ArticleItem>() {
            @Override
            public void OnItemClick(ArticleItem item) {
                if (!isBackImg)
                    return;
                //单击文章相关阅读
                Intent intent ;
                // Same routing as the dialog list: type "4" goes to the video player, anything
                // else to another article detail with plat id 5.
                if (TextUtils.equals(item.getIsArticleOrVideo(), "4")) {
                    intent = new Intent(ArticleDetailActivity.this, VideoPlayerNewDetailActivity.class);
                    if (item.getImgs() != null && !item.getImgs().isEmpty()) {
                        intent.putExtra("imageUrl", item.getImgs().get(0));
                    }
                    intent.putExtra("ALIYUN_AID", item.getAlitv_id());

                }else {
                    intent = new Intent(ArticleDetailActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("ARTICLEID_WEBVIEW_URL", item.getShare_url());
                }
                //跳转到详情页
                intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", item.getArticleId());
                startActivity(intent);
            }
        });
    }

    /**
     * 文章分享(进行网络加载)
     *
     */
    @SuppressLint("CheckResult")
    private void articleShare(){

        // Shares the article. The cover image is downloaded as a bitmap, and once it arrives the
        // share popup is filled with the title, share URL, a 50-character plain-text description
        // and a mini-program path. The popup opens only when the detail has a non-empty htmlUrl.
        // Showing it also dismisses the floating share icons for this article for good.
        UMengUtils.onEvent(this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章转发");

        // Wraps the image loader's SimpleTarget callback in an Observable. The emitter fires from
        // onResourceReady, so nothing happens if the image never loads. The work is subscribed on
        // a new thread and the result is delivered on the main thread, where the popup is shown.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {

            //异步加载图片
            ImageLoaderUtil.downLoadToBitmap(ArticleDetailActivity.this, mCurrentArticleDetail.getImgUrl(), new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    emitter.onNext(resource);
                }
            });
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (mSharedPopupwindow != null && !TextUtils.isEmpty(mCurrentArticleDetail.getHtmlUrl())) {
                        String temp = Utils.Html2Text(mCurrentArticleDetail.getContent());
                        String desc;
                        // The description is cut to the first 50 characters of the content's plain
                        // text. For example, 120 characters become the first 50, and 30 characters
                        // are kept whole.
                        if (temp.length() > 50) {
                            desc = temp.substring(0, 50);
                        } else {
                            desc = temp;
                        }
                        SharedDetail sharedDetail = new SharedDetail();
                        sharedDetail.setTitle(mCurrentArticleDetail.getTitle());
                        sharedDetail.setUrl(mCurrentArticleDetail.getShareUrl());
                        sharedDetail.setDesc(desc);
                        sharedDetail.setImg(mCurrentArticleDetail.getImgUrl());
                // The path always carries platid 5 and this article's id as sourceid.
                sharedDetail.setPath("/tabBar/forum/forum?sharePage=articleDetail&platid=" + 5 + "&sourceid=" + mArticleId + "&ctype=article");
                        sharedDetail.setBitmap(bitmap);
                        mSharedPopupwindow.show(sharedDetail);
                        // Same dismissal as the delete icon: both floating icons hide, and the
                        // cache entry keeps them hidden when the article is opened again.
                        shared_article.setVisibility(View.GONE);
                        article_delete_img.setVisibility(View.GONE);
                        DDBApplication.get().mCache.put(mArticleId + "", mArticleId + "");
                    }

                }, throwable -> throwable.printStackTrace());
    }

    //webView 高度适配
    private void fixWebviewHeight(WebView webView) {
        // Runs after the current layout pass. measure(0, 0) gives both dimensions an UNSPECIFIED
        // measure spec, so the view reports its full content height. The height is only ever
        // increased: with the view at 800 px and content measuring 1200 px it becomes 1200; if the
        // content measures 700, nothing changes.
        webView.post(() -> {
            int lastContentHeight = webView.getView().getHeight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            webView.getView().measure(0, 0);
            int newContentHeight = webView.getView().getMeasuredHeight();
            webView.getView().requestLayout();
            webView.getView().invalidate();

            Log.e("DDB-WebView", "" + newContentHeight);
            if (newContentHeight > lastContentHeight) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = newContentHeight;
                Log.e("DDB-WebView", "height change to" + newContentHeight);
                webView.setLayoutParams(params);
            }
        });
    }


    /**
     * Both share buttons (bottom bar and header) end up in articleShare.
     */
    private void shared() {
        articleShare();
    }

    /**
     * Ignores a tap that comes within 500 ms of the last debounced tap, on this or any other
     * debounced button. Logged-in users toggle the favourite according to mIsFavourite; anyone
     * else is sent to login.
     */
    private void favourite() {
        if (System.currentTimeMillis() - lastClickTime < 500)
            return;
        lastClickTime = System.currentTimeMillis();

        UMengUtils.onEvent(this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章收藏");

        if (Utils.validateLogin(this)) {
            if (mIsFavourite) {
                removeFavourite();
            } else {
                addFavourite();
            }
        } else {
            Utils.reLogin();
        }
    }

    /**
     * Debounced like toggle for the bottom button. With mIsThumbs true it sends a like; with
     * mIsThumbs false it cancels the existing like. Users who are not logged in go to login.
     */
    private void thumbs() {
        if (System.currentTimeMillis() - lastClickTime < 500)
            return;
        lastClickTime = System.currentTimeMillis();

        UMengUtils.onEvent(this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章点赞");

        if (Utils.validateLogin(this)) {
            if (mIsThumbs) {
                pubishThumbs();
            }else{
                //取消点赞
                pubishCancelCommentThumbs();
            }
        } else {
            Utils.reLogin();
        }
    }


    /**
     * Debounced like for the header button. It sends a like when isFabulous is false, and does
     * nothing when the article already shows as liked, so this button cannot cancel a like.
     */
    private void noThumbs() {
        if (System.currentTimeMillis() - lastClickTime < 500)
            return;
        lastClickTime = System.currentTimeMillis();

        UMengUtils.onEvent(this, UMengConfig.UMENG_ARTICLE_DETAIL, "文章点赞");

        if (Utils.validateLogin(this)) {
            if(isFabulous){
                return;
            }
            pubishThumbs();
        } else {
            Utils.reLogin();
        }
    }


    /**
     * Wires the comment adapter's item tap and like callbacks and the "all comments" button. It
     * must run after initView, because it uses the adapter and the button created there.
     */
    private void initCommentRecyclerView() {
        //评论列表点击item事件
        commentArticleNewVideoAdapter.setOnItemClickListener(new CommentArticleNewVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommentItem commentItem, int position) {
                if (!isBackImg)
                    return ;
                UMengUtils.onEvent(ArticleDetailActivity.this, UMengConfig.UMENG_ARTICLE_DETAIL, "回复评论");
                //点击的是自己的评论则不处理，否则进入回复评论界面
                String userId = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
                // The user's own comments are compared by author id against the stored user id;
                // tapping one opens nothing.
                if (TextUtils.equals(String.valueOf(commentItem.getAuthorid()), userId)){
                    return;
                }

                // The comment item itself is given the article id and plat id before it goes to
                // PublishCommentActivity as the reply target.
                commentItem.setSourceid(mArticleId);
                commentItem.setPlatid(mPlatId);
                Intent intent = new Intent(ArticleDetailActivity.this, PublishCommentActivity.class);
                intent.putExtra("INTENT_TAG_COMMENT_KEY", commentItem);
                startActivity(intent);
            }
        });

        mAllCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBackImg)
                    return ;
                // Opens the full comment list for this article and plat id.
                Intent intent = new Intent(ArticleDetailActivity.this, CommentsActivity.class);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", mArticleId);
                intent.putExtra("INTENT_PLAT_ID_KEY", mPlatId);
                startActivity(intent);
            }
        });

        commentArticleNewVideoAdapter.setOnThumbsListener(new CommentArticleNewVideoAdapter.OnThumbsListener() {
            @Override
            public void onThumbs(boolean isThumbs, CommentItem item, int position) {

                // Uses the same lastClickTime as the article buttons, so tapping a comment like
                // within 500 ms of a favourite tap is ignored.
                if (System.currentTimeMillis() - lastClickTime < 500)
                    return;
                lastClickTime = System.currentTimeMillis();
                if (Utils.validateLogin(ArticleDetailActivity.this)) {
                    // isThumbs is the comment's current state reported by the adapter: false sends
                    // a support request through pubishCommentThumbs, true sends a cancel through
                    // pubishThumbs(long, int).
                    if (!isThumbs) {
                        pubishCommentThumbs(item.getReplyid(), position);
                    }else{
                        pubishThumbs(item.getReplyid(), position);
                    }
                } else {
                    //没有登录
                    Utils.reLogin();
                }

            }
        });

    }


    //对评论进行点赞操作
    private void pubishCommentThumbs(long commentId, int position) {
        // Sends a "support" like for one comment, using source_type "1" and the comment's reply id
        // as sourceid, and returns at once without a token. On success, every comment in the
        // adapter with that reply id is marked supported and its count goes up by one, then the
        // list is redrawn.
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("source_type", "1");
        map.put("sourceid", String.valueOf(commentId));
        map.put("type", "support");
        map.put("loginToken", mToken);


        BaseService.getInstance().publishCommentThumbsRequestPost(map, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                List<CommentItem> allData = commentArticleNewVideoAdapter.getData();
                //修改当前点赞的数量
                if (allData.size() > 0) {
                    for (int i = 0; i < allData.size(); i++) {
                        CommentItem commentItem = allData.get(i);
                        long tempId = commentItem.getReplyid();
                        if (commentId == tempId) {
                            commentItem.setIs_support("1");
                            // The count is stored as text and re-parsed with Utils.getStringToInt.
                            // For example "7" becomes "8".
                            int thumbsNumber = Utils.getStringToInt(commentItem.getThumbsCount());
                            int newCount = thumbsNumber + 1;
                            commentItem.setThumbsCount(newCount + "");
                        }
                    }
                    commentArticleNewVideoAdapter.setNewData(allData);
                }
            }

            @Override
            public void onFail(String json) {
                ToastUtil.show("点赞失败");
            }
        });
    }

    //加载点赞总计数
    private void pubishCountThumbs() {
        // Fetches the article's total like count into mThumbsCount. A null parse result or null
        // data leaves the counter untouched, and failures are ignored.
        BaseService.getInstance().publishCountThumbsRequestGet(mArticleId +"", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                CountpraiseEntity countpraiseEntity = CountpraiseEntity.objectFromData(response);
                if (countpraiseEntity == null)
                    return;
                CountpraiseEntity.DataBean data = countpraiseEntity.getData();
                if (data != null){
                    mThumbsCount = data.getPraise_num();
                    // Display rule for the counter: 0 shows "", 42 shows "42", and 150 shows
                    // "99+".
                    if (mThumbsCount == 0){
                        mTvThumbsBottomCount.setText("");
                    } else if (mThumbsCount > 99) {
                        mTvThumbsBottomCount.setText("99+");
                    } else {
                        mTvThumbsBottomCount.setText(mThumbsCount + "");
                    }
                }
            }

            @Override
            public void onFail(String json) {

            }
        });
    }

    //取消评论点赞
    private void pubishThumbs(long commentId, int position) {
        // Sends a "cancel" for one comment's like with source_type "1". On success the matching
        // comments are marked not supported and their counts are decremented.
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("source_type", "1");
        map.put("sourceid", String.valueOf(commentId));
        map.put("type", "cancel");
        map.put("loginToken", mToken);


        BaseService.getInstance().publishCommentThumbsRequestPost(map, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                List<CommentItem> allData = commentArticleNewVideoAdapter.getData();

                if (allData.size() > 0) {
                    for (int i = 0; i < allData.size(); i++) {
                        CommentItem commentItem = allData.get(i);
                        long tempId = commentItem.getReplyid();
                        if (commentId == tempId) {
                            commentItem.setIs_support("0");
                            String thumbsCount = commentItem.getThumbsCount();
                            int thumbsNumber = Utils.getStringToInt(thumbsCount);
                            // The count never goes below zero: "3" becomes "2", while "0", or text
                            // that parses to 0 or less, becomes "0".
                            if (thumbsNumber > 0) {
                                int newCount = thumbsNumber - 1;
                                commentItem.setThumbsCount(newCount + "");
                            } else {
                                commentItem.setThumbsCount("0");
                            }

                        }
                    }
                    commentArticleNewVideoAdapter.setNewData(allData);
                }
            }

            @Override
            public void onFail(String json) {
                ToastUtil.show("点赞失败");
            }
        });

    }

    /**
     * 加载文章详情
     */
    private void loadContentDataNew() {
        // One-element arrays stand in for mutable locals, because the lambdas below can only
        // capture effectively final variables.
        BaseEntity<ArticleDetail>[] articleDetailBaseEntity = new BaseEntity[]{null};
        BaseEntity<ArticleRelateList> relateListBaseEntity[] = new BaseEntity[]{null};
        // Starts true and is set to false by either error callback. The doFinally step reads it to
        // choose between hiding and showing the error header.
        boolean[] isOk = new boolean[]{true};
        ArticleService service = NetWorkManager.New("https://openapi.example/", ArticleService.class);
        // Four requests merged into one stream: index ads for the city, the article detail, up to
        // 20 related articles (page 1), and comments (page 1, size 5). Results are emitted in
        // whatever order the responses arrive.
        Flowable.merge(NetWorkManager.New("https://asg.example/", AdService.class).getIndexAd(mCity.getId()),
                service.getArticleDetail(mArticleId + ""),
                service.getArticleRelateList(1, 20, mArticleId + ""),
                service.getCommentList(mArticleId + "", "1", "5"))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(() -> DDBApplication.get().getHandler().post(() -> {
                    if (isOk[0]) {
                        hideNetError();
                        top_linear.setVisibility(View.GONE);
                    } else {
                        showNetError();
                        top_linear.setVisibility(View.VISIBLE);
                    }
                }))
                .subscribe(new XFlowableSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Each result is routed by type: BaseEntity payloads go to the detail,
                        // comment or related-list handlers, and CityEntity goes to setupAds.
                        if (data instanceof BaseEntity) {
                            BaseEntity baseEntity = (BaseEntity) data;
                            DDBApplication.get().getHandler().post(() -> {
                                if (baseEntity.getData() instanceof ArticleDetail) {
                                    articleDetailBaseEntity[0] = (BaseEntity<ArticleDetail>) baseEntity;
                                    showAritcleDetail(articleDetailBaseEntity[0]);
                                } else if (baseEntity.getData() instanceof CommentItemPage) {
                                    loadCommentListNew((BaseEntity<CommentItemPage>) baseEntity);
                                } else if (articleDetailBaseEntity.length > 0) {
                                    // 相关文章可能先于文章详情返回
                                    ArticleDetail detail = articleDetailBaseEntity[0] != null ? articleDetailBaseEntity[0].getData() : null;
                                    // When the related list arrives before the detail, detail is
                                    // null and showRelateList uses the list from this response.
                                    // When it arrives after a detail with a car series, the
                                    // detail's own article list is used instead.
                                    showRelateList(detail, (BaseEntity<ArticleRelateList>) baseEntity);
                                    notifyArticleList();
                                }
                            });
                        } else if (data instanceof CityEntity) {
                            CityEntity cityEntity = (CityEntity) data;
                            DDBApplication.get().getHandler().post(() -> {
                                setupAds(cityEntity);
                            });
                        }

                    }

                    @Override
                    protected void onNetError(Throwable t) {
                        // Both error paths only record the failure; the error view is shown later
                        // by doFinally.
                        isOk[0] = false;
                    }

                    @Override
                    protected void onUnCatchError(Throwable t) {
                        isOk[0] = false;
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Shows the bottom ad in the header and the top ad above the content when their position ids
     * are above 0. Each ad gets its image, a click that opens its link in WebViewActivity, and an
     * exposure request.
     */
    private void setupAds(CityEntity cityEntity) {
        //底部广告
        CityEntity.DataBean.ArticleDetailBottomAd article_detail_bottom_ad = cityEntity.getData().getArticle_detail_bottom_ad();
        if (article_detail_bottom_ad != null && article_detail_bottom_ad.getAd_position_id() > 0) {
            ImageLoaderUtil.loadImage(this, article_detail_bottom_ad.getImg(), iv_ad_banner);
            relative_ad_banner_group.setVisibility(View.VISIBLE);
            // With the bottom ad visible, the header group's top margin is set to 0; the other
            // margins keep their values.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_top_group.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            linear_top_group.setLayoutParams(layoutParams);

            iv_ad_banner.setOnClickListener(v -> {
                // "__IMEI__" in the link is replaced with DDBApplication.APP_IMEI before the link
                // opens. Empty or null links make the tap do nothing.
                if (article_detail_bottom_ad.getLink() != null && !article_detail_bottom_ad.getLink().isEmpty()) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", article_detail_bottom_ad.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                    startActivity(intent);
                }
            });

            // The exposure request is sent as soon as the ad is set up, not when the user sees it.
            sendAdRequest(article_detail_bottom_ad.getAd_exposure_url());
        }
        //顶部广告
        CityEntity.DataBean.ArticleDetailTopAd article_detail_top_ad = cityEntity.getData().getArticle_detail_top_ad();
        if (article_detail_top_ad != null && article_detail_top_ad.getAd_position_id() > 0) {
            ImageLoaderUtil.loadImage(this, article_detail_top_ad.getImg(), iv_top_ad_banner);
            relative_top_ad_banner_group.setVisibility(View.VISIBLE);
            iv_top_ad_banner.setOnClickListener(view -> {
                if (article_detail_top_ad.getLink() != null && !article_detail_top_ad.getLink().isEmpty()) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", article_detail_top_ad.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                    startActivity(intent);
                }
            });
            // The top ad follows the same rules as the bottom ad but leaves the header margins
            // alone.
            sendAdRequest(article_detail_top_ad.getAd_exposure_url());

        }
        Log.e("1", "1");
    }

    /**
     * Sends a request to the exposure URL, with "__IMEI__" replaced by DDBApplication.APP_IMEI.
     * Null or empty URLs send nothing, and the result is ignored whether it succeeds or fails.
     */
    private void sendAdRequest(String url) {
        if (url != null && !url.isEmpty()) {
            String exposearl = null;
            exposearl = url.replace("__IMEI__", DDBApplication.APP_IMEI);

            BaseService.getInstance().addExposureRequest(exposearl, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFail(String json) {

                }
            });
        }
    }

    /**
     * Fills the header from the article detail: the car card when a car series is attached, the
     * full-text link, webUrl, the tags and the originality notice. A null detail changes nothing.
     * This also sets mCurrentArticleDetail, which sharing needs.
     */
    private void showAritcleDetail(BaseEntity<ArticleDetail> entity) {
        ArticleDetail articleDetail = entity.getData();
        if (articleDetail != null) {
            mCurrentArticleDetail = articleDetail;
            // Articles with a car series label the related list "相关阅读" and show the car card;
            // articles without one are labelled "最新文章".
            CarSeries carSeriesItem = articleDetail.getCarSeriesList();
            if (carSeriesItem != null) {
                text_read.setText("相关阅读");
                mCarLayout.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImage(this, carSeriesItem.getSerie_img(), mIvCar);
                mTvCarName.setText(carSeriesItem.getSerie_name());

                //纯电续航
                if (!TextUtils.equals(carSeriesItem.getMiit_battery_range(), "0") && carSeriesItem.getMiit_battery_range() != null) {
                    // The range line appears only when the value is neither null nor "0". For
                    // example "405" shows "纯电续航 405KM"; otherwise the line is hidden.
                    mTvXh.setText(Html.fromHtml("<font" + " color=\"#666666\">纯电续航</font> " + carSeriesItem.getMiit_battery_range() + "KM"));
                } else {
                    mTvXh.setVisibility(View.GONE);

                }
                //是否有补贴
                if (carSeriesItem.getHas_subsidy() == 1){
                    // The subsidy icon is only ever made visible here, when has_subsidy is 1; this
                    // method never hides it.
                    icon_guide_img.setVisibility(View.VISIBLE);
                }

                String  price = carSeriesItem.getMax_price();
                // Grey "暂无报价" is the default text when no price can be shown.
                String price_str = "<font" + " color=\"#FFBBBBBB\" size='22'>暂无报价</font>";
                String sale_state_str = "";
                // Any missing price, or a min or max of "", "0" or "0.00", counts as no price. Max
                // "0.00" with min "12.5" therefore still shows no price.
                if (price == null || carSeriesItem.getMin_price() == null || carSeriesItem.getMax_price().equals("") || carSeriesItem.getMax_price().equals("") || carSeriesItem.getMax_price().equals("0.00") ||
                        carSeriesItem.getMin_price().equals("0.00") || carSeriesItem.getMax_price().equals("0") || carSeriesItem.getMin_price().equals("0")) {
                    //敬请期待状态
                    switch (carSeriesItem.getSale_status_sort()) {
                        // Without a price, sale status 4 shows grey "敬请期待"; any other status keeps
                        // "暂无报价".
                        case 4:
                            price_str = "<font" + " color=\"#FFBBBBBB\" size='22'>敬请期待</font>";
                            break;
                    }
                } else {
                    //预售状态
                    switch (carSeriesItem.getSale_status_sort()) {
                        // With a price, sale status 2 adds an orange "预售价" prefix before the
                        // price.
                        case 2:
                            sale_state_str = " <font" + " color=\"#FFB200\" size='22'>" + "预售价" + "</font> ";
                            break;
                    }
                    // Equal bounds show one value, so min "15.98" and max "15.98" become "15.98万".
                    // Different bounds show a range, so "10.98" and "15.98" become "10.98-15.98万".
                    if (carSeriesItem.getMin_price().equals(carSeriesItem.getMax_price())) {
                        price_str = String.format("%s万", carSeriesItem.getMax_price());
                    } else {
                        price_str = String.format("%s-%s万", carSeriesItem.getMin_price(), carSeriesItem.getMax_price());
                    }
                }
                mTvPrice.setText(Html.fromHtml(sale_state_str + price_str));

                mCarseriesId = carSeriesItem.getSerie_id();
                // An energy type list of exactly ["5"] hides the range line, even if a range was
                // set above.
                if (carSeriesItem.getEnergy_type().contains("5")
                        && carSeriesItem.getEnergy_type().size() == 1) {
                    mTvXh.setVisibility(View.GONE);
                }

                // Utils.setSwichVehicle gets the energy type list and the three type labels with
                // their container.
                Utils.setSwichVehicle(carSeriesItem.getEnergy_type(), item_vehicle_date_base_list_pure_power,
                        item_vehicle_date_base_list_oil_electric_mixing, item_vehicle_date_base_list_oil_electric_mixing_two, layout_item_vehicle_date_linear_dl);
            } else {
                //最新文章字样
                text_read.setText("最新文章");
                // Without a car series the car card is hidden.
                mCarLayout.setVisibility(View.GONE);
            }

            //设置地址
            htmlUrl = articleDetail.getHtmlUrl();
            // Only the presence of source_link matters; a non-empty value shows the full-text
            // link.
            source_link = articleDetail.getSource_link();
            //判断是否有文章地址
            if (!TextUtils.isEmpty(source_link) && !TextUtils.equals("", source_link)){
                //显示阅读全文
                view_the_full_text.setVisibility(View.VISIBLE);
            }else{
                //隐藏阅读全文
                view_the_full_text.setVisibility(View.GONE);
            }

            //判断是否获取到了文章地址
            if (!TextUtils.isEmpty(htmlUrl) && !TextUtils.equals("", htmlUrl)){
                // A non-empty htmlUrl replaces the URL that came with the intent.
                webUrl = htmlUrl;
            }

            //判断是否有标签
            if (TextUtils.isEmpty(articleDetail.getTag_str()) || TextUtils.equals("", articleDetail.getTag_str())){
                //隐藏标签
                text_tag_name.setVisibility(View.GONE);
            }else{
                //显示标签
                setTagName(articleDetail.getTag_str());

            }

            // Only articles with is_thirdparty 0 show the originality notice, which names the
            // author when there is one.
            if (articleDetail.getIs_thirdparty() == 0) {
                text_article.setVisibility(View.VISIBLE);
                if (TextUtils.equals("", articleDetail.getAuthor()) || TextUtils.isEmpty(articleDetail.getAuthor())){
                    text_article.setText("原创文章，文章仅代表作者个人观点。转载此文请标明转自示例网违规转载法律必究。");
                }else{
                    text_article.setText("原创文章，作者："+articleDetail.getAuthor()+",文章仅代表作者个人观点。转载此文请标明转自示例网及作者姓名，违规转载法律必究。");
                }
            } else {
                text_article.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds related articles to mArticleList. When the detail has a car series, the detail's own
     * article list is used; otherwise the related-list response is used when it has a non-empty
     * list. Entries are appended, not replaced, so each call adds to what is already there.
     */
    private void showRelateList(ArticleDetail articleDetail, BaseEntity<ArticleRelateList> relateListBaseEntity) {
        if (articleDetail != null && articleDetail.getCarSeriesList() != null) {
            mArticleList.addAll(articleDetail.getArticleList());
        } else if (relateListBaseEntity.getData() != null && relateListBaseEntity.getData().getList() != null && relateListBaseEntity.getData().getList().size() > 0) {
            mArticleList.addAll(relateListBaseEntity.getData().getList());
        }
    }


    /**
     * 加载文章详情
     */
    private void loadContentData() {
        // Older loading path built on callbacks. It fetches the detail, fills the header with its
        // own price formatting, then gathers related articles and loads the comments. Its Call is
        // kept so onDestroy can cancel it.
        call = BaseService.getInstance().ArticleDetailRequestGet(mArticleId + "", new CallBackListener<BaseEntity<ArticleDetail>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<ArticleDetail> entity) {
                top_linear.setVisibility(View.GONE);

                ArticleDetail articleDetail = entity.getData();
                if (articleDetail != null) {
                    mCurrentArticleDetail = articleDetail;
                    CarSeries carSeriesItem = articleDetail.getCarSeriesList();
                    if (carSeriesItem != null){
                        mCarLayout.setVisibility(View.VISIBLE);
                        text_read.setText("相关阅读");
                        ImageLoaderUtil.loadImage(ArticleDetailActivity.this, carSeriesItem.getSerie_img(), mIvCar);
                        mTvCarName.setText(carSeriesItem.getSerie_name());
                    /* 纯电续航 */
                        if (!TextUtils.equals(carSeriesItem.getMiit_battery_range(), "0") && carSeriesItem.getMiit_battery_range() != null){
                            mTvXh.setText(Html.fromHtml("<font" + " color=\"#666666\">纯电续航</font> " + carSeriesItem.getMiit_battery_range() + "KM"));
                        }else{
                            mTvXh.setText(Html.fromHtml("<font" + " color=\"#666666\">纯电续航</font> " + "- " + "KM"));
                        }
                        // Price rules here: equal non-zero bounds show "X万"; equal "0" or "0.00"
                        // bounds show " - 万"; a non-zero min with a zero max shows "min万". When
                        // min is "0" and max is "20", the final branch shows "20万".
                        if (TextUtils.equals(carSeriesItem.getMin_price(), carSeriesItem.getMax_price())){
                            if (!TextUtils.equals("0.00", carSeriesItem.getMax_price()) && !TextUtils.equals("0", carSeriesItem.getMax_price())) {
                                mTvPrice.setText(carSeriesItem.getMax_price() + "万");
                            }else{
                                mTvPrice.setText(" - 万");
                            }

                        } else if (TextUtils.equals(carSeriesItem.getMin_price(), "0") && TextUtils.equals(carSeriesItem.getMax_price(), "0")){
                            mTvPrice.setText(" - 万");
                        }else if (TextUtils.equals(carSeriesItem.getMin_price(), "0.00") && TextUtils.equals(carSeriesItem.getMax_price(), "0.00")){
                            mTvPrice.setText(" - 万");
                        }else if (!TextUtils.equals(carSeriesItem.getMin_price(), "0.00") && !TextUtils.equals(carSeriesItem.getMin_price(), "0")){
                            if (!TextUtils.equals(carSeriesItem.getMax_price(), "0") && !TextUtils.equals(carSeriesItem.getMax_price(), "0.00")){
                                mTvPrice.setText(carSeriesItem.getMin_price() + "-" + carSeriesItem.getMax_price() + "万");
                            }else{
                                mTvPrice.setText(carSeriesItem.getMin_price() + "万");
                            }

                        }else{
                            mTvPrice.setText(carSeriesItem.getMax_price() + "万");
                        }

                        mCarseriesId = carSeriesItem.getSerie_id();
                        if (carSeriesItem.getEnergy_type().contains("5")
                                && carSeriesItem.getEnergy_type().size() == 1) {
                            // Unlike showAritcleDetail, this path makes the range line visible
                            // again for any other energy type list.
                            mTvXh.setVisibility(View.GONE);
                        } else {
                            mTvXh.setVisibility(View.VISIBLE);
                        }
                        Utils.setSwichVehicle(carSeriesItem.getEnergy_type(), item_vehicle_date_base_list_pure_power,
                                item_vehicle_date_base_list_oil_electric_mixing, item_vehicle_date_base_list_oil_electric_mixing_two, layout_item_vehicle_date_linear_dl);
                    }else{
                        //最新文章字样
                        text_read.setText("最新文章");

                        mCarLayout.setVisibility(View.GONE);
                    }
                    //设置地址
                    htmlUrl = articleDetail.getHtmlUrl();
                    source_link = articleDetail.getSource_link();
                    //判断是否有文章地址
                    if (!TextUtils.isEmpty(source_link) && !TextUtils.equals("", source_link)){
                            //显示阅读全文
                        view_the_full_text.setVisibility(View.VISIBLE);
                    }else{
                        //隐藏阅读全文
                        view_the_full_text.setVisibility(View.GONE);
                    }

                    //判断是否获取到了文章地址
                    if (!TextUtils.isEmpty(htmlUrl) && !TextUtils.equals("", htmlUrl)){
                        webUrl = htmlUrl;
                    }

                    //判断是否有标签
                    if (TextUtils.isEmpty(articleDetail.getTag_str()) || TextUtils.equals("", articleDetail.getTag_str())){
                            //隐藏标签
                        text_tag_name.setVisibility(View.GONE);
                    }else{
                            //显示标签
                        setTagName(articleDetail.getTag_str());

                    }

                    if (articleDetail.getIs_thirdparty() == 0) {
                        text_article.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("", articleDetail.getAuthor()) || TextUtils.isEmpty(articleDetail.getAuthor())){
                            text_article.setText("原创文章,文章仅代表作者个人观点。转载此文请标明转自示例网违规转载法律必究");
                        }else{
                            text_article.setText("原创文章,作者:"+articleDetail.getAuthor()+",文章仅代表作者个人观点。转载此文请标明转自示例网违规转载法律必究");
                        }

                    } else {
                        text_article.setVisibility(View.GONE);
                    }


                    //文章相关阅读列表内容
                    if (articleDetail != null && articleDetail.getCarSeriesList() != null){
                        // With a car series, related articles come from the detail itself and
                        // comments load right away.
                        mArticleList.addAll(articleDetail.getArticleList());
                        loadCommentList();
                    }else{
                        // Without a car series, related articles are fetched separately. The
                        // comment load is chained on completion, so notifyArticleList, which runs
                        // in loadCommentList, sees the fetched list.
                        NetWorkManager.New("https://openapi.example/", ArticleService.class).getArticleRelateList(1, 20, mArticleId + "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .doOnComplete(() -> {
                                    // doOnComplete fires only on normal completion. After an
                                    // error, loadCommentList is not called from here.
                                    loadCommentList();
                                })
                                .subscribe(new XFlowableSubscriber<BaseEntity<ArticleRelateList>>() {
                                    @Override
                                    protected void onSuccess(BaseEntity<ArticleRelateList> articleDetail) {
                                        //显示相关阅读
                                        if (articleDetail.getData() != null && articleDetail.getData().getList() != null && articleDetail.getData().getList().size() > 0){
                                            mArticleList.addAll(articleDetail.getData().getList());
                                        }
                                    }

                                    @Override
                                    protected void onNetError(Throwable t) {

                                    }

                                    @Override
                                    protected void onUnCatchError(Throwable t) {

                                    }

                                    @Override
                                    protected void onHandleComplete() {

                                    }
                                });

                    }


                }
            }

            @Override
            public void onFail(BaseEntity<ArticleDetail> entity) {}
        });
    }

    /**
     * Shows at most the first three comments of the page and then updates the comment area. A null
     * list leaves the adapter's current data in place, but the layout status is still
     * recalculated.
     */
    private void loadCommentListNew(BaseEntity<CommentItemPage> data) {
        if (data != null) {
            List<CommentItem> commentItems = data.getData().getList();
            List<CommentItem> newComment = new ArrayList<>();
            if (commentItems != null) {
                if (commentItems.size() > 3) {
                    // For example, a page of five comments shows the first three, and a page of
                    // two shows both.
                    for (int i = 0; i < 3; i++) {
                        newComment.add(commentItems.get(i));
                    }
                } else {
                    newComment.addAll(commentItems);
                }
                commentArticleNewVideoAdapter.setNewData(newComment);
            }

            changeCommentLayoutStatus();
        }
    }

    /**
     * Callback-based comment load with the same three-item cut as loadCommentListNew. Both success
     * and failure also refresh the comment layout and the related-article list, which makes this
     * the step that shows related articles on the loadContentData path.
     */
    private void loadCommentList() {
        BaseService.getInstance().commentListRequestPost(mArticleId + "", "1", "5",
                new CallBackListener<BaseEntity<CommentItemPage>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseEntity<CommentItemPage> response) {
                        List<CommentItem> commentItems = response.getData().getList();
                        List<CommentItem> newComment = new ArrayList<>();
                        if (commentItems != null) {
                            if (commentItems.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    newComment.add(commentItems.get(i));
                                }
                            } else {
                                newComment.addAll(commentItems);
                            }
                            commentArticleNewVideoAdapter.setNewData(newComment);
                        }

                        changeCommentLayoutStatus();
                        notifyArticleList();
                    }

                    @Override
                    public void onFail(BaseEntity<CommentItemPage> response) {
                        changeCommentLayoutStatus();
                        notifyArticleList();
                    }
                });
    }


    /**
     * Rebuilds the header's related list from mArticleList. An empty list hides the label and
     * divider. A list of more than three items is cut to three and shows the "view all" row that
     * opens the dialog.
     */
    private void notifyArticleList() {
        //根据相关文章数量刷新列表
        if (mArticleList == null || mArticleList.size() == 0){
            // 隐藏相关阅读文本
            text_read.setVisibility(View.GONE);
            text_line_center.setVisibility(View.GONE);
            mArticleRecyclerView.setData(mNewArticleList, true);
        }else{
            //显示相关阅读文本
            text_read.setVisibility(View.VISIBLE);
            text_line_center.setVisibility(View.VISIBLE);

            // For example, five related articles show the first three plus "view all", and three
            // show all three with "view all" hidden.
            if (mArticleList.size() > 3){
                mNewArticleList.clear();
                for (int i = 0; i < 3; i++) {
                    mNewArticleList.add(mArticleList.get(i));
                }
                //显示查看全部
                activity_article_comment_all_linear.setVisibility(View.VISIBLE);
            }else{
                mNewArticleList.clear();
                mNewArticleList.addAll(mArticleList);
                //隐藏查看全部
                activity_article_comment_all_linear.setVisibility(View.GONE);
            }
            mArticleRecyclerView.setData(mNewArticleList, true);
        }

    }

    /**
     * Sets the comment area from the adapter's data. With no comments the empty layout shows and
     * the "all comments" button hides. With two or more comments the button shows, while a single
     * comment keeps it hidden.
     */
    private void changeCommentLayoutStatus() {
        int commentCount = commentArticleNewVideoAdapter.getData().size();
        if (commentCount == 0) {
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            mAllCommentBtn.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mCommentRecyclerView.setVisibility(View.VISIBLE);
            if (commentCount > 1) {
                mAllCommentBtn.setVisibility(View.VISIBLE);
            } else {
                mAllCommentBtn.setVisibility(View.GONE);
            }
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to four comma-separated tags, one per tag view. Counts outside 1 to 4 match no
     * case, so no tag view is changed.
     */
    private void setTagName(String temps) {
        //根据逗号进行截取
        String[] tags = temps.split(",");
        // String.split drops trailing empty parts: "SUV,EV" gives 2 tags, "SUV,EV," also gives 2,
        // and "a,b,c,d,e" gives 5, which shows nothing.
        int length = tags.length;
        //按标签个数显示
        switch (length){

            case 1:{
                //设置显示
                text_tag_name.setVisibility(View.VISIBLE);
                text_tag_name.setText(tags[0]);
                break;
            }

            case 2:{
                text_tag_name.setVisibility(View.VISIBLE);
                text_tag_name.setText(tags[0]);
                text_tag_two_name.setVisibility(View.VISIBLE);
                text_tag_two_name.setText(tags[1]);
                break;
            }

            case 3:{
                text_tag_name.setVisibility(View.VISIBLE);
                text_tag_name.setText(tags[0]);
                text_tag_two_name.setVisibility(View.VISIBLE);
                text_tag_two_name.setText(tags[1]);
                text_tag_three_name.setVisibility(View.VISIBLE);
                text_tag_three_name.setText(tags[2]);
                break;
            }

            case 4:{
                text_tag_name.setVisibility(View.VISIBLE);
                text_tag_name.setText(tags[0]);
                text_tag_two_name.setVisibility(View.VISIBLE);
                text_tag_two_name.setText(tags[1]);
                text_tag_three_name.setVisibility(View.VISIBLE);
                text_tag_three_name.setText(tags[2]);
                text_tag_four_name.setVisibility(View.VISIBLE);
                text_tag_four_name.setText(tags[3]);

                break;
            }

        }
    }

    /**
     * Asks whether the logged-in user has favourited this article, then sets mIsFavourite and both
     * star icons to match. Nothing is sent without a token, and a null parse result or a failure
     * leaves the state as it is.
     */
    private void getIsFavourite() {
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("sourceid", String.valueOf(mArticleId));
            map.put("platid", String.valueOf(mPlatId));
            map.put("ftype", "article");
            map.put("new_car", "1");
            map.put("loginToken", mToken);


            BaseService.getInstance().IsFavouriteRequestPost(map, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String json) {
                    FavouriteEntity favouriteEntity = FavouriteEntity.objectFromData(json);
                    if (favouriteEntity == null) {
                        return;
                    }
                    boolean isFavourite = favouriteEntity.isData();
                    if (isFavourite) {
                        mIsFavourite = true;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_selection);
                        iv_star.setImageResource(R.mipmap.ic_articledetail_fav_1);
                    } else {
                        mIsFavourite = false;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_grey);
                        iv_star.setImageResource(R.mipmap.ic_articledetail_fav);
                    }
                }

                @Override
                public void onFail(String json) {

                }
            });
        }
    }

    private void addFavourite() {
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            // The bottom star stays unclickable until the request returns, whether it succeeds or
            // fails.
            mIvFavourite.setClickable(false);
            Map<String, String> map = new HashMap<String, String>();
            map.put("sourceid", String.valueOf(mArticleId));
            map.put("platid", String.valueOf(mPlatId));
            map.put("ftype", "article");
            map.put("loginToken", mToken);
            BaseService.getInstance().addFavouriteRequestPost(map, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String json) {
                    mIvFavourite.setClickable(true);
                    LogInCodeBean logInCodeBean = LogInCodeBean.objectFromData(json);
                    // Response code 3001 sends the user to login and leaves the favourite state
                    // unchanged; any other code counts as success.
                    if (logInCodeBean.getCode() == 3001) {
                        Utils.reLogin();
                    } else {
                        mIsFavourite = true;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_selection);
                        iv_star.setImageResource(R.mipmap.ic_articledetail_fav_1);
                    }
                }

                @Override
                public void onFail(String json) {
                    // On failure both stars go back to grey.
                    mIvFavourite.setClickable(true);
                    ToastUtil.show("收藏失败");
                    mIvFavourite.setImageResource(R.mipmap.ic_star_grey);
                    iv_star.setImageResource(R.mipmap.ic_articledetail_fav);
                }
            });
        }
    }

    /**
     * Removes the favourite, with the same token check, click lock and 3001 login handling as
     * addFavourite.
     */
    private void removeFavourite() {
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            mIvFavourite.setClickable(false);
            Map<String, String> map = new HashMap<String, String>();
            map.put("sourceid", String.valueOf(mArticleId));
            map.put("platid", String.valueOf(mPlatId));
            map.put("ftype", "article");
            map.put("loginToken", mToken);
            BaseService.getInstance().removeFavouriteRequestPost(map, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String json) {
                    mIvFavourite.setClickable(true);
                    LogInCodeBean logInCodeBean = LogInCodeBean.objectFromData(json);
                    if (logInCodeBean.getCode() == 3001) {
                        Utils.reLogin();
                    } else {
                        mIsFavourite = false;
                        mIvFavourite.setImageResource(R.mipmap.ic_star_grey);
                        iv_star.setImageResource(R.mipmap.ic_articledetail_fav);
                    }
                }

                @Override
                public void onFail(String json) {
                    mIvFavourite.setClickable(true);
                    // On failure only the toast is shown; mIsFavourite and the icons keep their
                    // favourited state.
                    ToastUtil.show("取消失败");
                }
            });
        }
    }

    /**
     *
     * @param source_id 文章ID
     */
    public void onCheckloadData(String source_id){
        // Checks whether the user has liked this article. The request sends type "2", the token
        // and the article id, and the response is a list of liked ids. Nothing is sent without a
        // token.
        if (!TextUtils.equals("", mToken) && !TextUtils.isEmpty(mToken)) {
            Map<String, String> map = new HashMap<String, String>();
            //请求进行点赞查询
            map.put("type", "2");
            map.put("loginToken", mToken);
            map.put("source_id", source_id);

            // 文章是否点赞
            BaseService.getInstance().CheckSupportRequestPost(map, new CallBackListener<BaseEntity<List<String>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseEntity<List<String>> response) {

                    List<String> stringList = response.getData();

                    // An empty or null list leaves mIsThumbs and the icons unchanged.
                    if (stringList != null && stringList.size() > 0){
                        // The loop stops at the first id equal to this article's id. For example,
                        // with ["12", "34"] and article 34, the first pass sets true, the second
                        // sets false and breaks, so the article shows as liked.
                        for (int i = 0; i < stringList.size(); i++) {
                            String integer =  stringList.get(i);
                            if (TextUtils.equals(String.valueOf(mArticleId), integer)){
                                mIsThumbs = false;
                                break;
                            }else{
                                mIsThumbs = true;
                            }
                        }
                        if (mIsThumbs){
                            //没有点赞
                            changeThumbsStatus(false);
                        }else{
                            //已经点赞
                            changeThumbsStatus(true);
                        }
                    }
                }

                @Override
                public void onFail(BaseEntity<List<String>> json) {

                }
            });
        }
    }

    //取消文章点赞
    private void pubishCancelCommentThumbs() {
        // Cancels the user's like on the article, using source_type "2" and the article id. On
        // success the icons turn grey, the counter drops by one and mIsThumbs returns to true; on
        // failure the liked state is restored.
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("source_type", "2");
        map.put("sourceid", String.valueOf(mArticleId + ""));
        map.put("type", "cancel");
        map.put("loginToken", mToken);


        BaseService.getInstance().publishCommentThumbsRequestPost(map, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                changeThumbsStatus(false);

                // The count is derived from mThumbsCount, not from the label. A count of 0 leaves
                // the label blank and mThumbsCount at 0.
                String tempCount = mThumbsCount +"";
                if (TextUtils.equals("0", tempCount)){
                    tempCount = "";
                }

                if (tempCount.contains("+")) {
                    tempCount = tempCount.replace("+", "");
                }
                if (TextUtils.equals("", tempCount)) {
                    mTvThumbsBottomCount.setText("");
                } else {
                    // For example, 100 becomes 99 and shows "99", while 101 becomes 100 and shows
                    // "99+".
                    int temp = Integer.parseInt(tempCount);
                    int newCount = temp - 1;
                    mThumbsCount = newCount;
                    mTvThumbsBottomCount.setVisibility(View.VISIBLE);

                    if (newCount > 99) {
                        mTvThumbsBottomCount.setText("99+");
                    }else {
                        mTvThumbsBottomCount.setText(newCount + "");
                    }
                }

                mIsThumbs = true;
            }

            @Override
            public void onFail(String json) {
                //取消失败 恢复为已点赞
                mIsThumbs = false;
                // A failed cancel restores the liked state both in mIsThumbs and on the icons.
                changeThumbsStatus(true);
            }
        });
    }

    //文章点赞
    private void pubishThumbs() {
        // Likes the article. The bottom like layout is locked until the response arrives. On
        // success both like icons turn red, the counter goes up by one and mIsThumbs becomes
        // false; on failure the unliked state is restored.
        if (TextUtils.equals("", mToken) || TextUtils.isEmpty(mToken)) {
            return;
        }
        mThumbsLayout.setClickable(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("sourceid", String.valueOf(mArticleId));
        map.put("platid", String.valueOf(mPlatId));
        map.put("source_type", "2");
        map.put("type", "support");
        map.put("loginToken", mToken);

        BaseService.getInstance().commentFavouriteRequestPost(map, new CallBackListener<BaseEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity json) {
                mThumbsLayout.setClickable(true);
                changeThumbsStatus(true);
                //修改点赞数量
                String tempCount = mThumbsCount +"";
                // With a count of 0 the label stays blank and mThumbsCount stays at 0, so the
                // first like on an article is not counted on screen.
                if (TextUtils.equals("0", tempCount)){
                    tempCount = "";
                }

                if (tempCount.contains("+")){
                    tempCount = tempCount.replace("+", "");
                }
                if (TextUtils.equals("", tempCount)){
                    mTvThumbsBottomCount.setText("");
                }else{
                    // For example, 41 becomes 42 and shows "42", while 99 becomes 100 and shows
                    // "99+".
                    int temp = Integer.parseInt(tempCount);
                    int newCount = temp + 1;
                    mThumbsCount = newCount;
                    mTvThumbsBottomCount.setVisibility(View.VISIBLE);
                    if (newCount > 99){
                        mTvThumbsBottomCount.setText("99+");
                    }else{
                        mTvThumbsBottomCount.setText(newCount+"");

                    }
                }

                mIsThumbs = false;
            }

            @Override
            public void onFail(BaseEntity json) {
                // Failure restores the unliked icons, unlocks the button and resets mIsThumbs to
                // true.
                changeThumbsStatus(false);
                mThumbsLayout.setClickable(true);
                mIsThumbs = true;
            }
        });

    }

    /**
     * Draws the bottom and header like icons and the counter colour for one state, and records
     * that state in isFabulous for noThumbs.
     */
    private void changeThumbsStatus(boolean thumb) {
        //记录当前点赞状态
        isFabulous = thumb;
        if (thumb) {//已经点赞
            mIvThumbs.setImageResource(R.mipmap.ic_thumbs_selection);
            mTvThumbsBottomCount.setTextColor(getResources().getColor(R.color.font_red));

            iv_fabulous.setImageResource(R.mipmap.ic_articledetail_zan_1);
        } else {
            mIvThumbs.setImageResource(R.mipmap.ic_thumbs_white);
            mTvThumbsBottomCount.setTextColor(getResources().getColor(R.color.font_tips));

            iv_fabulous.setImageResource(R.mipmap.ic_articledetail_zan);
        }
    }


    /**
     * Delivered on the main thread. Id 4473924 reloads the comment preview; id 35791394 carries a
     * Boolean, and true re-reads the stored token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage message) {
        if (message.getId() == 4473924){
            loadCommentList();
        }else if (message.getId() == 35791394) {
            // The message object is unboxed to a boolean, so this message id must carry a non-null
            // Boolean.
            boolean isUpdate = (Boolean) message.getObj();
            if (isUpdate) {
                mToken = PreferenceUtil.getInstance().getString("TOKEN", "");
            }
        }
    }

    /**
     * Releases what this screen holds: the EventBus registration, the web view and the pending
     * Call from loadContentData. The Rx requests are already disposed at DESTROY through
     * bindUntilEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (linerFrameLayout != null){
            // The web view is taken out of its container before it is destroyed, and the field is
            // then set to null.
            linerFrameLayout.removeView(frameLayout);
        }
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout.destroy();
            frameLayout = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Back first closes an open share popup and only leaves the screen when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (mSharedPopupwindow.isShowing()) {
            mSharedPopupwindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
