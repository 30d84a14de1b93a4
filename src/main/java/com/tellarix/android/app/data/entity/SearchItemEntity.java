/*
 * Parses the advanced search conditions in one Gson call into eight groups, each with a display
 * name and a list of options. Each group has its own option class because each option carries a
 * different value: a min and max pair as strings for price and range, or one int such as
 * energy_type, level, produce_type, country, seats or item_id. The nested class names never reach
 * the JSON; Gson picks each class from the field type. A group absent from the JSON stays null.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * 高级选车条件：每组有名称和选项列表
 */
public class SearchItemEntity {

    /**
     * Field names are the JSON group keys.
     */
    private PriceBean price;
    private EnergyTypeBean energy_type;
    private RangeBean range;
    private LevelBean level;
    private ProduceTypeBean produce_type;
    private CountryBean country;
    private SeatsBean seats;
    private ConfigItemBean config_item;

    /**
     * Builds a new Gson for each call; null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static SearchItemEntity objectFromData(String str) {

        return new Gson().fromJson(str, SearchItemEntity.class);
    }

    /**
     * Each getter returns the group as parsed, null when its key is absent.
     */
    public PriceBean getPrice() {
        return price;
    }

    public EnergyTypeBean getEnergy_type() {
        return energy_type;
    }

    public RangeBean getRange() {
        return range;
    }

    public LevelBean getLevel() {
        return level;
    }

    public ProduceTypeBean getProduce_type() {
        return produce_type;
    }

    public CountryBean getCountry() {
        return country;
    }

    public SeatsBean getSeats() {
        return seats;
    }

    public ConfigItemBean getConfig_item() {
        return config_item;
    }

    /**
     * Price options: a label plus lower and upper bounds.
     */
    public static class PriceBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            /**
             * Bounds are strings; parse them before comparing, and expect null for a missing
             * bound.
             */
            private String min_price;
            private String max_price;

            public String getName() {
                return name;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getMax_price() {
                return max_price;
            }
        }
    }

    /**
     * Energy type options; each option's value key repeats the group key, energy_type.
     */
    public static class EnergyTypeBean {
        private String name;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private String name;
            /**
             * An int, so a missing key reads as 0.
             */
            private int energy_type;

            public String getName() {
                return name;
            }

            public int getEnergy_type() {
                return energy_type;
            }
        }
    }

    /**
     * Range options, shaped like the price options but with min_range and max_range.
     */
    public static class RangeBean {
        private String name;
        private List<ListBeanXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {
            private String name;
            /**
             * Range bounds as strings, null when absent.
             */
            private String min_range;
            private String max_range;

            public String getName() {
                return name;
            }

            public String getMin_range() {
                return min_range;
            }

            public String getMax_range() {
                return max_range;
            }
        }
    }

    /**
     * Level options, each keyed by an int level.
     */
    public static class LevelBean {
        private String name;
        private List<ListBeanXXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        public static class ListBeanXXX {
            private String name;
            private int level;

            public String getName() {
                return name;
            }

            public int getLevel() {
                return level;
            }
        }
    }

    /**
     * Produce type options, each keyed by an int produce_type.
     */
    public static class ProduceTypeBean {
        private String name;
        private List<ListBeanXXXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXXXX> getList() {
            return list;
        }

        public static class ListBeanXXXX {
            private String name;
            private int produce_type;

            public String getName() {
                return name;
            }

            public int getProduce_type() {
                return produce_type;
            }
        }
    }

    /**
     * Country options, each keyed by an int country.
     */
    public static class CountryBean {
        private String name;
        private List<ListBeanXXXXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXXXXX> getList() {
            return list;
        }

        public static class ListBeanXXXXX {
            private String name;
            private int country;

            public String getName() {
                return name;
            }

            public int getCountry() {
                return country;
            }
        }
    }

    /**
     * Seat options, each keyed by an int seat count.
     */
    public static class SeatsBean {
        private String name;
        private List<ListBeanXXXXXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXXXXXX> getList() {
            return list;
        }

        public static class ListBeanXXXXXX {
            private String name;
            /**
             * A missing key reads as 0.
             */
            private int seats;

            public String getName() {
                return name;
            }

            public int getSeats() {
                return seats;
            }
        }
    }

    /**
     * Configuration options, each keyed by an int item_id.
     */
    public static class ConfigItemBean {
        private String name;
        private List<ListBeanXXXXXXX> list;

        public String getName() {
            return name;
        }

        public List<ListBeanXXXXXXX> getList() {
            return list;
        }

        public static class ListBeanXXXXXXX {
            private String name;
            /**
             * A missing key reads as 0.
             */
            private int item_id;

            public String getName() {
                return name;
            }

            public int getItem_id() {
                return item_id;
            }
        }
    }
}
