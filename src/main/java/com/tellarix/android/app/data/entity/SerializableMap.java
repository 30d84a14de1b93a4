/*
 * Wraps a string-to-string HashMap in a Serializable holder so the whole map can go into a Bundle
 * as one extra.
 */
package com.tellarix.android.app.data.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用 Bundle 传递 Map
 */
public class SerializableMap implements Serializable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }
}
