// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import interstitial.Interstitial;

import remote.AdRemote;

/**
 * An interstitial ad that is shown once, then dismissed by the user. A second show fails.
 */
public final class wj extends Interstitial {

    public final AdRemote c = new AdRemote();
    public final String adUnitId;
    public boolean shown;

    public wj(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.callbackAdapter == null) {
                return;
            }
            if (again) {
                c.callbackAdapter.callback.onFailure();
            } else {
                c.callbackAdapter.callback.onSuccess();
            }
        });
    }
}
