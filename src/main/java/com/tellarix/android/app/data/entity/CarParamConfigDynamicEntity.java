/*
 * Models a car's parameter configuration as parsed from JSON with Gson: a flat string map of base
 * settings plus a list of attribute categories. Each category holds attributes, and each attribute
 * holds its value options, nesting AttrConfigBean, then ItemBeanX, then ItemBean. Every level has
 * objectFromData for one JSON object and an array…FromData for a JSON array, and each builds a
 * fresh Gson with default settings. With those settings the JSON keys must match the field names
 * exactly. AttrConfigBean compares by category_id so category lists can be sorted. BaseConfigBean
 * is a separate typed bean with its own parse methods.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarParamConfigDynamicEntity implements Serializable {

    /**
     * Gson puts every key of the JSON "base_config" object into this map as text. A number or
     * boolean value becomes its string form, so {"level":3} gives "3". A nested object or array as
     * a value makes parsing fail.
     */
    private HashMap<String, String> base_config;
    /**
     * Stays null when the JSON has no "attr_config" key, so code that walks the categories has to
     * check for null first.
     */
    private List<AttrConfigBean> attr_config;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed text,
     * so callers must handle both outcomes.
     */
    public static CarParamConfigDynamicEntity objectFromData(String str) {

        return new Gson().fromJson(str, CarParamConfigDynamicEntity.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type that erasure would otherwise
     * drop. Without it, Gson would fill the list with generic maps instead of entities. For
     * example, "[{...},{...}]" yields a two-element list.
     */
    public static List<CarParamConfigDynamicEntity> arrayCarParamConfigDynamicEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<CarParamConfigDynamicEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public HashMap<String, String> getBase_config() {
        return base_config;
    }

    public void setBase_config(HashMap<String, String> base_config) {
        this.base_config = base_config;
    }

    public List<AttrConfigBean> getAttr_config() {
        return attr_config;
    }

    public void setAttr_config(List<AttrConfigBean> attr_config) {
        this.attr_config = attr_config;
    }

    /**
     * Has no annotations, so each JSON key must be spelled exactly like its field, including
     * officail_accelerate. String fields keep whatever text the JSON carries. The int fields
     * (gear_box, energy_type, level) are 0 when their key is absent. Those int fields accept
     * digits in quotes, so "2" becomes 2, and fail on non-numeric text.
     */
    public static class BaseConfigBean {

        private String market_time;
        private String test_oil;
        private String miit_multiple_oil;
        private String max_speed;
        private int gear_box;
        private String engine;
        private String max_torque;
        private String max_power;
        private String battery_ensure;
        private String complete_ensure;
        private String test_slow_charge;
        private String test_quick_charge;
        private String test_range;
        private String test_braking;
        private String test_accelerate;
        private String officail_accelerate;
        private String length_width_height;
        private String total_torque;
        private String total_power;
        private String quick_charge_per;
        private String slow_charge;
        private String quick_charge;
        private String pure_energy_range;
        private int energy_type;
        private int level;
        private String factory_name;
        private String dealer_price;
        private String subsidy_price;
        private String max_guide_price;

        /**
         * Same contract as the outer objectFromData: null for null or empty input, and an
         * exception for malformed JSON.
         */
        public static BaseConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, BaseConfigBean.class);
        }

        /**
         * Needs its own TypeToken for the same erasure reason as the outer array parser.
         */
        public static List<BaseConfigBean> arrayBaseConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<BaseConfigBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getMax_guide_price() {
            return max_guide_price;
        }

        public void setMax_guide_price(String max_guide_price) {
            this.max_guide_price = max_guide_price;
        }

        public String getSubsidy_price() {
            return subsidy_price;
        }

        public void setSubsidy_price(String subsidy_price) {
            this.subsidy_price = subsidy_price;
        }

        public String getDealer_price() {
            return dealer_price;
        }

        public void setDealer_price(String dealer_price) {
            this.dealer_price = dealer_price;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public void setFactory_name(String factory_name) {
            this.factory_name = factory_name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getEnergy_type() {
            return energy_type;
        }

        public void setEnergy_type(int energy_type) {
            this.energy_type = energy_type;
        }

        public String getMarket_time() {
            return market_time;
        }

        public void setMarket_time(String market_time) {
            this.market_time = market_time;
        }

        public String getPure_energy_range() {
            return pure_energy_range;
        }

        public void setPure_energy_range(String pure_energy_range) {
            this.pure_energy_range = pure_energy_range;
        }

        public String getQuick_charge() {
            return quick_charge;
        }

        public void setQuick_charge(String quick_charge) {
            this.quick_charge = quick_charge;
        }

        public String getSlow_charge() {
            return slow_charge;
        }

        public void setSlow_charge(String slow_charge) {
            this.slow_charge = slow_charge;
        }

        public String getQuick_charge_per() {
            return quick_charge_per;
        }

        public void setQuick_charge_per(String quick_charge_per) {
            this.quick_charge_per = quick_charge_per;
        }

        public String getTotal_power() {
            return total_power;
        }

        public void setTotal_power(String total_power) {
            this.total_power = total_power;
        }

        public String getTotal_torque() {
            return total_torque;
        }

        public void setTotal_torque(String total_torque) {
            this.total_torque = total_torque;
        }

        public String getLength_width_height() {
            return length_width_height;
        }

        public void setLength_width_height(String length_width_height) {
            this.length_width_height = length_width_height;
        }

        public String getMax_speed() {
            return max_speed;
        }

        public void setMax_speed(String max_speed) {
            this.max_speed = max_speed;
        }

        public String getOfficail_accelerate() {
            return officail_accelerate;
        }

        public void setOfficail_accelerate(String officail_accelerate) {
            this.officail_accelerate = officail_accelerate;
        }

        public String getTest_accelerate() {
            return test_accelerate;
        }

        public void setTest_accelerate(String test_accelerate) {
            this.test_accelerate = test_accelerate;
        }

        public String getTest_braking() {
            return test_braking;
        }

        public void setTest_braking(String test_braking) {
            this.test_braking = test_braking;
        }

        public String getTest_range() {
            return test_range;
        }

        public void setTest_range(String test_range) {
            this.test_range = test_range;
        }

        public String getTest_quick_charge() {
            return test_quick_charge;
        }

        public void setTest_quick_charge(String test_quick_charge) {
            this.test_quick_charge = test_quick_charge;
        }

        public String getTest_slow_charge() {
            return test_slow_charge;
        }

        public void setTest_slow_charge(String test_slow_charge) {
            this.test_slow_charge = test_slow_charge;
        }

        public String getComplete_ensure() {
            return complete_ensure;
        }

        public void setComplete_ensure(String complete_ensure) {
            this.complete_ensure = complete_ensure;
        }

        public String getBattery_ensure() {
            return battery_ensure;
        }

        public void setBattery_ensure(String battery_ensure) {
            this.battery_ensure = battery_ensure;
        }

        public String getMax_power() {
            return max_power;
        }

        public void setMax_power(String max_power) {
            this.max_power = max_power;
        }

        public String getMax_torque() {
            return max_torque;
        }

        public void setMax_torque(String max_torque) {
            this.max_torque = max_torque;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public int getGear_box() {
            return gear_box;
        }

        public void setGear_box(int gear_box) {
            this.gear_box = gear_box;
        }

        public String getMiit_multiple_oil() {
            return miit_multiple_oil;
        }

        public void setMiit_multiple_oil(String miit_multiple_oil) {
            this.miit_multiple_oil = miit_multiple_oil;
        }

        public String getTest_oil() {
            return test_oil;
        }

        public void setTest_oil(String test_oil) {
            this.test_oil = test_oil;
        }
    }

    /**
     * One attribute category: category_id groups a list of attributes, and the Comparable contract
     * lets a category list be sorted by that id.
     */
    public static class AttrConfigBean implements Comparable<AttrConfigBean> {

        private int category_id;
        /**
         * Holds the attributes in JSON order, and is null if the category object has no "item"
         * key.
         */
        private List<ItemBeanX> item;

        public static AttrConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, AttrConfigBean.class);
        }

        public static List<AttrConfigBean> arrayAttrConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttrConfigBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        public void setItem(List<ItemBeanX> item) {
            this.item = item;
        }


        /**
         * Orders by category_id ascending: 3 against 5 gives -1, 5 against 3 gives 1, equal ids
         * give 0. Comparing rather than subtracting keeps the sign right even for far-apart ids
         * such as Integer.MIN_VALUE against 1, where subtraction would overflow.
         */
        @Override
        public int compareTo(AttrConfigBean o) {
            if(category_id > o.getCategory_id())
                return 1;
            if(category_id < o.getCategory_id())
                return -1;
            else return 0;
        }

        /**
         * One attribute: attr_id plus its list of value options. It reuses the key name "item" one
         * level down, which is why this class is distinct from AttrConfigBean.
         */
        public static class ItemBeanX {

            private int attr_id;
            private List<ItemBean> item;

            public static ItemBeanX objectFromData(String str) {

                return new Gson().fromJson(str, ItemBeanX.class);
            }

            /**
             * Parses a bare JSON array of attributes, with the same TypeToken reasoning as the
             * outer array parser.
             */
            public static List<ItemBeanX> arrayItemBeanXFromData(String str) {

                Type listType = new TypeToken<ArrayList<ItemBeanX>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public int getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(int attr_id) {
                this.attr_id = attr_id;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            /**
             * One value option of an attribute, carrying its own attr_id, a value id and a display
             * name together with two int fields (select_val, is_select). All int fields default to
             * 0 when their key is absent.
             */
            public static class ItemBean {

                private int attr_id;
                private int attr_val_id;
                private String attr_val_name;
                private int select_val;
                private int is_select;
                /**
                 * Gson fills this only if the JSON has a key named exactly "contentNull".
                 * Otherwise it stays false until setContentNull is called.
                 */
                private boolean contentNull;

                public boolean isContentNull() {
                    return contentNull;
                }

                public void setContentNull(boolean contentNull) {
                    this.contentNull = contentNull;
                }

                public static ItemBean objectFromData(String str) {

                    return new Gson().fromJson(str, ItemBean.class);
                }

                /**
                 * Lets a caller parse just the value options of an attribute from a JSON array.
                 */
                public static List<ItemBean> arrayItemBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<ItemBean>>() {
                    }.getType();

                    return new Gson().fromJson(str, listType);
                }

                public int getAttr_id() {
                    return attr_id;
                }

                public void setAttr_id(int attr_id) {
                    this.attr_id = attr_id;
                }

                public int getAttr_val_id() {
                    return attr_val_id;
                }

                public void setAttr_val_id(int attr_val_id) {
                    this.attr_val_id = attr_val_id;
                }

                public String getAttr_val_name() {
                    return attr_val_name;
                }

                public void setAttr_val_name(String attr_val_name) {
                    this.attr_val_name = attr_val_name;
                }

                public int getSelect_val() {
                    return select_val;
                }

                public void setSelect_val(int select_val) {
                    this.select_val = select_val;
                }

                public int getIs_select() {
                    return is_select;
                }

                public void setIs_select(int is_select) {
                    this.is_select = is_select;
                }
            }
        }
    }
}
