// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adsclient.AdsFlags;

/**
 * Sets the SDK's flags; J8 allows initializing on a background thread.
 */
public final class me {

    public static final String J8 = "init_on_background_thread";

    private me() {
    }

    public static void a(Context context) {
        AdsFlags.INSTANCE.store.putIfAbsent(J8, false);
    }
}
