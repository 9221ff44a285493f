/*
 * Keeps one process-wide list of open activities in the order they were added, so the last element
 * counts as the current one. The finish methods loop over a copy of the list, so removing entries
 * during the loop does not disturb the iteration.
 */
package com.ixsanix.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity，由 BaseActivity 加入和移除；最后加入的为当前 Activity。
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    /**
     * Holds strong references until removeActivity or one of the finish methods takes them out.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is registered.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // An exact class match, so subclasses of cls are not finished; every instance of that
            // exact class is.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // The list is emptied right away rather than waiting for each activity to remove itself.
        mActivities.clear();
    }
}
