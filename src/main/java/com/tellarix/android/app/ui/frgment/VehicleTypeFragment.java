/*
 * Shows a car series' models grouped by sale type, with four header tabs that switch the list, and
 * sends taps on a model to other screens or onto the event bus. setJsonDate stores the series JSON
 * and loadData parses it. getLoadingData fills hashMap and typeList, setTextHide hides tabs whose
 * type has no groups, and getDateRecyclerview flattens the chosen type's groups into the adapter.
 * A tap that starts the fly animation queues its model in pendingBeans, and
 * setOnAnimationEndListener dequeues it and posts it. The item handlers need a
 * NewCarveriesDetailNewActivity host and a loadData run that has already read webViewBean.
 */
package com.tellarix.android.app.ui.frgment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.OverViewVehicleTypeSaleAdapter;
import com.tellarix.android.app.data.bean.WebViewBean;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.DetailsVehicleEntity;
import com.tellarix.android.app.data.entity.EventMessage;
import com.tellarix.android.app.ui.activity.ConfigurationPkPageActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;
import com.tellarix.android.app.ui.activity.WebViewActivity;
import com.tellarix.android.app.util.EventBusUtils;
import com.tellarix.android.app.util.Utils;
import com.jcodecraeer.xrecyclerview.XNewRecyclerView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VehicleTypeFragment extends BaseLazyFragment
        implements View.OnClickListener, OverViewVehicleTypeSaleAdapter.DDBOnItemClickListener {
    /**
     * Bound by the matching ViewBinder; it is null before bind and after unbind.
     */
    XNewRecyclerView mRecyclerView;

    private OverViewVehicleTypeSaleAdapter overViewVehicleTypeSaleAdapter;
    /**
     * Series id set by getInstance; -1 means unset, and loadData then skips parsing.
     */
    private long carId = -1;
    /**
     * Series JSON last passed to setJsonDate; until that call loadData skips parsing.
     */
    private String json = "";
    /**
     * The header tabs map to typeList indexes 0 to 3 in the order allSale, onSale, haltSales,
     * unlisted, and are set in initViewsAndEvents.
     */
    TextView allSale;
    TextView onSale;
    TextView haltSales;
    TextView unlisted;
    /**
     * Maps each model type from model_info to its groups, keyed by the same strings held in
     * typeList.
     */
    private HashMap<String,List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> hashMap = new HashMap<>();
    /**
     * Types in model_info order; the position of a type is the tab index used by setTextHide and
     * setDateRecyclerview.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Flattened models of the type now shown, rebuilt by getDateRecyclerview and handed to the
     * adapter.
     */
    private List<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> modeListCount= new ArrayList<>();
    /**
     * Tapped models in tap order, each kept until its fly animation ends so that model is what
     * gets posted.
     */
    private final LinkedList<DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean> pendingBeans = new LinkedList<>();
    private NewCarveriesDetailNewActivity newCarseriesDetailNewActivity;
    private LinearLayout detail_pk_number;
    /**
     * carId is set on the field only, not in the arguments Bundle, and getBundleExtras reads
     * nothing back.
     */
    public static com.tellarix.android.app.ui.frgment.VehicleTypeFragment getInstance(long carId) {
        com.tellarix.android.app.ui.frgment.VehicleTypeFragment sf = new com.tellarix.android.app.ui.frgment.VehicleTypeFragment();
        sf.carId = carId;
        return sf;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The handler holds the activity weakly, so a clean-up message that arrives once the
        // activity is gone does nothing.
        vehicleTypeHandler = new VehicleTypeHandler(activity);
        // newCarseriesDetailNewActivity and detail_pk_number are set only under this host, and
        // setOnBezierListener and the item handlers read them.
        if(activity instanceof NewCarveriesDetailNewActivity){
            newCarseriesDetailNewActivity = (NewCarveriesDetailNewActivity) activity;
            detail_pk_number = (LinearLayout) newCarseriesDetailNewActivity.findViewById(R.id.layout_new_detail_pk_number);
        }

    }
    @Override
    protected void initViewsAndEvents() {
        // The layer from the base-class createAnimLayout is what the handler clears after the last
        // animation ends.
        animation_viewGroup = createAnimLayout();
        overViewVehicleTypeSaleAdapter = new OverViewVehicleTypeSaleAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The header holds the four tabs; it is inflated against mRecyclerView without attaching,
        // then added through addHeaderView.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_over_view_vehicle_type,mRecyclerView, false);
        allSale = headView.findViewById(R.id.txt_zhi_bo_specialist);
        onSale = headView.findViewById(R.id.txt_pei_lv_specialist);
        haltSales = headView.findViewById(R.id.txt_recommended_specialist);
        unlisted = headView.findViewById(R.id.txt_recommended_stop);
        mRecyclerView.setLoadingMoreProgressStyle(0);
        mRecyclerView.addHeaderView(headView);
        mRecyclerView.setAdapter(overViewVehicleTypeSaleAdapter);
    }

    @Override
    protected void loadData() {
        // Parses only when both a series id and JSON are present, so a call before setJsonDate
        // only reloads webViewBean.
        if(-1!= carId && !TextUtils.equals("",json)){
            getLoadingData(DetailsVehicleEntity.objectFromData(json));
        }
        //车贷计算器
        webViewBean = WebViewBean.objectFromData(DDBApplication.get().mCache.getAsString("WEBVIEWURL"));
    }
    /**
     * Stores the series JSON passed in from outside and reparses it at once.
     */
    public void setJsonDate(String json){
        this.json = json;
        loadData();
    }
    private void getLoadingData(DetailsVehicleEntity detailsVehicleEntity){
        // A missing entity or an empty model_info leaves the tabs and the list untouched.
        if(detailsVehicleEntity ==null){
            return;
        }
        List<DetailsVehicleEntity.ModelInfoBean> modelInfoBeans = detailsVehicleEntity.getModel_info();
        if(modelInfoBeans ==null || modelInfoBeans.size() <= 0){
            return;
        }
        // Each type becomes a map key and is appended to typeList, so its position is its tab
        // index; a repeated type overwrites its map entry but appears twice in typeList.
        for (DetailsVehicleEntity.ModelInfoBean listBeanX : modelInfoBeans) {
            hashMap.put(listBeanX.getType(),listBeanX.getList());
            typeList.add(listBeanX.getType());
        }

        // show=true lets setTextHide bold the first visible tab, because no click has chosen one
        // yet.
        for(int i = 0;i < typeList.size();i++){
            setClick(i,true);
        }
        // Shows the first type that has groups, then stops; for example, types A, B, C, D with A
        // empty and B holding groups hide tab 0, bold tab 1 and list B's models.
        for(int i = 0;i < typeList.size();i++) {
            List<DetailsVehicleEntity.ModelInfoBean.ListBeanX > modelInfoBeans2 = hashMap.get(typeList.get(i));
            if (modelInfoBeans2 != null && modelInfoBeans2.size() > 0) {
                setDateRecyclerview(i);
                return;
            }
        }
    }
    @Override
    protected void setListener() {
        allSale.setOnClickListener(this);
        onSale.setOnClickListener(this);
        haltSales.setOnClickListener(this);
        unlisted.setOnClickListener(this);
        // Paging and pull-to-refresh are both off, so the list only changes through
        // getDateRecyclerview.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        overViewVehicleTypeSaleAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout is shared with VideoExplainFragment and must contain recycler_view for the
        // binder.
        return R.layout.layout_over_view;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View view) {
        // Only the four header tabs are handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.txt_zhi_bo_specialist:
            case R.id.txt_pei_lv_specialist:
            case R.id.txt_recommended_specialist:
            case R.id.txt_recommended_stop:
                setFragmentManagerReplace(view.getId());
                break;
            default:
                break;
        }

    }

    /**
     * No fragment is replaced here: the view id picks tab index 0 to 3, the list is refilled with
     * that type and the tabs are restyled. setClick runs with show=false, so only setSelectorTitle
     * does the highlighting. The index must be below typeList.size().
     */
    private void setFragmentManagerReplace(int id){
        switch (id) {
            case R.id.txt_zhi_bo_specialist:
                setClick(0,false);
                setDateRecyclerview(0);
                break;
            case R.id.txt_pei_lv_specialist:
                setClick(1,false);
                setDateRecyclerview(1);
                break;
            case R.id.txt_recommended_specialist:
                setClick(2,false);
                setDateRecyclerview(2);
                break;
            case R.id.txt_recommended_stop:
                setClick(3,false);
                setDateRecyclerview(3);
                break;
            default:
                break;
        }
        //设置当前选中状态
        setSelectorTitle(id);
    }

    /**
     * The tapped tab gets color _FF474747 in bold, and the other three get _FF9A9A9A in normal
     * weight; an unknown id changes nothing.
     */
    private void setSelectorTitle(int id){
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
                break;
            default:
                break;
        }
    }
    //文案点击 设置当前状态
    private void setClick(int currentId,boolean show){
        setTextHide(currentId,show);
    }
    /**
     * Maps a tab index to its type string; currentId must be below typeList.size().
     */
    private void setDateRecyclerview(int currentId){
        getDateRecyclerview(typeList.get(currentId),hashMap);
    }
    //设置文字控件颜色 和隐藏
    private void setTextHide(int currentId,boolean show) {
        // Looks up the groups of the type at this index; a type with no groups hides its tab.
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX > listBeanXES = hashMap.get(typeList.get(currentId));
        switch (currentId) {
            case 0:
            if(allSale !=null) {
                if (listBeanXES == null || listBeanXES.size() == 0) {
                    allSale.setVisibility(View.GONE);
                } else {
                    allSale.setVisibility(View.VISIBLE);
                }
            }
                break;
            case 1:
            if(allSale!=null && onSale!=null) {
                if (listBeanXES == null || listBeanXES.size() == 0) {
                    onSale.setVisibility(View.GONE);
                } else {
                    onSale.setVisibility(View.VISIBLE);
                }
                // With show set, a tab is bolded only when every earlier tab is hidden, which
                // makes it the first visible tab at load.
                if (allSale.getVisibility() == View.GONE) {
                    if(show) {
                        onSale.setTextColor(getResources().getColor(R.color._FF474747));
                        onSale.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
                break;
            case 2:
            if(allSale!=null && haltSales!=null) {
                if (listBeanXES == null || listBeanXES.size() == 0) {
                    haltSales.setVisibility(View.GONE);
                } else {
                    haltSales.setVisibility(View.VISIBLE);
                }
                if (onSale.getVisibility() == View.GONE && allSale.getVisibility() == View.GONE) {
                    if(show) {
                        haltSales.setTextColor(getResources().getColor(R.color._FF474747));
                        haltSales.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
                break;
            case 3:
            if(unlisted!=null && haltSales!=null) {
                if (listBeanXES == null || listBeanXES.size() == 0) {
                    unlisted.setVisibility(View.GONE);
                } else {
                    unlisted.setVisibility(View.VISIBLE);
                }
                if (haltSales.getVisibility() == View.GONE && onSale.getVisibility() == View.GONE && allSale.getVisibility() == View.GONE) {
                    if(show) {
                        unlisted.setTextColor(getResources().getColor(R.color._FF474747));
                        unlisted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }
                break;
        }
    }
    /**
     * Rebuilds modeListCount from the groups of type: the first model of each group is flagged and
     * all of that group's models are appended in order. For example, groups of 3 and 2 models give
     * 5 rows, with rows 1 and 4 flagged. Each group must hold at least one model, because get(0)
     * is read. An unknown or empty type clears modeListCount and returns before setData.
     */
    public void getDateRecyclerview(String type, HashMap<String,List<DetailsVehicleEntity.ModelInfoBean.ListBeanX>> hashMap) {
        modeListCount.clear();
        List<DetailsVehicleEntity.ModelInfoBean.ListBeanX > modelInfoBeans = hashMap.get(type);
        if(modelInfoBeans==null || modelInfoBeans.size()<=0){
            return;
        }
        for (DetailsVehicleEntity.ModelInfoBean.ListBeanX bean : modelInfoBeans) {
            bean.getList().get(0).setFlag(true);
            modeListCount.addAll(bean.getList());
        }
       if(overViewVehicleTypeSaleAdapter!=null && modeListCount!=null) {
           overViewVehicleTypeSaleAdapter.setData(modeListCount);
       }
    }
    @Override
    protected void setOnBezierListener() {
        // Writes the window position of the host's layout_new_detail_pk_number view into the
        // base-class array end_location.
        detail_pk_number.getLocationInWindow(end_location);
    }

    @Override
    protected void setOnAnimationEndListener() {
        // number is a base-class count that drops by one per finished animation; when it reaches 0
        // the handler clears the animation layer.
        number--;
        if (number == 0) {
            isClean = true;
            vehicleTypeHandler.sendEmptyMessage(0);
        }
        // Takes the oldest queued model, so with taps on A and then B, the first animation to end
        // posts A. The event carries the string NewCarveries plus the model id, carId as text,
        // name, sale status and year.
        DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean = pendingBeans.poll();
        if(bean!=null) {
            EventBusUtils.post(new EventMessage("NewCarveries", new CarConfigBean(
                    bean.getModel_id(),
                    carId + "",
                    bean.getModel_name(),
                    bean.getSale_status(),
                    bean.getYear())));
        }
        // The list is redrawn after every animation end, not only the last one.
        overViewVehicleTypeSaleAdapter.notifyDataSetChanged();
    }

    /**
     * 购物车动画效果定时器
     **/
    private VehicleTypeHandler vehicleTypeHandler;
    /**
     * Read from the app cache entry WEBVIEWURL in loadData. It supplies the first argument that
     * OnItemClickFinding, OnItemClickFq and OnItemClickjs pass to Utils.
     */
    private WebViewBean webViewBean;

    /**
     * Runs on the looper of the thread that created it in onAttach. Message 0 clears
     * animation_viewGroup and resets isClean, but only while the activity is still reachable.
     */
    private class VehicleTypeHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        VehicleTypeHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // Any exception from clearing the layer is swallowed, so isClean is still
                        // reset.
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

    @Override
    public void OnItemClick(Drawable drawable, int[] start_location,DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        // Queued before starting the animation, since setOnAnimationEndListener takes it to build
        // the posted CarConfigBean.
        pendingBeans.add(bean);
        doAnim(drawable, start_location);
    }

    @Override
    public void OnItemClickFinding(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {
        // Opens WebViewActivity with a URL and a JSON string built by Utils from this model,
        // carId, and the host's title and image; from is 12 here and 3 in the two other web
        // handlers.
        Intent msgIntent = new Intent(mContext, WebViewActivity.class);
        msgIntent.putExtra("url", Utils.UrlToJsonCx(webViewBean.getCustom_info(),bean, mContext, carId+"", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        msgIntent.putExtra("from", "12");
        msgIntent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId+"", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(msgIntent);
    }

    @Override
    public void OnItemClickConfig(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {

        // Sends a one-element CarConfigBean list to ConfigurationPkPageActivity as a Serializable
        // extra, with list type 2.
        Intent intent = new Intent(mContext, ConfigurationPkPageActivity.class);
        List<CarConfigBean> list = new ArrayList<>();
        CarConfigBean carConfigBean = new CarConfigBean();
        carConfigBean.setSerie_id(carId+"");
        carConfigBean.setModel_id(bean.getModel_id());
        carConfigBean.setModel_name(bean.getModel_name());
        carConfigBean.setYear_id(bean.getYear());
        carConfigBean.setName(newCarseriesDetailNewActivity.titleName);
        list.add(carConfigBean);
        intent.putExtra("INTENT_IMAGE_LIST", (Serializable) list);
        intent.putExtra("INTENT_CONFIGYRATION_LIST_TYPE", "2");
        mContext.startActivity(intent);
    }

    @Override
    public void OnItemClickFq(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {

        // Works like OnItemClickjs except that the URL base comes from getCalculator_loans instead
        // of getCalculator.
        Intent msgIntent = new Intent(mContext, WebViewActivity.class);
        msgIntent.putExtra("url", Utils.refreshPageModel(webViewBean.getCalculator_loans(),bean, newCarseriesDetailNewActivity.titleName));
        msgIntent.putExtra("from", "3");
        msgIntent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId+"", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(msgIntent);
    }

    @Override
    public void OnItemClickjs(DetailsVehicleEntity.ModelInfoBean.ListBeanX.ListBean bean) {

        Intent msgIntent = new Intent(mContext, WebViewActivity.class);
        msgIntent.putExtra("url", Utils.refreshPageModel(webViewBean.getCalculator(),bean, newCarseriesDetailNewActivity.titleName));
        msgIntent.putExtra("from", "3");
        msgIntent.putExtra("jsonStr", Utils.takeLowPriceJson(bean, mContext, carId+"", newCarseriesDetailNewActivity.titleName, newCarseriesDetailNewActivity.serie_img));
        mContext.startActivity(msgIntent);
    }
}
