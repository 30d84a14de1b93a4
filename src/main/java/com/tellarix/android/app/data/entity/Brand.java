/*
 * Gson target for one brand; only name has a setter, so the rest comes from parsing. Numeric
 * fields read 0 when their key is absent. unmarket is a string, so it is compared as "4" or "9"
 * with equals, not as a number.
 */
package com.tellarix.android.app.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A car brand. unmarket tells new-car brands ("4", "9") from the others. car_series_list is filled
 * only by the request for one brand's series.
 */
public class Brand {
    private int id;
    private String name;
    private String logo;
    private String letter;
    private List<String> energy_type;
    private String unmarket;
    private int serie_nums;
    private int max_pure_energy_range;
    /**
     * Null in every reply except the per-brand series one, so callers must check before iterating.
     */
    @SerializedName("car_series_list")
    private List<CarSeries> carSeriesList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLetter() {
        return letter;
    }

    public List<String> getEnergy_type() {
        return energy_type;
    }

    public String getUnmarket() {
        return unmarket;
    }

    public int getSerie_nums() {
        return serie_nums;
    }

    public int getMax_pure_energy_range() {
        return max_pure_energy_range;
    }

    public List<CarSeries> getCarSeriesList() {
        return carSeriesList;
    }
}
