// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequestSpec;
import ads.LoadCallback;

/**
 * A rewarded ad: a shows it, c holds its callbacks. Loading always succeeds, on the main thread.
 */
public final class hq {

    public final tp a = new tp();
    public final gq c = new gq();
    public final String adUnitId;

    public hq(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new hq(adUnitId)));
    }
}
