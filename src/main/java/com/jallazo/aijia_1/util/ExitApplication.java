/*
 * Keeps one process-wide list of activities so that exit can finish them together. Each activity
 * is added at most once. getActivitySize prunes finishing or destroyed entries before counting,
 * and exit finishes the rest and empties the list.
 */
package com.jallazo.aijia_1.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of the app's main screens, so that exit() can finish them all at once.
 */
public class ExitApplication {

    private static ExitApplication instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Creates the single instance on first use; synchronized so two first callers cannot each
     * create one.
     */
    public static synchronized ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // contains uses equals, so adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Number of tracked screens that are still alive. */
    public int getActivitySize() {
        // Entries are removed through the iterator, because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            }
        }
        return activities.size();
    }

    public void exit() {
        for (Activity activity : activities) {
            // Activities already finishing are skipped rather than finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
