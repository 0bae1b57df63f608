/*
 * Holds the helpers the tests share and one test, run, that drives the app from system properties.
 * registerPlayGames must come before launch, launch drives the activity up to a loaded page, and
 * play sends one page call and then drains the main looper. Because the shadow WebView only
 * records the URL it was told to load, loadPage calls the activity's WebViewClient by hand to
 * serve and finish the page.
 */
package com.valsalin.skymad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import playgames.PlayGamesStandIn;

import webbridge.JsBridge;

/**
 * The start: does the host's part under Robolectric. It registers the Play Games stand-in for
 * bindService (account -Dplayer=ID, none with -Dplayer=), launches WebViewActivity, loads its
 * page, plays the page calls of -Dpage.calls and prints what the app answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SkymadHost {

    public static PlayGamesStandIn registerPlayGames(String playerId) {
        Application application = RuntimeEnvironment.getApplication();
        // The snapshot folder sits in the application's files directory, so it lasts as long as
        // that directory does.
        PlayGamesStandIn standIn = new PlayGamesStandIn(playerId, new File(application.getFilesDir(), "play-games"));
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "PlayGamesService"), standIn);
        return standIn;
    }

    public static ActivityController<WebViewActivity> launch() throws Exception {
        // Brings the activity to resumed, visible and focused, as a launch on a device would,
        // before the page is loaded by hand.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class)
                .create().start().resume().visible().windowFocusChanged(true);
        loadPage(controller.get());
        return controller;
    }

    /**
     * Serves the loaded URL as the WebView would ask for it, then reports the page finished.
     */
    public static void loadPage(WebViewActivity activity) throws Exception {
        ShadowWebView webView = shadowOf(activity.webView);
        String url = webView.getLastLoadedUrl();
        WebViewClient client = webView.getWebViewClient();
        // Asks the app's client for the page as the WebView would; a null response means the app
        // leaves the URL to the network.
        WebResourceResponse response = client.shouldInterceptRequest(activity.webView, url);
        System.out.println("Loaded " + url + ": " + (response == null ? "not served by the app"
                : response.getMimeType() + ", " + response.getData().readAllBytes().length + " bytes"));
        client.onPageStarted(activity.webView, url, null);
        client.onPageFinished(activity.webView, url);
        // Runs what the page callbacks posted, so scripts the app evaluates on load are recorded
        // before launch returns.
        idle();
    }

    /**
     * Plays one page call and returns the last script the app evaluated in the page.
     */
    public static String play(ActivityController<WebViewActivity> controller, String call) throws Exception {
        // Splits at the first colon: "recreate:3|4|" gives name "recreate" and argument "3|4|",
        // and "SS_signIN" gives an empty argument.
        int colon = call.indexOf(':');
        String name = colon < 0 ? call : call.substring(0, colon);
        String argument = colon < 0 ? "" : call.substring(colon + 1);
        ShadowWebView webView = shadowOf(controller.get().webView);
        // The object the page sees as "Android" is the activity itself.
        WebViewActivity android = (WebViewActivity) webView.getJavascriptInterface("Android");
        switch (name) {
            case "SS_signIN":
                android.SS_signIN();
                break;
            case "SS_save":
                android.SS_save(argument);
                break;
            case "startAd":
                android.startAd();
                break;
            case "startRAd":
                android.startRAd();
                break;
            case "recreate":
                ((JsBridge) webView.getJavascriptInterface("bridge")).putJsResult(argument);
                controller.recreate();
                loadPage(controller.get());
                break;
            default:
                throw new IllegalArgumentException("Unknown page call: " + call);
        }
        idle();
        // Read from controller.get() again, since a recreate has replaced the activity and its
        // WebView.
        return shadowOf(controller.get().webView).getLastEvaluatedJavascript();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        String player = System.getProperty("player", "g0420817361");
        // An empty -Dplayer= leaves the device without an account.
        PlayGamesStandIn standIn = registerPlayGames(player.isEmpty() ? null : player);
        ActivityController<WebViewActivity> controller = launch();
        System.out.println("After launch the page got: " + shadowOf(controller.get().webView).getLastEvaluatedJavascript());
        // An unset property splits into one empty entry, which the check below skips.
        for (String call : System.getProperty("page.calls", "").split(";")) {
            if (!call.isEmpty()) {
                System.out.println(call + " -> " + play(controller, call));
            }
        }
        File[] snapshots = standIn.folder.listFiles();
        for (File snapshot : snapshots) {
            // The description is looked up by file name and prints null for a snapshot that was
            // never committed with one.
            System.out.println("Snapshot " + snapshot.getName() + ": \"" + new String(Files.readAllBytes(snapshot.toPath()))
                    + "\", description: " + standIn.descriptions.get(snapshot.getName()));
        }
    }
}
