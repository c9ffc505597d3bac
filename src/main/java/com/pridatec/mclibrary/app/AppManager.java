package com.pridatec.mclibrary.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities: each one is added when created and removed when destroyed, so
 * screens can close others by instance or by class.
 */
public class AppManager {
    /**
     * Created with the class, so every caller shares one list.
     */
    private static final AppManager instance = new AppManager();
    /**
     * Kept in opening order, so the last entry is the one in front.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // An activity already on the stack is not added a second time.
        if (!activities.contains(activity)) activities.add(activity);
    }

    /** The activity in front: the last one added that is still open, or null when none is. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Takes the activity off the stack and finishes it unless it is already finishing or is being
     * recreated for a configuration change (its onDestroy calls this too).
     */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isChangingConfigurations()) activity.finish();
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        // Walks a copy because finishActivity removes entries from the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: activities of a subclass of cls stay open.
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    /** Finishes every open activity except the given one. */
    public void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) finishActivity(activity);
        }
    }
}
