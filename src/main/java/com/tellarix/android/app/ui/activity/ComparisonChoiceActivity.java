/*
 * Lets the user pick models of one car series, whose id comes from the launching intent, then
 * stores or hands on the choice according to the intent's type code. initView reads the extras and
 * turns the bottom bar into a confirm button. loadData fetches the series' models, and
 * getLoadingData sorts them by sale status into on-sale and stopped lists. notifyDataDelete tags
 * the first and last entries of those lists and merges them into the recycler view. When confirm
 * is tapped, onClick reads the checked models and, by type, saves them through CompareCarConfig,
 * opens another screen, or posts an EventBus message and finishes.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.ComparisonChoiceEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.customRefresh.CarAddCompareRecyclerView;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 - 类描述：车型选择，其他页面跳转选择车型
 */
public class ComparisonChoiceActivity extends BaseNewActivity {
    LinearLayout comparison_vehicle_null;//内容为空布局

    LinearLayout comparison_vehicle_add_car;//加号布局

    CarAddCompareRecyclerView mCarRecyclerView;//recyclerView自定义布局

    LinearLayout comparison_vehicle_bottom_linear;//底部布局

    ImageView comparison_vehicle_delete;

    TextView comparison_vehicle_start_type;

    TextView toolbarTitle;

    ImageView toolbarImg;

    LinearLayout layout_error;

    /**
     * -1 when the intent has no series id; it is sent to the server and copied into each model as
     * a string.
     */
    private Long carId;//车系id
    /**
     * Read only when type is "8", to remove this model from the PK list.
     */
    private Long modelId;//未传时为-1
    /**
     * -1 when absent; any value above -1 makes the PK insert use this position.
     */
    private int modelPosition;
    /**
     * Overwritten from the intent in initView, so it may become null; every comparison goes
     * through TextUtils.equals, which accepts null.
     */
    private String type = "";//type==3配置PK，跳转到配置PK列表
    private String titleName;//车系名称
    /**
     * Filled only for types "6" and "52", the same types that copy it onto each model.
     */
    private String img;

    List<CarConfigBean> onSaleList = new ArrayList<>(); //售卖中车型
    List<CarConfigBean> onStopList = new ArrayList<>(); //已停产车型
    /**
     * Holds the on-sale entries first and the stopped entries after them, in the order
     * notifyDataDelete adds them.
     */
    List<CarConfigBean> carConfigBeanList = new ArrayList<>(); //售卖中车型,停售车型

    @Override
    protected void initView() {
        carId = intent.getLongExtra("INTENT_CARSERIES_ID", -1L);
        type = intent.getStringExtra("type");

        // Only types "6" and "52" use a header image, so other types leave img null.
        if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
            img = intent.getStringExtra("title_img");
        }

        modelId = intent.getLongExtra("model_id", -1L);
        modelPosition = intent.getIntExtra("postion", -1);
        titleName = intent.getStringExtra("title_name");

        // The bar is shown with its delete icon hidden and its text set to "确定添加", so here it acts
        // only as the confirm button handled in onClick.
        comparison_vehicle_bottom_linear.setVisibility(View.VISIBLE);
        comparison_vehicle_delete.setVisibility(View.GONE);
        comparison_vehicle_start_type.setText("确定添加");

        toolbarTitle.setText("选择车型");

        if (layout_error != null) {
            setListView(layout_error);
        }
    }

    @Override
    protected void loadData() {
        // carId + "" turns the Long into text; a missing id is sent as "-1".
        BaseService.getInstance().getComparisonChoiceRequest(carId + "", new CallBackListener<String>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(String data) {
                hideNetError();
                // The raw response is parsed here and passed to getLoadingData, which fills the
                // lists and refreshes the view.
                ComparisonChoiceEntity entity = ComparisonChoiceEntity.objectFromData(data);
                getLoadingData(entity);
            }

            @Override
            public void onFail(String message) {
                showNetError();
            }
        });
    }

    private void getLoadingData(ComparisonChoiceEntity entity) {
        // A null entity returns before notifyDataDelete, so the list is left unchanged.
        if (entity == null) {
            return;
        }
        ComparisonChoiceEntity.DataBean dataBeans = entity.getData();
        if (dataBeans != null) {
            // Each outer group holds its own list of models. Statuses "1" and "2" count as on
            // sale, "3" counts as stopped, and any other status is dropped.
            for (ComparisonChoiceEntity.DataBean.ListBeanX listBean : dataBeans.getList()) {
                for (ComparisonChoiceEntity.DataBean.ListBeanX.ListBean bean : listBean.getList()) {
                    if (TextUtils.equals("1", bean.getSale_status()) || TextUtils.equals("2", bean.getSale_status())) {
                        CarConfigBean configBean = new CarConfigBean();
                        // The year text is turned into an int with Utils.getStringToInt and stored
                        // as the index.
                        configBean.setIndex(Utils.getStringToInt(bean.getYear()));
                        configBean.setSerie_id(carId + "");
                        configBean.setModel_name(bean.getModel_name());
                        configBean.setYear_id(bean.getYear());
                        configBean.setModel_id(bean.getModel_id());
                        configBean.setType_id(bean.getSale_status());
                        configBean.setType_sale_status(bean.getSale_status());
                        configBean.setName(titleName);
                        configBean.setSale_status(bean.getSale_status());

                        // Price, subsidy, seat count and image are copied only for types "6" and
                        // "52", which are the types that pass the first checked model onward in
                        // onClick.
                        if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
                            configBean.setMax_guide_price(bean.getMax_guide_price());
                            configBean.setSubsidy_price(bean.getSubsidy_price());
                            configBean.setSeats(bean.getSeatnum());
                            configBean.setImg(img);
                        }
                        onSaleList.add(configBean);
                    } else if (TextUtils.equals("3", bean.getSale_status())) {
                        CarConfigBean configBean = new CarConfigBean();
                        configBean.setIndex(Utils.getStringToInt(bean.getYear()));
                        configBean.setSerie_id(carId + "");
                        configBean.setModel_name(bean.getModel_name());
                        configBean.setYear_id(bean.getYear());
                        configBean.setModel_id(bean.getModel_id());
                        configBean.setType_id(bean.getSale_status());
                        configBean.setType_sale_status(bean.getSale_status());
                        configBean.setName(titleName);
                        configBean.setSale_status(bean.getSale_status());

                        if (TextUtils.equals("6", type) || TextUtils.equals("52", type)) {
                            configBean.setMax_guide_price(bean.getMax_guide_price());
                            configBean.setSubsidy_price(bean.getSubsidy_price());
                            configBean.setSeats(bean.getSeatnum());
                            configBean.setImg(img);
                        }
                        onStopList.add(configBean);
                    }
                }
            }
        }
        // This is also reached when getData() is null; with both lists empty, notifyDataDelete
        // sets no data.
        notifyDataDelete();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_comparison_vehicle_layout_comparison;
    }

    @Override
    protected void setListener() {
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
    }

    //在售、停售车型分组并刷新列表
    public void notifyDataDelete() {
        // Marks group edges through setType. A lone on-sale model gets "111". Otherwise the first
        // gets "1" and the last gets "11"; with three models, [0] is "1", [2] is "11" and [1] is
        // left as it was.
        if (onSaleList.size() > 0) {
            //在售车型新车，老车处理
            if (onSaleList.size() == 1) {
                onSaleList.get(0).setType("111");
            } else {
                onSaleList.get(0).setType("1");
                onSaleList.get(onSaleList.size() - 1).setType("11");
            }
            carConfigBeanList.addAll(onSaleList);
        }

        //已停售车型新车，老车处理
        if (!TextUtils.equals("6", type) && onStopList.size() > 0) {
            if (onStopList.size() == 1) {
                onStopList.get(0).setType("113");
            } else {
                onStopList.get(0).setType("3");
                onStopList.get(onStopList.size() - 1).setType("13");
            }
            carConfigBeanList.addAll(onStopList);
        }

        // The recycler view gets data only when at least one model survived the filtering.
        if (carConfigBeanList != null && carConfigBeanList.size() > 0) {
            mCarRecyclerView.setData(carConfigBeanList, type);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_toolbar_image_back:
                getfinish();
                break;
            case R.id.comparison_vehicle_start_type:
                List<CarConfigBean> carConfigBeans = mCarRecyclerView.getChecked();// 检测选中的车型
                // An empty selection shows a toast and returns, so nothing is stored or opened.
                if (carConfigBeans.size() <= 0) {
                    ToastUtil.show("至少选择一个车型");
                    return;
                }

                // Types "6" and "52" store nothing in CompareCarConfig; they only pass the first
                // checked model on.
                if (!TextUtils.equals("6", type) && !TextUtils.equals("52", type)) {
                    for (CarConfigBean carConfigBean : carConfigBeans) {
                        // Types "3" and "7" add each model to both the PK list and the choice
                        // list; every other stored type adds it to the choice list only.
                        if (TextUtils.equals("3", type) || TextUtils.equals("7", type)) {
                            if (modelPosition > -1) {
                                CompareCarConfig.getInstance().addCompareListToSharePk(carConfigBean, modelPosition);
                            } else {
                                CompareCarConfig.getInstance().addCompareListToSharePk(carConfigBean);
                            }
                            CompareCarConfig.getInstance().addCompareListToShareChoice(carConfigBean);
                        } else {
                            CompareCarConfig.getInstance().addCompareListToShareChoice(carConfigBean);
                        }
                    }
                }

                // Type "3" opens the PK list and does not finish, so this screen stays on the back
                // stack.
                if (TextUtils.equals("3", type)) {
                    Intent intent = new Intent(ComparisonChoiceActivity.this, ConfigurationPkPageActivity.class);
                    intent.putExtra("INTENT_CONFIGYRATION_LIST_TYPE", "1");
                    startActivity(intent);
                } else if (TextUtils.equals("6", type)) {
                    // The cached "WEBVIEWURL" JSON supplies the calculator page URL. The first
                    // checked model fills in that URL and the jsonStr extra, and any other checked
                    // models are ignored.
                    WebViewBean putObject = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
                    EventBusUtils.post(new EventMessage(10101));
                    Intent intent = new Intent(ComparisonChoiceActivity.this, WebViewActivity.class);
                    intent.putExtra("url", Utils.refreshPageModel(putObject.getCalculator(), carConfigBeans.get(0)));
                    intent.putExtra("from", "3");
                    intent.putExtra("jsonStr", Utils.takeLowPriceJson(carConfigBeans.get(0), this));
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals("7", type)) {
                    EventMessage eventMessage = new EventMessage();
                    // Types "7" and "8" post the first checked model's data under id 90001000 and
                    // close. Type "8" also removes the series and model given in the intent from
                    // the PK list.
                    eventMessage.setId(90001000);
                    eventMessage.setObj(Utils.takeLowPriceJson(carConfigBeans.get(0)));
                    EventBusUtils.post(eventMessage);
                    finish();
                } else if (TextUtils.equals("8", type)) {
                    EventMessage eventMessage = new EventMessage();
                    eventMessage.setId(90001000);
                    eventMessage.setObj(Utils.takeLowPriceJson(carConfigBeans.get(0)));
                    EventBusUtils.post(eventMessage);
                    CompareCarConfig.getInstance().removeCompareListToSharePk(carId, modelId);
                    finish();
                } else if (TextUtils.equals("52", type)) {
                    // Type "52" posts a refresh message and then the first checked model tagged
                    // "VehicleOwnerCertification" before closing.
                    EventBusUtils.post(new EventMessage(10101));
                    EventBusUtils.post(new EventMessage("VehicleOwnerCertification", carConfigBeans.get(0)));
                    finish();
                } else {
                    // Any other type, including a null one, opens ComparisonVehicleActivity and
                    // keeps this screen open.
                    startActivity(new Intent(this, ComparisonVehicleActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The request under this tag is cancelled before the base class tears down the activity.
        onDestroyCancleRequest("getExtdataRequest");
        super.onDestroy();
    }
}
