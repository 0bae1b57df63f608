/*
 * Receives the result of an interstitial load. On failure it clears the activity's ad and tells
 * the page adFailed(). On success it stores the ad and attaches an AdResultCallback of kind 1, so
 * show results reach the page.
 */
package webbridge;

import ads.LoadCallback;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.wj;
import com.valsalin.skymad.WebViewActivity;

import errors.LoadError;

import adslog.AdsLog;

import interstitial.Interstitial;

import remote.AdRemote;
import remote.FullScreenCallbackAdapter;

public final class InterstitialLoadCallback extends LoadCallback {
    public final WebViewActivity activity;

    public InterstitialLoadCallback(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(LoadError error) {
        activity.interstitialAd = null;
        activity.webView.evaluateJavascript("adFailed();", null);
    }

    @Override
    public void onLoaded(Object interstitialAd) {
        Interstitial ad = (Interstitial) interstitialAd;
        activity.interstitialAd = ad;

        // Attach the full-screen content callback
        AdResultCallback resultCallback = new AdResultCallback(this, 1);
        // The loaded object must be both an Interstitial and a wj; the second cast reaches its
        // field c to attach the callback.
        wj adImpl = (wj) ad;
        try {
            AdRemote remote = adImpl.c;
            // Without a remote, the ad is still stored but no show results reach the page.
            if (remote != null) {
                remote.setFullScreenCallback(new FullScreenCallbackAdapter(resultCallback));
            }
        } catch (RemoteException e) {
            AdsLog.warn("#007 Could not call remote method.", e);
        }
     }
}
