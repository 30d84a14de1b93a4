/*
 * Routes compare-list add, get and remove either to a local preferences list or to server
 * favourite calls, depending on whether a token is empty. Results go back through
 * OnCompareActionCallBack. Local paths report at once and show toasts; server paths report when
 * the request answers. Advanced car-selection filters are also saved and loaded here.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.retrofit.BaseHttp;
import com.tellarix.android.app.retrofit.ServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 对比库，新加子车款
 */
public class CompareCarConfigUtils {
    /**
     * Eagerly created single instance; the constructor is private.
     */
    private static CompareCarConfigUtils mInstance = new CompareCarConfigUtils();

    public static CompareCarConfigUtils getInstance() {
        return mInstance;
    }

    private CompareCarConfigUtils() {
    }

    /*
    *判断token是否为空，加入对比库的方式
    * token 为空-本地保存
    * token 不为空-保存服务器
     */
    public void addCompareList(Context ctx, String token, CarConfig carConfigGroupInfo, OnCompareActionCallBack onCompareActionCallBack) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the car to local
        // storage.
        if (TextUtils.isEmpty(token)) {
            addCompareListToShare(ctx, carConfigGroupInfo, onCompareActionCallBack);
        } else {
            addCompareListToUser(carConfigGroupInfo, onCompareActionCallBack);
        }
    }

    //添加对比-保存用户服务器
    public void addCompareListToUser(CarConfig carConfigGroupInfo, OnCompareActionCallBack onCompareActionCallBack) {
        // sourceid carries the config id; platid and ftype are fixed values sent with every add.
        Map<String, String> map = new HashMap<>();
        map.put("sourceid", String.valueOf(carConfigGroupInfo.getId()));
        map.put("platid", "0");
        map.put("ftype", "car");
        new BaseHttp<>(ServiceGenerator.createService().addFavouriteCarconfig(map), new BaseHttp.CallBackListener<BaseEntity<List<CarConfig>>>() {

            @Override
            public void onSuccess(BaseEntity<List<CarConfig>> response) throws Exception {
                List<CarConfig> carConfigList = response.getData();
                // Forwards the response data unchanged. The failure path below drops both the
                // exception and the message, so callers only learn that the request failed.
                onCompareActionCallBack.onSuccess(carConfigList);
            }

            @Override
            public void onFail(Throwable ex, String errorMsg) {
                onCompareActionCallBack.onFail();
            }
        });
    }

    /*
    * 加入对比库,子车款缓存本地
     */
    public void addCompareListToShare(Context context, CarConfig carConfigGroupInfo, OnCompareActionCallBack onCompareActionCallBack) {
        //先从本地报存对比库列表读取已加入对比的列表
        List<CarConfig> compareList = PreferenceUtil.getInstance().readObject(context, "COMPARE_CARCONFIG_LIST", List.class);
        // A duplicate id fails with a toast and nothing is written. Otherwise the list is saved
        // first and then onSuccess(null) is called, so a local add never passes a list back.
        if (compareList == null) {//第一次加入对比，则生成一个列表
            compareList = new ArrayList<>();
            compareList.add(carConfigGroupInfo);
        } else {//已经加入对比库则添加子车款到列表
            for (CarConfig carConfigGroupInfo1 : compareList) {
                if (carConfigGroupInfo1.getId() == carConfigGroupInfo.getId()) {
                    onCompareActionCallBack.onFail();
                    ToastUtil.show("对比库已存在");
                    return;
                }
            }
            compareList.add(carConfigGroupInfo);
        }
        //更新本地缓存
        PreferenceUtil.getInstance().saveObject(context, "COMPARE_CARCONFIG_LIST", compareList);
        onCompareActionCallBack.onSuccess(null);
        ToastUtil.show("加入对比库成功!");
    }

    /*
     *判断token是否为空，获取对比库的方式
     * token 为空-本地
     * token 不为空-服务器
     */
    public void getCompareList(Context ctx, String token, OnCompareActionCallBack onCompareActionCallBack) {
        if (TextUtils.isEmpty(token)) {
            // The local path answers synchronously with the stored list, or with an empty list if
            // none exists.
            onCompareActionCallBack.onSuccess(getCompareListInShare(ctx));
        } else {
            getCompareListInUser(token, onCompareActionCallBack);
        }
    }


    /*
    * 获取对比库,子车款列表
    */
    public List<CarConfig> getCompareListInShare(Context ctx) {
        // Uses "COMPARE_CARCONFIG_LIST", a key different from both keys used by CompareCarConfig.
        List<CarConfig> compareComfigList = PreferenceUtil.getInstance().readObject(ctx, "COMPARE_CARCONFIG_LIST", List.class);
        if (compareComfigList == null) {
            return new ArrayList<>();
        }
        return compareComfigList;
    }

    /*
     * 读取高级选车条件
     */
    public HashMap<String, Set<Integer>> getAdvancedHash() {
        // Falls back to a new empty map when nothing has been stored or the stored value was
        // cleared to null.
        HashMap<String, Set<Integer>> hashMap = PreferenceUtil.getInstance().readObject(DDBApplication.get(), "ADVANCEDCARSELECTION", HashMap.class);
        if (hashMap == null) {
            return new HashMap<>();
        }

        return hashMap;
    }

    /*
     * 保存高级选车条件
     */
    public void setAdvancedHash(HashMap<String, Set<Integer>> hashMap) {
        // A null argument is stored as an empty map; clearAdvancedHash stores null instead. Either
        // way, the next getAdvancedHash returns an empty map.
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "ADVANCEDCARSELECTION", hashMap);
    }

    public void clearAdvancedHash() {
        PreferenceUtil.getInstance().saveObject(DDBApplication.get(), "ADVANCEDCARSELECTION", null);
    }



    /*
    * 从服务器获取
    */
    public void getCompareListInUser(String token, OnCompareActionCallBack onCompareActionCallBack) {
        Map<String, String> map = new HashMap<>();
        // Requests only the first page with at most 50 entries, so a larger server list comes back
        // truncated.
        map.put("page", "1");
        map.put("psize", "50");
        map.put("ftype", "car");
        new BaseHttp<>(ServiceGenerator.createService().getFavouriteCarconfigList(map), new BaseHttp.CallBackListener<BaseEntity<List<CarConfig>>>() {

            @Override
            public void onSuccess(BaseEntity<List<CarConfig>> response) throws Exception {
                List<CarConfig> carConfigList = response.getData();
                onCompareActionCallBack.onSuccess(carConfigList);
            }

            @Override
            public void onFail(Throwable ex, String errorMsg) {
                onCompareActionCallBack.onFail();
            }
        });
    }


    /*
     * 判断对比库的方式
     * token 为空-本地
     * token 不为空-服务器
     */
    public void removeCompareList(Context ctx, String token, List<CarConfig> data, OnCompareActionCallBack onCompareActionCallBack) {
        // The local removal runs synchronously and then reports success with null.
        if (TextUtils.isEmpty(token)) {
            removeCompareListInShare(ctx, data);
            onCompareActionCallBack.onSuccess(null);
        } else {
            removeCompareListInUser(data, onCompareActionCallBack);
        }
    }

    /*
    * 移除对比库,子车款
     */
    public void removeCompareListInShare(Context context, List<CarConfig> data) {
        List<CarConfig> compareList = PreferenceUtil.getInstance().readObject(context, "COMPARE_CARCONFIG_LIST", List.class);
        if (compareList == null) {
            return;
        } else {//移除列表中与data相同id的子车款
            // Removing through the iterator lets the list shrink while it is walked. Each stored
            // item is compared by id against every item in data.
            Iterator<CarConfig> iterator = compareList.iterator();

            while (iterator.hasNext()) {
                CarConfig carConfigGroupInfo = iterator.next();
                for (int i = 0; i < data.size(); i++) {
                    CarConfig carConfigGroupInfo1 = data.get(i);
                    if (carConfigGroupInfo.getId() == carConfigGroupInfo1.getId()) {
                        iterator.remove();
                    }
                }
            }
            //更新本地缓存
            PreferenceUtil.getInstance().saveObject(context, "COMPARE_CARCONFIG_LIST", compareList);
        }
        // This toast also shows when there was no stored list to remove from.
        ToastUtil.show("移除对比库成功!");
    }

    /*
    * 从服务器移除
    */
    public void removeCompareListInUser(List<CarConfig> data, OnCompareActionCallBack onCompareActionCallBack) {
        // Joins the ids with commas and no trailing comma, so ids 3, 8 and 12 give "3,8,12"; an
        // empty data list sends an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            buffer.append(data.get(i).getId());
            if (i < data.size() - 1) {
                buffer.append(",");
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("sourceid", buffer.toString());
        map.put("platid", "0");
        map.put("ftype", "car");
        new BaseHttp<>(ServiceGenerator.createService().removeFavouriteCarconfig(map), new BaseHttp.CallBackListener<BaseEntity<List<CarConfig>>>() {

            @Override
            public void onSuccess(BaseEntity<List<CarConfig>> response) throws Exception {
                List<CarConfig> carConfigList = response.getData();
                onCompareActionCallBack.onSuccess(carConfigList);
            }

            @Override
            public void onFail(Throwable ex, String errorMsg) {
                onCompareActionCallBack.onFail();
            }
        });
    }


    /**
     * onSuccess receives the server's list, the stored list for a local get, or null after a local
     * add or remove.
     */
    public interface OnCompareActionCallBack {
        void onSuccess(List<CarConfig> carConfigList);

        void onFail();
    }

}
