package com.tellarix.android.app.ui.frgment;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.viewlib.NumberRunningTextView;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.ArticleListAdapter;
import com.tellarix.android.app.adapter.OverViewConfigurationHighlightsAdapter;
import com.tellarix.android.app.adapter.OverViewConfigurationVideoAdapter;
import com.tellarix.android.app.adapter.OverViewRacingCarSeriesAdapter;
import com.tellarix.android.app.adapter.OverViewVehicleTypeSaleAdapter;
import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.data.entity.common.ProvinceEntity;
import com.tellarix.android.app.net.NetWorkManager;
import com.tellarix.android.app.net.service.carport.CarportService;
import com.tellarix.android.app.net.service.common.CommonService;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.ui.activity.WordOfMouthActivity;
import com.tellarix.android.app.ui.activity.WordOfMouthDetailActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.ui.widget.customView.HorizontalProgressView;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemVideoDecoration;
import com.tellarix.android.app.util.AnimationUtil;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.android.app.util.VertifyUtils;
import com.tellarix.ticker.TickerUtils;
import com.tellarix.ticker.TickerView;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the load-more listener of the article list, the click handler of the header views, and
 * the item listener of both the model-list adapter and the compare-series adapter. mContext,
 * rootView, the paging fields and the add-to-compare animation hooks it uses are inherited from
 * the base class.
 */
public class OverviewFragment extends BaseRecyclerViewFragment implements XNewRecyclerView.LoadingListener, View.OnClickListener, OverViewVehicleTypeSaleAdapter.DDBOnItemClickListener, OverViewRacingCarSeriesAdapter.DDBOnItemClickFindingListener {
    XNewRecyclerView mRecyclerView;
    RecyclerView brightSpotRecycler;
    RecyclerView raceCarSystemRecycler;
    TextView raceCarSystemRecyclerLine;
    EditText mobileOneStepText;
    EditText nameOneStepText;
    Button query_price_one_step_btn;
    Spinner modelListSpinner;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;

    RadioGroup radio_buy_time_group;
    RadioButton radio_buy_time_3, radio_buy_time_6, radio_buy_time_12;


    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Only the ticker refresh loop started in onResume uses it.
     */
    private Handler handler = new Handler();
    /**
     * Set in onResume and cleared in onPause. Each ticker run checks it before scheduling the next
     * run, so clearing it ends the chain after at most one more update.
     */
    private boolean resumed;
    private TextView min_text_min, min_mileage_equipment, min_equipment, min_km_equipment;
    private ImageView grayDraw, endurance_charging_img;
    private HorizontalProgressView progressBar, progress_bar;
    private LinearLayout vehicleType, bottomLinear, moreWordOfMouth, progress_linear_mileage, min_progress_linear, min_right_progress_linear, energy_max_linear, charging_and_endurance_linear,
            progress_bar_xh_linear, viewMore, layout_over_view_more_word_of_mouth_linear, layout_over_view_more_word_of_mouth_linear_bottom;
    private RelativeLayout min_relative, max_relative, changeBatch, img_center_rang_relative, layout_over_view_change_batch_linear, bright_spot_over_view_top_center,
            layout_over_view_fragment_image_car_relative;
    private ConstraintLayout subview_center_query_price;
    /**
     * Ticker views that roll digits into place. onUpdate sets them from quick and slow, or hides
     * them behind plain text labels when the value is 0.
     */
    private TickerView Slow_charging, Quick_rush;
    private TextView max_mileage_equipment,
            img_center_rang_km, vehicleTypeText, syntheticalScore, quick_rush_text, Slow_charging_text,
            min_right_mileage_equipment, slow_charging_min_per, slow_charging_max_per, fast_charging_min_per, fast_charging_max_per;

    /**
     * Filled from the preloaded battery capacity in getLoadingData. The swipe layout around it
     * replays the same content on every pull.
     */
    NumberRunningTextView energy_tv_num;
    ImageView scoreImgOne, scoreImgTwo, scoreImgThree, scoreImgFour, scoreImgFive, contentRecommentdationPicture;
    private ImageView refresh_img;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OverViewVehicleTypeSaleAdapter overViewVehicleTypeSaleAdapter;
    private OverViewRacingCarSeriesAdapter overViewRacingCarSeriesAdapter;//赛车系列
    private OverViewConfigurationHighlightsAdapter overViewConfigurationHighlightsAdapter;//看点亮点
    private OverViewConfigurationVideoAdapter overViewConfigurationVideoAdapter;
    private RecyclerView framet, layout_over_view_race_car_content_recycler, video_explain_recycler;
    private TextView allSale, onSale, haltSales, unlisted, layout_over_relative_line, layout_over_recycler_line;
    TextView advantageContent, shortcomingContent, mouthTitle, mouthTime, numberCar, numCar, quickChrge, slowCharging;
    private LinearLayout layout_video_more_word_of_mouth, video_more_linear, charging_endurance_linear, endurance_linear;

    private NewCarveriesDetailNewActivity newCarseriesDetailNewActivity;
    /**
     * quick and slow hold the parsed fast and slow charge times, and 0 means no value to show.
     * mileageEquipmentNumber is minimum range divided by maximum range, from 0 to 1, and it drives
     * the range progress bar and where its label sits.
     */
    private float slow, mileageEquipmentNumber, quick;
    private VehicleDetailsEntity vehicleDetailsEntity;
    /**
     * -1 means no series was given, and loadData then makes no request.
     */
    private long carId = -1;
    /**
     * Sale-status key of the tab to open first. getLoadingData replaces a null or empty value with
     * "on_sale".
     */
    private String defaultShowModuleType = "";
    /**
     * compare_car holds the full compare-series list from the server. compareCarList holds the
     * page of at most three entries that the compare adapter shows.
     */
    private List<DetailsVehicleEntity.CompareCarBean> compare_car, compareCarList = new ArrayList<>();
    /**
     * Page counter of the compare-series carousel. getLoadingData raises it to 1 for the first
     * page, the change-batch click raises it further, and setDateCompareCar resets it to 0 so that
     * the next click wraps back to page 1.
     */
    private int index = 0;
    /**
     * Set to true by setLoadDate when there are no compare series, so the article feed keeps
     * carIdArticle at its current value.
     */
    private boolean isCompare = false;
    /**
     * Model groups keyed by sale-status type. typeList keeps the types in server order, so tab
     * position i maps to typeList.get(i) and then to its groups in hashMap.
     */
    private HashMap<String, List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> hashMap = new HashMap<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * modeListCount holds every model of the current tab, flattened across its groups. modeList
     * holds what the collapsed list shows: the first five models, or all of them when no expand
     * bar is needed.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modeListCount = new ArrayList<>(), modeList = new ArrayList<>();
    /**
     * true while the model list is expanded to modeListCount. setSelectorTitle resets it because
     * changing tabs reloads the collapsed list.
     */
    private boolean flag = false;
    private ArticleListAdapter mAdapter;
    private AnimatorSet minAnimator, maxAnimator;
    /**
     * Minimum and maximum range as whole numbers. They keep their previous values when
     * getLoadingData hides the matching side, and setAnimateView compares and divides them.
     */
    private int minNumber, maxNumber, indexProgress = 0;
    private boolean quickSeek = false;
    private boolean mileageEquipmentFlag = false;
    /**
     * First-page articles of this series. getDateBrand puts them in front of the first page of the
     * compare-series feed after a refresh.
     */
    private List<ArticleDataBean.ListBean> serieBeanList = new ArrayList<>();

    /**
     * Opens the low-price web page for a compare series tapped in the carousel. The URL is built
     * from the custom_info address of webViewBean, while the JSON extra is built from an empty
     * model bean because a compare series carries no model. It needs webViewBean and the host
     * activity's title fields to be set.
     */
    @Override
    public void OnItemClickBottomPriceFinding(DetailsVehicleEntity.CompareCarBean bean) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Utils.UrlToJsonJCx(webViewBean.getCustom_info(), bean, mContext, carId + "", newCarseriesDetailNewActivity.titleName));
        intent.putExtra("from", "12");
        intent.putExtra("jsonStr", Utils.takeLowPriceJson(new DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean(), mContext, carId + "", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(intent);
    }

    /**
     * Values are written straight into fields instead of an arguments Bundle, which is why
     * getBundleExtras has nothing to read.
     */
    public static OverviewFragment getInstance(String defaultShowModuleType, long carId, VehicleDetailsEntity vehicleDetailsEntity) {
        OverviewFragment sf = new OverviewFragment();
        sf.carId = carId;
        sf.vehicleDetailsEntity = vehicleDetailsEntity;
        sf.defaultShowModuleType = defaultShowModuleType;
        return sf;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_over_view;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        if (!mileageEquipmentFlag) {
            mileageEquipmentFlag = true;
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onRefresh() {

    }


    /**
     * Runs before initView, which expects every view bound here and mAdapter already created. The
     * EventBus registration made here is undone in onDestroy.
     */
    @Override
    protected void initViewsAndEvents() {
        EventBusUtils.register(this);
        mAdapter = new ArticleListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with the list as parent but not attached, so the header gets layout params for
        // the list and is then added through addHeaderView.
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.layout_over_view_top_fragment, mRecyclerView, false);
        ((ViewGroup) layout1).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        swipeRefreshLayout = layout1.findViewById(R.id.srl_energy_tv_num);
        endurance_charging_img = layout1.findViewById(R.id.endurance_charging_img_over_view_top);
        Slow_charging = layout1.findViewById(R.id.Slow_charging);
        slow_charging_min_per = layout1.findViewById(R.id.slow_charging_min_per);
        slow_charging_max_per = layout1.findViewById(R.id.slow_charging_max_per);
        fast_charging_min_per = layout1.findViewById(R.id.fast_charging_min_per);
        fast_charging_max_per = layout1.findViewById(R.id.fast_charging_max_per);
        Quick_rush = layout1.findViewById(R.id.Quick_rush);
        quick_rush_text = layout1.findViewById(R.id.Quick_rush_text);
        Slow_charging_text = layout1.findViewById(R.id.Slow_charging_text);
        progressBar = layout1.findViewById(R.id.progesss1);//续航能力
        max_mileage_equipment = layout1.findViewById(R.id.max_mileage_equipment);
        energy_tv_num = layout1.findViewById(R.id.energy_tv_num);
        energy_max_linear = layout1.findViewById(R.id.energy_max_linear);
        progress_linear_mileage = layout1.findViewById(R.id.progress_linear_mileage);
        min_progress_linear = layout1.findViewById(R.id.min_progress_linear);
        min_mileage_equipment = layout1.findViewById(R.id.min_mileage_equipment);
        min_equipment = layout1.findViewById(R.id.min_equipment);
        min_km_equipment = layout1.findViewById(R.id.min_km_equipment);
        progress_bar = layout1.findViewById(R.id.progress_bar);
        min_relative = layout1.findViewById(R.id.min_relative);
        max_relative = layout1.findViewById(R.id.max_relative);
        min_right_progress_linear = layout1.findViewById(R.id.min_right_progress_linear);
        min_right_mileage_equipment = layout1.findViewById(R.id.min_right_mileage_equipment);
        charging_and_endurance_linear = layout1.findViewById(R.id.charging_and_endurance_linear);
        charging_endurance_linear = layout1.findViewById(R.id.charging_endurance_linear);
        endurance_linear = layout1.findViewById(R.id.endurance_linear);
        min_text_min = layout1.findViewById(R.id.text_min);
        // The charging and range header is added first and the center header second, which sets
        // their order above the articles.
        mRecyclerView.addHeaderView(layout1);
        View layout2 = LayoutInflater.from(mContext).inflate(R.layout.layout_over_view_top_center_fragment, mRecyclerView, false);
        subview_center_query_price = (ConstraintLayout) layout2.findViewById(R.id.subview_center_query_price);
        mobileOneStepText = (EditText) layout2.findViewById(R.id.query_price_mobile);
        nameOneStepText = (EditText) layout2.findViewById(R.id.query_price_name);
        query_price_one_step_btn = (Button) layout2.findViewById(R.id.query_price_one_step_btn);
        modelListSpinner = (Spinner) layout2.findViewById(R.id.model_list_spinner);
        provinceSpinner = (Spinner) layout2.findViewById(R.id.province_spinner);
        citySpinner = (Spinner) layout2.findViewById(R.id.city_spinner);
        districtSpinner = (Spinner) layout2.findViewById(R.id.district_spinner);

        radio_buy_time_group = (RadioGroup) layout2.findViewById(R.id.radioGroup);
        radio_buy_time_3 = (RadioButton) layout2.findViewById(R.id.radio3);
        radio_buy_time_6 = (RadioButton) layout2.findViewById(R.id.radio6);
        radio_buy_time_12 = (RadioButton) layout2.findViewById(R.id.radio12);

        viewMore = (LinearLayout) layout2.findViewById(R.id.layout_over_view_more);
        brightSpotRecycler = (RecyclerView) layout2.findViewById(R.id.layout_over_view_bright_spot_recycler);//看点亮点
        allSale = (TextView) layout2.findViewById(R.id.txt_zhi_bo_specialist);
        onSale = (TextView) layout2.findViewById(R.id.txt_pei_lv_specialist);
        haltSales = (TextView) layout2.findViewById(R.id.txt_recommended_specialist);//停售车
        unlisted = (TextView) layout2.findViewById(R.id.txt_recommended_stop);//未上市
        vehicleType = (LinearLayout) layout2.findViewById(R.id.layout_over_view_top_center_vehicle_type);//底部和车型布局
        framet = (RecyclerView) layout2.findViewById(R.id.frame_chat_room_match);
        bottomLinear = (LinearLayout) layout2.findViewById(R.id.layout_over_view_bottom_linear);
        vehicleTypeText = (TextView) layout2.findViewById(R.id.layout_over_view_vehicle_type);//展开全部车型
        grayDraw = (ImageView) layout2.findViewById(R.id.layout_over_view_gray_draw);
        bright_spot_over_view_top_center = (RelativeLayout) layout2.findViewById(R.id.bright_spot_over_view_top_center);
        changeBatch = (RelativeLayout) layout2.findViewById(R.id.layout_over_view_change_batch);
        refresh_img = layout2.findViewById(R.id.img_refresh_over_view_top);
        raceCarSystemRecycler = (RecyclerView) layout2.findViewById(R.id.layout_over_view_race_car_system_recycler);
        layout_over_view_change_batch_linear = (RelativeLayout) layout2.findViewById(R.id.layout_over_view_change_batch_linear);
        layout_over_relative_line = (TextView) layout2.findViewById(R.id.layout_over_relative_line);
        layout_over_recycler_line = (TextView) layout2.findViewById(R.id.layout_over_recycler_line);
        mouthTitle = (TextView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_title);
        mouthTime = (TextView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_time);
        scoreImgOne = (ImageView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_one);
        scoreImgTwo = (ImageView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_two);
        scoreImgThree = (ImageView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_three);
        scoreImgFour = (ImageView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_four);
        scoreImgFive = (ImageView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_score_img_five);
        advantageContent = (TextView) layout2.findViewById(R.id.layout_over_view_advantage_content);
        shortcomingContent = (TextView) layout2.findViewById(R.id.layout_over_view_shortcoming_content);
        moreWordOfMouth = (LinearLayout) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth);
        syntheticalScore = (TextView) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_synthetical_score);
        layout_over_view_more_word_of_mouth_linear = (LinearLayout) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_linear);
        layout_over_view_more_word_of_mouth_linear_bottom = (LinearLayout) layout2.findViewById(R.id.layout_over_view_more_word_of_mouth_linear_bottom);
        video_more_linear = (LinearLayout) layout2.findViewById(R.id.video_more_linear);
        layout_video_more_word_of_mouth = (LinearLayout) layout2.findViewById(R.id.layout_video_more_word_of_mouth);
        video_explain_recycler = layout2.findViewById(R.id.video_explain_recycler);
        // Everything from the price form down to the videos lives in this second header. The views
        // bound from it are what getLoadingData and the click handlers show, hide and fill.
        mRecyclerView.addHeaderView(layout2);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mcity = Utils.getLocationCity(mContext);

    }

    /**
     * Sets up the inner lists of the center header: highlights in a 3-column grid, videos in a
     * 2-column grid with equal spacing, compare series and models in vertical lists. Taps from
     * both the model and the compare adapters come back to this fragment's item callbacks.
     */
    @Override
    protected void initView() {
        // Creates the overlay that the add-to-compare animation draws into. OverViewHandler clears
        // this overlay once the last running animation ends.
        animation_viewGroup = createAnimLayout();
        overViewConfigurationHighlightsAdapter = new OverViewConfigurationHighlightsAdapter(mContext);
        brightSpotRecycler.setAdapter(overViewConfigurationHighlightsAdapter);
        brightSpotRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        overViewConfigurationVideoAdapter = new OverViewConfigurationVideoAdapter(mContext);
        video_explain_recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        video_explain_recycler.addItemDecoration(new GridSpacingItemVideoDecoration(2, mContext.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_7x), true));
        video_explain_recycler.setAdapter(overViewConfigurationVideoAdapter);
        overViewRacingCarSeriesAdapter = new OverViewRacingCarSeriesAdapter(mContext);
        raceCarSystemRecycler.setAdapter(overViewRacingCarSeriesAdapter);
        raceCarSystemRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        overViewVehicleTypeSaleAdapter = new OverViewVehicleTypeSaleAdapter(mContext);
        framet.setLayoutManager(new LinearLayoutManager(mContext));
        framet.setAdapter(overViewVehicleTypeSaleAdapter);
        overViewVehicleTypeSaleAdapter.setOnItemClickListener(this);
        overViewRacingCarSeriesAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Set from the location city while the views are bound.
     */
    private City mcity;
    /**
     * Parsed set of web page addresses. The item click handlers read its custom-info and
     * calculator addresses to build the pages they open.
     */
    private WebViewBean webViewBean;

    /**
     * Both outcomes of the extended-data request end in the article feed: success goes through
     * getLoadingData, which calls setNewsList last, and failure calls setNewsList directly, so
     * articles load even without the header data.
     */
    @Override
    protected void loadData() {
        if (carId == -1) {
            return;
        }
        BaseService.getInstance().getExtdataRequest(carId + "", new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                DetailsVehicleEntity detailsVehicleEntity = DetailsVehicleEntity.objectFromData(result);
                getLoadingData(detailsVehicleEntity);
            }

            @Override
            public void onFail(String result) {
                setNewsList();
            }

            @Override
            public void onStart() {

            }
        });
        // A read or parse failure leaves webViewBean null on the first load, so it is then
        // requested. The item click handlers read it without a check.
        try {
            webViewBean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
        } catch (Exception e) {
        }
        if (webViewBean == null) {
            BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                @Override
                public void onSuccess(String result) {
                    webViewBean = WebViewBean.objectFromData(result);
                }

                @Override
                public void onFail(String result) {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Province, city and district tree behind the three region spinners. Each spinner puts a
     * placeholder at position 0, so spinner position n maps to entry n-1 of the matching list.
     */
    private List<ProvinceEntity> pcaRetList;
    /**
     * Each name list runs parallel to the code list of the same level: index i of one matches
     * index i of the other, and index 0 is the placeholder with code -1.
     */
    private List<String> modelNameArray = new ArrayList<>(), provinceNameArray = new ArrayList<>(),
            cityNameArray = new ArrayList<>(), districtNameArray = new ArrayList<>();
    /**
     * Models offered in the price form, parallel to modelNameArray, so the selected spinner
     * position indexes this list directly.
     */
    List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modelBeanArray = new ArrayList<>();
    private List<Integer> provinceCodeArray = new ArrayList<>(), cityCodeArray = new ArrayList<>(),
            districtCodeArray = new ArrayList<>();
    /**
     * Restored from an earlier submission by loadQueryPriceOneStep. A region id of 0 means there
     * is nothing to select again, and the spinner listeners only reselect when the id is above 0.
     */
    private String selectedModelId = "0", selectMobileText, selectNameText, selectBuyTimeText;
    private Integer selectedProvinceId = 0, selectedCityId = 0, selectedDistrictId = 0;
    private ArrayAdapter<String> modelListAdapter, provinceAdapter, cityAdapter, districtAdapter;

    /**
     * Called on a new thread by loadQueryPricePCA. It builds the province list and the empty city
     * and district lists, each with its placeholder, and hands the adapters to the spinners
     * through rootView.post. The city and district adapters are later cleared and refilled, never
     * replaced.
     */
    protected void initQueryPricePCA() {
        // Example: provinces A (code 11) and B (code 12) give names [placeholder, A, B] and codes
        // [-1, 11, 12]. The -1 at index 0 is what makes the listeners skip the placeholder.
        provinceNameArray = pcaRetList.stream().map(p -> p.getName()).collect(Collectors.toList());
        provinceCodeArray = pcaRetList.stream().map(p -> p.getCode()).collect(Collectors.toList());
        provinceNameArray.add(0, "选择省份");
        provinceCodeArray.add(0, -1);
        provinceAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_dropdown_item, provinceNameArray);
        cityNameArray = new ArrayList<>();
        cityNameArray.add(0, "选择城市");
        cityCodeArray = new ArrayList<>();
        cityCodeArray.add(0, -1);
        cityAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_dropdown_item, cityNameArray);
        districtNameArray = new ArrayList<>();
        districtNameArray.add(0, "选择地区");
        districtCodeArray = new ArrayList<>();
        districtCodeArray.add(0, -1);
        districtAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_dropdown_item, districtNameArray);

        // Only a real province, with a code above 0, refills the city list. The new names go into
        // the existing adapter through clear and addAll, and the city spinner is then set to the
        // restored city id, found with lastIndexOf in the new code list.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int p = position - 1;
                if (provinceCodeArray.get(position) > 0) {
                    List<ProvinceEntity.CityEntity> citys = pcaRetList.get(p).getCitys();
                    cityNameArray = citys.stream().map(city -> city.getName()).collect(Collectors.toList());
                    cityCodeArray = citys.stream().map(city -> city.getCode()).collect(Collectors.toList());
                    cityNameArray.add(0, "选择城市");
                    cityCodeArray.add(0, -1);
                    cityAdapter.clear();
                    cityAdapter.addAll(cityNameArray);
                    if (selectedCityId > 0) {
                        int si = cityCodeArray.lastIndexOf(selectedCityId);
                        citySpinner.setSelection(si);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A position outside the city code list counts as -1 and is ignored. For a real city, c
        // indexes that province's cities and the province index comes from the province spinner's
        // own position minus 1. The district list is then refilled the same way and set to the
        // restored district id.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int c = position - 1;
                int cityId = position < cityCodeArray.size() ? cityCodeArray.get(position) : -1;
                if (cityId > 0) {
                    int p = provinceSpinner.getSelectedItemPosition() - 1;
                    List<ProvinceEntity.CityEntity.DistrictEntity> districts = pcaRetList.get(p).getCitys().get(c).getDistricts();
                    districtNameArray = districts.stream().map(d -> d.getName()).collect(Collectors.toList());
                    districtCodeArray = districts.stream().map(d -> d.getCode()).collect(Collectors.toList());
                    districtNameArray.add(0, "选择地区");
                    districtCodeArray.add(0, -1);
                    districtAdapter.clear();
                    districtAdapter.addAll(districtNameArray);
                    if (selectedDistrictId > 0) {
                        int si = districtCodeArray.lastIndexOf(selectedDistrictId);
                        districtSpinner.setSelection(si);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Nothing happens on selection here. queryPriceOneStep reads the district position when
        // the form is sent.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs on the UI thread after the adapters are built. The restored province is selected
        // before the city and district adapters are attached, and its listener then refills the
        // cities, whose listener in turn refills the districts.
        rootView.post(() -> {
            provinceSpinner.setAdapter(provinceAdapter);
            if (selectedProvinceId > 0) {
                int si = provinceCodeArray.lastIndexOf(selectedProvinceId);
                provinceSpinner.setSelection(si);
            }
            citySpinner.setAdapter(cityAdapter);
            districtSpinner.setAdapter(districtAdapter);
        });
    }

    /**
     * The tree is taken from memory first, then from preferences, and only if both are empty is it
     * fetched from the common service host and saved back to preferences. Either way
     * initQueryPricePCA runs on a new thread.
     */
    private void loadQueryPricePCA() {
        if (pcaRetList == null || pcaRetList.size() <= 0) {
            pcaRetList = PreferenceUtil.getPCAEntityListInfo();
        }
        if (pcaRetList != null && pcaRetList.size() > 0) {
            // Observable.just is only a way to run initQueryPricePCA on a new thread with the
            // cached list.
            Observable.just(pcaRetList).observeOn(Schedulers.newThread()).subscribe((arg) -> {
                initQueryPricePCA();
            });
        } else {
            NetWorkManager.New("https://asg.carportal.example/", CommonService.class)
                    .getCityList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .subscribe((result) -> {
                                pcaRetList = result;
                                initQueryPricePCA();
                                PreferenceUtil.savePCAEntityListInfo(this.pcaRetList);
                            }, (throwable) -> {
                                // After a failed fetch an empty tree is used, so each spinner gets
                                // only its placeholder and the form cannot pass the province
                                // check.
                                pcaRetList = new ArrayList<>();
                                initQueryPricePCA();
                            }
                            , () -> {

                            });
        }
    }

    /**
     * Fetches page 1, 20 items, of this series' own articles and keeps them in serieBeanList.
     * Success and failure both continue with setLoadDate, so the compare-series feed is requested
     * either way.
     */
    private void setNewsList() {
        BaseService.getInstance().ArticleListRequest("newsList", carId + "", "1", "20", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> result) {
                ArticleDataBean articleDataBean = result.getData();
                getDateBrandArticle(articleDataBean);
                setLoadDate();
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> result) {
                setLoadDate();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Requests page currentPage, 20 items, of the articles for carIdArticle. A failure lowers
     * currentPage again, so the next load-more asks for the same page: if page 3 fails,
     * currentPage goes back to 2 and the next scroll retries 3.
     */
    private void artiecleList() {
        BaseService.getInstance().ArticleListRequest("newsList", carIdArticle + "", currentPage + "", "20", new CallBackListener<BaseEntity<ArticleDataBean>>() {
            @Override
            public void onSuccess(BaseEntity<ArticleDataBean> result) {
                endRefresh();
                ArticleDataBean articleDataBean = result.getData();
                getDateBrand(articleDataBean);
            }

            @Override
            public void onFail(BaseEntity<ArticleDataBean> result) {
                endRefresh();
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Appends the own-series articles. A null bean or an empty or null list leaves serieBeanList
     * as it was.
     */
    private void getDateBrandArticle(ArticleDataBean articleDataBean) {
        if (null == articleDataBean) return;
        if (articleDataBean.getList() != null && articleDataBean.getList().size() > 0) {
            serieBeanList.addAll(articleDataBean.getList());
        }
    }

    /**
     * totalPage is updated from every non-null list, even an empty one, which is what onLoadMore
     * compares against. The local list shadows the field of the same name, and this.serieBeanList
     * is used to reach the field.
     */
    private void getDateBrand(ArticleDataBean articleDataBean) {
        if (null == articleDataBean) return;
        if (articleDataBean.getList() != null) {
            List<ArticleDataBean.ListBean> serieBeanList = articleDataBean.getList();
            totalPage = articleDataBean.getTotal_page();
            if (serieBeanList.size() > 0) {
                // The first batch after a refresh gets the own-series articles put in front, and
                // isRefreshData is cleared so later pages are only appended. The adapter also
                // receives how many own-series items there are.
                if (isRefreshData) {
                    isRefreshData = false;
                    serieBeanList.addAll(0, this.serieBeanList);
                    mAdapter.setData(serieBeanList, this.serieBeanList.size());
                } else {
                    mAdapter.setData(serieBeanList, false, this.serieBeanList.size());
                }
            }
        }
    }

    /**
     * Joins the compare-series ids with dashes to form the article query: series 101, 205 and 309
     * give "101-205-309". Without compare series, carIdArticle stays at its current value, "0" at
     * first, and isCompare is set.
     */
    private void setLoadDate() {
        if (null != compare_car) {
            if (compare_car.size() > 0) {
                StringBuilder carSb = new StringBuilder();
                for (int i = 0; i < compare_car.size(); i++) {
                    if (i == compare_car.size() - 1) {
                        carSb.append(compare_car.get(i).getSerie_id() + "");
                    } else {
                        carSb.append(compare_car.get(i).getSerie_id() + "");
                        carSb.append("-");
                    }
                }
                carIdArticle = carSb.toString();
                artiecleList();
            } else {
                artiecleList();
                isCompare = true;
            }
        } else {
            artiecleList();
            isCompare = true;
        }
    }


    private int count = 12;

    /**
     * Takes the extended series data and sets visibility and content for each header block in
     * turn. It ends with the range animation and the start of the article feed. Several blocks
     * depend on the host activity's fields and on the preloaded vehicleDetailsEntity, not only on
     * the response.
     */
    private void getLoadingData(DetailsVehicleEntity detailsVehicleEntity) {
        if (detailsVehicleEntity == null) {
            return;
        } else {
            // Each percentage label is overwritten only when the server sent a value, so an empty
            // field keeps the text from the layout.
            if (!StringUtils.isEmpty(detailsVehicleEntity.getSlow_charging_min_per())) {
                slow_charging_min_per.setText(detailsVehicleEntity.getSlow_charging_min_per() + "%");
            }
            if (!StringUtils.isEmpty(detailsVehicleEntity.getSlow_charging_max_per())) {
                slow_charging_max_per.setText(detailsVehicleEntity.getSlow_charging_max_per() + "%");
            }
            if (!StringUtils.isEmpty(detailsVehicleEntity.getFast_charging_min_per())) {
                fast_charging_min_per.setText(detailsVehicleEntity.getFast_charging_min_per() + "%");
            }
            if (!StringUtils.isEmpty(detailsVehicleEntity.getFast_charging_max_per())) {
                fast_charging_max_per.setText(detailsVehicleEntity.getFast_charging_max_per() + "%");
            }
            // A list holding exactly one entry, "5", hides the charging section. Otherwise the
            // section is hidden when the charge and range fields are zero. The && parts bind
            // tighter than ||, so it hides when slow and quick are both "0.00", or when slow,
            // quick, min range and max range are all "0"; anything else shows it and loads its
            // GIF.
            List<String> energy_type = newCarseriesDetailNewActivity.energy_type;
            if (energy_type != null) {
                if (newCarseriesDetailNewActivity.energy_type.size() == 1 && newCarseriesDetailNewActivity.energy_type.contains("5")) {
                    charging_and_endurance_linear.setVisibility(View.GONE);
                } else if (TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0.00") && TextUtils.equals("0.00", detailsVehicleEntity.getQuick_charge()) ||
                        TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0") && TextUtils.equals("0", detailsVehicleEntity.getQuick_charge())
                                && TextUtils.equals("0", detailsVehicleEntity.getMin_energy_range()) && TextUtils.equals("0", detailsVehicleEntity.getMax_energy_range())) {
                    charging_and_endurance_linear.setVisibility(View.GONE);
                } else {
                    charging_and_endurance_linear.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadGifImage(mContext, endurance_charging_img);
                }
            } else if (TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0.00") && TextUtils.equals("0.00", detailsVehicleEntity.getQuick_charge()) ||
                    TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0") && TextUtils.equals("0", detailsVehicleEntity.getQuick_charge())
                            && TextUtils.equals("0", detailsVehicleEntity.getMin_energy_range()) && TextUtils.equals("0", detailsVehicleEntity.getMax_energy_range())) {
                charging_and_endurance_linear.setVisibility(View.GONE);
            }

            //口碑
            if (null != newCarseriesDetailNewActivity.showArr) {
                boolean isMouth = newCarseriesDetailNewActivity.showArr.contains("mouth");
                moreWordOfMouth.setVisibility(View.GONE);
                if (isMouth) {
                    moreWordOfMouth.setVisibility(View.VISIBLE);
                }
            }
            if (detailsVehicleEntity.getModel_config_video() != null && detailsVehicleEntity.getModel_config_video().size() > 0) {
                video_more_linear.setVisibility(View.VISIBLE);
                overViewConfigurationVideoAdapter.setData(detailsVehicleEntity.getModel_config_video());
            } else {
                video_more_linear.setVisibility(View.GONE);
            }

            // A quick charge value other than "0" or "0.0" is parsed, and slow is then parsed the
            // same way or set to 0. Only the slow-only branch shows charging_endurance_linear, and
            // only the both-zero branch hides it. Example: quick "0.5" and slow "0" give quick 0.5
            // and slow 0. When quick is zero, quick keeps its previous value.
            if (!TextUtils.equals(detailsVehicleEntity.getQuick_charge(), "0") && !TextUtils.equals("0.0", detailsVehicleEntity.getQuick_charge())) {
                quick = Utils.getStringAndFloat(detailsVehicleEntity.getQuick_charge());
                if (!TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0") && !TextUtils.equals("0.0", detailsVehicleEntity.getSlow_charge())) {
                    slow = Utils.getStringAndFloat(detailsVehicleEntity.getSlow_charge());
                } else {
                    slow = 0;
                }
            } else if (!TextUtils.equals(detailsVehicleEntity.getSlow_charge(), "0") && !TextUtils.equals("0.0", detailsVehicleEntity.getSlow_charge())) {
                charging_endurance_linear.setVisibility(View.VISIBLE);
                slow = Utils.getStringAndFloat(detailsVehicleEntity.getSlow_charge());
            } else {
                charging_endurance_linear.setVisibility(View.GONE);
            }
            //设置续航最大 和最小里程
            if (TextUtils.equals(detailsVehicleEntity.getMin_energy_range(), detailsVehicleEntity.getMax_energy_range())) {
                min_relative.setVisibility(View.VISIBLE);
                max_relative.setVisibility(View.GONE);
                minNumber = Utils.getStringToInt(detailsVehicleEntity.getMin_energy_range());
                maxNumber = Utils.getStringToInt(detailsVehicleEntity.getMin_energy_range());
                min_mileage_equipment.setText(detailsVehicleEntity.getMin_energy_range());
                min_right_mileage_equipment.setText(detailsVehicleEntity.getMin_energy_range());
                if (TextUtils.equals("0.00", detailsVehicleEntity.getMax_energy_range()) ||
                        TextUtils.equals("0", detailsVehicleEntity.getMax_energy_range())) {
                    endurance_linear.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.equals("0.00", detailsVehicleEntity.getMin_energy_range()) || TextUtils.equals("0", detailsVehicleEntity.getMin_energy_range())) {
                    min_relative.setVisibility(View.GONE);
                } else {
                    min_relative.setVisibility(View.VISIBLE);
                    minNumber = Utils.getStringToInt(detailsVehicleEntity.getMin_energy_range());
                    min_mileage_equipment.setText(detailsVehicleEntity.getMin_energy_range());
                    min_right_mileage_equipment.setText(detailsVehicleEntity.getMin_energy_range());
                }
                if (TextUtils.equals("0.00", detailsVehicleEntity.getMax_energy_range()) || TextUtils.equals("0", detailsVehicleEntity.getMax_energy_range())) {
                    max_relative.setVisibility(View.GONE);
                } else {
                    max_relative.setVisibility(View.VISIBLE);
                    maxNumber = Utils.getStringToInt(detailsVehicleEntity.getMax_energy_range());
                    max_mileage_equipment.setText(detailsVehicleEntity.getMax_energy_range());
                }
            }
            // Battery capacity comes from the entity passed to getInstance, not from this
            // response. A null, empty or "0" value leaves the capacity row as the layout set it,
            // with no refresh listener.
            if (null != vehicleDetailsEntity.getMax_battery_capacity() && !StringUtils.isEmpty(vehicleDetailsEntity.getMax_battery_capacity()) && !vehicleDetailsEntity.getMax_battery_capacity().equals("0")) {
                swipeRefreshLayout.setOnRefreshListener(() -> energy_tv_num.setContent(vehicleDetailsEntity.getMax_battery_capacity()));
                energy_tv_num.setContent(vehicleDetailsEntity.getMax_battery_capacity());
                energy_max_linear.setVisibility(View.VISIBLE);
            }
            //口碑加载数据
            DetailsVehicleEntity.MouthInfoBean mouth_info = detailsVehicleEntity.getMouth_info();
            if (mouth_info != null) {
                mouth_id = mouth_info.getMouth_id();
                layout_over_view_more_word_of_mouth_linear.setVisibility(View.VISIBLE);
                mouthTitle.setText(mouth_info.getMouth_title());
                String beginTime = mouth_info.getBuy_time();
                String[] BeginTime = beginTime.split(" ")[0].split("-");
                mouthTime.setText("购买时间: " + BeginTime[0] + "年" + BeginTime[1] + "月" + " 裸车价格: " + mouth_info.getNaked_price() + "万");
                syntheticalScore.setText(mouth_info.getSynthetical_score() + "分");
                if (mouth_info.getAttr_tag_detail() != null) {
                    if (mouth_info.getAttr_tag_detail().size() > 0) {
                        advantageContent.setText(mouth_info.getAttr_tag_detail().get(0));
                        if (mouth_info.getAttr_tag_detail().size() > 1) {
                            shortcomingContent.setText(mouth_info.getAttr_tag_detail().get(1));
                        }
                    }
                }
                String synthetical_score = mouth_info.getSynthetical_score();
                // A null or empty score is drawn as "0". The label above still shows the raw value
                // with its unit suffix.
                if (TextUtils.equals("", synthetical_score) || synthetical_score == null) {
                    Utils.setMouthScoreImg("0", scoreImgOne, scoreImgTwo, scoreImgThree, scoreImgFour, scoreImgFive);
                } else {
                    Utils.setMouthScoreImg(mouth_info.getSynthetical_score(), scoreImgOne, scoreImgTwo, scoreImgThree, scoreImgFour, scoreImgFive);
                }
            } else {
                layout_over_view_more_word_of_mouth_linear.setVisibility(View.GONE);
            }
            List<DetailsVehicleEntity.BrightInfoBean> brightInfoBeanList = detailsVehicleEntity.getBright_info();
            if (brightInfoBeanList != null && brightInfoBeanList.size() > 0) {
                brightSpotRecycler.setVisibility(View.VISIBLE);
                bright_spot_over_view_top_center.setVisibility(View.VISIBLE);
                overViewConfigurationHighlightsAdapter.setData(brightInfoBeanList);
            } else {
                brightSpotRecycler.setVisibility(View.GONE);
                bright_spot_over_view_top_center.setVisibility(View.GONE);
            }
            // The page counter is raised before the first page is drawn, so the first load with a
            // counter of 0 shows page 1, the first three series.
            compare_car = detailsVehicleEntity.getCompare_car();
            if (null != compare_car && compare_car.size() > 0
            ) {
                layout_over_view_change_batch_linear.setVisibility(View.VISIBLE);
                layout_over_recycler_line.setVisibility(View.VISIBLE);
                compareCarList.clear();
                index++;
                setDateCompareCar(compare_car, index);
            } else {
                layout_over_view_change_batch_linear.setVisibility(View.GONE);
                layout_over_recycler_line.setVisibility(View.GONE);
            }

            // Every type in the response is added to hashMap and typeList. If the default type
            // exists and has groups, the tabs are shown per type, its tab is highlighted and its
            // models are loaded. If not, each tab is shown or hidden and the first type with
            // groups in typeList is loaded.
            List<DetailsVehicleEntity.ModelInfoBean> modelInfoBeans = detailsVehicleEntity.getModel_info();
            if (null != modelInfoBeans && modelInfoBeans.size() > 0) {
                vehicleType.setVisibility(View.VISIBLE);
                layout_over_relative_line.setVisibility(View.VISIBLE);
                for (int i = 0; i < modelInfoBeans.size(); i++) {
                    hashMap.put(modelInfoBeans.get(i).getType(), modelInfoBeans.get(i).getList());
                    typeList.add(modelInfoBeans.get(i).getType());
                }
                if (null == defaultShowModuleType
                        || defaultShowModuleType.equals("")) {
                    defaultShowModuleType = "on_sale";
                }
                // This local index shadows the compare-page counter field of the same name.
                int index = typeList.indexOf(defaultShowModuleType);
                List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> ListmodelInfoBeanX = hashMap.get(defaultShowModuleType);
                if (index >= 0 && null != ListmodelInfoBeanX && ListmodelInfoBeanX.size() > 0) {
                    setTextHide();
                    setDateRecyclerview(index);
                } else {
                    for (int i = 0; i < typeList.size(); i++) {
                        setClick(i, true);
                    }
                    for (int i = 0; i < typeList.size(); i++) {
                        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> ListmodelInfoBeanX1 = hashMap.get(typeList.get(i));
                        if (null != ListmodelInfoBeanX1 && ListmodelInfoBeanX1.size() > 0) {
                            setDateRecyclerview(i);
                            break;
                        }
                    }
                }
                // The price form is built only when the series has model data, so without it the
                // form stays hidden.
                getQueryPriceCarList();
            } else {
                vehicleType.setVisibility(View.GONE);
                layout_over_relative_line.setVisibility(View.GONE);
            }
            // Runs after the range numbers above are set. setNewsList then starts the articles
            // only after the headers are filled.
            setAnimateView();
            setNewsList();
        }

    }

    /**
     * Shows three compare series for the given page. Page 1 starts at item 0, page 2 at 3 and page
     * 3 at 6; any other value starts at 0. Slot i is filled only when size + i lies inside the
     * list. With 8 series, page 2 shows items 3–5 and page 3 shows items 6 and 7.
     */
    private void setDateCompareCar(List<DetailsVehicleEntity.CompareCarBean> car, int index) {
        int size = 0;
        if (null == car || car.size() == 0) return;
        // Page 2 resets the counter to 0 when there are at most six series, and page 3 always
        // does, so the next change-batch click wraps to page 1. With 5 series: page 1 shows 0–2,
        // the click shows 3 and 4 and resets, and the next click shows 0–2 again.
        switch (index) {
            case 1:
                size = 0;
                break;
            case 2:
                if (car.size() <= 6) {
                    this.index = 0;
                }
                size = 3;
                break;
            case 3:
                size = 6;
                this.index = 0;
                break;
            default:
                size = 0;
        }
        compareCarList.clear();
        // Only the first three loop steps can add anything. The bounds check skips slots past the
        // end of the list, so the last page may hold fewer than three.
        for (int i = 0; i < car.size(); i++) {
            if (i < 3) {
                if (car.size() - 1 >= size + i) {
                    compareCarList.add(car.get(size + i));
                }
            }
        }
        overViewRacingCarSeriesAdapter.setData(compareCarList);
    }

    /**
     * Pull-to-refresh is off and load-more is on, so scrolling to the bottom of the list is what
     * drives onLoadMore and the article paging.
     */
    @Override
    protected void setListener() {
        viewMore.setOnClickListener(this);
        changeBatch.setOnClickListener(this);
        moreWordOfMouth.setOnClickListener(this);
        layout_over_view_more_word_of_mouth_linear_bottom.setOnClickListener(this);
        allSale.setOnClickListener(this);
        onSale.setOnClickListener(this);
        haltSales.setOnClickListener(this);
        unlisted.setOnClickListener(this);
        bottomLinear.setOnClickListener(this);
        layout_video_more_word_of_mouth.setOnClickListener(this);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        query_price_one_step_btn.setOnClickListener(this);
    }

    /**
     * The handler keeps only a weak reference to the activity. The host fields and the
     * compare-count view are taken only when the host is NewCarveriesDetailNewActivity, and the
     * data and click methods that read those fields expect them to be set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        overViewHandler = new OverViewHandler(activity);
        if (activity instanceof NewCarveriesDetailNewActivity) {
            newCarseriesDetailNewActivity = (NewCarveriesDetailNewActivity) activity;
            detail_pk_number = newCarseriesDetailNewActivity.findViewById(R.id.layout_new_detail_pk_number);
        }
    }

    /**
     * Equal min and max give a ratio of 1 and a single-range style. Otherwise the ratio is
     * minNumber / maxNumber as a float: 400 and 600 give about 0.667. Below 0.5 the minimum's
     * labels move to the right-hand block and the in-bar labels turn INVISIBLE, which keeps their
     * space.
     */
    private void setAnimateView() {
        if (minNumber == maxNumber) {
            max_relative.setVisibility(View.GONE);
            mileageEquipmentNumber = 1;
            min_equipment.setText("全系续航");
            min_text_min.setText("NEDC");
            min_text_min.setTextColor(Color.parseColor("#657AFE"));
            min_mileage_equipment.setTextColor(Color.parseColor("#657AFE"));
            min_km_equipment.setTextColor(Color.parseColor("#657AFE"));
            progress_bar.setStartColor(Color.parseColor("#21CDFF"));
            progress_bar.setEndColor(Color.parseColor("#47E3C8"));
        } else {
            max_relative.setVisibility(View.VISIBLE);
            mileageEquipmentNumber = (float) (minNumber / (maxNumber * 1.0));
        }
        if (mileageEquipmentNumber < .5) {
            min_progress_linear.setVisibility(View.VISIBLE);
            min_right_progress_linear.setVisibility(View.VISIBLE);
            min_mileage_equipment.setVisibility(View.INVISIBLE);
            min_equipment.setVisibility(View.INVISIBLE);
            min_km_equipment.setVisibility(View.INVISIBLE);
        } else {
            min_progress_linear.setVisibility(View.VISIBLE);
            min_right_progress_linear.setVisibility(View.GONE);
            min_mileage_equipment.setVisibility(View.VISIBLE);
            min_equipment.setVisibility(View.VISIBLE);
            min_km_equipment.setVisibility(View.VISIBLE);
        }
        // The bar's end progress is a percentage, so a ratio of 0.667 gives 66.7.
        progress_bar.setEndProgress(mileageEquipmentNumber * 100);
        // Both widths are read now, so a view that has not been laid out yet reports 0 here. The
        // maximum marker slides to the bar width minus 44 pixels.
        int progressWidth = progressBar.getWidth() - 44;
        maxAnimator = AnimationUtil.startTranlateRightAnimation(progress_linear_mileage, 0, progressWidth, 1000);
        progressBar.startProgressAnimation();
        progressBar.setAnimateType(1);
        float minWidth = progress_bar.getWidth();
        // 按最小/最大续航比例计算最小续航标签的位移，两端留出标签宽度
        if (mileageEquipmentNumber <= .3)
            minWidth = minWidth * mileageEquipmentNumber + 127;
        else if (mileageEquipmentNumber <= 1 && mileageEquipmentNumber >= .7)
            minWidth = minWidth * mileageEquipmentNumber - 54;
        else if (mileageEquipmentNumber > .3 && mileageEquipmentNumber < .5)
            minWidth = minWidth * mileageEquipmentNumber;
        else
            minWidth = minWidth * mileageEquipmentNumber - 40;
        // Examples on a 600-pixel bar: ratio 0.25 gives 150 + 127 = 277, ratio 0.4 gives 240,
        // ratio 0.6 gives 360 − 40 = 320, and ratio 0.8 gives 480 − 54 = 426.
        minAnimator = AnimationUtil.startTranlateRightAnimation(min_progress_linear, 0, minWidth, 1000);
        progress_bar.startProgressAnimation();
        progress_bar.setAnimateType(1);
    }

    private OverViewHandler overViewHandler;

    /**
     * Dispatches taps on the header views by id. Tabs, the expand bar, the change-batch button and
     * the config link change the shown data, and the word-of-mouth and video links leave this tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_price_one_step_btn:
                queryPriceOneStep(v);
                break;
            case R.id.layout_over_view_bottom_linear:
                // Switches between the full list of the current tab and its collapsed first five.
                // setSelectorTitle resets the arrow and label when another tab is picked.
                if (!flag) {
                    flag = true;
                    grayDraw.setImageResource(R.mipmap.ic_gray_up_draw);
                    vehicleTypeText.setText("收起");
                    if (null != modeListCount) {
                        overViewVehicleTypeSaleAdapter.setData(modeListCount);
                    }
                } else {
                    flag = false;
                    grayDraw.setImageResource(R.mipmap.ic_gray_draw);
                    vehicleTypeText.setText("展开全部车型");
                    if (null != modeList) {
                        overViewVehicleTypeSaleAdapter.setData(modeList);
                    }
                }
                break;
            case R.id.layout_over_view_change_batch:
                // The carousel moves only when there are more than three series. With 8 series the
                // counter goes 1 → 2 (items 3–5, no reset because there are more than six) → 3
                // (items 6–7, reset to 0) → 1 (items 0–2).
                if (null != compare_car && compare_car.size() > 3
                ) {
                    if (index <= 3) {
                        index++;
                        setDateCompareCar(compare_car, index);
                    }
                }
                break;
            case R.id.layout_over_view_more:
                String model_config_url = "";
                String json = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
                if (null != json && !json.equals("")) {
                    WebViewBean webViewBean = WebViewBean.objectFromData(json);
                    model_config_url = webViewBean.getModel_config();
                    if (null == model_config_url) {
                        model_config_url = "";
                    }
                    if (!model_config_url.startsWith("http://") && !model_config_url.startsWith("https://")
                    ) {
                        model_config_url = "";
                    }
                }
                if (!model_config_url.equals("")) {
                    model_config_url += "?mode=config&serieid=" + carId;
                    showConfig(model_config_url);
                    return;
                }
                // With no usable cached address the cache entry is emptied and the address list is
                // fetched again. The fetched address serves only this tap, and a non-http one
                // shows an error toast instead of opening.
                DDBApplication.get().mCache.put("WEBVIEWURL", "");
                BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        String model_config_url = "";
                        WebViewBean webViewBean = WebViewBean.objectFromData(result);
                        if (null != webViewBean.getModel_config() && (webViewBean.getModel_config().startsWith("http://") || webViewBean.getModel_config().startsWith("https://"))
                        ) {
                            model_config_url = webViewBean.getModel_config();
                            model_config_url += "?mode=config&serieid=" + carId;
                            showConfig(model_config_url);
                        } else {
                            ToastUtils.showLong("Config跳转地址配置错误！");
                        }

                    }

                    @Override
                    public void onFail(String result) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
                break;
            case R.id.layout_over_view_more_word_of_mouth:
                Intent intent = new Intent(mContext, WordOfMouthActivity.class);
                intent.putExtra("carId", carId + "");
                startActivity(intent);
                break;
            case R.id.layout_over_view_more_word_of_mouth_linear_bottom:
                // mouth_id is the id kept from the last mouth_info. It is turned into an int and
                // then a long, as the detail screen expects.
                Intent intentBottom = new Intent(mContext, WordOfMouthDetailActivity.class);
                intentBottom.putExtra("typeID", (long) Utils.getStringToInt(mouth_id));
                intentBottom.putExtra("title_name", "口碑");
                mContext.startActivity(intentBottom);
                break;
            case R.id.layout_video_more_word_of_mouth:
                newCarseriesDetailNewActivity.setViewPagerCurrentItem();
                break;
            // The four tab views map to positions 0 to 3 of typeList.
            case R.id.txt_zhi_bo_specialist:
            case R.id.txt_pei_lv_specialist:
            case R.id.txt_recommended_specialist:
            case R.id.txt_recommended_stop:
                setFragmentManagerReplace(v.getId());
                break;
            default:
                break;
        }

    }


    /**
     * Opens the web view activity with the given address and the "from" tag "1010".
     */
    public void showConfig(String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", "1010");
        mContext.startActivity(intent);
    }

    /**
     * Restores the form for one model. Submissions are stored per user and series under
     * "USER_QUERY_PRICE_ONE_STEP_<user>_<series>" as a map from model id to the sent fields, so
     * user u7 and series 42 use "USER_QUERY_PRICE_ONE_STEP_u7_42". A model already sent disables
     * the button, and any other model is prefilled from the user's last submission or cleared.
     */
    final void loadQueryPriceOneStep(String model_id) {
        String accessToken = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
        HashMap<String, Object> map = PreferenceUtil.getInstance().readObject(mContext, String.format("%s_%s_%s", "USER_QUERY_PRICE_ONE_STEP", accessToken, carId), HashMap.class);
        if (map != null && map.get(model_id) != null) {
            // The stored values are the String map built in queryPriceOneStep. The region ids are
            // parsed back with Integer.valueOf, which throws on text that is not a number.
            HashMap<String, String> m = (HashMap<String, String>) map.get(model_id);
            if(m.containsKey("province_id")) {
                selectedProvinceId = Integer.valueOf(m.get("province_id"));
            }
            if(m.containsKey("city_id")) {
                selectedCityId = Integer.valueOf(m.get("city_id"));
            }
            if(m.containsKey("district_id")) {
                selectedDistrictId = Integer.valueOf(m.get("district_id"));
            }
            if(m.containsKey("model_id")) {
                selectedModelId = m.get("model_id");
            }
            if(m.containsKey("mobile")) {
                selectMobileText = m.get("mobile");
            }
            if(m.containsKey("name")) {
                selectNameText = m.get("name");
            }
            if(m.containsKey("buy_time")) {
                selectBuyTimeText = m.get("buy_time");
            }
            query_price_one_step_btn.post(()->{
                query_price_one_step_btn.setEnabled(false);
                query_price_one_step_btn.setText("已询价");
            });
        } else {
            HashMap<String, Object> lastMap = PreferenceUtil.getInstance().readObject(mContext, String.format("%s_%s", "USER_QUERY_PRICE_ONE_STEP_LAST", accessToken), HashMap.class);
            if (lastMap != null) {
                if(lastMap.containsKey("province_id")) {
                    selectedProvinceId = Integer.valueOf((String) lastMap.get("province_id"));
                }
                if(lastMap.containsKey("city_id")) {
                    selectedCityId = Integer.valueOf((String) lastMap.get("city_id"));
                }
                if(lastMap.containsKey("district_id")) {
                    selectedDistrictId = Integer.valueOf((String) lastMap.get("district_id"));
                }
                if(lastMap.containsKey("model_id")) {
                    selectedModelId = (String) lastMap.get("model_id");
                }
                if(lastMap.containsKey("mobile")) {
                    selectMobileText = (String) lastMap.get("mobile");
                }
                if(lastMap.containsKey("name")) {
                    selectNameText = (String) lastMap.get("name");
                }
                if(lastMap.containsKey("buy_time")) {
                    selectBuyTimeText = (String) lastMap.get("buy_time");
                }
                // Both posts run in order on the UI thread, so after a prefill from the last
                // submission the later post wins and the button ends up enabled with its query
                // label.
                query_price_one_step_btn.post(()->{
                    query_price_one_step_btn.setEnabled(false);
                    query_price_one_step_btn.setText("已询价");
                });
            } else {
                selectedProvinceId = 0;
                selectedCityId = 0;
                selectedDistrictId =  0;
                selectMobileText = "";
                selectNameText = "";
                selectBuyTimeText = "";
            }
            query_price_one_step_btn.post(()->{
                query_price_one_step_btn.setEnabled(true);
                query_price_one_step_btn.setText("询真实底价");
            });
        }
        // Text fields and the buy-time choice are set on the UI thread. The saved buy time is
        // matched against the radio buttons' own text, and no match, or no saved value, checks the
        // first option.
        nameOneStepText.post(()->{
            nameOneStepText.setText(selectNameText);
            mobileOneStepText.setText(selectMobileText);
            if(!StringUtils.isEmpty(selectBuyTimeText) && selectBuyTimeText.equals(radio_buy_time_12.getText().toString())) {
                radio_buy_time_12.setChecked(true);
            } else if(!StringUtils.isEmpty(selectBuyTimeText) && selectBuyTimeText.equals(radio_buy_time_6.getText().toString())){
                radio_buy_time_6.setChecked(true);
            } else {
                radio_buy_time_3.setChecked(true);
            }
        });
        // The region spinners are loaded last so that initQueryPricePCA can select the ids
        // restored above.
        loadQueryPricePCA();
    }

    /**
     * Checks the form in this order: province, city and district must be past the placeholder, the
     * mobile number must be present and pass VertifyUtils, and the name must be present. The first
     * failure shows a toast and stops. The request is sent with the selected model, region codes
     * and names, buy time and any stored token.
     */
    private void queryPriceOneStep(View v){
        // The model spinner's position indexes modelBeanArray directly, because the spinner names
        // were built from the same list.
        DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean lb= modelBeanArray.get(modelListSpinner.getSelectedItemPosition());
        int p = provinceSpinner.getSelectedItemPosition();
        if(p <= 0) {
            ToastUtils.showLong("请选择省份！");
            return;
        }
        int c = citySpinner.getSelectedItemPosition();
        if(c <= 0) {
            ToastUtils.showLong("请选择城市！");
            return;
        }
        int d = districtSpinner.getSelectedItemPosition();
        if(d <= 0) {
            ToastUtils.showLong("请选择地区！");
            return;
        }
        String carIdTxt = String.valueOf(carId);
        String modelId = lb.getModel_id();
        // Positions above 0 are safe indexes into the code lists, because the name and code lists
        // were built together with the same placeholder.
        int pId =  provinceCodeArray.get(p);
        String pName = provinceSpinner.getSelectedItem().toString();
        int cId =  cityCodeArray.get(c);
        String cName = citySpinner.getSelectedItem().toString();
        int dId =  districtCodeArray.get(d);
        String dName = districtSpinner.getSelectedItem().toString();
        String mobile = mobileOneStepText.getText().toString();
        String name = nameOneStepText.getText().toString();
        if(StringUtils.isEmpty(mobile)){
            ToastUtils.showLong("请输入手机号！");
            return;
        } else if(!VertifyUtils.IsMobileFormat(mobile)){
            ToastUtils.showLong("手机号格式不正确！");
            return;
        } else if(StringUtils.isEmpty(name)){
            ToastUtils.showLong("请输入姓名！");
            return;
        }
        int checkedRadioButtonId = radio_buy_time_group.getCheckedRadioButtonId();
        String buyTime;
        // With no radio button checked, the id is -1 and falls through to the default, so the last
        // option's text is sent.
        switch (checkedRadioButtonId){
            case R.id.radio3:
                buyTime = radio_buy_time_3.getText().toString();
                break;
            case R.id.radio6:
                buyTime = radio_buy_time_6.getText().toString();
                break;
            case R.id.radio12:
            default:
                buyTime = radio_buy_time_12.getText().toString();
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("from_platform", "3");
        params.put("from_page", "1");
        params.put("serie_id", carIdTxt);
        params.put("model_id", modelId);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("province_id", String.valueOf(pId));
        params.put("province_name", pName);
        params.put("city_id", String.valueOf(cId));
        params.put("city_name", cName);
        params.put("district_id", String.valueOf(dId));
        params.put("district_name", dName);
        params.put("buy_time", buyTime);

        String token = PreferenceUtil.getInstance().getString("TOKEN", "");
        if(!StringUtils.isEmpty(token)){
            params.put("token", token);
        }
        NetWorkManager.New("https://openapi.carportal.example/", CarportService.class)
                .saveDownPriceNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e)->{
                   // Only code 200 counts as success. The per-series map is read again at this
                   // point, so models sent earlier stay in it, then this model's fields are added
                   // and also saved as the user's last submission. A network error does nothing.
                   if(e.getCode() == 200) {
                       String accessToken = PreferenceUtil.getInstance().getString("USER_INFO_ID", "");
                       HashMap<String, Object> map = PreferenceUtil.getInstance().readObject(mContext, String.format("%s_%s_%s", "USER_QUERY_PRICE_ONE_STEP", accessToken, carId), HashMap.class);
                       if(map == null) {
                           map = new HashMap<>();
                       }
                       map.put(modelId, params);
                       PreferenceUtil.getInstance().saveObject(mContext, String.format("%s_%s_%s", "USER_QUERY_PRICE_ONE_STEP", accessToken, carId), map);
                       PreferenceUtil.getInstance().saveObject(mContext, String.format("%s_%s", "USER_QUERY_PRICE_ONE_STEP_LAST", accessToken), params);
                       query_price_one_step_btn.setEnabled(false);
                       query_price_one_step_btn.setText("已询价");
                   } else {
                       ToastUtils.showLong("询价失败，请重新提交！");
                   }
                }, (e)-> {

                },()->{

                });

    }

    /**
     * Ends the list's load-more state after each article response, whether it succeeded or failed.
     */
    private void endRefresh() {
        if (null != mRecyclerView) {
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * When the last page is reached, or the server reported no pages, the feed restarts at page 1
     * for carIdArticle "0". With totalPage 3 and currentPage 3 the next scroll loads page 1 of
     * "0". Otherwise the next page is requested.
     */
    @Override
    public void onLoadMore() {
        if (totalPage == currentPage) {
            currentPage = 1;
            carIdArticle = "0";
            artiecleList();
        } else if (totalPage == 0) {
            currentPage = 1;
            carIdArticle = "0";
            artiecleList();
        } else {
            if (isCompare) {
                loadNextDataMore();
            } else {
                loadNextDataMore();
            }
        }
    }

    /**
     * Article query id: "0", or the dash-joined compare-series ids set by setLoadDate.
     */
    private String carIdArticle = "0";

    /**
     * Position of the tab tapped last. The model-deletion event reloads this tab.
     */
    private int indexId = 0;

    /**
     * Does nothing while a refresh's first batch is still expected, so a page is not skipped
     * before getDateBrand clears isRefreshData.
     */
    public void loadNextDataMore() {
        if (!isRefreshData) {
            currentPage++;
            artiecleList();
        }
    }

    /**
     * Maps a tab view to its typeList position, shows or hides that tab, loads its models and
     * remembers the position. typeList must have more entries than the position.
     */
    private void setFragmentManagerReplace(int id) {
        switch (id) {
            case R.id.txt_zhi_bo_specialist:
                setClick(0, false);
                setDateRecyclerview(0);
                indexId = 0;
                break;
            case R.id.txt_pei_lv_specialist:
                setClick(1, false);
                setDateRecyclerview(1);
                indexId = 1;
                break;
            case R.id.txt_recommended_specialist:
                setClick(2, false);
                setDateRecyclerview(2);
                indexId = 2;
                break;
            case R.id.txt_recommended_stop:
                setClick(3, false);
                setDateRecyclerview(3);
                indexId = 3;
                break;
            default:
                break;
        }
        setSelectorTitle(id);

    }

    //改变title颜色和字样
    private void setSelectorTitle(int id) {
        switch (id) {
            case R.id.txt_zhi_bo_specialist:
                allSale.setTextColor(getResources().getColor(R.color._FF474747));
                allSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                onSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                onSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                haltSales.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                unlisted.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                flag = false;
                grayDraw.setImageResource(R.mipmap.ic_gray_draw);
                vehicleTypeText.setText("展开全部车型");
                break;
            case R.id.txt_pei_lv_specialist:
                onSale.setTextColor(getResources().getColor(R.color._FF474747));
                onSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                allSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                allSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                haltSales.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                unlisted.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                flag = false;
                grayDraw.setImageResource(R.mipmap.ic_gray_draw);
                vehicleTypeText.setText("展开全部车型");
                break;
            case R.id.txt_recommended_specialist:
                haltSales.setTextColor(getResources().getColor(R.color._FF474747));
                haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                onSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                onSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                allSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                unlisted.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                flag = false;
                grayDraw.setImageResource(R.mipmap.ic_gray_draw);
                vehicleTypeText.setText("展开全部车型");
                break;
            case R.id.txt_recommended_stop:
                unlisted.setTextColor(getResources().getColor(R.color._FF474747));
                unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                onSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                onSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                haltSales.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                allSale.setTextColor(getResources().getColor(R.color._FF9A9A9A));
                allSale.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                flag = false;
                grayDraw.setImageResource(R.mipmap.ic_gray_draw);
                vehicleTypeText.setText("展开全部车型");
                break;
            default:
                break;
        }
    }

    //控制销售状态是否需要进行显示
    private void setClick(int index, boolean isIntoClick) {
        setTextHide(index, isIntoClick);
    }

    //加载点击后recycleview数据
    private void setDateRecyclerview(int index) {
        getDateRecyclerview(typeList.get(index), hashMap);
    }

    //当进入界面时需要显示的标题
    private void setTextHide() {
        for (int i = 0; i < typeList.size(); i++) {
            setClick(i, false);
        }
        if (defaultShowModuleType.equals("soon")) {
            onSale.setVisibility(View.VISIBLE);
            onSale.setTextColor(getResources().getColor(R.color._FF474747));
            onSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (defaultShowModuleType.equals("on_sale")) {
            allSale.setVisibility(View.VISIBLE);
            allSale.setTextColor(getResources().getColor(R.color._FF474747));
            allSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (defaultShowModuleType.equals("no_sale")) {
            haltSales.setVisibility(View.VISIBLE);
            haltSales.setTextColor(getResources().getColor(R.color._FF474747));
            haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (defaultShowModuleType.equals("un_market")) {
            unlisted.setVisibility(View.VISIBLE);
            unlisted.setTextColor(getResources().getColor(R.color._FF474747));
            unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            allSale.setVisibility(View.VISIBLE);
        }
    }

    //该销售状态下没有车型时隐藏对应标签
    private void setTextHide(int index, boolean isClick) {
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> vliest = hashMap.get(typeList.get(index));
        switch (index) {
            case 0:
                if (null == vliest || vliest.size() == 0) {
                    allSale.setVisibility(View.GONE);
                } else {
                    allSale.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (null == vliest || vliest.size() == 0) {
                    onSale.setVisibility(View.GONE);
                } else {
                    onSale.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (null == vliest || vliest.size() == 0) {
                    haltSales.setVisibility(View.GONE);
                } else {
                    haltSales.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (null == vliest || vliest.size() == 0) {
                    unlisted.setVisibility(View.GONE);
                } else {
                    unlisted.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flattens the groups of a type into modeListCount and marks the first model of each group, so
     * every group needs at least one model. More than five models outside the first type show the
     * expand bar and only five: 7 models at position 1 show 5, while 7 at position 0 show all 7. A
     * type without groups clears both lists without giving the adapter new data.
     */
    public void getDateRecyclerview(String type, HashMap<String, List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> map) {
        modeListCount.clear();
        modeList.clear();
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> listBeanX = map.get(type);
        if (null != listBeanX && listBeanX.size() > 0) {
            for (DetailsVehicleEntity.ModelInfoBean.ListBeanX beanX : listBeanX) {
                beanX.getList().get(0).setFlag(true);
                modeListCount.addAll(beanX.getList());
            }
            if (modeListCount.size() > 5 && typeList.indexOf(type) != 0) {
                bottomLinear.setVisibility(View.VISIBLE);
                for (int i = 0; i < 5; i++) {
                    modeList.add(modeListCount.get(i));
                }
            } else {
                bottomLinear.setVisibility(View.GONE);
                modeList.addAll(modeListCount);
            }
            overViewVehicleTypeSaleAdapter.setData(modeList);
        }
    }

    /**
     * Builds the price-query model list from the "on_sale" and "soon" groups. A model is kept only
     * if its presale price or its maximum guide price parses above 0. A missing group is skipped.
     */
    public void getQueryPriceCarList() {
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> lists = new ArrayList<>();
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> modeListBeansX = new ArrayList<>();
        if (hashMap.get("on_sale") != null) {
            modeListBeansX.addAll(hashMap.get("on_sale"));
        }
        if (hashMap.get("soon") != null) {
            modeListBeansX.addAll(hashMap.get("soon"));
        }
        // Filtering runs on new threads and is cut off when the fragment is destroyed. A price
        // that is not a number makes Float.valueOf throw, which ends the stream in the empty error
        // handler, so the completion step does not run and the form stays hidden.
        Observable.fromIterable(modeListBeansX).
                compose(bindUntilEvent(FragmentEvent.DESTROY)).
                subscribeOn(Schedulers.newThread()).
                observeOn(Schedulers.newThread()).
                flatMap((t) -> Observable.just(t.getList().stream().
                        filter((k) -> (!StringUtils.isEmpty(k.getPresale_price()) && Float.valueOf(k.getPresale_price()) > 0) ||
                                (!StringUtils.isEmpty(k.getMax_guide_price()) && Float.valueOf(k.getMax_guide_price()) > 0)).
                        collect(Collectors.toList()))).
                subscribe((l) -> {
                    lists.addAll(l);
                }, (e) -> {

                }, () -> {
                    // Runs once all groups are filtered. It restores the form for the first model,
                    // fills the model spinner on the UI thread and only then shows the form. A
                    // series with no priced model leaves the form hidden.
                    if (lists.size() > 0) {
                        loadQueryPriceOneStep(lists.get(0).getModel_id());
                        modelNameArray = lists.stream().map(m -> m.getYear()+"款 "+m.getModel_name()).collect(Collectors.toList());
                        modelBeanArray = lists;
                        modelListAdapter = new ArrayAdapter<String>(mContext, R.layout.simple_spinner_dropdown_item, modelNameArray);
                        modelListSpinner.post(()->{
                            modelListSpinner.setAdapter(modelListAdapter);
                            if(lists.size() > 0) {
                                subview_center_query_price.setVisibility(View.VISIBLE);
                            }
                        });
                        // Picking a model restores or clears the form for that model. The spinner
                        // also reports its first selection, which restores the first model again.
                        modelListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                loadQueryPriceOneStep(lists.get(position).getModel_id());
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                });
    }

    /**
     * Delivered on the main thread. A model-deletion message reloads the tab tapped last, so its
     * visibility and models follow the changed data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(EventMessage event) {
        if (TextUtils.equals("DELETE_CAR_MODEL_ID", event.getMessage())) {
            setClick(indexId, false);
            setDateRecyclerview(indexId);
        }
    }

    /**
     * Starts the ticker loop one second after resuming. Each run then schedules the next one 250
     * to 1999 ms later, since nextInt(1750) gives 0 to 1749, for as long as resumed stays true.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        handler.postDelayed(createRunnable(), 1000);
    }

    /**
     * Word-of-mouth id from the last mouth_info, empty until one is loaded.
     */
    private String mouth_id = "";

    private Runnable createRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                onUpdate();
                if (resumed) {
                    handler.postDelayed(createRunnable(), RANDOM.nextInt(1750) + 250);
                }
            }
        };
    }

    /**
     * Seeded from the clock and used only for the random gap between ticker updates.
     */
    protected static final Random RANDOM = new Random(System.currentTimeMillis());

    /**
     * Sets the same charge values again on every run. A value of 0 shows the plain text label
     * instead of the ticker, and a float such as 0.5 is shown as "0.5".
     */
    protected void onUpdate() {
        if (quick != 0) {
            quick_rush_text.setVisibility(View.GONE);
            Quick_rush.setVisibility(View.VISIBLE);
            Quick_rush.setCharacterLists(TickerUtils.provideNumberList());
            Quick_rush.setText(quick + "");
        } else {
            quick_rush_text.setVisibility(View.VISIBLE);
            Quick_rush.setVisibility(View.GONE);
        }
        if (slow != 0) {
            Slow_charging_text.setVisibility(View.GONE);
            Slow_charging.setVisibility(View.VISIBLE);
            Slow_charging.setCharacterLists(TickerUtils.provideNumberList());
            Slow_charging.setText(slow + "");
        } else {
            Slow_charging_text.setVisibility(View.VISIBLE);
            Slow_charging.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * Undoes the EventBus registration, cancels the named requests and both range animators, and
     * releases the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        onDestroyCancleRequest("getExtdataRequest");
        onDestroyCancleRequest("ArticleListRequest");
        if (null != maxAnimator) {
            maxAnimator.cancel();
        }
        if (null != minAnimator) {
            minAnimator.cancel();
        }
        if (null != mRecyclerView)
            mRecyclerView.destroy();
    }

    /**
     * Compare-count view of the host activity. Its window position is the end point of the
     * add-to-compare animation, and it stays null when the host is another activity.
     */
    private LinearLayout detail_pk_number;

    /**
     * Tapped models waiting for their animation to end. Each ending animation takes the oldest
     * one, so the events go out in tap order.
     */
    private final LinkedList<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> pendingBeans = new LinkedList<>();

    /**
     * Queues the model before the fly-to-compare animation starts from the tapped image's
     * position, so that setOnAnimationEndListener can match it.
     */
    @Override
    public void OnItemClick(Drawable drawable, int[] location, DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        pendingBeans.add(bean);
        doAnim(drawable, location);
    }


    /**
     * Opens the low-price page for one model. The address comes from custom_info and the JSON
     * extra from the model, the series and the host's title and image, so webViewBean and the host
     * fields must be set.
     */
    @Override
    public void OnItemClickFinding(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Utils.UrlToJsonCx(webViewBean.getCustom_info(), bean, mContext, carId + "", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        intent.putExtra("from", "12");
        intent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId + "", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(intent);
    }

    /**
     * Same lookup as the "more" button, and the URL also carries the model id.
     */
    @Override
    public void OnItemClickConfig(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean t) {
        String model_config_url = "";
        String json = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
        if (null != json && !json.equals("")) {
            WebViewBean webViewBean = WebViewBean.objectFromData(json);
            model_config_url = webViewBean.getModel_config();
            if (null == model_config_url) {
                model_config_url = "";
            }
            if (!model_config_url.startsWith("http://") && !model_config_url.startsWith("https://")
            ) {
                model_config_url = "";
            }
        }
        if (!model_config_url.equals("")) {
            if (!StringUtils.isEmpty(t.getModel_id())) {
                model_config_url += "?mode=config&serieid=" + carId + "&modelid=" + t.getModel_id();
            } else {
                model_config_url += "?mode=config&serieid=" + carId;
            }
            showConfig(model_config_url);
            return;
        }
        DDBApplication.get().mCache.put("WEBVIEWURL", "");
        BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
            @Override
            public void onSuccess(String result) {
                String model_config_url = "";
                WebViewBean webViewBean = WebViewBean.objectFromData(result);
                if (null != webViewBean.getModel_config() && (webViewBean.getModel_config().startsWith("http://") || webViewBean.getModel_config().startsWith("https://"))
                ) {
                    model_config_url = webViewBean.getModel_config();
                    if (!StringUtils.isEmpty(t.getModel_id())) {
                        model_config_url += "?mode=config&serieid=" + carId + "&modelid=" + t.getModel_id();
                    } else {
                        model_config_url += "?mode=config&serieid=" + carId;
                    }
                    showConfig(model_config_url);
                } else {
                    ToastUtils.showLong("Config跳转地址配置错误！");
                }

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Same as OnItemClickjs, but opens the calculator_loans address of webViewBean.
     */
    @Override
    public void OnItemClickFq(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Utils.refreshPageModel(webViewBean.getCalculator_loans(), bean, newCarseriesDetailNewActivity.titleName));
        intent.putExtra("from", "3");
        intent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId + "", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(intent);
    }

    /**
     * Opens the calculator address of webViewBean for the model, with the same JSON extra as the
     * low-price page and the "from" tag "3".
     */
    @Override
    public void OnItemClickjs(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Utils.refreshPageModel(webViewBean.getCalculator(), bean, newCarseriesDetailNewActivity.titleName));
        intent.putExtra("from", "3");
        intent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId + "", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(intent);
    }

    /**
     * Fills end_location with the window position of the compare-count view, which is the end
     * point of the animation path.
     */
    @Override
    protected void setOnBezierListener() {
        detail_pk_number.getLocationInWindow(end_location);
    }

    /**
     * number counts the animations still running. When it reaches 0 the overlay is marked for
     * cleaning and the handler clears it. The oldest pending model is then sent to the host as
     * added for comparison, and the model list is redrawn.
     */
    @Override
    protected void setOnAnimationEndListener() {
        number--;
        if (number == 0) {
            isClean = true;
            overViewHandler.sendEmptyMessage(0);
        }
        // Tells the host which model was added for comparison, in the order the models were tapped.
        DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean = pendingBeans.poll();
        if (bean != null) {
            EventBusUtils.post(new EventMessage("NewCarveries", new CarConfigBean(bean.getModel_id(), carId + "", bean.getModel_name(), bean.getSale_status(), bean.getYear())));
        }
        overViewVehicleTypeSaleAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the animation overlay on message 0. A message that arrives after the activity has
     * been collected is dropped.
     */
    private class OverViewHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        OverViewHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity hostActivity = mActivityReference.get();

            if (hostActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // Exceptions while removing the overlay's children are ignored, so isClean is
                    // reset in any case.
                    try {
                        animation_viewGroup.removeAllViews();
                    } catch (Exception e) {
                    }

                    isClean = false;
                    break;
            }
        }
    }

}
