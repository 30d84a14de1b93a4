/*
 * Keeps the app's open activities in one eagerly created instance. Each method is synchronized on
 * that instance, so adding, removing and finishing never interleave.
 */
package com.tellarix.android.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity容器
 */
public class AtyContainer {

    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activities = new ArrayList<>();

    public static AtyContainer getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized int size() {
        return activities.size();
    }

    /**
     * Finishes every activity still held and empties the container.
     */
    public synchronized void finishAllActivity() {
        // Loops over a copy, so the list can change during finishing without breaking the loop.
        // Activities already finishing are skipped, and the list is emptied afterwards in any
        // case.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
