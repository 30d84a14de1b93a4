package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of the comparison table's rows, each row an attribute.
 */
public class CarParamConfigEntity {
    private String category_name;
    private List<ItemBean> item;

    public String getCategory_name() {
        return category_name;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static List<CarParamConfigEntity> arrayCarParamConfigEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<CarParamConfigEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * attr_key names the value in a car's base config; attr_id matches the dynamic attribute groups.
     */
    public static class ItemBean {
        private int attr_id;
        private String attr_key;
        private String attr_name;

        public int getAttr_id() {
            return attr_id;
        }

        public String getAttr_key() {
            return attr_key;
        }

        public String getAttr_name() {
            return attr_name;
        }
    }
}
