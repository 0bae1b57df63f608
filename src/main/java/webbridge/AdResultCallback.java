/*
 * Reacts to a full-screen ad finishing or failing by clearing the activity's stored ad, showing
 * the WebView again and calling a JavaScript hook on the page. The callback field is only used to
 * reach the activity, through whichever load callback created this object. After a success the ad
 * slot is refilled by a new load. After a failure it is left empty, so the next show request finds
 * null and starts a load itself.
 */
package webbridge;

import android.view.View;

import callbacks.FullScreenCallback;

import com.valsalin.skymad.WebViewActivity;

/**
 * Full-screen ad callback; kind 0 serves the ad loaded by RewardedLoadCallback, any other kind
 * the one loaded by InterstitialLoadCallback.
 */
public final class AdResultCallback extends FullScreenCallback {

    public final int kind;
    public final FullScreenCallback callback;

    public AdResultCallback(final FullScreenCallback callback, final int kind) {
        super(12);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        final String adSuccess = "adSuccess();";

        switch (kind) {
            case 0:
                // The cast requires kind 0 to have been built with a RewardedLoadCallback.
                RewardedLoadCallback rewardedLoadCallback =
                        (RewardedLoadCallback) callback;
                WebViewActivity activity =
                        rewardedLoadCallback.activity;
                // Clearing the field first means a show request that arrives before the reload
                // finishes sees no ad and reports adFailed() instead of reusing the ad just shown.
                activity.rewardedAd = null;
                activity.webView.setVisibility(View.VISIBLE);
                // ready is cleared when AdRunnable shows the rewarded ad. The page hears
                // adSuccess() only if ready was set true again while the ad was up; otherwise the
                // success still reports adFailed().
                if (activity.ready) {
                    activity.webView.evaluateJavascript(adSuccess, null);
                } else {
                    activity.webView.evaluateJavascript("adFailed();", null);
                }
                activity.loadRewardedAd();
                break;
            default:
                // Any other kind requires an InterstitialLoadCallback; a wrong pairing throws
                // ClassCastException.
                InterstitialLoadCallback interstitialCb =
                        (InterstitialLoadCallback) callback;
                WebViewActivity webViewActivity =
                        interstitialCb.activity;
                webViewActivity.interstitialAd = null;
                webViewActivity.webView.setVisibility(View.VISIBLE);
                // Interstitials report success here with no ready check.
                webViewActivity.webView.evaluateJavascript("adSuccess();", null);
                webViewActivity.loadInterstitialAd();
        }
    }

    @Override
    public void onFailure() {
        switch (kind) {
            case 0:
                RewardedLoadCallback rewardedLoadCallback =
                        (RewardedLoadCallback) callback;
                WebViewActivity activity =
                        rewardedLoadCallback.activity;
                activity.rewardedAd = null;
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.evaluateJavascript("adFailed();", null);
                break;
            default:
                InterstitialLoadCallback interstitialCb =
                        (InterstitialLoadCallback) callback;
                WebViewActivity webViewActivity =
                        interstitialCb.activity;
                webViewActivity.interstitialAd = null;
                webViewActivity.webView.setVisibility(View.VISIBLE);
                webViewActivity.webView.evaluateJavascript("adFailed();", null);
        }
    }

    @Override
    public void onClosed() {
        // NOP
    }
}
