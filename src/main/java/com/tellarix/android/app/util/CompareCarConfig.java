/*
 * Keeps two compare lists of CarConfigBean in preferences under separate keys, "COMPARE_CARCONFIG"
 * and "COMPARISONVEHICLE_CARCONFIG". Every method re-reads the stored list, changes it and saves
 * it whole, so nothing is cached between calls. Adds skip a model id that is already present. A
 * separate in-memory comma-joined id string tracks matches and is not persisted.
 */
package com.tellarix.android.app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.entity.CarConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对比库，新加子车款
 */
public class CompareCarConfig {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static CompareCarConfig mInstance = new CompareCarConfig();

    public static CompareCarConfig getInstance() {
        return mInstance;
    }

    private CompareCarConfig() {
    }

    /*
     * 加入对比库,子车款缓存本地
     */
    public void addCompareListToShare(CarConfigBean carConfig) {
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        // A missing stored list starts a new one holding just this car. Otherwise, if a bean with
        // the same model id exists, the method returns without saving, so each model id is stored
        // at most once.
        if (compareList == null) {//第一次加入对比，则生成一个列表
            compareList = new ArrayList<>();
            compareList.add(carConfig);
        } else {//已经加入对比库则添加子车款到列表
            for (CarConfigBean bean : compareList) {
                if (TextUtils.equals(bean.getModel_id(), carConfig.getModel_id())) {
                    return;
                }
            }
            compareList.add(carConfig);
        }
        //更新本地缓存
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARE_CARCONFIG", compareList);
    }

    /*
     * 加入对比库,子车款缓存本地
     */
    public void addCompareListToShareChoice(CarConfigBean carConfig) {
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        // Same steps and key as addCompareListToShare, so both methods feed the same
        // "COMPARE_CARCONFIG" list.
        if (compareList == null) {//第一次加入对比，则生成一个列表
            compareList = new ArrayList<>();
            compareList.add(carConfig);
        } else {//已经加入对比库则添加子车款到列表
            for (CarConfigBean bean : compareList) {
                if (TextUtils.equals(bean.getModel_id(), carConfig.getModel_id())) {
                    return;
                }
            }
            compareList.add(carConfig);
        }
        //更新本地缓存
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARE_CARCONFIG", compareList);
    }

    /**
     * Overwrites the whole "COMPARISONVEHICLE_CARCONFIG" list with data. The pk add, replace,
     * remove and get methods below work on the list saved here.
     */
    public void addCompareList(List<CarConfigBean> data) {
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", data);
    }

    /*
     * 加入对比库,子车款缓存本地
     */
    public void addCompareListToSharePk(CarConfigBean carConfig) {
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", List.class);
        // Same duplicate rule as the other add methods, applied to the
        // "COMPARISONVEHICLE_CARCONFIG" list.
        if (compareList == null) {//第一次加入对比，则生成一个列表
            compareList = new ArrayList<>();
            compareList.add(carConfig);
        } else {//已经加入对比库则添加子车款到列表
            for (CarConfigBean bean : compareList) {
                if (TextUtils.equals(bean.getModel_id(), carConfig.getModel_id())) {
                    return;
                }
            }
            compareList.add(carConfig);
        }
        //更新本地缓存
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", compareList);
    }



    /**
     * Matches on both ids as decimal strings, so modelId 7 matches a model id of "7". The index
     * only increments while no match has been found, so after the break it points at the first
     * match. Nothing is saved when no entry matches.
     */
    public void removeCompareListToSharePk(Long serieId,Long modelId){
        boolean isSet = false;
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", List.class);
        if (compareList != null) {
            int index = 0;
            for (CarConfigBean bean : compareList) {
                if (bean.getModel_id().equals(String.valueOf(modelId)) && bean.getSerie_id().equals(String.valueOf(serieId))) {
                    isSet = true;break;
                }
                index++;
            }
            if(isSet){
                compareList.remove(index);
                PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", compareList);
            }
        }
    }

    /**
     * If the model id is new, the entry at index is replaced in place, so the list size and the
     * other positions stay the same. index must lie within the stored list or remove throws
     * IndexOutOfBoundsException. With no stored list, a one-item list is created and index is
     * ignored.
     */
    public void addCompareListToSharePk(CarConfigBean carConfig,int index) {
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", List.class);
        if (compareList == null) {//第一次加入对比，则生成一个列表
            compareList = new ArrayList<>();
            compareList.add(carConfig);
        } else {//已经加入对比库则替换指定位置的子车款
            for (CarConfigBean bean : compareList) {
                if (TextUtils.equals(bean.getModel_id(), carConfig.getModel_id())) {
                    return;
                }
            }
            compareList.remove(index);
            compareList.add(index,carConfig);
        }
        //更新本地缓存
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", compareList);
    }

    /**
     * Never returns null; the list returned for an empty store is a new list that is not saved
     * until one of the save methods runs.
     */
    public List<CarConfigBean> getCompareList() {
        List<CarConfigBean> compareComfigList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", List.class);
        if (compareComfigList == null) {
            return new ArrayList<>();
        }
        return compareComfigList;
    }


    /*
     * 移除对比库,子车款
     */
    public void removeCompareListInShare(CarConfigBean carConfig) {
        // Removing inside the for-each is allowed here only because the method saves and returns
        // right after the first removal, before the iterator advances again.
        List<CarConfigBean> compareList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        if (compareList == null) {
            return;
        } else {
            for (CarConfigBean bean : compareList) {
                if (TextUtils.equals(carConfig.getModel_id(), bean.getModel_id())) {
                    compareList.remove(bean);
                    //更新本地缓存
                    PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARE_CARCONFIG", compareList);
                    return;
                }
            }
        }
    }

    /*
     * 获取对比库,子车款列表
     */
    public List<CarConfigBean> getCompareListInShare() {
        List<CarConfigBean> compareComfigList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        if (compareComfigList == null) {
            return new ArrayList<>();
        }
        return compareComfigList;
    }

    /*
     * 将对比库子车款全部设为未选中
     */
    public void setCompareListIsChecked() {
        // Clears the checked flag on every bean in the "COMPARE_CARCONFIG" list and saves the list
        // back.
        List<CarConfigBean> compareComfigList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        if (compareComfigList == null) {
            return;
        }
        for (CarConfigBean carConfigBean : compareComfigList) {
            carConfigBean.setChecked(false);
        }
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARE_CARCONFIG", compareComfigList);
    }

    public void setCompareListToIsChecked() {
        // Same reset as setCompareListIsChecked, applied to the "COMPARISONVEHICLE_CARCONFIG"
        // list.
        List<CarConfigBean> compareComfigList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", List.class);
        if (compareComfigList == null) {
            return;
        }
        for (CarConfigBean carConfigBean : compareComfigList) {
            carConfigBean.setChecked(false);
        }
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "COMPARISONVEHICLE_CARCONFIG", compareComfigList);
    }

    /*
     * 获取对比库列表并设置TextView为元素数量
     */
    public void getCompareListInShareText(TextView textView) {
        List<CarConfigBean> compareComfigList = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "COMPARE_CARCONFIG", List.class);
        if (compareComfigList == null) {
            compareComfigList = new ArrayList<>();
        }
        if (compareComfigList.size() == 0) {
            // INVISIBLE keeps the badge's layout space when the list is empty; otherwise the badge
            // shows the item count as text, for example "3".
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(compareComfigList.size() + "");
        }
    }


    /**
     * Comma-joined ids held only in this singleton's memory. Adding "5" to an empty value gives
     * ",5".
     */
    private String attionMatch = "";


    public boolean checkAttionMatch(String id) {
        // Wrapping both the stored string and the id in commas means only whole ids match. For a
        // stored value of "12,3", the wrapped ",12,3," contains ",3," but not ",1,".
        String attionMatch = "," + this.attionMatch + ",";
        if (attionMatch.contains("," + id + ",")) {
            return true;
        }
        return false;
    }

    public void addAttionMatch(String id) {
        String attionMatch = "," + this.attionMatch + ",";
        if (!attionMatch.contains("," + id + ",")) {
            // Appends even to an empty value, which leaves a leading comma. The comma wrapping in
            // the check makes that harmless.
            this.attionMatch += "," + id;
        }
    }

    public void removeAttionMatch(String id) {
        // id is placed in the pattern unescaped, so it is read as a regular expression. The first
        // replace collapses the id and its neighbouring commas into one comma, and the second
        // trims a comma at either end. For example, "1,5,9" minus "5" gives "1,9", and ",5" minus
        // "5" gives "".
        this.attionMatch = this.attionMatch.replaceAll("(,|^)" + id + "(,|$)", ",").replaceAll(",$|^,", "");
    }


}
