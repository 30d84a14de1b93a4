/*
 * Shows a table of car parameters with an empty name column, one column per car in
 * compareListInShare, and a trailing add-car column. loadData fetches the parameter catalog and
 * then each car's values. When every car has answered, ConfigurationHandler runs initDateCell,
 * which builds one row per catalog item, saves the rows through deep and draws them with
 * setAdapter. Header toggles hide rows where all cars agree (toggleData) or where all cars are
 * empty (setOnIdentical), and they restore rows from the snapshot that copy reads back. Column
 * deletes and moves change both the shown rows and that snapshot.
 */
package com.tellarix.android.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.ComparisonCarItem;
import com.tellarix.android.app.data.entity.CarConfigBean;
import com.tellarix.android.app.data.entity.CarParamConfigDynamicEntity;
import com.tellarix.android.app.data.entity.CarParamConfigEntity;
import com.tellarix.android.app.data.entity.ConfigurationPkEntity;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.base.BaseNewActivity;
import com.tellarix.android.app.ui.widget.customDialog.MyCenteSheetDialog;
import com.tellarix.android.app.ui.widget.customGroupView.CarConfigNewDetailFloatView;
import com.tellarix.android.app.ui.widget.vhtableview.VHBaseAdapter;
import com.tellarix.android.app.ui.widget.vhtableview.VHTableView;
import com.tellarix.android.app.util.CompareCarConfig;
import com.tellarix.android.app.util.Logger;
import com.tellarix.android.app.util.PreferenceUtil;
import com.tellarix.android.app.util.ToastUtil;
import com.tellarix.android.app.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 车型配置
 */
public class ConfigurationPkPageActivity extends BaseNewActivity {

    /**
     * Intent extra keys: the first selects the list source in initView ("1" reads the shared
     * compare list), and the second carries the serialized car list for any other value.
     */
    private static final String INTENT_CONFIGYRATION_LIST_TYPE = "INTENT_CONFIGYRATION_LIST_TYPE";
    private static final String INTENT_IMAGE_LIST = "INTENT_IMAGE_LIST";
    /**
     * Set by ConfigurationPkPageActivity$$ViewBinder.bind and nulled by its unbind; they are
     * package-private so that binder, in the same package, can assign them.
     */
    VHTableView vht_table;

    TextView title;


    CarConfigNewDetailFloatView detailFloat;

    ImageView loading_img;

    LinearLayout loading_layout_center;

    LinearLayout layout_error;


    /**
     * Legend text used as the subtitle of every section header and of the floating header; ● and ○
     * are the marks that setTextValue appends to values.
     */
    public String CC = "●标配 ○选配 -无";


    /**
     * Read from the intent in initView; "1" turns on the shared-list source, deletion bookkeeping,
     * the column move and replace controls and the add-car button.
     */
    private String listType;

    /**
     * Cars to compare in request order; car s is requested with position s and first appears as
     * header column s + 1, until a move or delete reorders titleData.
     */
    private List<CarConfigBean> compareListInShare;


    /**
     * Snapshot taken by toggleData before it hides rows where every car matches. The second toggle
     * restores from the saved copy, not from the list as it was just before hiding.
     */
    private ArrayList<ArrayList<ComparisonCarItem>> contentData;//点击要格式的数据
    /**
     * Rows the table currently shows. In each row, cell 0 is the name cell that carries the
     * header, same and empty flags, cells 1..n are the cars, and the last cell is empty, under the
     * add-car column.
     */
    private ArrayList<ArrayList<ComparisonCarItem>> contentAllData = new ArrayList<ArrayList<ComparisonCarItem>>();//全部数据
    /**
     * Rows built once by initDateCell; they seed both contentAllData and the persisted snapshot.
     */
    private ArrayList<ArrayList<ComparisonCarItem>> contentList = new ArrayList<ArrayList<ComparisonCarItem>>();//接口返回处理的数据
    /**
     * Snapshot taken by setOnIdentical before it hides all-"─" rows. The restore branch reads the
     * saved copy instead, which follows later deletes and moves.
     */
    private ArrayList<ArrayList<ComparisonCarItem>> identicalContentList = new ArrayList<ArrayList<ComparisonCarItem>>();//接口返回处理的数据复制另一份请求返回处理的数据
    /**
     * Header columns: an empty name cell, one cell per car and, after initDateCell, a trailing
     * image cell for adding cars. Its size is what getContentColumn reports, so it must stay equal
     * to each row's length.
     */
    private ArrayList<ComparisonCarItem> titleData = new ArrayList<ComparisonCarItem>();
    /**
     * Per-car base values keyed by attr_key, at the same index as that car's groups in
     * CarParamConfigLsit; a car whose base_config is null is left out of both lists.
     */
    private List<HashMap<String, String>> baseConfigHashMapList = new ArrayList<>(); //基础参数值
    private List<List<CarParamConfigDynamicEntity.AttrConfigBean>> CarParamConfigLsit = new ArrayList<>(); //不同车型参数值

    /**
     * Per-car flat value lists produced by AttrConfigDate, indexed like baseConfigHashMapList.
     */
    private List<List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX>> CarParamConfigCellList = new ArrayList<>();//格式化过后的值
    /**
     * First cell of each shown row in table order, rebuilt by setAdapter; the float menu searches
     * it by name for the row index to scroll to.
     */
    private List<ComparisonCarItem> carList = new ArrayList<>();//目录对照表
    /**
     * Per-car replies of the parallel load; when their count reaches the car count, loading is
     * complete.
     */
    private List<ConfigurationPkEntity> entityList = new ArrayList<>();

    /**
     * Model ids deleted when listType is "1". onNewIntent does not clear them, so initView removes
     * those cars from the shared compare list again on the next load; only onDestroy clears them.
     */
    private List<String> deleteTitleName = new ArrayList<>();//车名ID
    private AnimationDrawable mAnimationDrawable;

    private List<CarParamConfigEntity> carParamConfigList;
    /**
     * Created while the activity is constructed, so its messages run initDateCell on that thread's
     * looper; onDestroy nulls it.
     */
    private ConfigurationHandler configurationHandler = new ConfigurationHandler(this);
    /**
     * isIdentical and isNoTime record which header toggles are on and set their icons;
     * isComparsionSame and isComparsionNull pick the hide or restore branch of toggleData and
     * setOnIdentical.
     */
    private boolean isComparsionSame = false; //是不是比较不相同
    private boolean isComparsionNull = false; //是不是有空cell
    private boolean isIdentical = false;//是不是点击相同
    private boolean isNoTime = false;//是不是点击无
    /**
     * When true, the delete handler leaves the persisted snapshot unchanged.
     */
    private boolean isContent = false;//是不是比较的是全部数据

    /**
     * Pixel sizes read in the VHTableAdapter constructor and used to size header and cell views.
     */
    private int title0Width;
    private int titleWidth;
    private int titleHieght;
    private int cellHieght;

    /**
     * Index of the next car in the one-at-a-time loading path; onNewIntent resets it.
     */
    private int requestNumber = 0;//接口请求数

    /**
     * 弹窗
     */
    private MyCenteSheetDialog.Builder adb;

    /**
     * Category titles of the header rows currently shown; setAdapter passes them to the float
     * menu.
     */
    private List<String> catalogList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_configuration_page;
    }

    /**
     * Picks the car list: for listType "1" it takes the shared compare list and drops cars whose
     * model id the user deleted; otherwise it reads the serialized list from the intent. It then
     * wires the float menu to scroll the table and the error view to retry the load.
     */
    @Override
    protected void initView() {
        listType = intent.getStringExtra(INTENT_CONFIGYRATION_LIST_TYPE);
        mAnimationDrawable = (AnimationDrawable) loading_img.getDrawable();
        if (TextUtils.equals("1", listType)) {
            compareListInShare = CompareCarConfig.getInstance().getCompareList();
            title.setText("车型对比");
            if (deleteTitleName.size() > 0) {
                for (String id : deleteTitleName) {
                    for (int i = 0; i < compareListInShare.size(); i++) {
                        if (TextUtils.equals(id, compareListInShare.get(i).getModel_id())) {
                            compareListInShare.remove(i);
                        }
                    }
                }
            }

        } else {
            compareListInShare = (List) getIntent().getSerializableExtra(INTENT_IMAGE_LIST);
            title.setText("配置");
        }


        if (layout_error != null) {
            setListView(layout_error);
        }
        // A menu pick finds the category by name, then the shown row whose name equals that
        // category's first item, and scrolls to it with a dp_25 offset. If a filter hides that
        // first row, no row matches and the table stays put. Each category needs at least one
        // item, because get(0) is read unconditionally.
        detailFloat.setOnItemClickListener(new CarConfigNewDetailFloatView.OnItemClickListener() {
            @Override
            public void onItemClick(String title) {
                for (CarParamConfigEntity category : carParamConfigList) {
                    if (TextUtils.equals(title, category.getCategory_name())) {
                        for (int i = 0; i < carList.size(); i++) {
                            ComparisonCarItem carItem = carList.get(i);
                            CarParamConfigEntity.ItemBean itemBean = category.getItem().get(0);
                            if (TextUtils.equals(carItem.getName(), itemBean.getAttr_name())) {
                                vht_table.setSelection(i, (int) getResources().getDimension(R.dimen.dp_25));
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        });

        if (layout_error != null) {
            // Tapping the error view hides it and runs the whole load again.
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_error.setVisibility(View.GONE);
                    loadData();
                }
            });
        }
    }

    /**
     * Clears every derived list and filter flag before reloading, because the loaders and
     * initDateCell only append to baseConfigHashMapList, contentList and the other lists; without
     * the clears a second load would add its rows on top of the first. compareListInShare is
     * reassigned by initView, and deleteTitleName and contentData are left as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        contentAllData.clear();
        contentList.clear();
        identicalContentList.clear();
        entityList.clear();
        titleData.clear();
        baseConfigHashMapList.clear();
        CarParamConfigLsit.clear();
        CarParamConfigCellList.clear();
        carList.clear();
        catalogList.clear();
        isComparsionSame = false;
        isComparsionNull = false;
        isIdentical = false;
        isNoTime = false;
        isContent = false;
        requestNumber = 0;
        initView();
        loadData();
    }


    @Override
    protected void loadData() {
        // With no cars it returns before any request, so neither the catalog nor any values are
        // fetched.
        if (compareListInShare.size() == 0) {
            return;
        }
        BaseService.getInstance().getCarParamConfigRequest(new CallBackListener<String>() {
            @Override
            public void onStart() {
                showNetError();
                loading_layout_center.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                detailFloat.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String message) {
                showNetError();
            }

            @Override
            public void onSuccess(String json) {
                hideNetError();
                // The parsed list is a local that shadows the field of the same name; the loader
                // copies it into the field itself.
                List<CarParamConfigEntity> carParamConfigList = CarParamConfigEntity.arrayCarParamConfigEntityFromData(json);
                getLoadingData(carParamConfigList, 1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both request kinds by tag, then removes queued messages before nulling the
        // handler, so a pending message no longer reaches initDateCell after destruction.
        onDestroyCancleRequest("getCarParamConfigRequest");
        onDestroyCancleRequest("getCarParamValueRequest");
        deleteTitleName.clear();
        if (configurationHandler != null) {
            configurationHandler.removeCallbacksAndMessages(null);
            configurationHandler = null;
        }
    }

    /**
     * 加载数据
     *
     * @param carParamConfigList
     */
    protected void getLoadingData(List<CarParamConfigEntity> carParamConfigList) {


        // One-at-a-time variant: it stores the catalog, adds the empty name column, then adds the
        // header for car requestNumber and requests that car's values. The three-argument
        // getLoadingData handles the reply and starts the next car.
        if (carParamConfigList != null && carParamConfigList.size() > 0) {

            this.carParamConfigList = new ArrayList<>();
            this.carParamConfigList.addAll(carParamConfigList);

            ComparisonCarItem carItem = new ComparisonCarItem();
            carItem.setName("");
            titleData.add(carItem);


            if (carParamConfigList.size() > 0) {
                ComparisonCarItem comparisonCarItem = new ComparisonCarItem();
                comparisonCarItem.setComparisonName(compareListInShare.get(requestNumber).getName());
                String model_name = compareListInShare.get(requestNumber).getModel_name();

                // Model names longer than 15 characters are cut to 15 plus "...", so a
                // 20-character name shows its first 15. The header text has three lines: the 【停售】
                // tag when sale_status is "3" followed by the car name, then the year with 款, then
                // the model name.
                if (model_name.length() > 15) {
                    model_name = model_name.substring(0, 15) + "...";
                }
                String sname = "";
                if (TextUtils.equals("3", compareListInShare.get(requestNumber).getSale_status())) {
                    sname = "【停售】";
                }
                comparisonCarItem.setName(sname + compareListInShare.get(requestNumber).getName() + "\n" + compareListInShare.get(requestNumber).getYear_id() + "款" + "\n" + model_name);
                titleData.add(comparisonCarItem);
                loadDate(compareListInShare.get(requestNumber).getSerie_id(), compareListInShare.get(requestNumber).getModel_id(), requestNumber, compareListInShare.size());

            }
        }
    }

    /**
     * 依次请求单个车型的参数值
     *
     * @param seriedID
     * @param modelID
     * @param number
     * @param size
     */
    private void loadDate(String seriedID, String modelID, final int number, final int size) {
        // Requests one car's values and hands the reply, with the same number and size, to the
        // three-argument getLoadingData. onFail does nothing, so after a failed car no later car
        // is requested.
        BaseService.getInstance().getCarParamValueRequest(seriedID, modelID, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onSuccess(String json) {
                CarParamConfigDynamicEntity carParamConfigDynamicEntity = CarParamConfigDynamicEntity.objectFromData(json);
                getLoadingData(carParamConfigDynamicEntity, number, size);
            }
        });
    }

    /**
     * 加载数据，处理完后请求下一个车型
     *
     * @param carParamConfigDynamicEntity
     */
    protected void getLoadingData(CarParamConfigDynamicEntity carParamConfigDynamicEntity, int number, int size) {
        // A null reply ends the sequential chain here, before the next car is requested.
        if (carParamConfigDynamicEntity == null) {
            return;
        }
        HashMap<String, String> baseConfig = carParamConfigDynamicEntity.getBase_config();
        List<CarParamConfigDynamicEntity.AttrConfigBean> attr_config = carParamConfigDynamicEntity.getAttr_config();

        //基础参数值的基础参数和基础参数值都不为空
        if (baseConfig != null && attr_config != null && attr_config.size() > 0) {
            // Collections.sort on the list itself requires AttrConfigBean to be Comparable, so the
            // groups are stored in their natural order.
            Collections.sort(attr_config);//数据进行排序
            baseConfigHashMapList.add(baseConfig);
            CarParamConfigLsit.add(attr_config);
            //空值动态参数值为空
        } else {
            // A car with base values but no groups gets an empty group list, so the two per-car
            // lists keep matching indexes; a car with null base values is skipped entirely.
            if (attr_config == null) {
                attr_config = new ArrayList<>();
            }
            if (baseConfig != null) {
                baseConfigHashMapList.add(baseConfig);
                CarParamConfigLsit.add(attr_config);
            }
        }

        // Advances to the next car and requests it; its header cell is added before its values
        // arrive.
        requestNumber++;
        if (requestNumber < compareListInShare.size()) {
            ComparisonCarItem comparisonCarItem = new ComparisonCarItem();
            comparisonCarItem.setComparisonName(compareListInShare.get(requestNumber).getName());
            String model_name = compareListInShare.get(requestNumber).getModel_name();

            if (model_name.length() > 15) {
                model_name = model_name.substring(0, 15) + "...";
            }
            String sname = "";
            if (TextUtils.equals("3", compareListInShare.get(requestNumber).getSale_status())) {
                sname = "【停售】";

            }

            comparisonCarItem.setName(sname + compareListInShare.get(requestNumber).getName() + "\n" + compareListInShare.get(requestNumber).getYear_id() + "款" + "\n" + model_name);
            titleData.add(comparisonCarItem);
            loadDate(compareListInShare.get(requestNumber).getSerie_id(), compareListInShare.get(requestNumber).getModel_id(), requestNumber, compareListInShare.size());
        }

        // Only the reply for the last index starts the build, and only when at least one car
        // produced data; the handler null check covers a reply that arrives after onDestroy.
        if (number == size - 1 && baseConfigHashMapList.size()>0 && CarParamConfigLsit.size()>0) {
            ConfigurationHandler configurationHandler = this.configurationHandler;
            if (configurationHandler != null) {
                configurationHandler.sendEmptyMessage(1);
            }
        }

    }

    /**
     * 加载数据，所有车型同时请求
     *
     * @param carParamConfigList 标配参数值
     */
    protected void getLoadingData(List<CarParamConfigEntity> carParamConfigList, int type) {


        // Parallel variant used by loadData; the type argument is not read. It resets titleData
        // and entityList, stores the catalog, adds the empty name column and one header per car,
        // and starts every car's request at once with its index s as position, so replies can
        // arrive in any order.
        if (carParamConfigList != null && carParamConfigList.size() > 0) {
            titleData.clear();
            entityList.clear();
            this.carParamConfigList = new ArrayList<>();
            this.carParamConfigList.addAll(carParamConfigList);


            ComparisonCarItem carItem = new ComparisonCarItem();
            carItem.setName("");
            titleData.add(carItem);


            if (carParamConfigList.size() > 0) {
                for (int s = 0; s < compareListInShare.size(); s++) {
                    ComparisonCarItem comparisonCarItem = new ComparisonCarItem();
                    comparisonCarItem.setComparisonName(compareListInShare.get(s).getName());
                    // The model id on each header cell is what the delete and replace handlers use
                    // to identify the car.
                    comparisonCarItem.setId(compareListInShare.get(s).getModel_id());
                    String model_name = compareListInShare.get(s).getModel_name();


                    if (model_name.length() > 15) {
                        model_name = model_name.substring(0, 15) + "...";
                    }

                    String sname = "";
                    if (TextUtils.equals("3", compareListInShare.get(s).getSale_status())) {
                        sname = "【停售】";

                    }
                    comparisonCarItem.setName(sname + compareListInShare.get(s).getName() + "\n" + compareListInShare.get(s).getYear_id() + "款" + "\n" + model_name);
                    titleData.add(comparisonCarItem);
                    loadDate(compareListInShare.get(s).getSerie_id(), compareListInShare.get(s).getModel_id(), s, compareListInShare.size(), s);

                }
            }
        }

    }

    /**
     * 请求单个车型的参数值，带位置
     *
     * @param seriedID
     * @param modelID
     * @param number
     * @param size
     */
    private void loadDate(String seriedID, String modelID, final int number, final int size, final int postion) {
        // A failed request adds nothing to entityList, so the table is not built; the failure
        // ends the loading instead.
        BaseService.getInstance().getCarParamValueRequest(seriedID, modelID, new CallBackListener<String>() {
            @Override
            public void onSuccess(String json) {
                CarParamConfigDynamicEntity carParamConfigDynamicEntity = CarParamConfigDynamicEntity.objectFromData(json);
                // The request position travels with the reply so the results can be put back into
                // header order.
                getLoadingData(carParamConfigDynamicEntity, number, size, postion);
            }

            @Override
            public void onFail(String message) {
                loading_layout_center.setVisibility(View.GONE);
                mAnimationDrawable.stop();
                showNetError();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 动态参数值按位置排序，小的在前
     *
     * @param carParamConfigDynamicEntity
     * @param postion                     识别排序
     */
    protected void getLoadingData(CarParamConfigDynamicEntity carParamConfigDynamicEntity, int number, int size, int postion) {
        // A null reply is not counted, so entityList never reaches the car count and the table is
        // not built.
        if (carParamConfigDynamicEntity == null) {
            return;
        }

        ConfigurationPkEntity entity = new ConfigurationPkEntity(postion, carParamConfigDynamicEntity);
        entityList.add(entity);

        // Every car has answered once entityList holds as many entries as compareListInShare; only
        // then is the spinner hidden and the float menu shown.
        if (entityList.size() == compareListInShare.size()) {
            loading_layout_center.setVisibility(View.GONE);
            detailFloat.setVisibility(View.VISIBLE);
            mAnimationDrawable.stop();


            // The replies are sorted by getId before the per-car lists are filled, because those
            // lists are matched to header columns by index; each entity was built from its request
            // position.
            Collections.sort(entityList, new Comparator<ConfigurationPkEntity>() {
                @Override
                public int compare(ConfigurationPkEntity o1, ConfigurationPkEntity o2) {
                    return o1.getId().compareTo(o2.getId());
                }
            });


            // Same filing rule as the sequential path; a car with null base values is skipped,
            // which leaves the per-car lists shorter than the car columns.
            for (ConfigurationPkEntity carParamConfigEntity : entityList) {
                HashMap<String, String> baseConfig = carParamConfigEntity.getAttrConfigBeanList().getBase_config();
                List<CarParamConfigDynamicEntity.AttrConfigBean> attr_config = carParamConfigEntity.getAttrConfigBeanList().getAttr_config();

                //基础参数值的基础参数和基础参数值都不为空
                if (baseConfig != null && attr_config != null && attr_config.size() > 0) {
                    Collections.sort(attr_config);//数据进行排序
                    baseConfigHashMapList.add(baseConfig);
                    CarParamConfigLsit.add(attr_config);
                    //空值动态参数值为空
                } else {
                    if (attr_config == null) {
                        attr_config = new ArrayList<>();
                    }
                    if (baseConfig != null) {
                        baseConfigHashMapList.add(baseConfig);
                        CarParamConfigLsit.add(attr_config);
                    }

                }
            }

            if(baseConfigHashMapList.size()>0 && CarParamConfigLsit.size()>0){
                configurationHandler.sendEmptyMessage(1);
            }
        }
    }


    /**
     * 数据加载完成开始处理数据
     */
    private void initDateCell() {
        //动态参数按照key将数据重新进行组合排序
        for (int s = 0; s < baseConfigHashMapList.size(); s++) {
            // Expands each car's groups into a flat list that has an entry for every catalog
            // attribute (see AttrConfigDate), so each row below has an entry to match by attr_id.
            List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX> itemBeen = AttrConfigDate(CarParamConfigLsit.get(s));
            CarParamConfigCellList.add(itemBeen);
        }
        // conut is the number of items in the first two catalog categories. Rows from those
        // categories read each car's base_config map by attr_key, and later rows read the flat
        // dynamic lists by attr_id; for example, categories of 5 and 8 items give conut 13.
        int conut = 0;//标配参数类型数量 2个
        for (int i = 0; i < carParamConfigList.size(); i++) {
            if (i < 2) {
                conut = conut + carParamConfigList.get(i).getItem().size();
            } else {
                break;
            }
        }


        //标配参数的数据,formate目录key所以去掉去掉请求到的动态数据
        int preSize = 0;
        // preSize counts the items of earlier categories and is compared with conut. With category
        // sizes 5, 8 and 6, the third category starts at preSize 13, which is not below 13, so it
        // uses the dynamic values.
        for (CarParamConfigEntity category : carParamConfigList) {

            for (CarParamConfigEntity.ItemBean itemBean : category.getItem()) {
                ArrayList<ComparisonCarItem> contentData = new ArrayList<ComparisonCarItem>();
                ComparisonCarItem carItem = new ComparisonCarItem();
                carItem.setName(itemBean.getAttr_name());

                //类型比对字段  当前的cell和前一个cell是否是一个类型如果不是则显示title
                if (!contentList.isEmpty()) {
                    ArrayList<ComparisonCarItem> last = contentList.get(contentList.size() - 1);
                    carItem.setHeader(!last.get(0).getRowTitle().equals(category.getCategory_name()));
                }

                carItem.setRowTitle(category.getCategory_name());
                contentData.add(carItem);


                //是否相同比对字段
                boolean isSame = true;
                // isSame stays true while each car's alias equals the previous car's; all empty
                // cells have the alias "s", so two empty cells count as equal. isToHeader stays
                // true only while every car's value is "─", which marks rows the empty filter
                // hides.
                String preName = null;
                //是否为--比对字段
                boolean isToHeader = true;
                ComparisonCarItem carItem1;
                //标配请求数据基础数据长度
                for (int a = 0; a < baseConfigHashMapList.size(); a++) {
                    carItem1 = new ComparisonCarItem();
                    if (conut > preSize) {
                        // Missing or empty keys become "─" and mark the cell empty. Utils turns
                        // level and energy_type codes into labels, so their non-empty values must
                        // parse as integers.
                        String value = setTextValue(baseConfigHashMapList.get(a).get(itemBean.getAttr_key()));
                        if (TextUtils.equals("─", value)) {
                            carItem1.setContentNull(true);
                        } else if (TextUtils.equals("level", itemBean.getAttr_key())) {
                            value = Utils.setType(Integer.valueOf(value));
                        } else if (TextUtils.equals("energy_type", itemBean.getAttr_key())) {
                            value = Utils.setEnergyType(Integer.valueOf(value));
                        }
                        carItem1.setName(value);

                        if (TextUtils.equals("─", value)) {
                            carItem1.setAliasName("s");
                        } else {
                            carItem1.setAliasName(value);
                        }

                        carItem1.setId(itemBean.getAttr_id() + "");

                    } else {
                        // Scans the car's flat list for the catalog attribute. An entry with
                        // several sub-items joins the formatted values of the sub-items that have
                        // this attr_id, so "A" with select_val 1 and "B" with select_val 2 give
                        // "A●/B○". That joined text is used only when the entry's own attr_id
                        // matches.
                        for (int s = 0; s < CarParamConfigCellList.get(a).size(); s++) {
                            CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX itemBeanX = CarParamConfigCellList.get(a).get(s);
                            if (itemBeanX.getItem().size() > 1) {
                                StringBuilder str = new StringBuilder();
                                for (int i = 0; i < itemBeanX.getItem().size(); i++) {
                                    if (itemBean.getAttr_id() == itemBeanX.getItem().get(i).getAttr_id()) {
                                        str.append(setTextValue(itemBeanX.getItem().get(i), itemBeanX.getItem().size(), i));
                                    }
                                }

                                if (itemBean.getAttr_id() == itemBeanX.getAttr_id()) {

                                    carItem1.setName(str.toString());
                                    if (TextUtils.equals("─", str.toString())) {
                                        carItem1.setAliasName("s");
                                    } else {
                                        carItem1.setAliasName(str.toString());
                                    }
                                    carItem1.setId(itemBean.getAttr_id() + "");
                                    break;
                                }


                            } else {

                                // A single-value entry becomes the cell when its attr_id matches;
                                // AttrConfigDate placeholders carry isContentNull, so they mark
                                // the cell empty.
                                if (itemBean.getAttr_id() == itemBeanX.getAttr_id()) {
                                    String value = setTextValue(itemBeanX.getItem().get(0));
                                    if (TextUtils.equals("─", value) || itemBeanX.getItem().get(0).isContentNull()) {
                                        carItem1.setContentNull(true);
                                    }
                                    carItem1.setName(value);
                                    if (TextUtils.equals("─", value)) {
                                        carItem1.setAliasName("s");
                                    } else {
                                        carItem1.setAliasName(value);
                                    }
                                    carItem1.setId(itemBean.getAttr_id() + "");
                                    break;
                                }

                            }
                        }
                    }


                    contentData.add(carItem1);

                    if (isSame) {
                        if (!TextUtils.isEmpty(preName)) {
                            isSame = TextUtils.equals(preName, carItem1.getAliasName());
                        }
                        preName = carItem1.getAliasName();
                    }

                    if (isToHeader) {
                        isToHeader = TextUtils.equals(carItem1.getName(), "─");
                    }

                }
                //carItem相等性设置
                carItem.setSame(isSame);
                carItem.setToHeader(isToHeader);
                // The trailing empty cell lines the row up with the add-car header column, so each
                // row has as many cells as titleData: the name, one per car, and this one.
                carItem1 = new ComparisonCarItem();
                carItem1.setName("");
                contentData.add(carItem1);
                contentList.add(contentData);
            }
            preSize = preSize + category.getItem().size();
        }

        // The add-car header column is appended only after all rows exist; its image is how
        // getTitleView recognises it as the add-car column.
        ComparisonCarItem closeContentItem = new ComparisonCarItem();
        closeContentItem.setImgBackgroud(R.mipmap.ic_add_car);
        titleData.add(closeContentItem);


        // The built rows are both shown and saved as the snapshot that copy reads back for every
        // later filter restore, move and delete.
        contentAllData.addAll(contentList);//更新UI列表
        deep(contentList);//记录当前数据

        if (contentAllData.size() > 0) {
            setAdapter();
        }
    }


    /**
     * 1.隐藏全部为─的数据
     * 2.恢复显示之前保存的数据
     */
    private void setOnIdentical() {
        // Hide branch: starts again from the saved rows and keeps a copy in identicalContentList.
        if (!isComparsionNull) {
            // Rows whose cars are all "─" are collected. When a collected row was its section's
            // header, the next kept row of the same category becomes the header, so the section
            // title still shows. For example, with Engine (header, all empty) followed by Power
            // (same category, has values), Engine is removed and Power shows the title.
            identicalContentList.clear();
            identicalContentList.addAll(copy());
            contentAllData.clear();
            contentAllData.addAll(copy());

            ArrayList<ArrayList<ComparisonCarItem>> tempTitleList = new ArrayList<ArrayList<ComparisonCarItem>>();
            String preTitle = "";
            for (ArrayList<ComparisonCarItem> list : contentAllData) {
                ComparisonCarItem item = list.get(0);
                if (item.isToHeader()) {
                    tempTitleList.add(list);
                    if (item.isHeader()) {
                        preTitle = item.getRowTitle();
                    }

                } else {
                    if (!item.isHeader() && item.getRowTitle().equals(preTitle)) {
                        item.setHeader(true);
                        preTitle = null;
                    }
                }
            }
            // The collected rows are removed after the loop, because removing them while iterating
            // contentAllData would throw ConcurrentModificationException.
            contentAllData.removeAll(tempTitleList);
        } else {
            // Restore branch: shows the saved rows, which follow later deletes and moves.
            contentAllData.clear();
            contentAllData.addAll(copy());

        }

        // When every row was filtered out, no new adapter is set, so the table keeps what it
        // showed before.
        if (contentAllData.size() > 0) {
            setAdapter();
        }
    }

    /**
     * 数据解析处理value
     *
     * @param mAttrConfigBeanX
     * @param total            total的数据
     * @return
     */
    private String setTextValue(CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX.ItemBean mAttrConfigBeanX, int total, int position) {

        // Formats one sub-item of a multi-value cell. A null name, or an empty name with
        // select_val 0, gives "─". A named sub-item gets ● for select_val 1 and ○ for any other
        // non-zero select_val, followed by "/" unless it is the last of total, so position 0 of 2
        // with select_val 1 turns "A" into "A●/".
        if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 0) || mAttrConfigBeanX.getAttr_val_name() == null) {
            return "─";
        } else if (mAttrConfigBeanX.getSelect_val() != 0 && mAttrConfigBeanX.getAttr_val_name() != null && !TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name())) {
            if (mAttrConfigBeanX.getSelect_val() == 1) {
                if (total - 1 == position) {
                    return mAttrConfigBeanX.getAttr_val_name() + "●";
                } else {
                    return mAttrConfigBeanX.getAttr_val_name() + "●/";
                }

            } else {
                if (total - 1 == position) {
                    return mAttrConfigBeanX.getAttr_val_name() + "○";
                } else {
                    return mAttrConfigBeanX.getAttr_val_name() + "○/";
                }
            }
        } else if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 1) || mAttrConfigBeanX.getAttr_val_name() == null) {
            // An empty name gives a bare ● for select_val 1, and a space followed by ○ for
            // select_val 2.
            return "●";
        } else if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 2) || mAttrConfigBeanX.getAttr_val_name() == null) {
            return " ○";
        } else {
            // What remains is a name with select_val 0, or an empty name with some other
            // select_val. A leading hyphen turns every hyphen in the name into ─ and writes the
            // result back into the item, so "-" becomes "─" and then counts as an empty cell in
            // initDateCell.
            if (mAttrConfigBeanX.getAttr_val_name().indexOf("-") == 0) {
                mAttrConfigBeanX.setAttr_val_name(mAttrConfigBeanX.getAttr_val_name().replace("-", "─"));
            }
            return mAttrConfigBeanX.getAttr_val_name();
        }
    }


    /**
     * 数据解析处理value
     *
     * @param mAttrConfigBeanX
     * @return
     */
    private String setTextValue(CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX.ItemBean mAttrConfigBeanX) {

        // Single-value formatter with the same marks but no "/" separator, so "A" with select_val
        // 2 gives "A○". The empty-name checks come before the named check here, and the results
        // are the same.
        if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 0) || mAttrConfigBeanX.getAttr_val_name() == null) {
            return "─";
        } else if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 1) || mAttrConfigBeanX.getAttr_val_name() == null) {
            return "●";
        } else if (mAttrConfigBeanX.getSelect_val() != 0 && mAttrConfigBeanX.getAttr_val_name() != null && !TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name())) {
            if (mAttrConfigBeanX.getSelect_val() == 1) {
                return mAttrConfigBeanX.getAttr_val_name() + "●";
            } else {
                return mAttrConfigBeanX.getAttr_val_name() + "○";
            }
        } else if ((TextUtils.equals("", mAttrConfigBeanX.getAttr_val_name()) && mAttrConfigBeanX.getSelect_val() == 2) || mAttrConfigBeanX.getAttr_val_name() == null) {
            return " ○";
        } else {
            if (mAttrConfigBeanX.getAttr_val_name().indexOf("-") == 0) {
                mAttrConfigBeanX.setAttr_val_name(mAttrConfigBeanX.getAttr_val_name().replace("-", "─"));
            }
            return mAttrConfigBeanX.getAttr_val_name();
        }
    }


    /**
     * 数据解析处理string类型value
     *
     * @return
     */
    private String setTextValue(String attr_val_name) {
        // Base-config values: null or empty becomes "─", which initDateCell treats as an empty
        // cell.
        if (attr_val_name == null || TextUtils.equals("", attr_val_name)) {
            return "─";
        } else {
            return attr_val_name;
        }
    }

    /**
     * 不同车型的数据和标配数据按照key排序
     *
     * @param mAttrConfigBeen 每个车型的数据
     * @return
     */

    private List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX> AttrConfigDate(List<CarParamConfigDynamicEntity.AttrConfigBean> mAttrConfigBeen) {

        // Flattens one car's groups into a single list, then appends a placeholder for each
        // catalog attribute that none of the car's real entries has: one sub-item named "─" and
        // flagged empty. The search covers only the real entries, and placeholders go after them.
        // For example, a car without attr_id 42 gets an entry 42 whose cell shows "─".
        List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX> attrConfigBeanXList = new ArrayList<>();
        List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX> itemBeanXList = new ArrayList<>();

        for (CarParamConfigDynamicEntity.AttrConfigBean attrConfigBean : mAttrConfigBeen) {
            for (CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX itemBeanX : attrConfigBean.getItem()) {
                attrConfigBeanXList.add(itemBeanX);
            }
        }

        //目前循环标配 查看之前数据的集合中attrid和标配 的attrid是否相同，相同不加，不同加 每次都得符合条件！！！
        for (CarParamConfigEntity category : carParamConfigList) {
            for (CarParamConfigEntity.ItemBean itemBean : category.getItem()) {
                boolean isHeave = false;
                for (CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX itemBeanX : attrConfigBeanXList) {
                    if (itemBean.getAttr_id() == itemBeanX.getAttr_id()) {
                        isHeave = true;
                        break;
                    }
                }
                if (!isHeave) {
                    CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX itemBeanX = new CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX();
                    List<CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX.ItemBean> itemBeanList = new ArrayList<>();
                    CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX.ItemBean item = new CarParamConfigDynamicEntity.AttrConfigBean.ItemBeanX.ItemBean();
                    item.setAttr_val_name("─");
                    item.setAttr_id(itemBean.getAttr_id());
                    item.setContentNull(true);
                    itemBeanList.add(item);
                    itemBeanX.setItem(itemBeanList);
                    itemBeanX.setAttr_id(itemBean.getAttr_id());
                    itemBeanXList.add(itemBeanX);
                    Logger.e("AttrConfigDate---->", isHeave + "");
                }
            }
        }

        if (itemBeanXList.size() > 0) {
            attrConfigBeanXList.addAll(itemBeanXList);
        }
        return attrConfigBeanXList;
    }


    /**
     * 标头点击监听处理所有数据
     */
    private void toggleData() {
        // Hide branch: saves the snapshot in contentData, then drops the shown rows whose cars all
        // agree, moving the header mark to the next kept row of the same category as
        // setOnIdentical does. It filters contentAllData as it stands, so rows already hidden by
        // the empty filter stay hidden.
        if (!isComparsionSame) {//比较不相同

            if (contentData == null) {
                contentData = new ArrayList<ArrayList<ComparisonCarItem>>();
            }
            contentData.clear();
            contentData.addAll(copy());
            ArrayList<ArrayList<ComparisonCarItem>> tempTitleList = new ArrayList<ArrayList<ComparisonCarItem>>();
            String preTitle = null;
            for (ArrayList<ComparisonCarItem> list : contentAllData) {

                ComparisonCarItem item = list.get(0);
                if (item.isSame()) {
                    tempTitleList.add(list);
                    if (item.isHeader()) {
                        preTitle = item.getRowTitle();
                    }

                } else {
                    // preTitle is cleared after one transfer, so only the first kept row of that
                    // section becomes its header.
                    if (!item.isHeader() && item.getRowTitle().equals(preTitle)) {
                        item.setHeader(true);
                        preTitle = null;
                    }
                }
            }
            contentAllData.removeAll(tempTitleList);
        } else {
            // Restore branch: shows the saved rows, which follow later deletes and moves.
            contentAllData.clear();
            contentAllData.addAll(copy());

        }
        // Unlike setOnIdentical, this redraws even when every row was hidden.
        setAdapter();
    }

    /**
     * 记录当前数据
     *
     * @param list
     */
    private void deep(ArrayList<ArrayList<ComparisonCarItem>> list) {
        // Persists the rows under "COMPARE_CARCONFIG_CAR" through PreferenceUtil. copy reads the
        // same key, so moves and deletes must save here to keep later restores in step.
        PreferenceUtil.getInstance().saveObject(this, "COMPARE_CARCONFIG_CAR", list);
    }

    /**
     * 复制当前数据
     *
     * @return
     */
    private ArrayList<ArrayList<ComparisonCarItem>> copy() {
        // Reads the persisted rows back and returns an empty list instead of null when nothing is
        // stored.
        ArrayList<ArrayList<ComparisonCarItem>> list = (ArrayList<ArrayList<ComparisonCarItem>>) PreferenceUtil.getInstance().readObject(this, "COMPARE_CARCONFIG_CAR", List.class);
        if (list == null) {
            list = new ArrayList<ArrayList<ComparisonCarItem>>();
        }
        return list;
    }

    /**
     * Rebuilds carList and catalogList from the shown rows, gives the float menu the new section
     * titles, and installs a new VHTableAdapter that reads contentAllData and titleData directly.
     * It must run after any change to those lists, and the filter toggle icons are redrawn only
     * through it.
     */
    private void setAdapter() {
        catalogList.clear();
        carList.clear();
        for (ArrayList<ComparisonCarItem> carItems : contentAllData) {
            ComparisonCarItem comparisonCarItem = carItems.get(0);

            if (comparisonCarItem.isHeader()) {
                catalogList.add(comparisonCarItem.getRowTitle());
            }
            carList.add(comparisonCarItem);
        }


        detailFloat.setData(catalogList);
        VHTableAdapter adapter = new VHTableAdapter(this);
        vht_table.setAdapter(adapter);
        vht_table.setCurrentTouchView(vht_table.getFirstHListViewScrollView());

        //悬浮View
        if (vht_table.getTitleLayout() != null) {
            View title = LayoutInflater.from(this).inflate(R.layout.layout_comparison_cell_header, null);

            final TextView tvSuspension = (TextView) title.findViewById(R.id.tv_title);
            TextView tvSubSuspension = (TextView) title.findViewById(R.id.tv_subtitle);
            tvSubSuspension.setText(CC);//副标题
            vht_table.addTitleLayout(title);

            vht_table.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The listener needs the row after the first visible one, so nothing changes
                    // when the first visible row is the last row or beyond it.
                    if (contentAllData.size() - 1 <= firstVisibleItem) {
                        return;
                    }

                    ComparisonCarItem itemFormat = contentAllData.get(firstVisibleItem).get(0);//第一个可见项
                    ComparisonCarItem itemPre = contentAllData.get(firstVisibleItem + 1).get(0);//第一个可见项的下一项
                    String name = itemFormat.getRowTitle();

                    tvSuspension.setText(name);
                    if (itemFormat.getRowTitle() == itemPre.getRowTitle()) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                        mlp.topMargin = 0;
                        vht_table.getTitleLayout().setLayoutParams(mlp);
                    }
                    // At a section boundary the floating header moves up by however far the first
                    // row's bottom is above the header's height, so a 40 px header with the bottom
                    // at 25 px gets topMargin -15. Otherwise the margin goes back to 0.
                    if (itemFormat.getRowTitle() != itemPre.getRowTitle()) {
                        View firstView = view.getChildAt(0);
                        if (firstView != null) {
                            int headerViewHeight = vht_table.getTitleLayout().getHeight();
                            int bottom = firstView.getBottom();
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vht_table.getTitleLayout().getLayoutParams();
                            //第一个可见项的底部小于悬浮头部的高度时，把悬浮头部向上推
                            if (bottom < headerViewHeight) {
                                float deltaY = bottom - headerViewHeight;
                                mlp.topMargin = (int) deltaY;
                                vht_table.getTitleLayout().setLayoutParams(mlp);
                            } else {
                                if (mlp.topMargin != 0) {
                                    mlp.topMargin = 0;
                                    vht_table.getTitleLayout().setLayoutParams(mlp);
                                }
                            }
                        }
                    }

                }
            });
        }


    }

    /**
     * Target of the toolbar back-image click that the ViewBinder wires up.
     */
    public void onClick(View view) {
        getfinish();
    }

    /**
     * The VHTableView reads this adapter: content rows and cells come from contentAllData, header
     * columns from titleData, and each row's first cell decides whether a section title shows
     * above it.
     */
    public class VHTableAdapter implements VHBaseAdapter {


        /**
         * View holders kept as view tags, so recycled cells skip the findViewById calls.
         */
        class TableCellView {
            // 内容区
            FrameLayout flContent;
            // 标题
            TextView tvTitle;
            ImageView img_del, img_add, img_rank;
            LinearLayout add_car_comparison;
        }

        class TableRowTitlrView {
            // 标题
            TextView tvTitle;
            // 副标题
            TextView tvsubTitle;
        }

        private Context context;

        /**
         * Copies sizes from resources into the activity's fields each time it is constructed,
         * which happens on every setAdapter call.
         */
        public VHTableAdapter(Context context) {
            this.context = context;
            title0Width = getResources().getDimensionPixelSize(R.dimen.dp_125);
            titleWidth = getResources().getDimensionPixelSize(R.dimen.dp_111);
            titleHieght = getResources().getDimensionPixelSize(R.dimen.dp_119);
            cellHieght = (int) getResources().getDimension(R.dimen.dp_44);
        }

        @Override
        public int getContentRows() {
            return contentAllData.size();
        }

        /**
         * The argument indexes rows of contentAllData.
         */
        @Override
        public Object getItem(int column) {
            return contentAllData.get(column);
        }

        /**
         * The column count includes the name and add-car columns, so it equals every row's length.
         */
        @Override
        public int getContentColumn() {
            return titleData.size();
        }

        /**
         * Builds one header column per call: column 0 carries the two filter toggles, car columns
         * carry delete, move and replace controls, and the column whose item has an image is the
         * add-car column. Every handler here captures columnPosition, so it acts on the column
         * index in effect when this view was built.
         */
        @Override
        public View getTitleView(final int columnPosition, ViewGroup parent) {
            View view = LayoutInflater.from(ConfigurationPkPageActivity.this).inflate(R.layout.layout_comparison_header_top, null);

            view.setMinimumWidth(titleHieght);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            ImageView img_del = (ImageView) view.findViewById(R.id.img_del);
            ImageView img_add = (ImageView) view.findViewById(R.id.img_add);
            ImageView right_icon_config_replace = (ImageView) view.findViewById(R.id.right_icon_config_replace);
            ImageView left_icon_config_replace = (ImageView) view.findViewById(R.id.left_icon_config_replace);
            TextView config_replace = (TextView) view.findViewById(R.id.config_replace);
            //第一个
            LinearLayout identical = (LinearLayout) view.findViewById(R.id.identical_layout_comparison_header_top);
            LinearLayout noTime = (LinearLayout) view.findViewById(R.id.no_time_layout_comparison_header_top);
            LinearLayout add_car_comparison = (LinearLayout) view.findViewById(R.id.add_car_comparison_header_top);

            ImageView img_identical = (ImageView) view.findViewById(R.id.img_identical_layout_comparison_header_top);
            TextView identical_txt = (TextView) view.findViewById(R.id.text_identical_layout_comparison_header_top);
            ImageView img_noTime = (ImageView) view.findViewById(R.id.img_no_time_layout_comparison_header_top);
            TextView noTime_txt = (TextView) view.findViewById(R.id.text_no_time_layout_comparison_header_top);

            LinearLayout titleTop = (LinearLayout) view.findViewById(R.id.title_top);
            tvTitle.setHeight(titleHieght);
            view.setBackgroundResource(R.drawable.bg_shape_gray);
            // This column's header item; the replace handler reads its model id.
            final ComparisonCarItem carItem = titleData.get(columnPosition);
            //第一个
            if (columnPosition == 0) {
                img_del.setVisibility(View.GONE);
                left_icon_config_replace.setVisibility(View.GONE);
                right_icon_config_replace.setVisibility(View.GONE);
                config_replace.setVisibility(View.GONE);
                titleTop.setVisibility(View.VISIBLE);

                tvTitle.setWidth(title0Width);

                // The icon and text color show whether each filter is on; they change only when
                // the header is built again.
                if(isIdentical){
                    img_identical.setImageResource(R.mipmap.selector_complete);
                    identical_txt.setTextColor(context.getResources().getColor(R.color._FF657AFE));
                }else{
                    img_identical.setImageResource(R.mipmap.normal_complete);
                    identical_txt.setTextColor(context.getResources().getColor(R.color._FF999999));
                }

                if(isNoTime){
                    img_noTime.setImageResource(R.mipmap.selector_complete);
                    noTime_txt.setTextColor(context.getResources().getColor(R.color._FF657AFE));
                }else{
                    img_noTime.setImageResource(R.mipmap.normal_complete);
                    noTime_txt.setTextColor(context.getResources().getColor(R.color._FF999999));
                }



                //第一个相同按钮
                identical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //切换相同
                        if (!isIdentical && isNoTime) {//无时间选中相同的显示相同
                            isIdentical = true;
                            isComparsionSame = false;
                            toggleData();
                        } else if (isIdentical && isNoTime) {//无时间选中相同的取消相同的数据显示无时间相同的全部
                            isIdentical = false;
                            setOnIdentical();
                        } else {
                            if (!isIdentical) { //显示相同不是比较不相同
                                isIdentical = true;
                                isComparsionSame = false;
                                toggleData();
                            } else { //显示相同时候点击切换显示不相同
                                isIdentical = false;
                                isComparsionSame = true;
                                toggleData();
                            }
                        }
                    }
                });
                //第一个无按钮
                noTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选中显示相同后去掉无时间的数据
                        if (isIdentical && !isNoTime) {
                            isNoTime = true;
                            isComparsionNull = false;
                            setAdapter();
                            //选中相同后再次选无去掉之前无选中的
                        } else if (isIdentical && isNoTime) {
                            isNoTime = false;
                            setAdapter();
                        } else {
                            //切换无时间数据
                            if (!isNoTime) {
                                isNoTime = true;
                                isComparsionNull = false;
                                setOnIdentical();
                            } else {
                                isNoTime = false;
                                isComparsionNull = true;
                                setOnIdentical();
                            }
                        }
                    }
                });


            } else {
                titleTop.setVisibility(View.GONE);
                // Car columns show the delete button only when listType is "1"; INVISIBLE keeps
                // its space in the layout.
                if (TextUtils.equals("1", listType)) {
                    img_del.setVisibility(View.VISIBLE);
                } else {
                    img_del.setVisibility(View.INVISIBLE);
                }

                config_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ComparisonChoiceActivity.class);
                        // The car is looked up by model id; columnPosition - 1 is the fallback
                        // because column 0 is the name column. serie_id must parse as an integer.
                        int index = columnPosition - 1;
                        for (int i = 0; i < compareListInShare.size(); i++) {
                            if (TextUtils.equals(carItem.getId(), compareListInShare.get(i).getModel_id())) {
                                index = i;
                                break;
                            }
                        }
                        intent.putExtra("INTENT_CARSERIES_ID", (long) Integer.valueOf(compareListInShare.get(index).getSerie_id()).intValue());
                        intent.putExtra("title_name", compareListInShare.get(index).getName());
                        intent.putExtra("postion", index);
                        intent.putExtra("type", "3");
                        context.startActivity(intent);
                    }
                });

                // Swaps this car with the one to its right in every shown row, in titleData and in
                // the saved snapshot, so later restores keep the new order. The visibility rules
                // below show this arrow only where columnPosition + 1 is another car column.
                right_icon_config_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将所有cell列表中的该车型对应的cell右移

                        for (int i = 0; i < contentAllData.size(); i++) {
                            ArrayList<ComparisonCarItem> list = contentAllData.get(i);
                            ComparisonCarItem item = list.get(columnPosition);
                            list.remove(columnPosition);
                            list.add(columnPosition + 1, item);
                        }

                        // The item is reinserted at columnPosition + 1 once; the next index no
                        // longer equals columnPosition, so it is not moved twice.
                        for (int i = 0; i < titleData.size(); i++) {
                            ComparisonCarItem item = titleData.get(i);
                            if (columnPosition == i) {
                                titleData.remove(columnPosition);
                                titleData.add(columnPosition + 1, item);
                            }

                        }

                        // The snapshot gets the same move, including rows a filter hides, so a
                        // restore matches the shown column order.
                        ArrayList<ArrayList<ComparisonCarItem>> tempContentList = copy();
                        for (ArrayList<ComparisonCarItem> list : tempContentList) {
                            ComparisonCarItem item = list.get(columnPosition);
                            list.remove(columnPosition);
                            list.add(columnPosition + 1, item);
                        }
                        deep(tempContentList);

                        setAdapter();
                    }
                });


                // Mirror of the right move; this arrow shows only from column 2 on, so
                // columnPosition - 1 is never the name column.
                left_icon_config_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将所有cell列表中该车型对应的cell左移
                        for (int i = 0; i < contentAllData.size(); i++) {
                            ArrayList<ComparisonCarItem> list = contentAllData.get(i);
                            ComparisonCarItem item = list.get(columnPosition);
                            list.remove(columnPosition);
                            list.add(columnPosition - 1, item);
                        }


                        for (int i = 0; i < titleData.size(); i++) {
                            ComparisonCarItem item = titleData.get(i);
                            if (columnPosition == i) {
                                titleData.remove(columnPosition);
                                titleData.add(columnPosition - 1, item);
                            }

                        }

                        ArrayList<ArrayList<ComparisonCarItem>> tempContentList = copy();
                        for (ArrayList<ComparisonCarItem> list : tempContentList) {
                            ComparisonCarItem item = list.get(columnPosition);
                            list.remove(columnPosition);
                            list.add(columnPosition - 1, item);
                        }
                        deep(tempContentList);

                        setAdapter();
                    }
                });

                // Asks for confirmation before deleting a car column. For listType "1" it refuses
                // when titleData.size() - 2 is below 2: with 1 car the size is 3 and the delete is
                // refused, with 2 cars the size is 4 and it is allowed. For other list types the
                // check is titleData.size() - 1 < 2.
                img_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //- 记录删除车型id 1车型库删除
                        if (TextUtils.equals("1", listType)) {
                            if (titleData.size() - 2 < 2) {
                                ToastShow("至少需要一款车型");
                                return;
                            }
                        } else {
                            if (titleData.size() - 1 < 2) {
                                ToastShow("至少需要一款车型");
                                return;
                            }
                        }


                        View collectView = LayoutInflater.from(context).inflate(R.layout.collection_choice_dialog, null);
                        LinearLayout cancel_no_say = (LinearLayout) collectView.findViewById(R.id.cancel_no_say);
                        LinearLayout core_no_say = (LinearLayout) collectView.findViewById(R.id.core_no_say);
                        LinearLayout linear_layout_dialog = (LinearLayout) collectView.findViewById(R.id.linear_layout_dialog);
                        cancel_no_say.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                adb.dismiss();
                            }
                        });
                        // Confirm: for listType "1" the model id is recorded so initView leaves
                        // the car out on the next load; then the column is removed from titleData
                        // and from every shown row.
                        core_no_say.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.equals(listType, "1")) {
                                    deleteTitleName.add(titleData.get(columnPosition).getId());
                                }
                                titleData.remove(columnPosition);
                                // 更新CellList
                                // contentAllData 处理当前页面显示的数据除去车型删除数据
                                for (ArrayList<ComparisonCarItem> list : contentAllData) {
                                    list.remove(columnPosition);
                                    // Each row's same flag is recomputed from the names of the
                                    // remaining car cells, skipping the name cell and the trailing
                                    // empty cell, so ["Power", "150", "150", ""] becomes same.
                                    // Rows hidden by the same filter stay hidden until a restore.
                                    boolean isSame = true;
                                    String preName = null;
                                    for (int i = 1; i < list.size() - 1; i++) {
                                        if (isSame) {
                                            if (!TextUtils.isEmpty(preName)) {
                                                isSame = preName.equals(list.get(i).getName());
                                            }
                                            preName = list.get(i).getName();
                                        }
                                    }

                                    //carItem相等性设置
                                    list.get(0).setSame(isSame);
                                }


                                //缓存的数据同样除去删除的车型
                                ArrayList<ArrayList<ComparisonCarItem>> tempContentList = copy();
                                // Unless isContent is set, the snapshot gets the same removal and
                                // recomputation; it is then saved again, so restores no longer
                                // show the deleted car.
                                if (tempContentList != null && !isContent) {
                                    for (ArrayList<ComparisonCarItem> list : tempContentList) {
                                        list.remove(columnPosition);
                                        boolean isSame = true;
                                        String preName = null;
                                        for (int i = 1; i < list.size() - 1; i++) {
                                            if (isSame) {
                                                if (!TextUtils.isEmpty(preName)) {
                                                    isSame = preName.equals(list.get(i).getName());
                                                }
                                                preName = list.get(i).getName();
                                            }
                                        }

                                        //carItem相等性设置
                                        list.get(0).setSame(isSame);
                                    }
                                }

                                deep(tempContentList);


                                setAdapter();
                                adb.dismiss();
                            }
                        });
                        // The dialog builder is kept in adb so the cancel and confirm handlers
                        // above can dismiss it; touching outside does not close it.
                        adb = new MyCenteSheetDialog.Builder(context, collectView, linear_layout_dialog, 2);

                        adb.setCanceledOnTouchOutside(false);
                        adb.show();
                    }
                });

                // Move and replace controls exist only for listType "1". With one car (size 3) the
                // arrows are hidden and replace shows only on column 1. With more cars, column 1
                // has no left arrow, the last car column (size - 2) has no right arrow, and the
                // add column (size - 1) shows none of them. For example, 3 cars give size 5, with
                // cars in columns 1 to 3 and the add column at 4.
                if (!TextUtils.equals("1", listType)) {
                    right_icon_config_replace.setVisibility(View.GONE);
                    left_icon_config_replace.setVisibility(View.GONE);
                    config_replace.setVisibility(View.GONE);
                } else {
                    if (titleData.size() - 2 == 1) {
                        right_icon_config_replace.setVisibility(View.GONE);
                        left_icon_config_replace.setVisibility(View.GONE);
                        if (titleData.size() - 1 == columnPosition) {
                            config_replace.setVisibility(View.GONE);
                        } else {
                            config_replace.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (columnPosition == 1) {
                            left_icon_config_replace.setVisibility(View.GONE);
                            right_icon_config_replace.setVisibility(View.VISIBLE);
                            config_replace.setVisibility(View.VISIBLE);
                        } else {
                            if (titleData.size() - 2 == columnPosition) {
                                left_icon_config_replace.setVisibility(View.VISIBLE);
                                right_icon_config_replace.setVisibility(View.GONE);
                                config_replace.setVisibility(View.VISIBLE);
                            } else {
                                if (titleData.size() - 1 == columnPosition) {
                                    left_icon_config_replace.setVisibility(View.GONE);
                                    right_icon_config_replace.setVisibility(View.GONE);
                                    config_replace.setVisibility(View.GONE);
                                } else {
                                    left_icon_config_replace.setVisibility(View.VISIBLE);
                                    right_icon_config_replace.setVisibility(View.VISIBLE);
                                    config_replace.setVisibility(View.VISIBLE);
                                }

                            }

                        }
                    }
                }
            }


            tvTitle.setText(carItem.getName());
            //最后一个
            if (carItem.getImgBackgroud() != -1) {
                img_del.setVisibility(View.INVISIBLE);

                if (TextUtils.equals("1", listType)) {
                    add_car_comparison.setVisibility(View.VISIBLE);
                    add_car_comparison.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refuses at 10 cars, counted as getContentColumn minus the name and
                            // add columns, so 12 columns give 10.
                            if (getContentColumn() - 2 == 10) {
                                ToastUtil.show("最多添加十款车");
                                return;
                            }
                            Intent intent = new Intent(context, ChooseBrandActivity.class);
                            intent.putExtra("type", "3");
                            startActivity(intent);
                        }
                    });
                } else {
                    add_car_comparison.setVisibility(View.INVISIBLE);
                }

            } else {
                add_car_comparison.setVisibility(View.GONE);
                add_car_comparison.setEnabled(false);
            }

            return view;
        }


        /**
         * Reuses a recycled cell's holder through its tag, then fills text and background from
         * cell [row][column] of contentAllData; the text is set only when it changed.
         */
        @Override
        public View getTableCellView(int row, int column, View convertView, ViewGroup parent) {
            TableCellView tableCellView = null;
            View view = null;
            if (convertView == null) {
                tableCellView = new TableCellView();
                view = LayoutInflater.from(ConfigurationPkPageActivity.this).inflate(R.layout.layout_comparison_header, null);
                tableCellView.flContent = (FrameLayout) view.findViewById(R.id.fl_content);
                tableCellView.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tableCellView.tvTitle.setMinHeight(cellHieght);
                view.setTag(tableCellView);
            } else {
                view = convertView;
                tableCellView = (TableCellView) view.getTag();
            }

            ArrayList<ComparisonCarItem> rows = contentAllData.get(row);
            ComparisonCarItem carItem = rows.get(column);
            int totalColumn = rows.size();
            boolean isRowSame = rows.get(0).isSame();//是否相同

            //文字
            if (!tableCellView.tvTitle.getText().equals(carItem.getName())) {
                String text = carItem.getName();
                tableCellView.tvTitle.setText(text);
            }


            boolean isTitle = column == 0;
            // The name column and the trailing empty column count as locked and always get the
            // gray background. Car cells in rows where the cars differ get the green one, so a row
            // with "150" and "180" shows its car cells green.
            boolean isLock = isTitle || column == totalColumn - 1;

            int textColor = getResources().getColor(isTitle ? R.color._FF888888 : R.color._FF333333);

            if (tableCellView.tvTitle.getCurrentTextColor() != carItem.getColor()) {
                tableCellView.tvTitle.setTextColor(textColor);
            }

            int bgDrawable = R.drawable.bg_shape_gray;
            if (isLock || isRowSame) {
                bgDrawable = R.drawable.bg_shape_gray;
            } else {
                bgDrawable = R.drawable.bg_shape_green;
            }


            // The chosen background is stored under a keyed tag, apart from the default tag that
            // holds the view holder.
            if (view.getTag() == null || view.getTag() != Integer.valueOf(bgDrawable)) {
                view.setBackgroundResource(bgDrawable);
                view.setTag(R.layout.layout_comparison_header, Integer.valueOf(bgDrawable));
            }

            return view;
        }

        /**
         * A section title shows above a row only when that row's first cell is a header, and each
         * such title also shows the CC legend.
         */
        @Override
        public View getTableRowTitlrView(int row, View convertView) {

            TableRowTitlrView tableCellView = null;
            View view = null;
            if (convertView == null) {
                tableCellView = new TableRowTitlrView();
                view = LayoutInflater.from(ConfigurationPkPageActivity.this)
                        .inflate(R.layout.layout_comparison_cell_header, null);
                tableCellView.tvTitle = (TextView) view.findViewById(R.id.tv_title);

                tableCellView.tvsubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
                view.setTag(tableCellView);
            } else {
                view = convertView;
                tableCellView = (TableRowTitlrView) view.getTag();
            }


            ArrayList<ComparisonCarItem> rows = contentAllData.get(row);
            ComparisonCarItem carItem0 = rows.get(0);//第一个参数名称
            int state = carItem0.isHeader() ? View.VISIBLE : View.GONE;//是标题时显示，否则隐藏
            if (state != view.getVisibility()) {
                view.setVisibility(state);
            }
            if (!tableCellView.tvTitle.getText().equals(carItem0.getRowTitle())) {
                tableCellView.tvTitle.setText(carItem0.getRowTitle());
            }
            if (!tableCellView.tvsubTitle.getText().equals(CC)) {//副标题
                tableCellView.tvsubTitle.setText(CC);
            }

            return view;
        }

        @Override
        public void OnClickContentRowItem(int row, View view) {
        }
    }


    /**
     * 基础参数请求以线程handler
     */
    private class ConfigurationHandler extends Handler {
        /**
         * Holds the activity weakly; handleMessage runs initDateCell for any message, but only
         * while that reference is still set.
         */
        WeakReference<Activity> mActivityReference = null;

        ConfigurationHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity != null) {
                initDateCell();
            }
        }
    }

}
