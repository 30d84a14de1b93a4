/*
 * Shows the picture gallery for one car series, with a category tab bar, a model/year picker
 * popup, a price area and a related-video link. onCreate reads the series id, title, prices, a
 * JSON model list and a vehicle object from the Intent; loadCarconfigList then parses that JSON to
 * fill the popup and decide the price area, and requests the first page of pictures. Every server
 * reply goes through getDate, which updates the tabs and the video link only when its mode is 2
 * and always pushes the image list into the content view. The modeId and yearStr fields remember
 * the last model picked in the popup and are reused when a tab is checked.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.PictureDetailsBean;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.VehicleDetailsEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseActivity;
import com.tellarix.android.app.ui.widget.autosrcollview.NewTopTabView;
import com.tellarix.android.app.ui.widget.customGroupView.NewImageBrowseView;
import com.tellarix.android.app.ui.widget.customPopWindow.CarImageBrowsePopupwindow;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Function:图片浏览
 */
public class CarImageBrowseNewActivity extends BaseActivity {

    private CarImageBrowsePopupwindow mPopupwindow;

    /**
     * 图片浏览内容控件
     */
    private NewImageBrowseView mContentView;

    /**
     * 加载中的提示布局
     */
    private RelativeLayout mLoadingLayout;

    private TextView title_name_layout_new_car_image_browse;

    private TextView view_image_browse_subsidized_price;

    private RelativeLayout view_image_browse_bottom_price_finding;

    private ImageView layout_new_car_image_back;

    private LinearLayout surface_linear_view_image_browse;

    private TextView surface_text_view_image_browse;

    private LinearLayout view_image_browse_guidance_linear;

    private LinearLayout layout_error;

    private RelativeLayout layout_new_car_image_price;

    private TextView view_image_browse_subsidized;

    private LinearLayout view_image_browse_subsidized_linear;

    private TextView view_image_browse_guidance_price;

    private LinearLayout layout_new_car_image_draw;

    private ImageView image_draw_load;

    private String titleNmae;
    private WebViewBean webViewBean;
    private String heplePrice;
    private String guidePrice;
    private NewTopTabView mTopTabView;
    /**
     * -1 means no series id was passed; both loadImageData overloads then return without any
     * request.
     */
    private long mCarSeriesId = -1;
    private String dataJson = "";
    /**
     * Tracks whether the popup is open so the picker button toggles it and swaps the arrow icon;
     * the popup's isDismiss callback resets it.
     */
    private boolean flagPop = false;
    /**
     * Maps each sale-status type string, such as "on_sale", to its model groups; filled by
     * getLoadingData and read by initDate.
     */
    private HashMap<String, List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> hashMap = new HashMap<>();
    /**
     * Types in the order they appear in the JSON; a repeated type is appended again, while the map
     * keeps only its last list.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Every model group across all types, flattened by getDateRecyclerview.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> modeListCount = new ArrayList<>();

    /**
     * Only models that have pictures, handed to the popup together with their years.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modeListCountItem = new ArrayList<>();
    /**
     * The year and model id last chosen in the popup; "0" until then, sent as-is when a tab is
     * checked.
     */
    private String yearStr = "0";
    private String modeId = "0";
    private VehicleDetailsEntity vehicle;
    /**
     * Category name passed with the image list to the content view; set from the first tab of a
     * mode-2 reply or from the checked tab.
     */
    private String name = "";
    /**
     * Video chosen at random from the last mode-2 reply; null until one arrives, which keeps the
     * video row click inert.
     */
    private PictureDetailsBean.VideoBean videoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_car_image_browse);
        setImmersionBarDark(this, true, "ImageBrowseActivity");
        Intent intent = getIntent();
        mCarSeriesId = intent.getLongExtra("INTENT_CARSERIES_ID", -1);
        titleNmae = intent.getStringExtra("INTENT_M_TITLE");
        dataJson = intent.getStringExtra("INTENT_JSON");
        heplePrice = intent.getStringExtra("INTENT_SUBSIDYPRICE");
        guidePrice = intent.getStringExtra("INTENT_GUIDEPRICE");
        vehicle = (VehicleDetailsEntity) intent.getSerializableExtra("cx");
        initView();
        // Runs after initView, since it fills the popup and price views that initView looked up.
        loadCarconfigList();
    }

    private void initDate() {
        // Each flag is set when the matching sale-status group holds at least one model;
        // "un_market" and "soon" both count toward histroyBool.
        boolean histroyBool = false;
        boolean dataBool = false;
        boolean onBool = false;
        for (String modeType : typeList) {
            if (TextUtils.equals("on_sale", modeType)) {
                List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> onData = hashMap.get(modeType);
                if (onData != null && onData.size() > 0) {
                    onBool = true;
                }
            } else if (TextUtils.equals("no_sale", modeType)) {
                List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> dataList = hashMap.get(modeType);
                if (dataList != null && dataList.size() > 0) {
                    dataBool = true;
                }
            } else if (TextUtils.equals("un_market", modeType) || TextUtils.equals("soon", modeType)) {
                List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> unMarketList = hashMap.get(modeType);
                if (unMarketList != null && unMarketList.size() > 0) {
                    histroyBool = true;
                }
            }
        }
            // Without any on-sale model the whole price area is hidden and the Intent prices are
            // not shown.
            if (!onBool) {
                layout_new_car_image_price.setVisibility(View.GONE);
            } else {
                layout_new_car_image_price.setVisibility(View.VISIBLE);
                if (!onBool && dataBool && !histroyBool) {
                    view_image_browse_subsidized_price.setText("暂无报价");
                    view_image_browse_guidance_price.setText("暂无报价");
                } else if (!onBool && !dataBool && histroyBool) {
                    view_image_browse_subsidized_price.setText("敬请期待");
                    view_image_browse_guidance_price.setText("敬请期待");
                } else {
                    // Equal subsidy and guide prices show only the guide price, in the highlight
                    // color, and hide the subsidy row; both being null also counts as equal.
                    if (TextUtils.equals(heplePrice, guidePrice)) {
                        view_image_browse_subsidized_linear.setVisibility(View.GONE);
                        view_image_browse_guidance_price.setTextColor(getResources().getColor(R.color._FC3B2D));
                        view_image_browse_guidance_price.setText(guidePrice);
                    } else {
                        // The subsidy row is shown only for a non-null, non-empty value other than
                        // the "no quote" text.
                        if (heplePrice != null && !TextUtils.equals("暂无报价", heplePrice) && !TextUtils.equals("", heplePrice)) {
                            view_image_browse_subsidized_linear.setVisibility(View.VISIBLE);
                            view_image_browse_subsidized_price.setText(heplePrice);
                        } else {
                            view_image_browse_subsidized_linear.setVisibility(View.GONE);
                        }

                        if (guidePrice != null && !TextUtils.equals("暂无报价", guidePrice) && !TextUtils.equals("", guidePrice)) {
                            view_image_browse_guidance_price.setText(guidePrice);
                        } else {
                            view_image_browse_guidance_price.setText(guidePrice);
                        }
                    }
                }
            }
    }

    //初始化界面
    private void initView() {
        mPopupwindow = new CarImageBrowsePopupwindow(this);
        layout_error = (LinearLayout) findViewById(R.id.layout_error);
        if (layout_error != null)
            setListView(layout_error);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.activity_car_image_browse_loading);
        layout_new_car_image_back = (ImageView) findViewById(R.id.layout_new_car_image_back);
        layout_new_car_image_price = (RelativeLayout) findViewById(R.id.layout_new_car_image_price);
        // Back first closes an open popup and only finishes the activity when no popup is showing.
        layout_new_car_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupwindow.isShowing()) {
                    mPopupwindow.isDismiss();
                } else {
                    CarImageBrowseNewActivity.this.finish();
                }
            }
        });

        title_name_layout_new_car_image_browse = (TextView) findViewById(R.id.title_name_layout_new_car_image_browse);
        view_image_browse_subsidized_price = (TextView) findViewById(R.id.view_image_browse_subsidized_price);
        view_image_browse_guidance_price = (TextView) findViewById(R.id.view_image_browse_guidance_price);
        surface_text_view_image_browse = (TextView) findViewById(R.id.surface_text_view_image_browse);
        surface_linear_view_image_browse = (LinearLayout) findViewById(R.id.surface_linear_view_image_browse);
        view_image_browse_subsidized = (TextView) findViewById(R.id.view_image_browse_subsidized);
        view_image_browse_subsidized_linear = (LinearLayout) findViewById(R.id.view_image_browse_subsidized_linear);
        view_image_browse_guidance_linear = (LinearLayout) findViewById(R.id.view_image_browse_guidance_linear);
        surface_linear_view_image_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video player for the randomly chosen video, passing its content id as
                // a long.
                if (videoBean != null){
                    Intent intent = new Intent(CarImageBrowseNewActivity.this, VideoPlayerNewDetailActivity.class);
                    intent.putExtra("INTENT_PLAT_ID_KEY", 5L);
                    intent.putExtra("INTENT_ARTICLE_ID_KEY", (long) videoBean.getContentid());
                    intent.putExtra("ALIYUN_AID", "");
                    startActivity(intent);
                }
            }
        });
        view_image_browse_bottom_price_finding = (RelativeLayout) findViewById(R.id.view_image_browse_bottom_price_finding);
        view_image_browse_bottom_price_finding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webivewIntent = new Intent(CarImageBrowseNewActivity.this, WebViewActivity.class);
                // Builds the price-finding page URL from the cached web view settings and the
                // vehicle passed in the Intent; webViewBean is set in loadCarconfigList, so this
                // click depends on that having run.
                webivewIntent.putExtra("url", Utils.UrlToJson(webViewBean.getCustom_info(), vehicle, CarImageBrowseNewActivity.this));
                webivewIntent.putExtra("from", "12");
                // Passes an empty model bean, so the request describes the series by id and title
                // rather than a specific model.
                webivewIntent.putExtra("jsonStr", Utils.takeLowPriceJson(new DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean(), CarImageBrowseNewActivity.this, mCarSeriesId + "", titleNmae, ""));
                startActivity(webivewIntent);
            }
        });

        layout_new_car_image_draw = (LinearLayout) findViewById(R.id.layout_new_car_image_draw);
        image_draw_load = (ImageView) findViewById(R.id.image_draw_load);

        layout_new_car_image_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the popup below the button with an up arrow, or closes it and restores the
                // down arrow; flagPop decides which.
                if (!flagPop) {
                    flagPop = true;
                    mPopupwindow.show(layout_new_car_image_draw);
                    image_draw_load.setImageResource(R.mipmap.ic_up_back);
                } else {
                    flagPop = false;
                    if (mPopupwindow.isShowing()) {
                        mPopupwindow.isDismiss();
                        image_draw_load.setImageResource(R.mipmap.ic_draw_);
                    }
                }
            }
        });

        if (titleNmae != null) {
            title_name_layout_new_car_image_browse.setText(titleNmae);
        }
        mTopTabView = (NewTopTabView) findViewById(R.id.activity_car_image_browse_tabview);
        // Checking a tab reloads pictures for that category with the remembered model and year,
        // using mode 0 so the tabs and video link stay unchanged.
        mTopTabView.setOnItemCheckedListener(new NewTopTabView.OnItemCheckedListener() {
            @Override
            public void onChecked(int position, int type, String name) {
                CarImageBrowseNewActivity.this.name = name;
                loadImageData(modeId, yearStr, type, 0);
            }
        });

        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    // Retrying reloads the unfiltered gallery from the start.
                    loadCarconfigList();
                }
            });
        }
        mPopupwindow.setOnItemClickListener(new CarImageBrowsePopupwindow.OnItemClickListener() {
            @Override
            public void isToShowing() {
            }

            @Override
            public void isDismiss() {
                flagPop = false;
                image_draw_load.setImageResource(R.mipmap.ic_draw_);
            }

            // "All pictures" reloads with model and year "0", category 1 and mode 2, refreshing
            // the tabs; modeId and yearStr are left unchanged, so later tab clicks still use the
            // last model picked.
            @Override
            public void isAllPicPhoto() {
                loadImageData("0", "0", 1, 2);
                mPopupwindow.isDismiss();
            }

            // Filters by year only; the chosen year is not stored in yearStr.
            @Override
            public void isYearId(String yearId) {
                loadImageData("0", yearId, 1, 2);
                mPopupwindow.isDismiss();
            }

            // Stores the picked model's year and id so later tab changes keep this filter, then
            // reloads category 1 with mode 2.
            @Override
            public void isSetDate(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean listBean) {
                yearStr = listBean.getYear();
                modeId = listBean.getModel_id();
                loadImageData(modeId, yearStr, 1, 2);
                mPopupwindow.isDismiss();
            }
        });
        mContentView = (NewImageBrowseView) findViewById(R.id.activity_car_image_browse_content);
    }


    private void loadCarconfigList() {
        // The JSON model list is parsed only when a series id was passed and the JSON text is not
        // empty; the picture request below runs either way.
        if (mCarSeriesId != -1 && !TextUtils.equals("", dataJson)) {
            DetailsVehicleEntity modesList = DetailsVehicleEntity.objectFromData(dataJson);
            getLoadingData(modesList);
        }
        loadImageData();
        String json = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
        webViewBean = WebViewBean.objectFromData(json);
    }

    /**
     * Groups the parsed models by type, collects the models with pictures and their years for the
     * popup, then lets initDate set up the price area. A null entity returns before initDate runs;
     * an empty model list still reaches initDate, which then hides the price area.
     */
    private void getLoadingData(DetailsVehicleEntity modesList) {
        if (modesList == null)
            return;
        List<DetailsVehicleEntity.ModelInfoBean> model_info = modesList.getModel_info();
        if (model_info != null && model_info.size() > 0) {
            for (DetailsVehicleEntity.ModelInfoBean bean : model_info) {
                // A repeated type replaces the earlier list in the map but is added to typeList
                // again, so its groups are flattened once per occurrence.
                hashMap.put(bean.getType(), bean.getList());
                typeList.add(bean.getType());
            }

            if (typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    String modeId = typeList.get(i);
                    getDateRecyclerview(modeId, hashMap);
                }

                HashSet<String> years = new HashSet<>();

                if (modeListCount.size() > 0) {
                    for (int i = 0; i < modeListCount.size(); i++) {
                        DetailsVehicleEntity.ModelInfoBean.ListBeanX modeListDate = modeListCount.get(i);
                        if (modeListDate.getList() != null && modeListDate.getList().size() > 0) {
                            for (DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean date : modeListDate.getList()) {
                                // Only models with has_pic above zero go to the popup, and only
                                // their years are offered.
                                if (date.getHas_pic() > 0) {
                                    modeListCountItem.add(date);
                                    years.add(date.getYear());
                                }
                            }
                        }
                    }
                }

                if (years.size() > 0) {
                    ArrayList<String> listFirst = new ArrayList<String>(years);
                    // Sorts years in descending string order, e.g. "18", "20", "19" become "20",
                    // "19", "18"; strings of different lengths compare by characters, not by
                    // numeric value.
                    Collections.sort(listFirst, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return o2.compareTo(o1);
                        }
                    });
                    // The popup gets data only when at least one model has pictures.
                    mPopupwindow.setDate(modeListCountItem, listFirst);
                }
            }
        }
        initDate();
    }

    /**
     * Appends every model group stored under the given type key to modeListCount; a missing or
     * empty entry adds nothing.
     */
    public void getDateRecyclerview(String modeId, HashMap<String, List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> hashMap) {
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX> vertical = hashMap.get(modeId);
        if (vertical != null && vertical.size() > 0) {
            for (DetailsVehicleEntity.ModelInfoBean.ListBeanX type : vertical) {
                modeListCount.add(type);
            }
        }
    }


    /**
     * Applies one picture-details reply: mode 2 also rebuilds the tabs, picks the video link and
     * hides the loading layout, while any other mode only replaces the images.
     */
    private void getDate(PictureDetailsBean imagesBean, int typeD) {
        if (imagesBean == null)
            return;

        if (typeD == 2) {
            List<PictureDetailsBean.TabBean> type = imagesBean.getTab();
            if (type != null && type.size() > 0) {
                // The first tab's name becomes the category label for the images shown with this
                // reply.
                name = type.get(0).getName();
                mTopTabView.setData(type, false);
            }

        }

        if (typeD == 2) {
            List<PictureDetailsBean.VideoBean> videoList = imagesBean.getVideo();
            if (videoList != null) {
                if (videoList.size() > 0) {
                    surface_linear_view_image_browse.setVisibility(View.VISIBLE);
                    // One video is picked at random, so reopening the screen can show a different
                    // title.
                    videoBean = videoList.get(new Random().nextInt(videoList.size()));
                    surface_text_view_image_browse.setText(videoBean.getTitle());
                } else {
                    surface_linear_view_image_browse.setVisibility(View.GONE);
                }
            } else {
                surface_linear_view_image_browse.setVisibility(View.GONE);
            }
        }
        // Only the mode-2 path hides the loading layout, matching the no-argument request that
        // shows it in onStart.
        if (typeD == 2) {
            mLoadingLayout.setVisibility(View.GONE);
        }

        List<String> list = imagesBean.getList();
        if (list != null) {
            // An empty list still clears the content view before the "no related configuration"
            // toast; a null list leaves the previous images in place.
            if (list.size() > 0) {
                mContentView.setData(list, name);
            } else {
                mContentView.setData(list, name);
                ToastUtil.show("暂无相关配置");
            }
        }
    }

    /**
     * First load for the whole series: model and year "0", category 1, handled in mode 2. It shows
     * the loading layout while waiting and, on failure, hides it and shows the error layout, whose
     * click retries.
     */
    private void loadImageData() {
        if (mCarSeriesId == -1) {
            return;
        }

        BaseService.getInstance().PostPictureDetails(mCarSeriesId + "", "0", "0", "1", new CallBackListener<BaseEntity<PictureDetailsBean>>() {


            @Override
            public void onSuccess(BaseEntity<PictureDetailsBean> entity) {

                PictureDetailsBean imagesBean = entity.getData();
                getDate(imagesBean, 2);
            }

            @Override
            public void onStart() {
                mLoadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(BaseEntity<PictureDetailsBean> e) {
                mLoadingLayout.setVisibility(View.GONE);
                if (layout_error != null) {
                    layout_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载指定车型和年款的图片数据
     *
     * @param modeId  车型id
     * @param mYearId 年款
     * @param index   当前选择的分类
     * @param d       为2时刷新tab和视频
     */
    private void loadImageData(String modeId, String mYearId, int index, int d) {

        if (mCarSeriesId == -1) {
            return;
        }
        // Sends the series id, model id, year and category as strings; unlike the first load there
        // is no loading layout, and a failure changes nothing on screen.
        BaseService.getInstance().PostPictureDetails(mCarSeriesId + "", modeId + "", mYearId + "", index + "", new CallBackListener<BaseEntity<PictureDetailsBean>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<PictureDetailsBean> entity) {
                PictureDetailsBean imagesBean = entity.getData();
                getDate(imagesBean, d);
            }

            @Override
            public void onFail(BaseEntity<PictureDetailsBean> e) {

            }

        });
    }
}
