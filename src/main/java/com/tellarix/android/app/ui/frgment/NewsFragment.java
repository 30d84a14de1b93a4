/*
 * Shows one news category as a paged list. On first visibility loadData requests a page; the
 * callback parses the page total, updates the load-more state and hands the items to the recycler.
 * For the recommended category, the first page also fetches car-brand lists and shuffles them.
 * Later pages get video, price, hot and unlisted cards spliced in. The load-more listener collects
 * the ids already shown into aritcleIds before asking for the next page. Item clicks open detail
 * screens or a share popup with a watermarked thumbnail.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.entity.ArticleAndVideoList;
import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.HotDataItemEntity;
import com.tellarix.android.app.data.entity.PriceDataItemEntity;
import com.tellarix.android.app.data.entity.RecommendCarEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.data.entity.UnlistedItemEntity;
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
import com.tellarix.android.app.ui.widget.recycler.LoadMoreWrapper;
import com.tellarix.android.app.util.BitmapUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener<VideoItem>, com.tellarix.cn.jzvd.DDBOnItemClickListener, DDBOnItemAutoPlay {
    /**
     * Read from the "categoryId" argument; while it is null or empty, loadData sends no request.
     */
    private String categoryId;
    /**
     * Holds the "categoryName" argument. Comparing it with the recommend label picks both the
     * request form and the layout path.
     */
    private String categoryType;
    ArticleRecyclerHome mRecyclerView;

    private SharedPopupwindow mSharedPopupwindow;
    private List<VideoItem> videoList;
    /**
     * Id list sent with every paged request. It stays "0" until the load-more listener fills it,
     * and setLoadOnRefresh resets it to "0".
     */
    private String aritcleIds = "0";
    /**
     * Only written by getRecommendCar's callback, which runs only when currentPage is 1.
     */
    private RecommendCarEntity recommendCarEntity; // 获取车品牌

    /**
     * Shuffled copies of the recommendation lists. getDateBrand takes element currentPage - 1 from
     * each, so each page shows a different brand.
     */
    private List<UnlistedItemEntity> unlistedData = new ArrayList<>();
    private List<HotDataItemEntity> hotData = new ArrayList<>();
    private List<PriceDataItemEntity> priceData = new ArrayList<>();

    /**
     * Indices already drawn during a shuffle, used to tell when every index has been seen.
     */
    private Set<Integer> setHot = new HashSet<>();
    private Set<Integer> setUnlisted = new HashSet<>();
    private Set<Integer> setPrice = new HashSet<>();

    /**
     * Shuffled index order: each index appears once, in the order it was first drawn.
     */
    private List<Integer> setHotBrandEntity = new ArrayList<>();
    private List<Integer> setUnlistedBrandEntity = new ArrayList<>();
    private List<Integer> setPriceBrandEntity = new ArrayList<>();


    /**
     * 只会在第一次可见时回调，即使再次显示在最前面，也不会触发
     */
    @Override
    protected void onFirstUserVisible() {
        // This is the only trigger for the first request; visibility changes after that do nothing
        // here.
        loadData();
    }

    /**
     * 对用户可见时触发该方法
     */
    @Override
    protected void onUserVisible() {
    }

    /**
     * 对用户不可见时触发该方法
     */
    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_news_fragment_view;
    }

    @Override
    protected void initViewsAndEvents() {
        Bundle extras = getArguments();
        // getArguments() must be non-null here; these keys are the ones loadData and
        // setLoadOnRefresh rely on.
        categoryId = extras.getString("categoryId");
        categoryType = extras.getString("categoryName");
        mSharedPopupwindow = new SharedPopupwindow(mContext);
    }


    @Override
    protected void loadData() {
        if (isFirstInvisible()) {
            return;
        }

        // TextUtils.isEmpty already rejects both null and "", so any blank category id skips
        // loading entirely.
        if (!TextUtils.equals("", categoryId)&&!TextUtils.isEmpty(categoryId)) {
            if (TextUtils.equals("推荐", categoryType)) {
                // The brand request is asynchronous and independent of the article request. If the
                // article page arrives first, the brand lists are still empty and the size checks
                // in getDateBrand leave those cards out.
                if (currentPage == 1) { // 第一次获取所有车品牌
                    getRecommendCar();
                }
                if (currentPage > 1) {
                    // The server page lags one behind the local counter. For example, currentPage
                    // 3 requests page "2" with page size "7", while currentPage 1 uses the
                    // argument-less request below.
                    int page = currentPage - 1;
                    BaseService.getInstance().HomeArticleListRequestGet(page + "", "7", aritcleIds, new CallBackListener<BaseEntity<ArticleAndVideoList>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(BaseEntity<ArticleAndVideoList> entity) {
                            ArticleAndVideoList mListPage = entity.getData();
                            // Integer.parseInt throws NumberFormatException if pageTotal is not a
                            // decimal integer, so a malformed total aborts this callback before
                            // the list is updated.
                            totalPage = Integer.parseInt(mListPage.getPageTotal());
                            getDateBrand(mListPage);
                        }

                        @Override
                        public void onFail(BaseEntity<ArticleAndVideoList> entity) {
                            // Status 2 is the same state setCurrentPageIndex sets when no pages
                            // remain.
                            if (mRecyclerView != null)
                                mRecyclerView.changeLoadMoreStatus(2);
                            // Rolls the counter back one step on failure, never below 1. The
                            // argument-less first-page request below has no counter to roll back.
                            if (currentPage > 1) currentPage--;
                        }
                    });
                } else {
                    BaseService.getInstance().HomeArticleListRequestGet(new CallBackListener<BaseEntity<ArticleAndVideoList>>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(BaseEntity<ArticleAndVideoList> entity) {
                            ArticleAndVideoList mListPage = entity.getData();
                            totalPage = Integer.parseInt(mListPage.getPageTotal());
                            getDateBrand(mListPage);
                        }

                        @Override
                        public void onFail(BaseEntity<ArticleAndVideoList> entity) {
                            if (mRecyclerView != null)
                                mRecyclerView.changeLoadMoreStatus(2);
                        }
                    });
                }
            } else {
                // Same one-behind mapping with page size "20", but both currentPage 1 and 2 send
                // "1". For example, currentPage 4 sends "3".
                int page = currentPage;
                if (page > 1) {
                    page = page - 1;
                }
                String strCurrentPage = String.valueOf(page);
                BaseService.getInstance().HomeArticleListRequestGet(strCurrentPage, "20", categoryId, aritcleIds, new CallBackListener<BaseEntity<ArticleListPage>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(BaseEntity<ArticleListPage> entity) {
                        ArticleListPage mListPage = entity.getData();
                        totalPage = Integer.parseInt(mListPage.getPageTotal());
                        getDateBrand(mListPage);
                    }

                    @Override
                    public void onFail(BaseEntity<ArticleListPage> entity) {
                        if (mRecyclerView != null)
                            mRecyclerView.changeLoadMoreStatus(2);
                        if (currentPage > 1) currentPage--;
                    }

                });
            }
        }
    }

    // 获取推荐车品牌
    private void getRecommendCar() {
        // The response arrives as a raw string and is parsed here, so recommendCarEntity is
        // replaced with each first-page load.
        BaseService.getInstance().homeRecommendCarListRequest(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String entity) {
                recommendCarEntity = RecommendCarEntity.objectFromData(entity);
                setRandomList();
            }

            @Override
            public void onFail(String entity) {
            }
        });
    }

    // 将各类车品牌数据按随机顺序重排
    private void setRandomList() {
        // All nine collections are cleared first, so a reshuffle after a refresh never mixes old
        // and new brands.
        setHot.clear();
        setUnlisted.clear();
        setPrice.clear();

        hotData.clear();
        unlistedData.clear();
        priceData.clear();

        setHotBrandEntity.clear();
        setUnlistedBrandEntity.clear();
        setPriceBrandEntity.clear();

        List<HotDataItemEntity> dataHot = recommendCarEntity.getHotData();
        List<UnlistedItemEntity> dataUnlist = recommendCarEntity.getUnlistedData();
        List<PriceDataItemEntity> dataPrice = recommendCarEntity.getPriceData();

        // Rejection sampling: random indices are drawn until the seen-set holds every index, and
        // each new index is recorded once. For a size of 3 with draws 2, 2, 0, 1, the order is [2,
        // 0, 1]. An empty list exits at once because 0 equals 0.
        while (true) {
            int index = (int) (Math.random() * dataHot.size());
            if (dataHot.size() == setHot.size()) {
                break;
            }

            if (!setHot.contains(index)) {
                setHotBrandEntity.add(index);
            }
            setHot.add(index);
        }

        while (true) {
            int index = (int) (Math.random() * dataUnlist.size());
            if (dataUnlist.size() == setUnlisted.size()) {
                break;
            }

            if (!setUnlisted.contains(index)) {
                setUnlistedBrandEntity.add(index);
            }
            setUnlisted.add(index);
        }

        while (true) {
            int index = (int) (Math.random() * dataPrice.size());
            if (dataPrice.size() == setPrice.size()) {
                break;
            }

            if (!setPrice.contains(index)) {
                setPriceBrandEntity.add(index);
            }
            setPrice.add(index);
        }

        // Maps the shuffled indices back to entities, so each output list is a permutation of its
        // source.
        for (Integer integer : setHotBrandEntity) {
            hotData.add(dataHot.get(integer));
        }

        for (Integer integer : setUnlistedBrandEntity) {
            unlistedData.add(dataUnlist.get(integer));
        }

        for (Integer integer : setPriceBrandEntity) {
            priceData.add(dataPrice.get(integer));
        }
    }

    /**
     * Splices extra cards into the article list by position. Each add shifts the remaining
     * articles down one, and the loop bound is re-read, so positions count within the growing
     * list.
     */
    private void getDateBrand(ArticleAndVideoList entityList) {
        if (entityList == null)
            return;

        // Runs before the items are handled, so the load-more state reflects the new totalPage
        // even if the list turns out empty.
        setCurrentPageIndex();

        // A response without videos keeps the previous videoList, so later pages can reuse earlier
        // videos.
        if (entityList.getVideoList() != null) {
            videoList = entityList.getVideoList();
        }

        if (entityList.getList() != null && entityList.getList().size() > 0) {
            List<ArticleItem> brandList = entityList.getList();

            for (int i = 0; i < brandList.size(); i++) {
                // Position 3 takes the first video and position 7 the last; with a single video,
                // both cards show the same one.
                if (i == 3) { // 精选视频
                    if (videoList != null && videoList.size() > 0) {
                        ArticleItem item = new ArticleItem();
                        item.setVideoItem(videoList.get(0));
                        item.setViewType("type_big_video_img");
                        // "4" is the value OnItemAutoPlayClick treats as a video, routing it to
                        // the video player.
                        item.setType("4");
                        item.setIsArticleOrVideo("4");
                        brandList.add(i, item);
                    }
                } else if (i == 6) {   // 市场价
                    // Needs at least currentPage entries. For example, with 2 price entries, pages
                    // 1 and 2 get entries 0 and 1, while page 3 gets no price card.
                    if (priceData != null && priceData.size() > 0 && priceData.size() >= currentPage) {
                        ArticleItem item = new ArticleItem();
                        item.setViewType("type_price_data");
                        item.setIsArticleOrVideo("0");
                        item.setPriceDataItemEntity(priceData.get(currentPage - 1));
                        brandList.add(i, item);

                    }
                } else if (i == 7) { // 精选视频
                    if (videoList != null && videoList.size() > 0) {
                        ArticleItem item = new ArticleItem();
                        item.setVideoItem(videoList.get(videoList.size() - 1));
                        item.setViewType("type_big_video_img");
                        item.setIsArticleOrVideo("4");
                        item.setType("4");
                        brandList.add(i, item);
                    }
                } else if (i == 9) { // 热卖
                    // Hot and unlisted cards reuse the big video view type and are told apart by
                    // type "2" and "1".
                    if (hotData != null && hotData.size() > 0 && hotData.size() >= currentPage) {
                        ArticleItem item = new ArticleItem();
                        item.setHotDataItemEntity(hotData.get(currentPage - 1));
                        item.setViewType("type_big_video_img");
                        item.setIsArticleOrVideo("0");
                        item.setType("2");
                        brandList.add(i, item);
                    }
                } else if (i == 10) { // 待上市
                    if (unlistedData != null && unlistedData.size() > 0 && unlistedData.size() >= currentPage) {
                        ArticleItem item = new ArticleItem();
                        item.setViewType("type_big_video_img");
                        item.setIsArticleOrVideo("0");
                        item.setType("1");
                        item.setUnlistedItemEntity(unlistedData.get(currentPage - 1));
                        // Unlike the other cards, this one is appended at the end rather than
                        // inserted at position 10.
                        brandList.add(brandList.size(), item);
                    }
                }
            }
            if (mRecyclerView == null)
                return;
            // true is passed only for the first page, false for every appended page.
            if (currentPage == 1) {
                mRecyclerView.setData(brandList, true, categoryType);
            } else {
                mRecyclerView.setData(brandList, false, categoryType);
            }
        }
    }

    /**
     * Plain category pages get no inserted cards. This overload also returns before updating the
     * load-more state when the recycler is gone.
     */
    private void getDateBrand(ArticleListPage entityList) {
        if (entityList == null || mRecyclerView == null)
            return;

        setCurrentPageIndex();
        if (entityList.getList() != null && entityList.getList().size() > 0) {
            if (currentPage == 1) {
                mRecyclerView.setData(entityList, true, categoryType);
            } else {
                mRecyclerView.setData(entityList, false, categoryType);
            }
        }
    }

    @Override
    protected void setCurrentPageIndex() {
        // Leaves loading open while currentPage does not exceed totalPage. For example, with
        // totalPage 5, currentPage 6 sets isRefreshData, which makes the load-more listener ignore
        // further requests.
        if (currentPage <= totalPage) {
            isRefreshData = false;
            if (null != mRecyclerView) {
                mRecyclerView.changeLoadMoreStatus(0);
            }
        } else {
            isRefreshData = true;
            if (null != mRecyclerView) {
                mRecyclerView.changeLoadMoreStatus(2);
            }
        }
    }

    @Override
    protected void setListener() {
        DecorRecyclerView.DecorAdapterBuilder decorAdapterBuilder = mRecyclerView.getAdapterBuilder();
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops item updates from cross-fading.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        decorAdapterBuilder
                .setLoadMoreView(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // 上拉加载到底
                        if (!isRefreshData) {
                            if (TextUtils.equals(categoryType, "推荐")) {
                                // The id string is built only while the recycler holds none; once
                                // set, later load-mores reuse it unchanged.
                                if (TextUtils.equals("", mRecyclerView.getActicleIds())) {
                                    // The parent fragment is cast directly, so this path expects
                                    // this fragment to be hosted by NewInformationFragment.
                                    NewInformationFragment mFragment7 = (NewInformationFragment) NewsFragment.this.getParentFragment();
                                    String aData = "";
                                    if (mFragment7 != null) {
                                        aData = mFragment7.articleRecommend;
                                    }
                                    List<ArticleItem> mData = mRecyclerView.getData();
                                    // Joins the shown article ids with "-". For example, articles
                                    // 11 and 12 give "11-12".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (i == mData.size() - 1) {
                                            stringBuilder.append(mData.get(i).getArticleId());
                                        } else {
                                            stringBuilder.append(mData.get(i).getArticleId());
                                            stringBuilder.append("-");
                                        }
                                    }
                                    // Each video id is added with a leading "-". With video 90 the
                                    // string becomes "11-12-90", and the parent's articleRecommend
                                    // is then appended with no separator.
                                    if (videoList != null) {
                                        for (VideoItem videoItem : videoList) {
                                            stringBuilder.append("-").append(videoItem.getContentid());
                                        }
                                    }
                                    mRecyclerView.setActicleIds(stringBuilder.toString() + aData);
                                }
                                // Copied to the field on every load-more, so the next request
                                // sends the recycler's current ids.
                                aritcleIds = mRecyclerView.getActicleIds();
                            } else {
                                // Same joining for other categories, without video ids or the
                                // parent's string.
                                if (TextUtils.equals("", mRecyclerView.getActicleIds())) {
                                    List<ArticleItem> mDataOther = mRecyclerView.getData();
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < mDataOther.size(); i++) {
                                        if (i == mDataOther.size() - 1) {
                                            stringBuilder.append(mDataOther.get(i).getArticleId());
                                        } else {
                                            stringBuilder.append(mDataOther.get(i).getArticleId());
                                            stringBuilder.append("-");
                                        }

                                    }
                                    mRecyclerView.setActicleIds(stringBuilder.toString());
                                }

                                aritcleIds = mRecyclerView.getActicleIds();

                            }
                            // Skipped entirely once isRefreshData is set, so no request is made
                            // past the last page.
                            NewsFragment.this.loadNextData();

                        }

                    }
                }).build();


        decorAdapterBuilder.build();
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setOnItemPlayClickListener(this);
    }


    /**
     * 外部调用，切换分类后重新刷新数据。
     *
     * @param categoryId
     * @param categoryType
     */
    public void setLoadOnRefresh(String categoryId, String categoryType) {

        // Resetting the ids and category before loadOnRefresh makes the refreshed first page
        // ignore the previous category's shown ids.
        aritcleIds = "0";
        this.categoryId = categoryId;
        this.categoryType = categoryType;
        isplayer = true;
        loadOnRefresh();
    }


    @Override
    public void OnItemClick(VideoItem item) {
        if (item != null) {
            // Sharing needs a loaded thumbnail and a share URL; otherwise the click does nothing.
            if (item.getBitmap() == null) {
                return;
            }
            Bitmap thumbnail = item.getBitmap();
            if (mSharedPopupwindow != null) {

                if (!TextUtils.isEmpty(item.getShare_url())) {
                    // The description is the HTML-stripped title cut to 50 characters, while the
                    // share title keeps the full text.
                    String title = Utils.Html2Text(item.getTitle());
                    if (title.length() > 50) {
                        title = title.substring(0, 50);
                    }
                    SharedDetail mShareDetail = new SharedDetail();
                    mShareDetail.setTitle(item.getTitle());
                    mShareDetail.setUrl(item.getShare_url());
                    mShareDetail.setDesc(title);
                    Bitmap mark = getBitmap(mContext, R.mipmap.icon_new_video);
                    // The mark is scaled to one third of the thumbnail width in each dimension.
                    // For example, a 300 px wide thumbnail gives a 100x100 mark, which is then
                    // centred on the image.
                    int maxWidth = thumbnail.getWidth();
                    int maxHeight = thumbnail.getWidth();
                    mark = BitmapUtil.scaleWithWH(mark, maxWidth / 3, maxHeight / 3);
                    thumbnail = BitmapUtil.createWaterMaskCenter(item.getBitmap(), mark);
                    // The share path carries the video's content id, with platform 5 and type
                    // video.
                    mShareDetail.setPath("/tabBar/forum/forum?sharePage=videoDetail&sourceid=" + "" + item.getContentid() + "&platid=5&ctype=video");
                    mShareDetail.setBitmap(thumbnail);

                    mSharedPopupwindow.show(mShareDetail);
                }
            }

        }
    }

    private Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap;
        // Above API 21, the drawable is rendered at its intrinsic size onto an ARGB_8888 bitmap,
        // which also works for vector resources. Older versions decode the resource directly.
        if (Build.VERSION.SDK_INT > 21) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    /**
     * Opens the video player with the fixed platform id 5, the same value used by
     * OnItemAutoPlayClick.
     */
    @Override
    public void OnItemClick(long articleId) {
        Intent intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", articleId);
        intent.putExtra("ALIYUN_AID", "");
        mContext.startActivity(intent);
    }


    @Override
    public void OnItemAutoPlayClick(long articleId, String type, String url) {
        Intent intent;
        // Any type other than "4" opens the article web page from url; "4" opens the video player
        // and ignores url.
        if (!TextUtils.equals(type, "4")) {
            intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("ARTICLEID_WEBVIEW_URL", url);
        } else {
            intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
            intent.putExtra("ALIYUN_AID", "");
        }

        intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", articleId);
        mContext.startActivity(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks Glide to trim its memory caches as well when the system reports low memory.
        Glide.get(getContext()).onLowMemory();
    }
}
