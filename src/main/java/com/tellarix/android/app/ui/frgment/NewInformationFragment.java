/*
 * Drives the home information screen: one merged network load fills an image carousel, several ad
 * slots, a five-column function grid and a tabbed pager of news and video child fragments.
 * loadHomeData sends each result to setupBanner and setupAds for ad data, or to initPage for the
 * tab list. initPage builds the pager the first time and, on later refreshes, only asks the
 * current tab's fragment to reload. mPosition, mFragmentList and mFragmentTitleList are shared by
 * the pager listener, the tab strip, initPage and the visibility callbacks. The visibility
 * callbacks also start or stop carousel autoplay, and they tell the video tab whether the screen
 * was locked or the home key was pressed.
 */
package com.tellarix.android.app.ui.frgment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.FunctionAdapter;
import com.tellarix.android.app.adapter.NewInformationFragmentPagerAdapter;
import com.tellarix.android.app.constant.UMengConfig;
import com.tellarix.android.app.data.entity.Banner;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.CityEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.FunctionEntry;
import com.tellarix.android.app.data.entity.HomeTab;
import com.tellarix.android.app.data.entity.InformationType;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.AdService;
import com.tellarix.android.app.net.service.ConfigService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.FullScreenAdActivity;
import com.tellarix.android.app.ui.activity.MainActivity;
import com.tellarix.android.app.ui.activity.SearchActivity;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.dialog.AdsDialog;
import com.tellarix.android.app.ui.widget.autosrcollview.AutoCoordinatorLayout;
import com.tellarix.android.app.ui.widget.customImageView.CircleImageView;
import com.tellarix.android.app.ui.widget.customImageView.RatioImageView;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.BroadcastReceiverListener;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ScreenUtil;
import com.tellarix.android.app.util.UMengUtils;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.xbanner.XBanner;
import com.tellarix.xbanner.transformers.Transformer;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ColorFlipPagerTitleView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds the view from R.layout.fragment_information, and the lazy-fragment base class calls back
 * into it through the overridden hooks below.
 */
public class NewInformationFragment extends BaseLazyFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.mCommonRefreshLayout)
    VpSwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    private Activity mActivity;
    /**
     * Replaced by the server's tab list on each successful load; the tab strip's adapter reads
     * this field whenever it is asked for a count or title.
     */
    private List<InformationType> mTabTypes = new ArrayList<>();
    /**
     * Holds the same number of entries as mFragmentTitleList, at the same indexes, so mPosition
     * can index both; initPage only rebuilds them while both are empty.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<InformationType> mFragmentTitleList = new ArrayList<>();
    private City mCity;
    /**
     * Index of the selected pager page, updated by page selection and by tab clicks; used to pick
     * which child fragment a refresh reloads.
     */
    private int mPosition = 0;

    @Bind(R.id.appbarLayout_fragment)
    AppBarLayout appbarLayoutFragment;
    @Bind(R.id.mBanner)
    XBanner mBanner;
    private LinearLayout.LayoutParams layoutParams;
    private PreferenceUtil sp;
    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;

    private MainActivity mainActivity;

    @Bind(R.id.coordinatorLayout)
    AutoCoordinatorLayout coordinatorLayout;

    @Bind(R.id.search_et)
    TextView search_et;

    @Bind(R.id.fragment_information_top)
    RelativeLayout fragment_information_top;

    @Bind(R.id.fragment_search)
    LinearLayout fragment_search;

    @Bind(R.id.header)
    TwoLevelHeader header;
    @Bind(R.id.second_floor)
    ImageView second_floor;

    private FunctionAdapter mFunctionAdapter;
    private List<FunctionEntry> mFunctionList;
    /**
     * Example: carousel items of type news with ids 42 and 7 give "-42-7", with a leading dash.
     */
    public String articleRecommend = ""; // 首页轮播新闻ID，以-拼接

    /**
     * Each holds only the most recently created fragment of its kind; onUserVisible and
     * onUserInvisible drive playback through newsVideoFragment.
     */
    private NewsFragment newsFragment;
    private NewsVideoFragment newsVideoFragment;
    /**
     * Set true by screen-off or home-key events and false on unlock, then read and reset by
     * onUserVisible.
     */
    private boolean homeV;


    @Override
    protected void setListener() {

        // Tapping the error view hides it and retries the whole home load.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_error.setVisibility(View.GONE);
                loadHomeData();
            }
        });

        appbarLayoutFragment.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0),
                // so a downward drag while collapsed scrolls the bar instead of starting a
                // refresh.
                if (verticalOffset == 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }

            }
        });

        fragment_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMengUtils.onEvent(mActivity, UMengConfig.UMENG_INFORMATION, "搜索框点击");
                Intent intent = new Intent(mActivity, SearchActivity.class);
                mActivity.startActivity(intent);
            }
        });

        sp = PreferenceUtil.getInstance();
        String userHeaohImage = sp.getString("USER_INFO_HEAD", "");
        // The first check is covered by isEmpty; either way, no stored head image shows the
        // default avatar.
        if (TextUtils.equals("", userHeaohImage) || TextUtils.isEmpty(userHeaohImage)) {
            circleImageView.setImageResource(R.mipmap.ic_default_head);
        } else {
            ImageLoaderUtil.loadImage(mActivity, userHeaohImage, circleImageView);
        }
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not logged in goes to login; otherwise the host MainActivity switches to view 3,
                // and any other host activity ignores the tap.
                if (!Utils.validateLogin(mActivity)) {
                    Utils.toLogin(mActivity);
                    return;
                } else {
                    if (mActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) mActivity;
                        mainActivity.changeView(3);
                    }
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeData();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                Log.e("onStateChanged", "old：" + oldState + "|new：" + newState);
                // Gives a 50 ms vibration when the pull passes the release threshold, only on API
                // 23 and above.
                if (newState == RefreshState.ReleaseToRefresh) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Vibrator vibrator = (Vibrator) getActivity().getSystemService(MainActivity.VIBRATOR_SERVICE);
                        vibrator.vibrate(50);
                    }
                }
                // Reaching the two-level state closes the second floor straight away, so the
                // header does not stay open.
                if (newState == RefreshState.TwoLevel) {
                    Log.e("tHomeNav", "GONE");
                    header.finishTwoLevel();
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
            }
        });

        // Returning true lets the header enter its two-level state after opening the full-screen
        // ad activity.
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                Intent intent = new Intent(getActivity(), FullScreenAdActivity.class);
                startActivity(intent);
                return true;
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The model is whatever setBannerData was given, which setupBanner fills with
                // Banner objects.
                Banner entity = (Banner) model;
                if (entity == null) {
                    return;
                }
                UMengUtils.onEvent(mActivity, UMengConfig.UMENG_INFORMATION, "首页轮播图点击位置-" + position);
                String type = entity.getType();
                // For news and video items the ids are parsed with Long.parseLong; setupBanner
                // fills them from the link path plus the fixed "5" plat id.
                if (TextUtils.equals(type, "news") || TextUtils.equals(type, "video")) {
                    String articleId = entity.getSourceid();
                    String platId = entity.getPlatid();
                    Intent intent;
                    if (TextUtils.equals(type, "news")) {
                        intent = new Intent(mActivity, ArticleDetailActivity.class);
                    } else {
                        intent = new Intent(mActivity, VideoPlayerNewDetailActivity.class);
                        intent.putExtra("ALIYUN_AID", "");
                    }
                    intent.putExtra("INTENT_ARTICLE_ID_KEY", Long.parseLong(articleId));
                    intent.putExtra("INTENT_PLAT_ID_KEY", Long.parseLong(platId));
                    mActivity.startActivity(intent);
                } else if (TextUtils.equals(type, "link")) {
                    String linkUrl = entity.getLink();
                    if (linkUrl != null && !TextUtils.isEmpty(linkUrl.trim())) {
                        // The __IMEI__ placeholder in the link is replaced only when the
                        // application has a non-empty IMEI; otherwise the link is opened
                        // unchanged.
                        if (!TextUtils.equals("", DDBApplication.APP_IMEI) && !TextUtils.isEmpty(DDBApplication.APP_IMEI)) {
                            linkUrl = linkUrl.replace("__IMEI__", DDBApplication.APP_IMEI);
                        }
                        SharedDetail detailShared = new SharedDetail();
                        detailShared.setImg(entity.getImg());
                        detailShared.setUrl(linkUrl);
                        detailShared.setTitle(entity.getTitle());
                        detailShared.setDesc(entity.getTitle());
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", linkUrl);
                        intent.putExtra("from", "51");
                        intent.putExtra("share", detailShared);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });

        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each carousel page is inflated from R.layout.custome_layout, which must contain
                // a RatioImageView with id image.
                RatioImageView iv = view.findViewById(R.id.image);
                Banner bean = (Banner) model;
                ImageLoaderUtil.loadImage(mActivity, bean.getImg(), iv);
            }
        });

    }

    @Override
    protected void initView() {
        mCity = Utils.getLocationCity(mActivity);

        // Carousel height is half the screen width plus 10 px; for a 1080 px wide screen that is
        // 550 px.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenWidth(mActivity) / 2 + 10);
        mBanner.setLayoutParams(layoutParams);
        mBanner.setPageTransformer(Transformer.Default);

        // Registers the screen receiver that feeds homeV; it is unregistered in onDestroyView.
        setScreenListener();
    }

    /**
     * Builds the tab strip over mTabTypes and binds it to the pager, so that tapping a title and
     * swiping pages stay in sync.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list in case the server data had none.
                return mTabTypes == null ? 0 : mTabTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mTabTypes.get(index).getName());
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(mActivity, R.color._FF9C9C9C));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(mActivity, R.color._FF333333));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mPosition is set here as well as in onPageSelected, because
                        // setCurrentItem(index, false) jumps without a scroll animation.
                        mPosition = index;
                        UMengUtils.onEvent(mActivity, UMengConfig.UMENG_INFORMATION, "栏目点击" + mTabTypes.get(index).getName());
                        mViewPager.setCurrentItem(index, false);
                    }
                });

                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 16 dp wide, 3 dp high line with 2 dp rounded corners,
                // not one matched to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(mActivity, R.color._FF657AFE));
                return indicator;
            }
        });


        if (mViewPager != null && magicIndicator != null) {
            magicIndicator.setNavigator(commonNavigator);
            // The offscreen limit equals the tab count, so every child fragment stays alive and
            // the casts in initPage find a live instance at mPosition.
            mViewPager.setOffscreenPageLimit(mTabTypes.size());
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
    }


    /*****************************
     *  首页广告统计
     ****************************/
    private void addExposure(List<Banner> mList) {
        // Fires one exposure ping for each carousel item that has a non-empty exposure URL, with
        // __IMEI__ filled in when an IMEI is known.
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (Banner banner : mList) {
            if (!TextUtils.equals("", banner.getExposureUrl()) && !TextUtils.isEmpty(banner.getExposureUrl())) {
                String linkUrl = banner.getExposureUrl();
                if (!TextUtils.equals("", DDBApplication.APP_IMEI) && !TextUtils.isEmpty(DDBApplication.APP_IMEI)) {
                    linkUrl = linkUrl.replace("__IMEI__", DDBApplication.APP_IMEI);
                }
                sendAdRequest(linkUrl);
            }
        }

    }

    /**
     * Fire-and-forget: all three callbacks are empty, so the result is ignored and a failed ping
     * is neither retried nor shown.
     */
    private void sendAdRequest(String url) {
        if (url != null && !url.isEmpty()) {
            // A second placeholder substitution, so callers such as setupAds can pass raw URLs
            // straight from the server.
            String request = url.replace("__IMEI__", DDBApplication.APP_IMEI);
            BaseService.getInstance().addExposureRequest(request, new CallBackListener<String>() {
                @Override
                public void onFail(String msg) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String json) {
                }
            });
        }
    }

    /**
     * Runs on every successful tab load; it decides between a first build and a reload of the
     * current tab by whether both fragment lists are still empty.
     */
    private void initPage(final List<InformationType> mList) {
        // First build. If the server sends no tabs, the navigator is set but no pager adapter, and
        // the lists stay empty, so the next load tries again.
        if (mFragmentList.size() <= 0 && mFragmentTitleList.size() <= 0) {
            initMagicIndicator();
            if (mList.size() != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // The tab named 视频 gets a NewsVideoFragment; every other name gets a
                    // NewsFragment. The branch in the else path below relies on the same name
                    // test.
                    if (TextUtils.equals("视频", mList.get(i).getName())) {
                        newsVideoFragment = new NewsVideoFragment();
                        mFragmentList.add(newsVideoFragment);
                    } else {
                        newsFragment = new NewsFragment();
                        mFragmentList.add(newsFragment);
                    }
                    mFragmentTitleList.add(mList.get(i));
                }
                NewInformationFragmentPagerAdapter mAdapter = new NewInformationFragmentPagerAdapter(getChildFragmentManager(), mFragmentList, mFragmentTitleList);
                mViewPager.setAdapter(mAdapter);

                mFunctionAdapter = new FunctionAdapter(mActivity);
                recyclerView.setAdapter(mFunctionAdapter);
                // The function grid is laid out five items per row and filled from the list stored
                // by loadHomeData.
                recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
                mFunctionAdapter.setData(mFunctionList);
            }
        } else {
            try {
                // Refresh path: only the selected tab reloads, given its category id and name from
                // the list saved at build time, not from the new server list.
                InformationType tab = mFragmentTitleList.get(mPosition);
                if (TextUtils.equals("视频", tab.getName())) {
                    ((NewsVideoFragment) mFragmentList.get(mPosition)).setLoadOnRefresh(tab.getCategoryId(), tab.getName());
                } else {
                    ((NewsFragment) mFragmentList.get(mPosition)).setLoadOnRefresh(tab.getCategoryId(), tab.getName());
                }

            } catch (Exception e) {
                // If the index or the cast fails, both lists are cleared and the load runs again,
                // so the next initPage takes the first-build branch with fresh tabs.
                mFragmentList.clear();
                mFragmentTitleList.clear();
                loadHomeData();
            }
        }

    }

    // 首页tab
    private void loadHomeData() {
        // Ensures mCity has a non-zero id before its id is used in the ad request.
        fixMCityForSafe();
        AdService adService = NetWorkManager.New("https://api.example/", AdService.class);
        ConfigService configService = NetWorkManager.New("https://api.example/", ConfigService.class);
        // merge passes on items from both requests as they arrive, in either order; if either
        // request fails, the merged stream ends with that error.
        Flowable.merge(adService.getIndexAd(mCity.getId()), configService.getAppConfig())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRefreshLayout.finishRefresh())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)) // 请求与View周期同步
                .subscribe(object -> {
                    // Results are sorted by runtime type: CityEntity carries carousel and ad data,
                    // and a BaseEntity whose data is a HomeTab carries tabs and grid entries.
                    if (object instanceof CityEntity) {
                        CityEntity cityEntity = (CityEntity) object;
                        setupBanner(cityEntity);
                        setupAds(cityEntity);
                    } else if (object instanceof BaseEntity) {
                        BaseEntity baseEntity = (BaseEntity) object;
                        if (baseEntity.getData() instanceof HomeTab) {
                            HomeTab mHomeTab = (HomeTab) baseEntity.getData();
                            if (mHomeTab != null) {
                                // mTabTypes must be assigned before initPage, because the tab
                                // strip adapter reads the field, not the argument.
                                mTabTypes = mHomeTab.getTypeList();
                                mFunctionList = mHomeTab.getFunctionEntryList();
                                initPage(mTabTypes);
                            }
                        }
                    }
                }, throwable -> {
                    // Any error shows the network error view; the completion callback hides it
                    // only after both requests succeed.
                    throwable.printStackTrace();
                    showNetErrorMust();
                }, () -> hideNetError());
    }

    /**
     * Once the small floating ad is closed, these flags stay false, so later refreshes no longer
     * show that ad or the dialog ad.
     */
    boolean shouldShowAdSmall = true;
    private boolean shouldShowAdBig = true;

    @Bind(R.id.image_ad_top_banner)
    ImageView image_ad_top_banner;

    @Bind(R.id.image_ad_faster)
    RelativeLayout image_ad_faster;

    @Bind(R.id.image_ad_faster_img)
    ImageView image_ad_faster_img;

    @Bind(R.id.image_ad_faster_close)
    ImageView image_ad_faster_close;

    /**
     * Handles four optional ad slots in turn, and shows each one only if its position id is above
     * zero; each slot shown also sends its own exposure ping.
     */
    private void setupAds(CityEntity cityEntity) {
        CityEntity.DataBean.IndexFloatAdSmall indexFloatAdSmall = cityEntity.getData().getIndex_float_ad_small();
        if (indexFloatAdSmall != null && indexFloatAdSmall.getAd_position_id() > 0 && shouldShowAdSmall) {
            sendAdRequest(indexFloatAdSmall.getAd_exposure_url());
            ImageLoaderUtil.loadImage(getContext(), indexFloatAdSmall.getImg(), image_ad_faster_img);
            // The ad starts one pixel beyond the screen width and slides to 0 over 2000 ms;
            // closing runs the reverse slide.
            float imageWidth = ScreenUtil.getScreenWidth(getContext()) + 1;
            image_ad_faster.setVisibility(View.VISIBLE);
            AnimationUtil.startTranlateRightAnimation(image_ad_faster, imageWidth, 0, 2000);

            image_ad_faster.setOnClickListener(v -> {
                if (indexFloatAdSmall.getLink() == null || indexFloatAdSmall.getLink().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", indexFloatAdSmall.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                startActivity(intent);
            });

            // The flag is cleared and the view hidden only when the slide-out animation ends, so
            // the ad stays visible while it leaves.
            image_ad_faster_close.setOnClickListener(v -> AnimationUtil.startTranlateRightAnimation(image_ad_faster, 0, imageWidth, 2000).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    shouldShowAdSmall = false;
                    image_ad_faster.setVisibility(View.GONE);
                }
            }));
        }

        CityEntity.DataBean.IndexFloatAdBig indexFloatAdBig = cityEntity.getData().getIndex_float_ad_big();
        // The dialog ad also needs a non-empty link, and it appears on each load until one
        // dismissal clears shouldShowAdBig.
        if (indexFloatAdBig != null && indexFloatAdBig.getAd_position_id() > 0 && shouldShowAdBig
                && indexFloatAdBig.getLink() != null && !indexFloatAdBig.getLink().isEmpty()) {
            sendAdRequest(indexFloatAdBig.getAd_exposure_url());
            AdsDialog adsDialog = new AdsDialog(getContext());
            adsDialog.showDialog(indexFloatAdBig.getImg(),
                    indexFloatAdBig.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
            adsDialog.setOnDismissListener(dialogInterface -> shouldShowAdBig = false);
        }

        CityEntity.DataBean.IndexBannerAd indexBannerAd = cityEntity.getData().getIndex_banner_ad();
        if (indexBannerAd != null && indexBannerAd.getAd_position_id() > 0) {
            sendAdRequest(indexBannerAd.getAd_exposure_url());
            ImageLoaderUtil.loadImage(getContext(), indexBannerAd.getImg(), image_ad_top_banner);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) image_ad_top_banner.getLayoutParams();
            // Height is one fifth of the screen width minus 60 px; for 1080 px that is (1080 - 60)
            // * 0.2 = 204 px.
            layoutParams.height = (int) ((ScreenUtil.getScreenWidth(getContext()) - 60) * 0.2);
            image_ad_top_banner.setLayoutParams(layoutParams);
            image_ad_top_banner.setVisibility(View.VISIBLE);
            image_ad_top_banner.setOnClickListener(v -> {
                if (indexBannerAd.getLink() == null || indexBannerAd.getLink().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", indexBannerAd.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                startActivity(intent);
            });

            // With the top banner shown, the function grid gets 13 dp left and top padding, 15 dp
            // right padding and none at the bottom.
            recyclerView.setPadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_13),
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dp_13),
                    getContext().getResources().getDimensionPixelOffset(R.dimen.dp_15),
                    0);


        }

        CityEntity.DataBean.IndexSearchAd indexSearchAd = cityEntity.getData().getIndex_search_ad();
        if (indexSearchAd != null && indexSearchAd.getAd_position_id() > 0) {
            search_et.setText(indexSearchAd.getTitle());
            sendAdRequest(indexSearchAd.getAd_exposure_url());
            // This replaces the plain search click listener from setListener. With an ad present
            // but no link, tapping the search box does nothing.
            fragment_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (indexSearchAd.getLink() == null || indexSearchAd.getLink().isEmpty()) {
                        return;
                    }
                    UMengUtils.onEvent(mActivity, UMengConfig.UMENG_INFORMATION, "搜索框点击");
                    Intent intent = new Intent(mActivity, SearchActivity.class);
                    intent.putExtra("hasAd", true);
                    intent.putExtra("adLink", indexSearchAd.getLink().replace("__IMEI__", DDBApplication.APP_IMEI));
                    intent.putExtra("adTitle", indexSearchAd.getTitle());
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Turns the focus list into Banner items, records the news ids in articleRecommend, feeds the
     * carousel and sends exposure pings. A null focus list leaves the carousel unchanged.
     */
    private void setupBanner(CityEntity mCityEntity) {
        List<CityEntity.DataBean.FocusListBean> focusList = mCityEntity.getData().getFocus_list();
        if (focusList != null) {
            List<Banner> mList = new ArrayList<>();
            for (int i = 0; i < focusList.size(); i++) {
                CityEntity.DataBean.FocusListBean indexBanner = focusList.get(i);
                Banner bean = new Banner();
                bean.setImg(indexBanner.getImg());
                bean.setExposureUrl(indexBanner.getAd_exposure_url());
                bean.setTitle(indexBanner.getTitle());
                bean.setDesc(indexBanner.getTitle());
                String linkUrl = indexBanner.getLink();
                List<String> pInfo = getIdByUrl(linkUrl);
                // Links that parse into a type and an id become in-app news or video items; any
                // other link becomes a web link item.
                if (pInfo.size() >= 2) {
                    bean.setSourceid(pInfo.get(1));
                    bean.setPlatid("5");
                    bean.setType(pInfo.get(0));
                } else {
                    bean.setType("link");
                    bean.setLink(linkUrl);
                }
                mList.add(bean);
            }
            // Only news items are joined, each with a "-" in front, so the string is empty when
            // there are none.
            StringBuilder articleRecommendSb = new StringBuilder();
            for (Banner banner : mList) {
                if (TextUtils.equals("news", banner.getType())) {
                    articleRecommendSb.append("-");
                    articleRecommendSb.append(banner.getSourceid());
                }
            }
            articleRecommend = articleRecommendSb.toString();
            if (mBanner != null) {
                // Autoplay is turned on only when there is more than one item.
                mBanner.setAutoPlayAble(mList.size() > 1);
                mBanner.setIsClipChildrenMode(true);
                mBanner.setBannerData(R.layout.custome_layout, mList);
            }
            addExposure(mList);
        }
    }

    /**
     * Reads type and id from paths like /video/abcdefgh42.shtml: the split gives "", "video" and
     * "abcdefgh42.shtml", and the id "abcdefgh42" keeps only what follows its first eight
     * characters, "42", so the result is ["video", "42"].
     */
    private List<String> getIdByUrl(String detalUrl) {
        List<String> res = new ArrayList<>();
        try {

            String path = Uri.parse(detalUrl).getPath();
            // Other paths, or a URL with no path, return an empty list, which setupBanner treats
            // as a web link.
            if (path.startsWith("/news/") || path.startsWith("/video/")) {
                String[] split = path.split("/");
                if (split.length > 1) {
                    String cateId = split[1];
                    // A path with no file part throws here; the catch below then returns the list
                    // as it stands, possibly with one entry, which setupBanner also treats as a
                    // link.
                    String fileName = split[2];
                    res.add(cateId);
                    // A file name without .html or .shtml leaves only the type in the list, so the
                    // item becomes a web link.
                    if (fileName.endsWith(".html") || fileName.endsWith(".shtml")) {

                        String id = fileName.split("\\.")[0];
                        // Ids of eight characters or fewer are kept whole.
                        res.add(id.length() > 8 ? id.substring(8) : id);
                        return res;

                    }

                }
            }

        } catch (Throwable tr) {
            return res;
        }
        return res;
    }


    public City fixMCityForSafe() {
        // A city id of 0 counts as missing, so the stored location city is read again.
        if (mCity == null || mCity.getId() == 0) {
            mCity = Utils.getLocationCity(mActivity);
        }
        return mCity;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage msgEvent) {
        // Events are told apart by id; this id selects page 1 in both the tab strip and the pager.
        if (msgEvent.getId() == 1118481) {
            magicIndicator.onPageSelected(1);
            mViewPager.setCurrentItem(1);
        } else if (msgEvent.getId() == 8947848) {
            // This id carries a City payload; Utils.setLocationCity is called even when it is
            // null, but mCity keeps its previous value in that case.
            City city = (City) msgEvent.getObj();
            // The city is stored and kept in mCity, so the next loadHomeData uses it.
            Utils.setLocationCity(mActivity, city);
            if (city != null) {
                mCity = city;
            }
            // A stored head image is loaded here, but an empty one does not reset the avatar to
            // the default.
            String userHeaohImage = sp.getString("USER_INFO_HEAD", "");
            if (!TextUtils.equals("", userHeaohImage) && !TextUtils.isEmpty(userHeaohImage)) {
                ImageLoaderUtil.loadImage(mActivity, userHeaohImage, circleImageView);
            }
        } else if (msgEvent.getId() == 35791394) {
            // This id carries a Boolean login flag; only true refreshes the avatar, and false
            // leaves it as it is.
            boolean mIsLogin = (boolean) msgEvent.getObj();
            if (mIsLogin) {
                sp = PreferenceUtil.getInstance();
                String userHeaohImage = sp.getString("USER_INFO_HEAD", "");
                if (TextUtils.equals("", userHeaohImage) || TextUtils.isEmpty(userHeaohImage)) {
                    circleImageView.setImageResource(R.mipmap.ic_default_head);
                } else {
                    ImageLoaderUtil.loadImage(mActivity, userHeaohImage, circleImageView);
                }
            }
        }
    }


    @Override
    protected void onFirstUserVisible() {
        // Called when the fragment first becomes visible to the user, and starts the carousel
        // scrolling.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    private BroadcastReceiverListener screenListener;

    private void setScreenListener() {

        // The listener holds mActivity, so this must run after initViewsAndEvents has set it.
        screenListener = new BroadcastReceiverListener(mActivity);
        screenListener.start(new BroadcastReceiverListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {

                homeV = true;//true手机锁屏的时候
            }

            @Override
            public void onUserPresent() {

                homeV = false;//false手机解锁的时候

            }

            @Override
            public void onHome() {

                homeV = true;//home为true
            }


        });
    }


    @Override
    protected void onUserVisible() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        if (newsVideoFragment != null) {
            // Video commands go out only while the selected tab is the video tab; homeV is cleared
            // once it has been used, so command 3 is sent only on the first return after a lock or
            // home press.
            if (TextUtils.equals("视频", mFragmentTitleList.get(mPosition).getName())) {
                if (homeV) {
                    homeV = false;
                    newsVideoFragment.NewsVideoPlayer(3, "");
                } else {
                    newsVideoFragment.NewsVideoPlayer(0, "");
                }
            }
        }

    }

    @Override
    protected void onUserInvisible() {
        // Sets the player's static flag before pausing, then stops carousel autoplay and sends
        // command 1 to the video tab if it is selected.
        Jzvd.videoSourceTag = true;
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        if (newsVideoFragment != null) {
            if (TextUtils.equals("视频", mFragmentTitleList.get(mPosition).getName())) {
                newsVideoFragment.NewsVideoPlayer(1, "");
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registers for event bus messages and reads the host activity and city before the first
        // load, because loadHomeData and setListener use mActivity.
        EventBusUtils.register(this);
        mActivity = this.getActivity();
        mCity = Utils.getLocationCity(mActivity);
        // Passes the error layout to the base class, which showNetErrorMust and hideNetError then
        // act on.
        setListView(layout_error);
        loadHomeData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests by tag; the merged Rx load is disposed on its own by bindUntilEvent at
        // DESTROY_VIEW.
        onDestroyCancleRequest("HomeTabListRequestGet");
        onDestroyCancleRequest("IndexAdRequest");
        onDestroyCancleRequest("homeRecommendCarListRequest");
        onDestroyCancleRequest("addExposureRequest");
        onDestroyCancleRequest("HomeArticleListRequestGet");

        // Unregisters the event bus and the screen receiver, matching the register calls in
        // initViewsAndEvents and setScreenListener.
        EventBusUtils.unregister(this);
        if (screenListener != null) {
            screenListener.unregisterBroadcastReceiver();

        }
    }


}
