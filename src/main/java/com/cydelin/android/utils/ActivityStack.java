package com.cydelin.android.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, newest on top. A screen registers when created, moves to the top when
 * resumed and leaves when destroyed, so the top is the screen the user sees (or saw last).
 * Read from IM threads too, hence synchronized.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void onActivityResumed(Activity activity) {
        add(activity);
    }

    /**
     * The last resumed screen still open, or null.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Removes the top screen and finishes it.
     */
    public synchronized void popTopActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }
}
