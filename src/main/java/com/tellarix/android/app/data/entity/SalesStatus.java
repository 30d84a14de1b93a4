/*
 * Groups cars by sales status, then by model year: each SalesStatus holds a status string and
 * NianKuan year groups, and each year group holds its CarConfig entries. Gson fills this tree from
 * the sales_status, sales_status_cars, niankuan and niankuan_cars keys.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Des:        销售状态
 */
public class SalesStatus {

    @SerializedName("sales_status")
    private String salesStatus;            // 销售状态

    /**
     * Starts empty, so a missing key leaves an empty list; an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("sales_status_cars")
    private List<NianKuan> list = new ArrayList<>();  // 年款

    public static class NianKuan {
        @SerializedName("niankuan")
        private String year;            // 年款

        @SerializedName("niankuan_cars")
        private List<CarConfig> list = new ArrayList<>();  // 该年款的车型

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<CarConfig> getList() {
            return list;
        }

        public void setList(List<CarConfig> list) {
            this.list = list;
        }
    }

    public List<NianKuan> getList() {
        return list;
    }

    public void setList(List<NianKuan> list) {
        this.list = list;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    /**
     * @return 对象类型报文数据转Java实体对象
     */
    public static SalesStatus objectFromData(String str) {
        return new Gson().fromJson(str, SalesStatus.class);
    }

    /**
     * @return 集合类型报文数据转Java实体对象
     */
    public static List<SalesStatus> arrayCarSalesStatusFromData(String str) {

        // The TypeToken keeps the generic element type, so entries are built as SalesStatus rather
        // than maps.
        Type listType = new TypeToken<ArrayList<SalesStatus>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
