/*
 * Runs one UI action on the activity, chosen by kind. Showing an ad hides the WebView first, and
 * AdResultCallback makes it visible again when the ad ends. When no ad is loaded, the page gets
 * adFailed() and a load starts, so a later request can succeed. The snapshot path registers three
 * listeners on one task, each on the main thread.
 */
package webbridge;

import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.widget.TaskClient;

import com.google.android.gms.internal.ads.gq;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.valsalin.skymad.WebViewActivity;

import dispatch.MultiHandler;


import games.signin.SnapshotOpener;

import listeners.TaskResultHandler;

import adslog.AdsLog;

/**
 * Runnable whose kind picks the action: 0 opens the snapshot, 1 signs in silently, 2 shows the
 * interstitial, any other shows the rewarded ad.
 */
public final class AdRunnable implements Runnable {

    public final WebViewActivity activity;
    public final int kind;

    public AdRunnable(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0:
                // This needs gamesClientHolder to hold a TaskClient target, as SignInResultHandler
                // sets after a player load; any other target type fails the cast.
                Task flagTask =
                        ((TaskClient) activity.gamesClientHolder.target).call(new SnapshotOpener(3, "SSSS", true));
                MultiHandler handler = new MultiHandler(25, this);
                // The listener still runs when the task has already completed.
                flagTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, handler);

                // The failure and success listeners are separate from the completion listener. On
                // failure the MultiHandler and the TaskResultHandler both run; on success the
                // MultiHandler and the TaskClient run.
                flagTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new TaskResultHandler(this));
                flagTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskClient(24, this));

                break;
            case 1: // silent sign-in
                activity.signInSilently();
                break;
            case 2: // show interstitial
                if (this.activity.interstitialAd != null) {
                    activity.webView.setVisibility(View.INVISIBLE);
                    activity.interstitialAd.show(activity);
                } else {
                    activity.webView.evaluateJavascript("adFailed();", null);
                    activity.loadInterstitialAd();
                }
                break;
            default: // show rewarded
                if (this.activity.rewardedAd != null) {
                    activity.webView.setVisibility(View.INVISIBLE);
                    // ready is cleared before showing; AdResultCallback reads it after the ad to
                    // choose between adSuccess() and adFailed().
                    activity.ready = false;
                    hq rewardedAd2 = activity.rewardedAd;
                    gq gqVar = rewardedAd2.c;
                    gqVar.k = activity;
                    tp tpVar = rewardedAd2.a;
                    if (tpVar != null) {
                        try {
                            tpVar.p2(gqVar);
                            tpVar.k0(ObjectWrapper.wrap(activity));
                        } catch (RemoteException e) {
                            AdsLog.warn("#007 Could not call remote method.", e);
                        }
                    }
                } else {
                    activity.webView.evaluateJavascript("adFailed();", null);
                    activity.loadRewardedAd();
                }
        }
    }
}
