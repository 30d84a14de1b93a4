/*
 * Groups four lists of ConditionItem options (price, drive, endurance and car type) into one page
 * object, held as plain fields behind getters and setters.
 */
package com.tellarix.android.app.data.entity;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectPage extends BaseEntity {

    /**
     * Each list starts empty, so a getter returns an empty list rather than null until a setter is
     * given null. The setters store the passed list itself, so later changes by the caller show
     * through here.
     */
    private List<ConditionItem> pricepara = new ArrayList<>();
    private List<ConditionItem> drivepara = new ArrayList<>();
    private List<ConditionItem> endurancepara = new ArrayList<>();
    private List<ConditionItem> carTypepara = new ArrayList<>();

    public List<ConditionItem> getPricepara() {
        return pricepara;
    }

    public void setPricepara(List<ConditionItem> pricepara) {
        this.pricepara = pricepara;
    }

    public List<ConditionItem> getDrivepara() {
        return drivepara;
    }

    public void setDrivepara(List<ConditionItem> drivepara) {
        this.drivepara = drivepara;
    }

    public List<ConditionItem> getEndurancepara() {
        return endurancepara;
    }

    public void setEndurancepara(List<ConditionItem> endurancepara) {
        this.endurancepara = endurancepara;
    }

    public List<ConditionItem> getCarTypepara() {
        return carTypepara;
    }

    public void setCarTypepara(List<ConditionItem> carTypepara) {
        this.carTypepara = carTypepara;
    }
}
