/*
 * Shows the cars held in the CompareCarConfig store for comparison, split by type_id into two
 * sections, and lets the user add cars, delete checked ones or open a web page that compares the
 * checked ones. initView reads both lists from the store. loadData then groups and labels the
 * shared list and hands it to the recycler view, and notifyDataDelete switches between the list
 * and the empty state. Deleting goes through a confirmation dialog that edits the store and
 * reloads. Comparing encodes the checked cars as JSON into a URL whose base comes from a cached
 * config or, failing that, from a network request.
 */
package com.tellarix.android.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyCenteSheetDialog;
import com.tellarix.android.app.ui.widget.customRefresh.CarCompareRecyclerView;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Utils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComparisonVehicleActivity extends BaseNewActivity {
    LinearLayout comparison_vehicle_null;//什么都没有的状态
    LinearLayout comparison_vehicle_add_car;//添加按钮

    CarCompareRecyclerView mCarRecyclerView;
    LinearLayout comparison_vehicle_bottom_linear;
    ImageView comparison_vehicle_delete;//删除
    TextView comparison_vehicle_start_type;//开始对比按钮


    TextView toolbarTitle;
    ImageView toolbarImg;


    /**
     * Scratch lists that are rebuilt on every loadData: onSaleList holds type_id 1 or 2,
     * onStopList holds type_id 3, and carConfigBeanList is the two joined in that order and handed
     * to the recycler view.
     */
    List<CarConfigBean> onSaleList = new ArrayList<CarConfigBean>();
    List<CarConfigBean> onStopList = new ArrayList<CarConfigBean>();
    List<CarConfigBean> carConfigBeanList = new ArrayList<CarConfigBean>();

    /**
     * Kept as a field so the two button listeners inside the dialog can dismiss it; each delete
     * click replaces it with a new builder.
     */
    private MyCenteSheetDialog.Builder adb;//自定义选择dialog框
    /**
     * compareListInShare is the list the screen displays, while compareList only supplies checked
     * states matched by model_id; initView assigns both, and loadData and onDestroy depend on them
     * being set.
     */
    private List<CarConfigBean> compareListInShare;
    private List<CarConfigBean> compareList;
    /**
     * Stays false until the first onResume has finished, so that first resume skips reloading;
     * every later resume rebuilds the view and data from the store, showing changes made while the
     * screen was hidden.
     */
    private boolean comparFlag = false;

    @Override
    protected void initView() {
        comparison_vehicle_delete.setVisibility(View.VISIBLE);
        comparison_vehicle_start_type.setText("开始对比");

        compareListInShare = CompareCarConfig.getInstance().getCompareListInShare();
        compareList = CompareCarConfig.getInstance().getCompareList();
        // Both branches hide toolbarImg; only the title differs, depending on whether the shared
        // list holds any car.
        if (compareListInShare.size() > 0) {
            toolbarImg.setVisibility(View.GONE);
            toolbarTitle.setText("选择车型");
        } else {
            toolbarImg.setVisibility(View.GONE);
            toolbarTitle.setText("车型对比");
        }

        // The listener is empty, so ticking a row changes nothing here; the checked rows are read
        // through getChecked only when delete or compare is pressed.
        mCarRecyclerView.setOnItemCheckedListener(new CarCompareRecyclerView.OnItemCheckedListener() {
            @Override
            public void onChecked() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (comparFlag) {
            initView();
            loadData();
        }
        comparFlag = true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks the resume that follows a new intent as one that must reload.
        comparFlag = true;
    }

    @Override
    protected void loadData() {
        // Clearing first stops repeated calls from duplicating rows, since every kept bean is
        // added again below.
        onSaleList.clear();
        onStopList.clear();
        carConfigBeanList.clear();

        // For example, type_ids 1, 3, 2 and 5 put the first and third beans in onSaleList and the
        // second in onStopList, and leave the fourth out of the display. Each kept bean gets its
        // index parsed from year_id, sale_status set to its group's value and type reset to empty
        // before the markers below.
        for (CarConfigBean bean : compareListInShare) {
            if (TextUtils.equals("1", bean.getType_id()) || TextUtils.equals("2", bean.getType_id())) {
                bean.setIndex(Utils.getStringToInt(bean.getYear_id()));
                bean.setSale_status("1");
                bean.setType("");
                onSaleList.add(bean);

            } else if (TextUtils.equals("3", bean.getType_id())) {
                bean.setIndex(Utils.getStringToInt(bean.getYear_id()));
                bean.setType("");
                bean.setSale_status("3");
                onStopList.add(bean);
            }
        }

        // Copies each checked flag from compareList onto every shared-list bean with the same
        // model_id. onSaleList and onStopList hold these same bean objects, so the flags reach the
        // displayed rows too. When several compareList entries match, the last one wins.
        if (compareList.size() > 0) {
            for (CarConfigBean bean : compareList) {
                for (CarConfigBean compareBean : compareListInShare) {
                    if (TextUtils.equals(bean.getModel_id(), compareBean.getModel_id())) {
                        compareBean.setChecked(bean.isChecked());
                    }
                }
            }
        }

        // The type marks a bean's position in its section: a lone on-sale bean gets "111";
        // otherwise the first gets "1", the last "11", and the middle ones keep "". Three on-sale
        // beans therefore end up as "1", "", "11".
        if (onSaleList.size() > 0) {
            if (onSaleList.size() == 1) {
                onSaleList.get(onSaleList.size() - 1).setType("111");
            } else {
                onSaleList.get(0).setType("1");
                onSaleList.get(onSaleList.size() - 1).setType("11");
            }
            carConfigBeanList.addAll(onSaleList);
        }

        // Same marking for the type_id 3 section: "113" for a lone bean, otherwise "3" on the
        // first and "13" on the last.
        if (onStopList.size() > 0) {
            if (onStopList.size() == 1) {
                onStopList.get(onStopList.size() - 1).setType("113");
            } else {
                onStopList.get(0).setType("3");
                onStopList.get(onStopList.size() - 1).setType("13");
            }
            carConfigBeanList.addAll(onStopList);
        }

        if (carConfigBeanList != null) {
            mCarRecyclerView.setData(carConfigBeanList);
        }

        //数据空判断
        notifyDataDelete();
    }

    //数据空判断
    public void notifyDataDelete() {
        // With no rows only the empty-state layout shows; otherwise the list, the add button and
        // the bottom bar show. It runs at the end of every loadData, so it also follows each
        // delete.
        if (mCarRecyclerView.getDataSize() == 0) {
            comparison_vehicle_null.setVisibility(View.VISIBLE);
            mCarRecyclerView.setVisibility(View.GONE);
            comparison_vehicle_add_car.setVisibility(View.GONE);
            comparison_vehicle_bottom_linear.setVisibility(View.GONE);
        } else {
            comparison_vehicle_null.setVisibility(View.GONE);
            mCarRecyclerView.setVisibility(View.VISIBLE);
            comparison_vehicle_add_car.setVisibility(View.VISIBLE);
            comparison_vehicle_bottom_linear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comparison_vehicle_layout;
    }


    /**
     * One handler for all six views wired in the binder, dispatched by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_toolbar_image_back:
                getfinish();
                break;
            // Three ids fall through to the same action, which opens ChooseBrandActivity with the
            // extra type "2".
            case R.id.toolbar_right_img:
            case R.id.view_add_comparison_vehicle:
            case R.id.comparison_vehicle_add_car://添加按钮
                Intent intent = new Intent(this, ChooseBrandActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.comparison_vehicle_delete://删除按钮
                List<CarConfigBean> checked = mCarRecyclerView.getChecked();
                // Handles both a null and an empty selection before any dialog is built.
                if (checked == null || checked.size() == 0) {
                    ToastShow("最少选择1个车款");
                    return;
                }

                View inflate;
                inflate = LayoutInflater.from(context).inflate(R.layout.collection_choice_dialog, null);
                LinearLayout cancel = (LinearLayout) inflate.findViewById(R.id.cancel_no_say);
                LinearLayout core = (LinearLayout) inflate.findViewById(R.id.core_no_say);
                LinearLayout linearLayoutDialog = (LinearLayout) inflate.findViewById(R.id.linear_layout_dialog);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adb.dismiss();
                    }
                });
                core.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the selection again at confirm time instead of reusing the one
                        // checked when the dialog opened.
                        List<CarConfigBean> checked = mCarRecyclerView.getChecked();
                        for (int i=0;i<checked.size();i++) {
                            CompareCarConfig.getInstance().removeCompareListInShare(checked.get(i));
                        }
                        // Fetches the list from the store again after the removals so loadData
                        // rebuilds from the updated contents; compareList is not read again.
                        compareListInShare = CompareCarConfig.getInstance().getCompareListInShare();
                        loadData();

                        adb.dismiss();
                    }
                });
                adb = new MyCenteSheetDialog.Builder(context, inflate, linearLayoutDialog, 2);
                // Touching outside does not close the dialog, so it ends only through cancel or
                // confirm.
                adb.setCanceledOnTouchOutside(false);
                adb.show();

                break;
            case R.id.comparison_vehicle_start_type://开始对比按钮
                List<CarConfigBean> modelIdsInTo = mCarRecyclerView.getChecked();

                // Accepts between 1 and 10 checked cars; 11 or more are rejected with a toast.
                if (modelIdsInTo.size() < 1) {
                    ToastShow("最少选择1个车款");
                    return;
                }

                if (modelIdsInTo.size() > 10) {
                    ToastShow("最多支持10款车型对比");
                    return;
                }

                // Each car becomes a map with seven string keys. Gson turns the list into a JSON
                // array, and URLEncoder makes that array usable as a query value. If encoding
                // throws, the raw JSON is used.
                List<Map> list = new ArrayList<>();
                modelIdsInTo.forEach(carBean -> {
                    Map map = new HashMap<String, String>();
                    map.put("serie_id", carBean.getSerie_id());
                    map.put("model_id", carBean.getModel_id());
                    map.put("serie_name", carBean.getName());
                    map.put("model_name", carBean.getModel_name());
                    map.put("year", carBean.getYear_id());
                    map.put("sale_type", carBean.getType_sale_status());
                    map.put("sale_status", carBean.getSale_status());
                    list.add(map);
                });
                String json = new Gson().toJson(list);

                try {
                    json = URLEncoder.encode(json, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String urlBase = "";
                String webviewurl = DDBApplication.get().mCache.getAsString("WEBVIEWURL");
                if (webviewurl == null || webviewurl.equals("")) {
                } else {
                    WebViewBean webViewBean = WebViewBean.objectFromData(webviewurl);
                    urlBase = webViewBean.getModel_config();
                    if (urlBase == null) {
                        urlBase = "";
                    }
                    if (!urlBase.startsWith("http://") && !urlBase.startsWith("https://")) {
                        urlBase = "";
                    }
                }
                if (!urlBase.equals("")) {
                    // The final address is the base plus "?mode=pk&paraminfo=" plus the encoded
                    // JSON.
                    showConfig(urlBase + "?mode=pk&paraminfo=" + json);
                } else {
                    //请求
                    DDBApplication.get().mCache.put("WEBVIEWURL", "");
                    // json is reassigned above, so the callback needs this effectively final copy.
                    // The cached config was blanked just before, so the fetched one is used.
                    String finalJson = json;
                    // The fetched model_config gets the same http or https check; a bad address
                    // shows a long toast, and a failed request shows nothing.
                    BaseService.getInstance().BaseUrlRequest(new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            WebViewBean webViewBean = WebViewBean.objectFromData(response);
                            if (webViewBean.getModel_config() != null && (webViewBean.getModel_config().startsWith("http://") || webViewBean.getModel_config().startsWith("https://"))) {
                                String url = webViewBean.getModel_config() + "?mode=pk&paraminfo=" + finalJson;
                                showConfig(url);
                            } else {
                                ToastUtils.showLong("Config跳转地址配置错误！");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                        }
                    });
                }
                break;
        }
    }


    //进入配置对比界面
    public void showConfig(String url) {
        // Opens WebViewActivity with the built url and a "from" extra of "1010".
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", "1010");
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each store reset runs only when its list is non-empty; the DELETE_CAR_MODEL_ID event is
        // posted in every case.
        if (compareListInShare.size() > 0) {
            CompareCarConfig.getInstance().setCompareListIsChecked();
        }
        if (compareList.size() > 0) {
            CompareCarConfig.getInstance().setCompareListToIsChecked();
        }
        EventBusUtils.post(new EventMessage("DELETE_CAR_MODEL_ID"));
    }
}
