/*
 * Drives the activity's interstitial and rewarded ads through a launched activity, checking the
 * script each outcome sends to the page and that a new ad object is loaded after a show or a
 * failed show. It also checks that the ads SDK manager is initialized at launch and that a
 * recreated activity loads both ads again.
 */
package com.valsalin.skymad;

import static com.valsalin.skymad.SkymadHost.idle;
import static com.valsalin.skymad.SkymadHost.launch;
import static com.valsalin.skymad.SkymadHost.play;
import static com.valsalin.skymad.SkymadHost.registerPlayGames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import adsclient.MobileAdsManager;

import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.wj;

import errors.LoadError;

import interstitial.Interstitial;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import webbridge.InterstitialLoadCallback;
import webbridge.RewardedLoadCallback;

public class AdsTest extends AppTestBase {

    @Test
    public void interstitialHidesThePageUntilClosedThenReloads() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();
        Interstitial shown = activity.interstitialAd;
        assertTrue(shown instanceof wj);
        assertNotNull(activity.rewardedAd);

        // startAd hides the web view while the interstitial is up; idle then runs the queued
        // close, which shows the page again, sends adSuccess and loads a different interstitial.
        activity.startAd();
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals("adSuccess();", lastScript(controller));
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void rewardedAdSucceedsOnlyWithTheReward() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();
        hq shown = activity.rewardedAd;
        // The page's startRAd call earns the reward here, so the page gets adSuccess, ready turns
        // true and a new rewarded ad replaces the shown one.
        assertEquals("adSuccess();", play(controller, "startRAd"));
        assertTrue(activity.ready);
        assertNotSame(shown, activity.rewardedAd);

        // With ready reset to false, completing the ad through its callback counts as closing it
        // without the reward: the page gets adFailed, the ad field is cleared and only the next
        // idle loads a new one.
        activity.ready = false;
        activity.rewardedAd.c.j.onSuccess();
        assertEquals("adFailed();", lastScript(controller));
        assertNull(activity.rewardedAd);
        idle();
        assertNotNull(activity.rewardedAd);
    }

    @Test
    public void showingWithoutAnAdFailsAndLoadsOne() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();
        // With both ads cleared, each start call fails at once with adFailed and starts a load
        // that idle completes.
        activity.interstitialAd = null;
        activity.rewardedAd = null;
        activity.startAd();
        assertEquals("adFailed();", lastScript(controller));
        activity.startRAd();
        assertEquals("adFailed();", lastScript(controller));
        idle();
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.rewardedAd);

        // A failed load clears the matching ad field, and the last script the page received is
        // adFailed.
        new InterstitialLoadCallback(activity).onFailedToLoad(new LoadError("no fill"));
        assertNull(activity.interstitialAd);
        new RewardedLoadCallback(activity).onFailedToLoad(new LoadError("no fill"));
        assertNull(activity.rewardedAd);
        assertEquals("adFailed();", lastScript(controller));
    }

    @Test
    public void aRecreatedActivityLoadsAdsFromTheInitializedSdk() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        // The manager is a process singleton, reset by AppTestBase, so these values come from this
        // launch's initialization: a fixed first test device id and no configuration on the
        // settings service.
        MobileAdsManager ads = MobileAdsManager.getInstance();
        assertTrue(ads.initialized);
        assertEquals("ABCDEF012345", ads.requestConfig.testDeviceIds.get(0));
        assertNull(ads.settingsService.requestConfiguration);

        // The recreated activity has to load both ads from the SDK that is already initialized.
        play(controller, "recreate:1|");
        assertNotNull(controller.get().interstitialAd);
        assertNotNull(controller.get().rewardedAd);
    }
}
