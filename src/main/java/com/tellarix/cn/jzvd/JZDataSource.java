package com.tellarix.cn.jzvd;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a player plays: one or more URLs under quality names (in insertion order), the index of
 * the one to play, request headers, and free slots for the player's own state.
 */
public class JZDataSource {

    public int currentUrlIndex;
    public LinkedHashMap<Object, Object> urlsMap = new LinkedHashMap<>();
    public String title;
    public HashMap<String, String> headerMap = new HashMap<>();
    public Object[] objects;

    public JZDataSource(String url, String title) {
        urlsMap.put("", url);
        this.title = title;
    }

    public JZDataSource(LinkedHashMap<?, ?> urlsMap, String title) {
        this.urlsMap.putAll(urlsMap);
        this.title = title;
    }

    /**
     * @return the URL at currentUrlIndex, or null when there is none
     */
    public String getCurrentUrl() {
        Object url = valueAt(urlsMap.values().toArray());
        return url == null ? null : url.toString();
    }

    public Object getCurrentKey() {
        return valueAt(urlsMap.keySet().toArray());
    }

    private Object valueAt(Object[] values) {
        return currentUrlIndex >= 0 && currentUrlIndex < values.length ? values[currentUrlIndex] : null;
    }
}
