/*
 * Holds one String array behind a getter and setter. The setter keeps the caller's array
 * reference, so later changes by the caller show through.
 */
package com.tellarix.android.app.data.bean;

import java.io.Serializable;

public class SensitiveTxtBean implements Serializable {

    private String[] AcacheSensitive;

    public String[] getAcacheSensitive() {
        return AcacheSensitive;
    }

    public void setAcacheSensitive(String[] AcacheSensitive) {
        this.AcacheSensitive = AcacheSensitive;
    }
}
