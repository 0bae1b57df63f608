/*
 * Tracks which activity of an application is resumed: the lifecycle callbacks set resumedActivity
 * on resume and clear it on pause only when the pausing activity is the stored one. Only resume
 * and pause matter; the other callbacks do nothing. getInstance shares one tracker and replaces it
 * when asked for a different application.
 */
package client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in the foreground of an application, once its callbacks are registered.
 */
public final class ActivityTracker {

    private static ActivityTracker instance;

    public final Object lock = new Object();
    public boolean registered;
    public final Application application;
    public Activity resumedActivity;

    public final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // When another activity is stored, this pause leaves it in place instead of clearing
            // it.
            if (resumedActivity == activity) {
                resumedActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private ActivityTracker(Application application) {
        this.application = application;
    }

    /**
     * One tracker for each application.
     */
    public static synchronized ActivityTracker getInstance(Application application) {
        // A tracker for another application is replaced, not kept alongside, so only the latest
        // application asked for has one.
        if (instance == null || instance.application != application) {
            instance = new ActivityTracker(application);
        }
        return instance;
    }
}
