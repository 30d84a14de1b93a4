/*
 * Shows one category's article feed in an ArticleRecyclerHome and drives the shared
 * JZRecyclerPlayer, which plays inline video in the row autoPlayVideo selects. loadData fetches
 * pages of 20 together with the ids already shown. getDateBrand hands each result to the list and
 * updates the paging flags, and the load-more listener fills the id string before requesting the
 * next page. Scroll-idle, refresh results and NewsVideoPlayer call autoPlayVideo with a type code;
 * it picks a row, and setSourcePlayerUrl loads that row's stream map into the player. mPosition
 * records the article whose source was last loaded, so repeat calls can resume or skip instead of
 * reloading.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.data.entity.VideoItem;
import com.tellarix.android.app.inter.DDBOnItemAutoPlay;
import com.tellarix.android.app.inter.DDBOnItemClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customRecyclerView.ArticleRecyclerHome;
import com.tellarix.android.app.ui.widget.customRecyclerView.DecorRecyclerView;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.BitmapUtil;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.cn.jzvd.PlayerContainer;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首頁視頻列表 Fragments
 */
public class NewsVideoFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener<VideoItem>,
        com.tellarix.cn.jzvd.DDBOnItemClickListener,
        DDBOnItemAutoPlay {

    /**
     * Filled by the view binder from R.id.recycler_view; it is null before bind and after unbind,
     * which is why the network callbacks check it.
     */
    ArticleRecyclerHome mRecyclerView;
    private String categoryId;
    /**
     * Read from the "categoryName" argument and passed through to setData with each page.
     */
    private String categoryType;

    private SharedPopupwindow mSharedPopupwindow;
    /**
     * Scratch slot that each autoPlayVideo iteration overwrites with the row's article; it means
     * nothing between calls.
     */
    private ArticleItem commentItem;
    /**
     * Dash-joined ids of the articles already listed, sent with every request; it is "0" before
     * the first load-more and again after setLoadOnRefresh.
     */
    private String aritcleIds = "0";

    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    /**
     * Number of rows visible at the last onScrolled callback. autoPlayVideo loops over this many
     * children, so the loop does nothing until RecyclerView first reports a scroll or layout.
     */
    private int visibleCount = 0;
    /**
     * Toggled only by onFirstUserVisible.
     */
    private boolean scrollState = false;
    /**
     * Article id last passed to setSourcePlayerUrl from autoPlayVideo; it is compared with row ids
     * to resume or skip instead of reloading.
     */
    private long mPosition = 0;

    /**
     * Set when a click opens the video detail screen, so that onUserInvisible knows to clear the
     * player's click flag.
     */
    private boolean videoClickTag = false;
    /**
     * True when the clicked article is the one in mPosition; autoPlayVideo's type 3 branch then
     * keeps the current source rather than reloading it.
     */
    private boolean isVideoPostFlag = false;

    @Override
    protected void onFirstUserVisible() {
        loadData();
        // scrollState starts false, so the first call flips it to true and skips autoPlayVideo;
        // only a later call that flips it back would start playback with type 5.
        scrollState = !scrollState;
        if (!scrollState) {
            autoPlayVideo(mRecyclerView, 5);
        }
    }

    @Override
    protected void onUserVisible() {
        viewAutoPlay();
    }

    @Override
    protected void onUserInvisible() {
        // Only a player in state 4 is paused when the fragment leaves view; other states are left
        // as they are.
        if (JZRecyclerPlayer.get().getCurrentJzvd().state == 4) {
            Jzvd.goOnPlayOnPause();
        }
        //重置打开详情页时设置的点击标记
        if(videoClickTag){
            videoClickTag = false;
            JZRecyclerPlayer.get().setOnClickFlag(videoClickTag);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle bundle = getArguments();
        // getArguments() must not be null, and the fragment is expected to carry categoryId and
        // categoryName.
        categoryId = bundle.getString("categoryId");
        categoryType = bundle.getString("categoryName");
        mSharedPopupwindow = new SharedPopupwindow(mContext);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void viewAutoPlay() {
        // Resumes only from state 5, while onUserInvisible pauses only from state 4.
        if (JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void loadData() {
        if (isFirstInvisible())
            return;
        // TextUtils.isEmpty already covers both null and the empty string, so a blank category
        // never sends a request.
        if (TextUtils.equals("", categoryId) || TextUtils.isEmpty(categoryId))
            return;
        // Requests one page below currentPage when it is above 1: currentPage 3 asks for page 2,
        // while 1 asks for page 1.
        int page = currentPage > 1 ?
                currentPage - 1 :
                currentPage;
        BaseService.getInstance().HomeArticleListRequestGet(page + "", "20", categoryId, aritcleIds, new CallBackListener<BaseEntity<ArticleListPage>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<ArticleListPage> response) {
                ArticleListPage newsLists = response.getData();
                // pageTotal must parse as a decimal integer; otherwise Integer.parseInt throws
                // inside the callback and the page is not shown.
                totalPage = Integer.parseInt(newsLists.getPageTotal());
                getDateBrand(newsLists);
            }

            @Override
            public void onFail(BaseEntity<ArticleListPage> errorMessage) {
                // Status 2 is the same load-more state that setCurrentPageIndex sets when no pages
                // remain.
                if (mRecyclerView != null)
                    mRecyclerView.changeLoadMoreStatus(2);
                if (currentPage > 1) currentPage--;
            }
        });
    }

    private void getDateBrand(ArticleListPage newsLists) {
        if (newsLists == null)
            return;
        if (mRecyclerView == null)
            return;
        // The paging flags are updated before the list check, so an empty page still sets the
        // load-more status.
        setCurrentPageIndex();
        if (newsLists.getList() != null && newsLists.getList().size() > 0) {
            // Page 1 calls setData with true and later pages with false; an empty or null list
            // leaves the shown data untouched.
            if (currentPage == 1) {
                mRecyclerView.setData(newsLists, true, categoryType);
            } else {
                mRecyclerView.setData(newsLists, false, categoryType);
            }
        }
        //刷新后的第一页重新自动播放
        if (currentPage == 1 && isplayer) {
            if (mRecyclerView != null) {
                isplayer = false;
                Jzvd.goOnPlayOnPause();
                autoPlayVideo(mRecyclerView, 5);
            }
        }
    }

    @Override
    protected void setCurrentPageIndex() {
        // Example: currentPage 2 of totalPage 5 keeps load-more open with status 0, while 5 of 5
        // sets isRefreshData and status 2, after which onLoadMoreRequested stops filling ids.
        if (currentPage < totalPage) {
            isRefreshData = false;
            if (mRecyclerView != null)
                mRecyclerView.changeLoadMoreStatus(0);
        } else {
            isRefreshData = true;
            if (mRecyclerView != null)
                mRecyclerView.changeLoadMoreStatus(2);
        }
    }

    @Override
    protected void setListener() {
        DecorRecyclerView.DecorAdapterBuilder builder = mRecyclerView.getAdapterBuilder();
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Disabling change animations keeps notifyItemChanged updates from cross-fading the rows.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        builder.setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // When more pages remain and the list has no id string yet, the ids of all
                        // loaded rows are joined with dashes, so ids 11, 12 and 13 give
                        // "11-12-13". A non-empty string is reused as it is, and a null one is not
                        // rebuilt because TextUtils.equals("", null) is false. loadNextData runs
                        // in either case.
                        if (!isRefreshData) {
                            if (TextUtils.equals("", mRecyclerView.getActicleIds())) {
                                List<ArticleItem> list = mRecyclerView.getData();
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == list.size() - 1) {
                                        stringBuilder.append(list.get(i).getArticleId());
                                    } else {
                                        stringBuilder.append(list.get(i).getArticleId());
                                        stringBuilder.append("-");
                                    }
                                }
                                mRecyclerView.setActicleIds(stringBuilder.toString());
                            }
                            // The list's id string becomes the one loadData sends next.
                            aritcleIds = mRecyclerView.getActicleIds();
                        }
                        loadNextData();
                    }
                })
                .build();
        builder.build();
        //设置条目点击事件
        mRecyclerView.setOnItemClickListener(this);
        //设置条目播放点击事件
        mRecyclerView.setOnItemPlayClickListener(this);
        //添加滚动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止 自动播放
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With type 0, only a fully visible video row starts or keeps playing;
                    // otherwise the loop ends in a pause.
                    autoPlayVideo(recyclerView, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动时 计算可视集合个数
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Other layout managers leave the counts at their previous values.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The number of visible rows: positions 3 to 6 give 4, so autoPlayVideo also
                    // checks the last visible child. The loop there uses it as a child index, not
                    // an adapter position.
                    visibleCount = lastVisibleItem - firstVisibleItem + 1;
                }
            }
        });
    }

    /**
     * Walks the visible children from index 0, acts on the first one that qualifies and then
     * returns; if none qualifies, the player is paused. A row counts as fully visible when its
     * videoImg's local visible rect runs from 0 to the view height, for example 0..300 for a 300px
     * row, and type 51 never takes that path. Type 5 also plays the first video row that is only
     * partly visible, type 51 needs child index 1 or a clipped top beyond 80% of the height, and
     * types 0 and 3 need full visibility.
     */
    private void autoPlayVideo(RecyclerView recyclerView, long type) {
        for (int i = 0; i < visibleCount; i++) {
            // Children with no videoImg view, or missing after recycling, are skipped.
            if (recyclerView == null || recyclerView.getChildAt(i) == null
                    || recyclerView.getChildAt(i).findViewById(R.id.videoImg) == null) {//数据发生变化时有回收机制
                continue;
            }
            Rect rect = new Rect();
            RelativeLayout relativeLayout = recyclerView.getChildAt(i).findViewById(R.id.videoImg);
            // While mainVideoTag is set, the player's stored article takes precedence over the
            // row's tag, with the tag as fallback when none is stored; setSourcePlayerUrl clears
            // the flag.
            if (JZRecyclerPlayer.get().mainVideoTag) {
                commentItem = JZRecyclerPlayer.get().getArticleItem();
                if (commentItem == null)
                    commentItem = (ArticleItem) relativeLayout.getTag();//视频标签
            } else {
                commentItem = (ArticleItem) relativeLayout.getTag();//视频标签
            }
            PlayerContainer playerContainer = mRecyclerView.getChildAt(i).findViewById(R.id.video_linear);

            relativeLayout.getLocalVisibleRect(rect);
            // Despite its name, width holds the view's height.
            int width = relativeLayout.getHeight(); //获取条目高度
            if (rect.top == 0 && rect.bottom == width && type != 51) {
                if (commentItem.getAlitv_id() != null && !TextUtils.equals("", commentItem.getAlitv_id())) {
                    List<ArticleItem.AlitvUrl> urls = commentItem.getAlitvUrl();
                    playerContainer.setVisibility(View.VISIBLE);
                    JZRecyclerPlayer.get().setAttachToContainer(playerContainer);
                    // Each start path attaches the player to this row's container, calls
                    // startTimer(300) and, on API 21 and up, sets the provider before it picks a
                    // source.
                    JZRecyclerPlayer.get().startTimer(300);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        JZRecyclerPlayer.get().setProvider();
                    }
                    //自动播放视频时，定位
                    if (type == 5 && mPosition == commentItem.getArticleId() && JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                        JZRecyclerPlayer.get().getCurrentJzvd().startButton.performClick();//相当于点击了一次按钮,从暂停到了播放状态(一次一次点击)，暂停恢复状态
                    } else {//自动播放视频时不同播放视频
                        if (type != 3 && mPosition == commentItem.getArticleId() && JZRecyclerPlayer.get().getCurrentJzvd().state == 4) {
                            //同一条目正在播放，不做处理
                        } else {
                            //滑动置顶点击播放事件，只在本条目有用----视频播放列表相同
                            if(type == 3 && mPosition == commentItem.getArticleId() && isVideoPostFlag){
                                JZRecyclerPlayer.get().setOnClickFlag(true);
                                JZRecyclerPlayer.get().setVideoImageDisplayType();
                            }else {
                                setSourcePlayerUrl(urls, commentItem,mRecyclerView);
                                JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(commentItem.getArticleId());
                                JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);
                                mPosition = commentItem.getArticleId();
                            }
                        }
                    }
                    // Returning here means only the first fully visible video row is handled.
                    return;
                }

                // Reached only when the row has no video id: a fully visible row without video
                // hides its container and ends the search without pausing the player.
                if (TextUtils.isEmpty(commentItem.getAlitv_id()) || TextUtils.equals("", commentItem.getAlitv_id())) {
                    playerContainer.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                // Type 5 loads the first video row it meets even if the row is only partly on
                // screen, so a refresh still selects a row.
                if (type == 5) {
                    if (commentItem.getAlitv_id() != null && !TextUtils.equals("", commentItem.getAlitv_id())) {
                        List<ArticleItem.AlitvUrl> urls1 = commentItem.getAlitvUrl();
                        playerContainer.setVisibility(View.VISIBLE);
                        JZRecyclerPlayer.get().setAttachToContainer(playerContainer);
                        JZRecyclerPlayer.get().startTimer(300);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            JZRecyclerPlayer.get().setProvider();
                        }
                        setSourcePlayerUrl(urls1, commentItem,mRecyclerView);
                        JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(commentItem.getArticleId());
                        JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);
                        mPosition = commentItem.getArticleId();
                        return;
                    }
                } else if (type == 51) {
                    // Either condition starts playback: a video row at child index 1, or a row
                    // whose clipped top exceeds 80% of its height. With a 300px row the threshold
                    // is 240px, so a rect.top of 250 qualifies; both sides are converted to dp, so
                    // the comparison matches pixels up to rounding.
                    if ((commentItem.getAlitv_id() != null && !TextUtils.equals("", commentItem.getAlitv_id()) && i == 1)
                            || Utils.px2dip(mContext, rect.top) > Utils.px2dip(mContext, (int) (width * 0.8))) {
                        List<ArticleItem.AlitvUrl> urls1 = commentItem.getAlitvUrl();
                        playerContainer.setVisibility(View.VISIBLE);
                        JZRecyclerPlayer.get().setAttachToContainer(playerContainer);
                        JZRecyclerPlayer.get().startTimer(300);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            JZRecyclerPlayer.get().setProvider();
                        }
                        setSourcePlayerUrl(urls1, commentItem, mRecyclerView);
                        JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(commentItem.getArticleId());
                        JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);
                        mPosition = commentItem.getArticleId();
                        return;
                    }
                }
            }
        }
        // Reached when no child qualifies, including when visibleCount is 0.
        Jzvd.goOnPlayOnPause();
    }

    /**
     * 设置播放地址
     *
     * @param urls
     */
    private void setSourcePlayerUrl(List<ArticleItem.AlitvUrl> urls, ArticleItem item, RecyclerView recyclerView) {
        // A null or empty list returns before the click flag or the timer is touched.
        if (urls == null || urls.size() == 0)
            return;
        LinkedHashMap<String, String> videoMap = new LinkedHashMap<>();
        // The map keeps the order of urls. Definitions other than 1 to 5 are skipped, and a null
        // definition makes the switch throw. A repeated definition keeps its first position but
        // takes the later proxied URL.
        for (ArticleItem.AlitvUrl alitvUrl : urls) {
            switch (alitvUrl.getDefinition()) {//1流畅、2标清、3高清、4超清、5原画
                case "5":
                    videoMap.put("原画", DDBApplication.getProxy(mContext).getProxyUrl(alitvUrl.getUrl()));
                    break;
                case "4":
                    videoMap.put("超清", DDBApplication.getProxy(mContext).getProxyUrl(alitvUrl.getUrl()));
                    break;
                case "3":
                    videoMap.put("高清", DDBApplication.getProxy(mContext).getProxyUrl(alitvUrl.getUrl()));
                    break;
                case "2":
                    videoMap.put("标清", DDBApplication.getProxy(mContext).getProxyUrl(alitvUrl.getUrl()));
                    break;
                case "1":
                    videoMap.put("流畅", DDBApplication.getProxy(mContext).getProxyUrl(alitvUrl.getUrl()));
                    break;
            }
        }
        // The click flag is set before the debounce check, so it stays set even when a call within
        // 500 ms of lastClickTime only stops the timer and returns without playing.
        JZRecyclerPlayer.get().setOnClickFlag(true);
        if ((System.currentTimeMillis() - lastClickTime) < 500L) {
            JZRecyclerPlayer.get().stopTimer();
            return;
        }
        JZRecyclerPlayer.get().sourcePlay(videoMap);
        // getImgs() must hold at least one entry, because get(0) runs before the null check.
        if(item.getImgs().get(0) != null){
            ImageLoaderUtil.loadImage(mContext, item.getImgs().get(0), JZRecyclerPlayer.get().getCurrentJzvd().thumbImageView);
        }
        JZRecyclerPlayer.get().setVideoImageDisplayType();
        // These flags make the next autoPlayVideo read the row's tag instead of the player's
        // stored article. The stored recyclerView is what NewsVideoPlayer passes back for type 51.
        JZRecyclerPlayer.get().newsTag = true;
        JZRecyclerPlayer.get().mainVideoTag = false;
        JZRecyclerPlayer.get().setArticleItemEntity(item);
        JZRecyclerPlayer.get().setVideoRecyclerView(recyclerView);
    }

    /**
     * 外部刷新接口,在获取数据前先清空缓存id
     */
    public void setLoadOnRefresh(String categoryId, String categoryType) {
        // Resetting to "0" restores the initial value, and isplayer makes getDateBrand restart
        // playback once the first page arrives.
        aritcleIds = "0";
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        isplayer = true;
        loadOnRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_news_fragment_view;
    }

    @Override
    public void OnItemClick(VideoItem item) {
        if (item == null) return;
        if (item.getBitmap() == null) return;
        Bitmap bitmap = item.getBitmap();
        // Sharing needs a loaded bitmap, the popup and a share URL; if any of them is missing, the
        // method returns without showing anything.
        if (mSharedPopupwindow == null || TextUtils.isEmpty(item.getShare_url())) {
            return;
        }
        String desc = Utils.Html2Text(item.getTitle());
        // The plain text of the title is capped at 50 characters for the description.
        if (desc.length() > 50) {
            desc = desc.substring(0, 50);
        }
        SharedDetail shareDetail = new SharedDetail();
        shareDetail.setTitle(item.getTitle());
        shareDetail.setUrl(item.getShare_url());
        shareDetail.setDesc(desc);
        Bitmap wechatBitmap = getBitmap(mContext, R.mipmap.ic_video_play);
        // The play icon is scaled to a square one third of the thumbnail's width, for example
        // 200x200 on a 600px image, and centred on the thumbnail as a watermark.
        wechatBitmap = BitmapUtil.scaleWithWH(wechatBitmap, (bitmap.getWidth() / 3), (bitmap.getWidth() / 3));
        Bitmap outBitmap = BitmapUtil.createWaterMaskCenter(item.getBitmap(), wechatBitmap);
        shareDetail.setPath("/tabBar/forum/forum?sharePage=videoDetail&sourceid=" + item.getContentid() + "&platid=5&ctype=video");
        shareDetail.setBitmap(outBitmap);
        mSharedPopupwindow.show(shareDetail);
    }

    public void NewsVideoPlayer(long role, String value) {
        // Role 1 pauses a player in state 4 and sets newsTag. Role 0 resumes from state 5, clears
        // TagFlag and reselects a row with type 51 in the player's stored recyclerView, using this
        // fragment's visibleCount. Any other role only resumes. value is not read.
        if (role == 1) {
            if (JZRecyclerPlayer.get().getCurrentJzvd().state == 4) {
                Jzvd.goOnPlayOnPause();
                JZRecyclerPlayer.get().newsTag = true;
            }
        } else if (role == 0) {
            if (JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                Jzvd.goOnPlayOnResume();
                Jzvd.TagFlag = false;
            }
            autoPlayVideo(JZRecyclerPlayer.get().getVideoRecyclerView(), 51);
        } else {
            if (JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                Jzvd.goOnPlayOnResume();
                Jzvd.TagFlag = false;
            }
        }
    }

    /**
     * 销毁时移除弹框
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSharedPopupwindow != null && mSharedPopupwindow.isShowing()) {
            mSharedPopupwindow.dismiss();
        }
    }

    private Bitmap getBitmap(Context ct, int resId) {
        Bitmap bitmap = null;
        // Above API 21 the resource is drawn through a Drawable into an ARGB_8888 bitmap at its
        // intrinsic size, which also covers vector drawables that BitmapFactory cannot decode. A
        // drawable without an intrinsic size reports -1, and createBitmap then throws.
        if (Build.VERSION.SDK_INT > 21) {
            //API 22 及以上使用
            Drawable vectorDrawable = ct.getDrawable(resId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(ct.getResources(), resId);
        }
        return bitmap;
    }

    @Override
    public void OnItemClick(long articleId) {
        Intent mIntent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
        mIntent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        mIntent.putExtra("INTENT_ARTICLE_ID_KEY", articleId);
        // isVideoPostFlag records whether the clicked article is the one already loaded; the
        // detail screen receives it, and autoPlayVideo's type 3 branch reads it later.
        // videoClickTag makes onUserInvisible clear the player's click flag.
        isVideoPostFlag = mPosition == articleId ? true : false;
        videoClickTag = true;
        mIntent.putExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", isVideoPostFlag);
        mContext.startActivity(mIntent);
    }

    @Override
    public void OnItemAutoPlayClick(long articleId, String trackingId, String articleUrl) {
        Intent intent = null;
        // Only trackingId "4" opens the video detail screen and sets the same flags as
        // OnItemClick(long); any other id, null included, opens the article detail screen with
        // articleUrl.
        if(!TextUtils.equals(trackingId, "4")){
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("ARTICLEID_WEBVIEW_URL", articleUrl);
        }else {
            intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
            isVideoPostFlag = mPosition == articleId;
            videoClickTag = true;
            intent.putExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", isVideoPostFlag);
        }
        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", articleId);
        mContext.startActivity(intent);
    }

    @Override
    public void onLowMemory() {//内存不足时清理 Glide 的内存缓存
        Glide.get(getContext()).onLowMemory();
        super.onLowMemory();
    }

}
