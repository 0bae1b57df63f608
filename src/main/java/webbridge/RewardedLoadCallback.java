/*
 * Handles a rewarded ad load. Failure clears the stored ad and calls adFailed() on the page.
 * Success stores the ad and attaches an AdResultCallback of kind 0, which casts back to this class
 * to find the activity.
 */
package webbridge;

import ads.LoadCallback;

import com.google.android.gms.internal.ads.hq;
import com.valsalin.skymad.WebViewActivity;

import errors.LoadError;

public final class RewardedLoadCallback extends LoadCallback {

    public final WebViewActivity activity;

    public RewardedLoadCallback(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(LoadError error) {
        activity.rewardedAd = null;
        activity.webView.evaluateJavascript("adFailed();", null);
    }

    @Override
    public void onLoaded(Object myRewardedAd) {
        hq rewardedAd = (hq) myRewardedAd;
        activity.rewardedAd = rewardedAd;
        // Attach the full-screen content callback
        rewardedAd.c.j = new AdResultCallback(this, 0);
    }

}
