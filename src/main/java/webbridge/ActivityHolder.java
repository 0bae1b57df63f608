package webbridge;

import com.valsalin.skymad.WebViewActivity;

/**
 * Holds a reference to the activity.
 */
public final class ActivityHolder {

    public final WebViewActivity activity;

    public ActivityHolder(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by the ad SDK once it has initialized; loads both ads, as onCreate does when the SDK
     * is already initialized.
     */
    public void onAdsInitialized() {
        activity.loadInterstitialAd();
        activity.loadRewardedAd();
    }
}
