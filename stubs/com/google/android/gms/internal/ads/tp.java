// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Shows a rewarded ad once: the user earns the reward, then dismisses the ad. A second show fails.
 */
public final class tp {

    public gq callbacks;
    public boolean shown;

    public void p2(gq callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }

    public void k0(IObjectWrapper activity) throws RemoteException {
        gq target = callbacks;
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                target.j.onFailure();
            } else {
                target.k.markReady();
                target.j.onSuccess();
            }
        });
    }
}
