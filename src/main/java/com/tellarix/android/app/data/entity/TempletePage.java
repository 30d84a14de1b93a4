/*
 * Wraps the CarSeries list of a reply; the list stays null when its key is absent.
 */
package com.tellarix.android.app.data.entity;

import java.util.List;

/**
 * 按标签选车结果
 */
public class TempletePage {

    private List<CarSeries> carSeriesList;

    public List<CarSeries> getCarSeriesList() {
        return carSeriesList;
    }
}
