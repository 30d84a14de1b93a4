/*
 * Shows a car series detail screen: header with name, picture, level and prices, a tab pager whose
 * tabs come from the server, a model comparison badge, favourites, price drop alerts and a pop-up
 * config video player. loadData starts a chain: favourite check, series request, then
 * getLoadingData(VehicleDetailsEntity) builds the tabs and header and calls loadToData. loadToData
 * fetches model data and getLoadingData(DetailsVehicleEntity) builds the comparison list and
 * picture count. That second step reads this.vehicle, which the first one sets. Clicks from the
 * view binder all arrive in onClick. EventBus messages from the fragments drive the compare badge
 * and the video pop-up.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.ConfigVideoModelBean;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.data.entity.VideoExplaninBean;
import com.tellarix.android.app.data.entity.carport.GetCustomerInfoEntity;
import com.tellarix.android.app.data.entity.carport.SaveCustomerInfoEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.carport.CarportService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.carport.CarDetailHotAritcleListActivity;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.frgment.ArticleFragment;
import com.tellarix.android.app.ui.frgment.OverviewFragment;
import com.tellarix.android.app.ui.frgment.QuestionsAndAnswersFragment;
import com.tellarix.android.app.ui.frgment.VehicleTypeFragment;
import com.tellarix.android.app.ui.frgment.VideoExplainFragment;
import com.tellarix.android.app.ui.frgment.VideoFragment;
import com.tellarix.android.app.ui.frgment.WordOfMouthFragment;
import com.tellarix.android.app.ui.widget.autosrcollview.AppBarLayoutObserved;
import com.tellarix.android.app.ui.widget.autosrcollview.AutoCoordinatorLayout;
import com.tellarix.android.app.ui.widget.customDialog.DownPriceNoticeDialog;
import com.tellarix.android.app.ui.widget.customPopWindow.DownPriceNoticePopupWindow;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.jzvideo.MyJzvdStd;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.cn.jzvd.PlayerContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ColorFlipPagerTitleView;
import net.lucode.hackware.magicindicator.ComFragmentAdapter;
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
 * 新车详情页展示
 */
public class NewCarveriesDetailNewActivity extends BaseNewActivity implements AppBarLayoutObserved, DownPriceNoticeDialog.DownLoadPriceOrderLinstener {

    /**
     * View fields are filled by the generated view binder before initView runs and set back to
     * null when it unbinds, so they stay package-visible.
     */
    ImageView collection;
    ImageView pictureCar;
    ImageView toolBarImg;
    TextView electricMixingTow;
    LinearLayout layout_new_detail_linear;
    RelativeLayout layout_title_bar;
    NestedScrollView stickyScrollView;
    AutoCoordinatorLayout coordinatorLayout;
    TextView detailNumber;
    TextView layout_new_detail_inquiry_reserve_price;

    LinearLayout loadingTop;
    LinearLayout loading_layout_center;
    ImageView loading_img;
    LinearLayout layout_error;
    RelativeLayout linear_layout_dialog;
    PlayerContainer videoLayout;
    MyJzvdStd jz_Video;
    LinearLayout video_bottom;
    TextView text_video_name;
    TextView text_video;
    TextView text_brief_introduction;
    ImageView delete_img;
    ImageView goToPicText;
    ImageView goToCarConfigText;
    ImageView goToCarVideoText;
    LinearLayout layout_new_detail_subsidized_price_linear;
    LinearLayout layout_new_detail_guidance_price_linear;
    TextView subsidized;

    TextView guidance;
    TextView subsidizedPrice;
    TextView layout_new_detail_guidance_price;

    LinearLayout layout_new_detail_factory_price_linear;
    TextView layout_new_detail_factory_price;
    LinearLayout layout_new_detail_butie_price_linear;
    TextView layout_new_detail_butie_price;
    LinearLayout layout_new_detail_presale_price_linear;
    TextView layout_new_detail_presaleprice;

    LinearLayout no_price_now;
    TextView no_price_now_text;
    LinearLayout carport_top_icon_param_linner;//参数配置  按钮
    LinearLayout carport_top_icon_article_liner;//文章
    LinearLayout carport_top_icon_price_notice_liner;//降价通知

    ImageView carport_top_icon_param_img;
    ImageView icon_carport_top_price_notice;//降价通知红心
    TextView icon_carport_top_price_notice_txt;//降价通知文字

    ImageView carport_top_icon_article_img;//文章
    TextView toolbarTitle;
    TextView name;
    TextView carType;
    TextView purePower;
    TextView electricMixing;
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    TextView nameCity;

    LinearLayout ll_car_circle;
    TextView tv_car_circle_name;

    /**
     * Tab labels indexed 0 to 6; getLoadingData maps each showArr key to one of these indices.
     */
    private String[] mTitles_3 = {" 综述 ", " 车型 ", " 配置讲解 ", " 视频 "
            , " 文章 ", " 口碑 ", " 问答 "
    };
    //网页链接配置
    private WebViewBean webViewBean;
    /**
     * Kept so loadToData can pass the model JSON to the model tab; it stays null when showArr has
     * no "model" key.
     */
    private VehicleTypeFragment vehicleTypeFragment;
    /**
     * Tab titles, appended in showArr order; the navigator adapter reads this list, so its size is
     * the tab count.
     */
    private List<String> list = new ArrayList<String>();
    private int toolBarPositionY = 0;
    //配置对比车型列表
    public List<CarConfigBean> configBeanList;
    private AnimationDrawable mAnimationDrawable;

    //配置讲解视频位置
    public int positionConfigVideo = 0;

    private String fromTab = "";
    /**
     * Series id from the intent; -1 means no id was passed and loadData then does nothing.
     */
    private Long carId;

    /**
     * Raw model JSON from loadToData, forwarded as is to the image browser.
     */
    private String datelistString = "";
    /**
     * Both prices are display strings such as "10.5-15万"; they stay "" until the official price
     * branch runs and feed the share title and the image browser.
     */
    private String subsidyPrice = "";
    private String guidePrice = "";
    //标题名字（报价和配置）
    public String titleName = "";
    /**
     * Set at the end of tab setup and read by the model data step; after a successful load it is
     * the same object as vehicleDetailsEntity.
     */
    public VehicleDetailsEntity vehicle;
    private String urlVideo = "";
    /**
     * Model groups keyed by sale type, rebuilt on each model data load.
     */
    private HashMap<String, List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> modelInfoList;
    private SharedDetail mShareDetail;
    private SharedPopupwindow mSharedPopupwindow;
    private VehicleDetailsEntity vehicleDetailsEntity;
    public String serie_img = "";
    /**
     * Favourite state mirrored by the star icon; the favourite callbacks update both together.
     */
    private boolean mIsFavourite = false;
    /**
     * Running total of has_pic across all models; the photo button and image browser only respond
     * when it is above zero.
     */
    private int number = 0;
    private String subsidyPriceDetails = "";
    /**
     * Server tab keys with "overView" added in front, also used to test whether video and news
     * content exists.
     */
    public List<String> showArr;
    DownPriceNoticePopupWindow downPriceNoticePopupWindow;

    public List<String> energy_type;

    @Override
    protected int setLayoutId() {
        // Layout that holds every id the view binder looks up.
        return R.layout.activity_search_nested_viewpager;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onMsgReceiver receives the fragments'
        // messages while the activity lives.
        EventBusUtils.register(this);

        // getLongExtra returns a primitive that is boxed, so carId is never null, only -1 when the
        // extra is absent.
        carId = intent.getLongExtra("INTENT_CARSERIES_ID", -1L);
        fromTab = intent.getStringExtra("from_tab");
        toolBarImg.setVisibility(View.VISIBLE);
        mSharedPopupwindow = new SharedPopupwindow(this);
        // The loading image's drawable must be an AnimationDrawable or this cast fails;
        // getLoadingData(DetailsVehicleEntity) stops it.
        mAnimationDrawable = (AnimationDrawable) loading_img.getDrawable();
        mAnimationDrawable.start();

        if (null != layout_error)
            setListView(layout_error);//空白页,错误点击监听
    }

    //跳转到对应车型
    public String getDefaultShowModelTab() {
        if (fromTab != null && fromTab.equals("soon")) {
            return "soon";
        }
        if (fromTab != null && fromTab.equals("onsale")) {
            return "on_sale";
        }
        if (fromTab != null && fromTab.equals("nosale")) {
            return "un_market";
        }
        if (fromTab != null && fromTab.equals("stop_sale")) {
            return "no_sale";
        }
        return "";
    }


    /**
     * Builds one fragment for each showArr key it recognises, in order; other keys are skipped.
     * getLoadingData adds titles for the same seven keys, so page i and title i always match.
     */
    private List<Fragment> getFragments(List<String> showArr, VehicleDetailsEntity vehicle) {
        List<Fragment> fragmentList = new ArrayList<>();
        //  综述 ", " 车型 ", " 配置讲解 ", " 视频 ", " 文章 ", " 口碑 ", " 问答 "

        for (String value : showArr) {
            if (TextUtils.equals(value, "overView")) {
                fragmentList.add(OverviewFragment.getInstance(getDefaultShowModelTab(), carId, vehicle));
            } else if (TextUtils.equals(value, "model")) {
                // The model fragment is kept in a field so loadToData can push its JSON later; a
                // duplicate "model" key would replace the reference.
                vehicleTypeFragment = VehicleTypeFragment.getInstance(carId);
                fragmentList.add(vehicleTypeFragment);
            } else if (TextUtils.equals(value, "video")) {
                fragmentList.add(VideoFragment.getInstance(carId));
            } else if (TextUtils.equals(value, "news")) {
                fragmentList.add(ArticleFragment.getInstance(carId));
            } else if (TextUtils.equals(value, "mouth")) {
                fragmentList.add(WordOfMouthFragment.getInstance(carId));
                //口碑
            } else if (TextUtils.equals(value, "question")) {
                fragmentList.add(QuestionsAndAnswersFragment.getInstance(carId));
            }
            //配置讲解
            else if (TextUtils.equals("model_config_video", value)) {
                fragmentList.add(VideoExplainFragment.getInstance(carId));
            }
        }
        return fragmentList;
    }

    /**
     * Builds the tab strip over viewPager. The adapter reads list lazily, so list must already be
     * filled and the pager adapter set, as getLoadingData does before calling this.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(NewCarveriesDetailNewActivity.this);
        //设置滚动中心点位置
        commonNavigator.setScrollPivotX(0.65f);
        //false表示按内容区分布，间距不相等，适合tab，导航的item，本身大小不相等；true，表示navigator的子view宽度相等，子Views的布局权重相等，适合两个，三个等少数子Views平均分的场合
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // With an empty list the navigator shows no tabs.
                return null == list ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(list.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(NewCarveriesDetailNewActivity.this, R.color._FF9C9C9C));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(NewCarveriesDetailNewActivity.this, R.color._FF333333));
                //设置选中和未选中的字体大小
                colorFlipPagerTitleView.setSelectedSize(22);
                colorFlipPagerTitleView.setUnSelectedSize(18);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps straight to the tapped page without a scroll animation
                        // across the pages in between.
                        viewPager.setCurrentItem(index, false);
                    }
                });


                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a fixed 16dp by 3dp line with 2dp rounded corners, accelerating
                // as it leaves a tab and decelerating as it arrives.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                //设置指示器的模式  这里为固定线宽
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                //设置线性指示器的宽度  设置线性的显示高度
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                //设置线性指示器的圆角半径
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                //设置指示器动画过程中的开始插值器
                indicator.setStartInterpolator(new AccelerateInterpolator(2));
                //设置指示器动画过程中的结束插值器
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //设置指示器线性的颜色
                indicator.setColors(ContextCompat.getColor(NewCarveriesDetailNewActivity.this, R.color._FF657AFE));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab highlight in step with swipes; without it the strip would only follow
        // taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    protected void setListener() {
        if (null != layout_error)
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//网络错误后重新加载数据
                    // Hides the error view first; loadData's callbacks show it again if the
                    // request fails.
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });

        //设置当前滚动的ScrollView
        coordinatorLayout.setAppBarLayoutObserved(this);
        coordinatorLayout.setNestedScrollView(stickyScrollView);


    }

    //接收传递过来的值
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMsgReceiver(EventMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.equals("NewCarveries", msg.getMessage())) { //加入对比集合
                    // The sender must put a CarConfigBean in obj; its name is set to the current
                    // series title before it is saved to the shared compare list.
                    CarConfigBean carConfigBean = (CarConfigBean) msg.getObj();
                    carConfigBean.setName(titleName);
                    CompareCarConfig.getInstance().addCompareListToShare(carConfigBean);
                    // The helper refreshes detailNumber from the saved compare list.
                    CompareCarConfig.getInstance().getCompareListInShareText(detailNumber);
                } else if (TextUtils.equals("DELETE_CAR_MODEL_ID", msg.getMessage())) {
                    // After a delete the badge shows the remaining count, e.g. 3 entries show "3";
                    // at zero it becomes invisible and empty.
                    List<CarConfigBean> configList = CompareCarConfig.getInstance().getCompareListInShare();
                    if (configList.size() == 0) {
                        detailNumber.setVisibility(View.INVISIBLE);
                        detailNumber.setText("");
                    } else {
                        detailNumber.setVisibility(View.VISIBLE);
                        detailNumber.setText("" + configList.size());
                    }
                } else if (TextUtils.equals("OverViewConfigurationVideoAdapter", msg.getMessage())) { //综述 配置讲解视频 点击返回的事件

                    // The overview and config tabs send different bean types; both are copied
                    // field by field into one ConfigVideoModelBean so setVideoDialogShow handles a
                    // single type.
                    DetailsVehicleEntity.ModelConfigVideoBean modelConfigVideoBean = (DetailsVehicleEntity.ModelConfigVideoBean) msg.getObj();
                    if (null != modelConfigVideoBean) {
                        ConfigVideoModelBean configVideoModelBean = new ConfigVideoModelBean();
                        configVideoModelBean.setType_id(modelConfigVideoBean.getType_id());
                        configVideoModelBean.setCategory_name(modelConfigVideoBean.getCategory_name());
                        configVideoModelBean.setCover_url(modelConfigVideoBean.getCover_url());
                        configVideoModelBean.setIntro(modelConfigVideoBean.getIntro());
                        configVideoModelBean.setVideo_fd_url(modelConfigVideoBean.getVideo_fd_url());
                        configVideoModelBean.setVideo_hd_url(modelConfigVideoBean.getVideo_hd_url());
                        configVideoModelBean.setVideo_ld_url(modelConfigVideoBean.getVideo_ld_url());
                        configVideoModelBean.setVideo_od_url(modelConfigVideoBean.getVideo_od_url());
                        configVideoModelBean.setVideo_sd_url(modelConfigVideoBean.getVideo_sd_url());
                        configVideoModelBean.setTitle(modelConfigVideoBean.getTitle());
                        setVideoDialogShow(configVideoModelBean);
                    }

                } else if (TextUtils.equals("NewConfigurationVideoAdapter", msg.getMessage())) { //配置讲解 点击返回的事件
                    // Same copy as the overview case, from the config tab's bean type; a null obj
                    // shows nothing.
                    VideoExplaninBean.ModelConfigVideoBean modelConfigVideoBean2 = (VideoExplaninBean.ModelConfigVideoBean) msg.getObj();
                    if (null != modelConfigVideoBean2) {
                        ConfigVideoModelBean configVideoModelBean = new ConfigVideoModelBean();
                        configVideoModelBean.setType_id(modelConfigVideoBean2.getType_id());
                        configVideoModelBean.setCategory_name(modelConfigVideoBean2.getCategory_name());
                        configVideoModelBean.setCover_url(modelConfigVideoBean2.getCover_url());
                        configVideoModelBean.setIntro(modelConfigVideoBean2.getIntro());
                        configVideoModelBean.setVideo_fd_url(modelConfigVideoBean2.getVideo_fd_url());
                        configVideoModelBean.setVideo_hd_url(modelConfigVideoBean2.getVideo_hd_url());
                        configVideoModelBean.setVideo_ld_url(modelConfigVideoBean2.getVideo_ld_url());
                        configVideoModelBean.setVideo_od_url(modelConfigVideoBean2.getVideo_od_url());
                        configVideoModelBean.setVideo_sd_url(modelConfigVideoBean2.getVideo_sd_url());
                        configVideoModelBean.setTitle(modelConfigVideoBean2.getTitle());
                        setVideoDialogShow(configVideoModelBean);
                    }

                }
            }
        });

    }

    /**
     * 配置对应的视频的展示
     *
     * @param modelConfigVideoBean
     */
    public void setVideoDialogShow(ConfigVideoModelBean modelConfigVideoBean) {
        linear_layout_dialog.setVisibility(View.VISIBLE);
        // An empty listener takes taps on the overlay so they do not reach the page behind it.
        linear_layout_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //消费点击事件
            }
        });
        //动画弹出
        AnimationUtil.upAnimation(linear_layout_dialog, 1.0f, 500);

        // The player container keeps a 16:9 shape.
        videoLayout.setWidthRatio(16);
        videoLayout.setHeightRatio(9);
        // Title and category lines are shown only when their text is non-null and non-empty;
        // otherwise they are hidden.
        if (!TextUtils.equals("", modelConfigVideoBean.getTitle()) && !TextUtils.isEmpty(modelConfigVideoBean.getTitle())) {
            text_video_name.setVisibility(View.VISIBLE);
            text_video_name.setText(modelConfigVideoBean.getTitle());
        } else {
            text_video_name.setVisibility(View.GONE);
        }
        if (!TextUtils.equals("", modelConfigVideoBean.getCategory_name()) && !TextUtils.isEmpty(modelConfigVideoBean.getCategory_name())) {
            text_video.setVisibility(View.VISIBLE);
            text_video.setText(modelConfigVideoBean.getCategory_name());
        } else {
            text_video.setVisibility(View.GONE);
        }

        // The intro has no hide branch, so an empty intro keeps the text from the last video
        // shown.
        if (!TextUtils.equals("", modelConfigVideoBean.getIntro()) && !TextUtils.isEmpty(modelConfigVideoBean.getIntro())) {
            text_brief_introduction.setText(modelConfigVideoBean.getIntro());
        }
        ImageLoaderUtil.loadImage(this, modelConfigVideoBean.getCover_url(), jz_Video.thumbImageView);
        // Only the ld URL is played; the other quality URLs copied into the bean are not read
        // here.
        jz_Video.setUp(modelConfigVideoBean.getVideo_ld_url(), "", 0);
        // These are static player settings, so they apply to every Jzvd player in the app, not
        // just this one.
        Jzvd.onClickFlag = false;
        Jzvd.setVideoImageDisplayType(1);
        jz_Video.startVideo();
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos are released only when the player state is 4; in any other state
                // dialogOut just animates the panel away.
                if (jz_Video.state == 4) {
                    Jzvd.releaseAllVideos();
                }
                dialogOut();
            }
        });
    }

    @Override
    protected void loadData() {

        // Without a series id nothing loads and the loading animation keeps running.
        if (carId == -1)
            return;
        // Logged-out users get a grey star with no server call; logged-in users get a check,
        // answered in onCheckSuccess.
        if (!Utils.validateLogin(context)) {
            mIsFavourite = false;
            collection.setImageResource(R.mipmap.ic_star_grey);
        } else {
            onCheckloadData(carId + "");
        }
        // On success the series entity goes to getLoadingData(VehicleDetailsEntity), which builds
        // the page and then calls loadToData.
        BaseService.getInstance().ExtdataBaseRequest("" + carId, new CallBackListener<String>() {
            @Override
            public void onStart() {

                // The error view is shown when the request starts and hidden only in onSuccess.
                showNetError();
            }

            @Override
            public void onSuccess(String s) {
                hideNetError();
                vehicleDetailsEntity = VehicleDetailsEntity.objectFromData(s);
                // A response that does not parse leaves the loading view on screen.
                if (vehicleDetailsEntity != null)
                    getLoadingData(vehicleDetailsEntity);
            }

            @Override
            public void onFail(String s) {
                showNetError();

            }
        });

        //网页链接配置
        webViewBean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));

    }


    /**
     * Second request, for model data; it runs only after the series entity has been applied.
     */
    protected void loadToData() {
        BaseService.getInstance().getExtdataRequest("" + carId, new CallBackListener<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String data) {
                datelistString = data;
                // The model tab exists only if showArr had "model"; otherwise the JSON is just
                // kept for the image browser.
                if (vehicleTypeFragment != null) {
                    vehicleTypeFragment.setJsonDate(datelistString);
                }
                DetailsVehicleEntity vehicle = DetailsVehicleEntity.objectFromData(data);
                // The parsed entity is a DetailsVehicleEntity, so this calls the overload that
                // builds the compare list and picture count.
                getLoadingData(vehicle);
            }

            @Override
            public void onFail(String errorMsg) {
                // On failure the loading views are hidden so the page does not stay on a spinner;
                // no error view is shown.
                if (loading_layout_center != null && loadingTop != null) {
                    loading_layout_center.setVisibility(View.GONE);
                    loadingTop.setVisibility(View.GONE);
                }
            }
        });
    }

    //车型数据：对比配置列表和图片数量
    private void getLoadingData(DetailsVehicleEntity vehicle) {
        // A null entity returns before the loading views are hidden.
        if (vehicle == null) return;
        loading_layout_center.setVisibility(View.GONE);
        loadingTop.setVisibility(View.GONE);
        mAnimationDrawable.stop();
        // Both collections are rebuilt on each call, so the config buttons reflect only the latest
        // response.
        configBeanList = new ArrayList<>();
        modelInfoList = new HashMap<>();
        List<DetailsVehicleEntity.ModelInfoBean> modelInfoBeanList = vehicle.getModel_info();
        // Only "on_sale", "no_sale" and "soon" groups are kept for the compare list; groups of
        // other types still count toward the picture total below.
        if (modelInfoBeanList != null && modelInfoBeanList.size() > 0) {
            for (DetailsVehicleEntity.ModelInfoBean modelInfoBean : modelInfoBeanList) {
                if (TextUtils.equals("on_sale", modelInfoBean.getType())) {
                    modelInfoList.put(modelInfoBean.getType(), modelInfoBean.getList());
                } else if (TextUtils.equals("no_sale", modelInfoBean.getType())) {
                    modelInfoList.put(modelInfoBean.getType(), modelInfoBean.getList());
                } else if (TextUtils.equals("soon", modelInfoBean.getType())) {
                    modelInfoList.put(modelInfoBean.getType(), modelInfoBean.getList());
                }
            }
        }
        // this.vehicle is assigned by the series step before it calls loadToData, and it supplies
        // the sort lists.
        if (this.vehicle != null) {
            //在售车型
            List<String> onSales = this.vehicle.getModel_on_sale_sort();
            List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> listBeanXOnSale = modelInfoList.get("on_sale");
            if (onSales != null && onSales.size() > 0) {
                if (listBeanXOnSale!=null&&listBeanXOnSale.size()>0){
                    for (String model_id : onSales) {
                        for (DetailsVehicleEntity.ModelInfoBean.ListBeanX listBeanX : listBeanXOnSale) {
                            List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> listBeans = listBeanX.getList();
                            for (DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean : listBeans) {
                                String modelId = listBean.getModel_id();
                                if (TextUtils.equals(model_id, modelId)) {
                                    CarConfigBean carConfigBean = new CarConfigBean();
                                    carConfigBean.setSerie_id("" + carId);
                                    carConfigBean.setModel_id(modelId);
                                    carConfigBean.setModel_name(listBean.getModel_name());
                                    carConfigBean.setYear_id(listBean.getYear());
                                    carConfigBean.setName(titleName);
                                    carConfigBean.setSale_status(listBean.getSale_status());
                                    configBeanList.add(carConfigBean);
                                }
                            }
                        }
                    }
                }

            }

            //停售车型
            List<String> nomModels = this.vehicle.getModel_no_sale_sort();
            List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> listBeanXNoSale = modelInfoList.get("no_sale");
            if (nomModels != null && nomModels.size() > 0) {
                if (listBeanXNoSale!=null&&listBeanXNoSale.size()>0){
                    for (String model_id : nomModels) {
                        for (DetailsVehicleEntity.ModelInfoBean.ListBeanX listBeanX : listBeanXNoSale) {
                            List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> listBeans = listBeanX.getList();
                            for (DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean : listBeans) {
                                String modelId = listBean.getModel_id();
                                if (TextUtils.equals(model_id, modelId)) {
                                    CarConfigBean carConfigBean = new CarConfigBean();
                                    carConfigBean.setSerie_id("" + carId);
                                    carConfigBean.setModel_id(modelId);
                                    carConfigBean.setModel_name(listBean.getModel_name());
                                    carConfigBean.setYear_id(listBean.getYear());
                                    carConfigBean.setName(titleName);
                                    carConfigBean.setSale_status(listBean.getSale_status());
                                    configBeanList.add(carConfigBean);
                                }
                            }
                        }
                    }
                }

            }
        }

        //即将销售车型
        List<String> nomprMo = this.vehicle.getModel_soon_sort();
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> listBeanXNoSale = modelInfoList.get("soon");
        if (nomprMo != null && nomprMo.size() > 0) {
            if (listBeanXNoSale!=null&&listBeanXNoSale.size()>0){
                for (String model_id : nomprMo) {
                    for (DetailsVehicleEntity.ModelInfoBean.ListBeanX listBeanX : listBeanXNoSale) {
                        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> listBeans = listBeanX.getList();
                        for (DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean : listBeans) {
                            String modelId = listBean.getModel_id();
                            if (TextUtils.equals(model_id, modelId)) {
                                CarConfigBean carConfigBean = new CarConfigBean();
                                carConfigBean.setSerie_id("" + carId);
                                carConfigBean.setModel_id(modelId);
                                carConfigBean.setModel_name(listBean.getModel_name());
                                carConfigBean.setYear_id(listBean.getYear());
                                carConfigBean.setName(titleName);
                                carConfigBean.setSale_status(listBean.getSale_status());
                                configBeanList.add(carConfigBean);
                            }
                        }
                    }
                }
            }


        }

        //图片数量
        if (modelInfoBeanList != null && modelInfoBeanList.size() > 0) {

            for (DetailsVehicleEntity.ModelInfoBean modelInfoBean : modelInfoBeanList) {
                for (DetailsVehicleEntity.ModelInfoBean.ListBeanX listBeanX : modelInfoBean.getList()) {
                    for (DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean : listBeanX.getList()) {
                        number += listBean.getHas_pic();
                        if (number > 0) {
                            goToPicText.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        }

        //是否含有Configuration 配置数据
        if (configBeanList != null && configBeanList.size() > 0) {
            goToCarConfigText.setVisibility(View.VISIBLE);

        } else {
            carport_top_icon_param_img.setImageResource(R.mipmap.icon_carport_top_param_off);
        }
    }

    //根据最低价和最高价拼接价格
    private String priceGet(String minPrice, String maxPrice) {
        if (minPrice.equals(maxPrice)) {
            return maxPrice + "万";
        } else {
            return String.format("%s-%s万", minPrice, maxPrice);
        }

    }

    //车系参考价的上下边的值
    private void getLoadingData(VehicleDetailsEntity vehicle) {

        // "overView" is inserted at position 0 of the entity's own list, so the overview tab
        // always comes first.
        showArr = vehicle.getShowArr();
        if (showArr != null && showArr.size() > 0) {
            //综述 车型 视频 需要根据返回showArr
            showArr.add(0, "overView");
            for (int i = 0; i < showArr.size(); i++) {
                //  综述 ", " 车型 ", " 配置讲解 ", " 视频 ", " 文章 ", " 口碑 ", " 问答 "
                if (TextUtils.equals(showArr.get(i), "overView")) {
                    //综述
                    list.add(mTitles_3[0]);
                } else if (TextUtils.equals(showArr.get(i), "model")) {
                    //车型
                    list.add(mTitles_3[1]);
                } else if (TextUtils.equals(showArr.get(i), "model_config_video")) {
                    //配置讲解
                    positionConfigVideo = i;
                    list.add(mTitles_3[2]);
                } else if (TextUtils.equals(showArr.get(i), "video")) {
                    //视频
                    list.add(mTitles_3[3]);
                } else if (TextUtils.equals(showArr.get(i), "news")) {
                    //文章
                    list.add(mTitles_3[4]);
                } else if (TextUtils.equals(showArr.get(i), "mouth")) {
                    //口碑
                    list.add(mTitles_3[5]);
                } else if (TextUtils.equals(showArr.get(i), "question")) {
                    //问答
                    list.add(mTitles_3[6]);
                }
            }

            // The top video shortcut appears only when the server lists a video tab.
            if (showArr.contains("video")) {
                goToCarVideoText.setVisibility(View.VISIBLE);
            }

            if (null != viewPager) {
                viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments(showArr, vehicle)));
                // ViewPager treats limits below 1 as 1, so one page on each side is still kept in
                // memory.
                viewPager.setOffscreenPageLimit(0);
                initMagicIndicator();
            }


        } else if (showArr == null || showArr.isEmpty()) { //假如showArr==null 默认只展示综述
            showArr = new ArrayList<>();
            showArr.add(0, "overView");
            list.add(mTitles_3[0]);
            if (null != viewPager) {
                viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments(showArr, vehicle)));
                viewPager.setOffscreenPageLimit(0);
                initMagicIndicator();
            }
        }
        // Saved here so the model data step, the click handlers and the share action can use it.
        this.vehicle = vehicle;


        //添加车友圈
        if (TextUtils.equals("0", this.vehicle.getCircle_id())) {
            ll_car_circle.setVisibility(View.GONE);
        } else {
            ll_car_circle.setVisibility(View.VISIBLE);
            tv_car_circle_name.setText("快和车友一起在" + this.vehicle.getCircle_name() + "车友圈聊聊");
            ll_car_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewCarveriesDetailNewActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "http://m.ev-portal.example/community/circle/detail?id=" + NewCarveriesDetailNewActivity.this.vehicle.getCircle_id());
                    intent.putExtra("from", "3");
                    startActivity(intent);
                }
            });
        }

        //对比条
        CompareCarConfig.getInstance().getCompareListInShareText(detailNumber);


        urlVideo = vehicle.isSerie_img();

        //设置车系名字
        titleName = vehicle.getSerie_name();
        toolbarTitle.setText(titleName);
        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCarveriesDetailNewActivity.this, SearchActivity.class);
                intent.putExtra("searchName", titleName);
                startActivity(intent);
            }
        });
        //车系类型
        carType.setText(Utils.setType(vehicle.getSerie_level()));
        // The picture loads only when the value is not null, "false" or ""; serie_img is also sent
        // with the inquiry request.
        if (vehicle.isSerie_img() != null && !TextUtils.equals(vehicle.isSerie_img(), "false") && !TextUtils.equals(vehicle.isSerie_img(), "")) {
            serie_img = vehicle.isSerie_img();
            ImageLoaderUtil.loadImage(context, 0, serie_img, pictureCar);
        }
        //车系名字
        name.setText(vehicle.getSerie_name());
        //根据Sale_status_sort展示价格
        if (!TextUtils.equals("0", vehicle.getSale_status_sort())) {
            if (vehicle.getSale_status_sort().equals("4")) {
                no_price_now_text.setText("敬请期待");
                no_price_now.setVisibility(View.VISIBLE);
            } else if (vehicle.getSale_status_sort().equals("2")) {
                // Max price must be numeric here, since Float.valueOf throws on other text; zero
                // or empty counts as no presale price.
                if (!StringUtils.isEmpty(vehicle.getMax_price()) && Float.valueOf(vehicle.getMax_price()) > 0) {
                    String strPrice = priceGet(vehicle.getMin_price(), vehicle.getMax_price());
                    layout_new_detail_presaleprice.setText(strPrice);
                    layout_new_detail_presale_price_linear.setVisibility(View.VISIBLE);
                } else {
                    layout_new_detail_guidance_price.setText("暂无报价");
                    layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                }
            } else { //展示官方价
                String subPrice = "";
                // A subsidy range is built only when the max subsidy is positive; otherwise
                // subPrice stays "".
                if (!StringUtils.isEmpty(vehicle.getMax_subsidy_price()) && Float.valueOf(vehicle.getMax_subsidy_price()) > 0) {
                    subPrice = priceGet(vehicle.getMin_subsidy_price(), vehicle.getMax_subsidy_price());
                }
                String guidePrice = priceGet(vehicle.getMin_guide_price(), vehicle.getMax_guide_price());
                this.guidePrice = guidePrice;
                // The subsidy and guide pair appears only for status "1"; other statuses show the
                // guide range as the factory price.
                if (!StringUtils.isEmpty(subPrice) && vehicle.getSale_status_sort().equals("1")) {
                    this.subsidyPrice = subPrice;
                    subsidizedPrice.setText(subPrice);
                    layout_new_detail_subsidized_price_linear.setVisibility(View.VISIBLE);
                    layout_new_detail_guidance_price.setText(guidePrice);
                    layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                } else {
                    layout_new_detail_factory_price.setText(guidePrice);
                    layout_new_detail_factory_price_linear.setVisibility(View.VISIBLE);
                }
            }
            // The notice and inquiry controls are enabled only when max price is positive and
            // status is "1" or "2". The Boolean tag stored on the icon is what
            // onDownPriceNoticeClick checks before doing anything.
            if (StringUtils.isEmpty(vehicle.getMax_price()) || !(Float.valueOf(vehicle.getMax_price()) > 0)
                    || (!TextUtils.equals("1", vehicle.getSale_status_sort()) && !TextUtils.equals("2", vehicle.getSale_status_sort()))) {
                icon_carport_top_price_notice.setImageResource(R.mipmap.icon_carport_top_price_notice_off);
                icon_carport_top_price_notice.setTag(false);
                layout_new_detail_inquiry_reserve_price.setEnabled(false);
                layout_new_detail_inquiry_reserve_price.setTextColor(context.getResources().getColor(R.color._C3D7F3));
                layout_new_detail_inquiry_reserve_price.setBackgroundResource(R.mipmap.cardetail_unsale_bg);
            } else {
                icon_carport_top_price_notice.setImageResource(R.mipmap.icon_carport_top_price_notice);
                icon_carport_top_price_notice.setTag(true);
                layout_new_detail_inquiry_reserve_price.setEnabled(true);
                layout_new_detail_inquiry_reserve_price.setTextColor(context.getResources().getColor(R.color.white));
                layout_new_detail_inquiry_reserve_price.setBackgroundResource(R.mipmap.cardetail_onsale_bg);
            }
            //判断是否订阅
            queryDownPriceNotice();
            //降价通知
            carport_top_icon_price_notice_liner.setOnClickListener((View.OnClickListener) v -> {
                onDownPriceNoticeClick(v);
            });

            //没有文章时显示文章按钮的关闭状态
            if (!showArr.contains("news")) {
                carport_top_icon_article_img.setImageResource(R.mipmap.icon_carport_top_topic_off);
            }
        }
        //能源类型
        energy_type = vehicle.getEnergy_type();
        // The helper decides which energy labels and which row to show from the energy type list.
        Utils.setSwichVehicle(vehicle.getEnergy_type(), purePower, electricMixing, electricMixingTow, layout_new_detail_linear);
        loadToData();
    }

    /**
     * Writes guide price text: equal min and max give one value such as "20万", otherwise
     * "min-max万". When subsidy values match the guide values, the guide row is shown and the
     * subsidy text is filled too.
     */
    private void setPrice(VehicleDetailsEntity vehicle) {
        if (TextUtils.equals(vehicle.getMin_guide_price(), vehicle.getMax_guide_price())) {
            if (TextUtils.equals(vehicle.getMax_subsidy_price(), vehicle.getMax_guide_price())) {
                guidePrice = vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                subsidizedPrice.setText(guidePrice);

                layout_new_detail_guidance_price.setText(guidePrice);
            } else {
                // A single guide price of "0.00", "0" or null leaves the old text.
                if (!TextUtils.equals(vehicle.getMax_guide_price(), "0.00") && !TextUtils.equals(vehicle.getMax_guide_price(), "0") && vehicle.getMax_guide_price() != null) {
                    guidePrice = vehicle.getMax_guide_price() + "万";
                    layout_new_detail_guidance_price.setText(guidePrice);
                }
            }
        } else {
            if (TextUtils.equals(vehicle.getMax_subsidy_price(), vehicle.getMax_guide_price()) && TextUtils.equals(vehicle.getMin_subsidy_price(), vehicle.getMin_guide_price())) {

                guidePrice = vehicle.getMin_guide_price() + "-" + vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                subsidizedPrice.setText(guidePrice);

                layout_new_detail_guidance_price.setText(guidePrice);

            } else {
                guidePrice = vehicle.getMin_guide_price() + "-" + vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price.setText(guidePrice);
            }
        }
    }

    /**
     * 跳转到配置讲解标签
     */
    public void setViewPagerCurrentItem() {
        if (viewPager != null) {
            viewPager.setCurrentItem(positionConfigVideo);
        }
    }

    //参考价 和 预售价字段判断
    private void setGuidePrice(VehicleDetailsEntity vehicle) {
        if (TextUtils.equals(vehicle.getMin_guide_price(), vehicle.getMax_guide_price())) {
            if (!TextUtils.equals(vehicle.getMax_guide_price(), "0.00") && !TextUtils.equals(vehicle.getMax_guide_price(), "0") && vehicle.getMax_guide_price() != null) {

                if (TextUtils.equals(vehicle.getMax_subsidy_price(), vehicle.getMin_subsidy_price())) {

                    guidePrice = vehicle.getMax_subsidy_price() + "万";
                    layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                    subsidizedPrice.setText(guidePrice);
                    guidance.setText("预售价");
                    layout_new_detail_guidance_price.setText(guidePrice);
                } else {
                    guidePrice = vehicle.getMax_subsidy_price() + "-" + vehicle.getMin_subsidy_price() + "万";
                    layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                    subsidizedPrice.setText(guidePrice);
                    guidance.setText("预售价");
                    layout_new_detail_guidance_price.setText(guidePrice);

                }
            } else {
                layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                guidePrice = vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price.setText(guidePrice);
                guidance.setText("预售价");
            }
        } else {
            if (TextUtils.equals(vehicle.getMax_subsidy_price(), vehicle.getMax_guide_price()) && TextUtils.equals(vehicle.getMin_subsidy_price(), vehicle.getMin_guide_price())) {
                guidePrice = vehicle.getMin_guide_price() + "-" + vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price_linear.setVisibility(View.VISIBLE);
                subsidizedPrice.setText(guidePrice);
                guidance.setText("预售价");
                layout_new_detail_guidance_price.setText(guidePrice);

            } else {
                guidePrice = vehicle.getMin_guide_price() + "-" + vehicle.getMax_guide_price() + "万";
                layout_new_detail_guidance_price.setText(guidePrice);
                guidance.setText("预售价");
            }
        }
    }

    /**
     * Handles every click wired by the view binder, choosing the action by view id; ids with no
     * case do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_new_detail_collection://收藏
                // The star toggles from the current state; the collection callbacks flip
                // mIsFavourite and the icon when the server replies.
                if (mIsFavourite) {
                    onCollectionCancelFavorite("" + carId);
                } else {
                    onCollectionloadData("" + carId);
                }
                break;

            case R.id.view_toolbar_image_back:
            case R.id.view_toolbar_image_back_top:
                getfinish();
                break;


            case R.id.view_go_carconfig://配置
            case R.id.layout_new_top_setting://参数换个位置
            case R.id.carport_top_icon_param_linner://参数配置
                if (configBeanList != null && configBeanList.size() > 0) {
                    //跳转到车型配置界面
                    String urlConfig = "";
                    String url = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
                    if (url != null && !url.equals("")) {
                        WebViewBean webViewBean = WebViewBean.objectFromData(url);
                        urlConfig = webViewBean.getModel_config() != null ? webViewBean.getModel_config() : "";
                        if (!urlConfig.startsWith("http://") && !urlConfig.startsWith("https://")) {
                            //判断跳转的页面配置有问题
                            urlConfig = "";
                        }

                    }
                    if (!urlConfig.equals("")) {
                        // e.g. a valid base plus series 123 gives base +
                        // "?mode=config&serieid=123".
                        urlConfig = urlConfig + "?mode=config&serieid=" + carId;
                        showConfig(urlConfig);
                    } else {
                        //缓存的地址不可用时清空缓存，重新获取一次
                        DDBApplication.get().mCache.put("WEBVIEWURL", "");
                        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                WebViewBean bean = WebViewBean.objectFromData(data);
                                if (bean.getModel_config() != null && (bean.getModel_config().startsWith("http://") || bean.getModel_config().startsWith("https://"))) {
                                    String urlConfig = bean.getModel_config() + "?mode=config&serieid=" + String.valueOf(carId);
                                    showConfig(urlConfig);
                                } else {
                                    ToastUtils.showLong("Config跳转地址配置错误！");
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {

                            }
                        });
                    }
                } else {
                    ToastShow("暂无相关配置！");
                }


                break;
            case R.id.layout_new_detail_inquiry_reserve_price://询问底价
                Intent intent = new Intent(this, WebViewActivity.class);

                // The URL is built from the custom_info link and the series entity; "from" 12 and
                // the JSON body go to the web view.
                intent.putExtra("url", Utils.UrlToJson(webViewBean.getCustom_info(), vehicle, context));
                intent.putExtra("from", "12");
                // A new empty model bean is passed, so the request is made for the whole series
                // rather than one model.
                intent.putExtra("jsonStr", Utils.takeLowPriceJson(new DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean(), context, "" + carId, titleName, serie_img));
                startActivity(intent);
                break;


            case R.id.layout_new_top_photo: //图片换个位置
            case R.id.layout_new_detail_picture_car://车系图片
                // The image browser gets the series id, the raw model JSON, both price strings,
                // the title and the series entity.
                if (number > 0) {
                    Intent imageBrowseIntent = new Intent(this, CarImageBrowseNewActivity.class);
                    imageBrowseIntent.putExtra("INTENT_CARSERIES_ID", carId);
                    imageBrowseIntent.putExtra("INTENT_JSON", datelistString);
                    imageBrowseIntent.putExtra("INTENT_SUBSIDYPRICE", subsidyPrice);
                    imageBrowseIntent.putExtra("INTENT_GUIDEPRICE", guidePrice);
                    imageBrowseIntent.putExtra("INTENT_M_TITLE", titleName);
                    imageBrowseIntent.putExtra("cx", vehicle);
                    startActivity(imageBrowseIntent);
                } else {
                    ToastShow("暂无相关图片!");
                }

                break;
            case R.id.layout_new_top_video://视频
                // An empty or missing tab list ends the method with no toast; a list without
                // "video" shows the no-video toast.
                if (showArr != null && showArr.size() > 0) {
                    if (showArr.contains("video")) {
                        Intent videoIntent = new Intent(context, VideoNewCarveriesActivity.class);
                        videoIntent.putExtra("INTENT_ARTICLE_ID_KEY", carId);
                        startActivity(videoIntent);
                    } else {
                        ToastShow("暂无相关视频!");
                    }
                } else {
                    return;
                }
                break;

            case R.id.toolbar_img://分享
                // Sharing waits until the series entity has loaded.
                if (vehicle == null) {
                    break;
                }

                SharedDetail shareDetail = new SharedDetail();
                // When the two prices differ, the second check decides the result: guidePrice when
                // it is non-null, non-empty and not "暂无报价", otherwise "暂无报价".
                if (TextUtils.equals(subsidyPrice, guidePrice)) {
                    subsidyPriceDetails = guidePrice;
                } else {
                    if (subsidyPrice != null && !TextUtils.equals("暂无报价", subsidyPrice) && !TextUtils.equals("", subsidyPrice)) {
                        subsidyPriceDetails = subsidyPrice;
                    } else {
                        subsidyPriceDetails = "暂无报价";
                    }
                    if (guidePrice != null && !TextUtils.equals("暂无报价", guidePrice) && !TextUtils.equals("", guidePrice)) {
                        subsidyPriceDetails = guidePrice;
                    } else {
                        subsidyPriceDetails = "暂无报价";
                    }
                }
                // The share title, image, path and URL all come from the loaded series entity.
                shareDetail.setTitle("【车讯示例】" + vehicleDetailsEntity.getSerie_name() + " 参考价" + subsidyPriceDetails + " 更多内容点击查看");
                shareDetail.setDesc("车系名的续航里程、快满充、能源类型等配置&图片&视频&评测应有尽有");
                shareDetail.setImg(vehicleDetailsEntity.getSerie_img());
                shareDetail.setPath("/tabBar/forum/forum?sharePage=cxDetail&pserid=" + vehicleDetailsEntity.getSerie_id());
                shareDetail.setUrl(vehicleDetailsEntity.getShare_url());
                mSharedPopupwindow.show(shareDetail);
                break;

            //跳转到pk 对比的地方
            case R.id.layout_new_detail_pk_number: //车型对比
            case R.id.carport_top_icon_pk_liner://车型对比
                // The comparison screen reads the shared compare list saved through
                // CompareCarConfig.
                startActivity(new Intent(this, ComparisonVehicleActivity.class));
                break;

            case R.id.carport_top_icon_article_liner://文章
                // Opens the article list only when a news tab exists, matching the off icon set in
                // getLoadingData.
                if (null != showArr && showArr.size() > 0 && showArr.contains("news")) {
                    Intent intentArticle = new Intent(this, CarDetailHotAritcleListActivity.class);
                    intentArticle.putExtra("carId", carId);
                    startActivity(intentArticle);
                } else {
                    ToastShow("暂无相关文章!");
                }
                break;


        }
    }

    /**
     * Opens the config page in the web view with "from" set to 1010.
     */
    public void showConfig(String urlConfig) {
        Intent intent1 = new Intent(context, WebViewActivity.class);
        intent1.putExtra("url", urlConfig);
        intent1.putExtra("from", "1010");

        context.startActivity(intent1);
    }


    @Override
    protected void onCollectionSuccess(String result, int tag) {
        if (tag == 200) {  //加入收藏
            mIsFavourite = true;
            collection.setImageResource(R.mipmap.ic_star_selection);
        } else if (tag == 201) {  //取消收藏
            mIsFavourite = false;
            collection.setImageResource(R.mipmap.ic_star_grey);

        }
    }


    @Override
    protected void onCheckSuccess(List<String> carList, int tag) {
        if (carList == null || carList.size() == 0) {
            mIsFavourite = false;
            collection.setImageResource(R.mipmap.ic_star_grey);
            return;
        }
        for (String data : carList) {
            if (TextUtils.equals("" + carId, data)) {
                mIsFavourite = true;
                collection.setImageResource(R.mipmap.ic_star_selection);
                return;
            }
        }
    }

    @Override
    protected void onCollectionFail(String error, int tag) {
        if (tag == 400) {  //加入收藏
            mIsFavourite = false;
            collection.setImageResource(R.mipmap.ic_star_grey);
        } else if (tag == 401) {  //取消收藏
            mIsFavourite = true;
            collection.setImageResource(R.mipmap.ic_star_selection);
        }
    }

    @Override
    protected void onResume() {
        queryDownPriceNotice();
        super.onResume();
        if (jz_Video != null && jz_Video.state == 5) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        // A player in state 4 is paused through the library when the activity goes to the
        // background.
        super.onPause();
        if (jz_Video != null && jz_Video.state == 4) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (null != linear_layout_dialog) {
            if (linear_layout_dialog.getVisibility() == View.VISIBLE) {
                dialogOut();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The panel is hidden only when the 300 ms slide-down animation ends, and the video is
     * released then if its state is 4.
     */
    private void dialogOut() {
        if (null == linear_layout_dialog) {
            return;
        }
        AnimationUtil.downAnimation(linear_layout_dialog, 1.0f, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                linear_layout_dialog.setVisibility(View.GONE);
                if (jz_Video != null && jz_Video.state == 4) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * 降价通知监控查询
     */
    public void queryDownPriceNotice() {
        if (!Utils.validateLogin(this)) {
            return;
        }
        Long carId = this.carId;
        String loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        HashMap<String, String> parmerter = new HashMap<String, String>();
        parmerter.put("from_platform", "3");
        parmerter.put("serie_id", this.carId.toString());
        parmerter.put("loginToken", loginToken);
        parmerter.put("from_page", "2");
        NetWorkManager.New("https://openapi.ev-portal.example/", CarportService.class)
                .getDownPriceNotice(parmerter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((entity) -> {
                    if (entity.getCode() != 200 || entity.getData() == null) {
                        return;
                    }
                    GetCustomerInfoEntity.DataBean dataBean = entity.getData();
                    if (dataBean.getId() > 0) {
                        sendQueryDownPriceID = dataBean.getId();
                        sendQueryDownPrice = true;
                        icon_carport_top_price_notice_txt.setText("已订阅降价");
                        icon_carport_top_price_notice_txt.setTextColor(Color.parseColor("#ADADAD"));
                        icon_carport_top_price_notice.setImageResource(R.mipmap.icon_carport_top_price_notice_off);
                    } else {
                        sendQueryDownPrice = false;
                    }
                }, throwable -> {
                    // A failed request leaves the notice state as it was.
                });

    }

    //标记订阅状态
    private boolean sendQueryDownPrice = false;
    private int sendQueryDownPriceID = 0;

    /**
     * 降价通知点击
     *
     * @param view
     */
    public void onDownPriceNoticeClick(View view) {
        if ((boolean) icon_carport_top_price_notice.getTag() == false) {
            ToastUtils.showLong("暂无相关车型！");
            return;
        }
        if (!Utils.validateLogin(this)) {
            Utils.toLogin(this);
            return;
        }
        String loginToken = PreferenceUtil.getInstance().getString("TOKEN", "");
        CarportService carportService = NetWorkManager.New("https://openapi.ev-portal.example/", CarportService.class);
        if (sendQueryDownPrice == false) {
            showPopDownPriceWindow();
        } else {
            HashMap<String, String> parmerter = new HashMap<>();
            parmerter.put("loginToken", loginToken);
            parmerter.put("id", String.valueOf(sendQueryDownPriceID));
            carportService.cancleDownPriceNotice(parmerter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((entity) -> {
                        // Only a 200 code resets the flag, the id and the icon; any other code or
                        // an error shows a failure toast and keeps the subscription.
                        if (entity.getCode() == 200) {
                            sendQueryDownPrice = false;
                            sendQueryDownPriceID = 0;
                            icon_carport_top_price_notice_txt.setText("降价通知");
                            icon_carport_top_price_notice.setImageResource(R.mipmap.icon_carport_top_price_notice);
                            icon_carport_top_price_notice_txt.setTextColor(Color.parseColor("#000000"));

                            ToastUtils.showLong("您已取消订阅通知");
                        } else {
                            ToastUtils.showLong("取消订阅失败");
                        }
                    }, throwable -> ToastUtils.showLong("取消订阅失败"));
        }
    }

    /**
     * 降价通知订阅弹框
     */
    private void showPopDownPriceWindow() {
        new DownPriceNoticeDialog.Builder(this, vehicleDetailsEntity, this).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyCancleRequest("getExtdataRequest");
        EventBusUtils.unregister(this);
        if (linear_layout_dialog != null && linear_layout_dialog.getVisibility() == View.VISIBLE) {
            linear_layout_dialog.setVisibility(View.GONE);
        }
        if (jz_Video != null && jz_Video.state == 4) {
            Jzvd.releaseAllVideos();
        }
        if (call != null) {
            call.cancel();
        }
        if (collectionload != null) {
            collectionload.cancel();
        }
    }

    @Override
    public void onSuccessOrder(SaveCustomerInfoEntity mEvent) {
        icon_carport_top_price_notice_txt.setText("已订阅降价");
        icon_carport_top_price_notice_txt.setTextColor(Color.parseColor("#ADADAD"));
        sendQueryDownPrice = true;
        sendQueryDownPriceID = mEvent.getData().getId();
        icon_carport_top_price_notice.setImageResource(R.mipmap.icon_carport_top_price_notice_off);
    }

    @Override
    public int getAppBarLayoutStatus() {
        return 0;
    }
}
