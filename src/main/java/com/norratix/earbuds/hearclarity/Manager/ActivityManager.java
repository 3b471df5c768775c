/*
 * Keeps a plain list of live screens that callers add and remove. The nested holder class creates
 * the single instance lazily, and thread-safely, on the first getInstance call.
 */
package com.norratix.earbuds.hearclarity.Manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens that exist now, oldest first.
 */
public class ActivityManager {
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return Singleton.instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry, so an activity added twice stays listed once.
        activities.remove(activity);
    }

    private static final class Singleton {
        private static final ActivityManager instance = new ActivityManager();
    }
}
