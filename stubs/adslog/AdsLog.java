// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adslog;

import android.util.Log;

public final class AdsLog {

    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
