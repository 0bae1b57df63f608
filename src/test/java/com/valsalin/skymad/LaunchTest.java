/*
 * Tests the activity from launch to recreation: the window and web view settings, the asset
 * interceptor that serves the page, the hiding of the system bars, and the saving and restoring of
 * the page state through the instance-state bundle. It also pins how parseSavedValue reads the
 * number before the first pipe, including its fallback of -1.
 */
package com.valsalin.skymad;

import static com.valsalin.skymad.SkymadHost.launch;
import static com.valsalin.skymad.SkymadHost.play;
import static com.valsalin.skymad.SkymadHost.registerPlayGames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.AutomaticSignInCallbacks;

import games.signin.GamesSdkInitializer;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class LaunchTest extends AppTestBase {

    /**
     * The page is loaded from this https asset host, and the interceptor answers only for this
     * scheme, host and /assets/ path.
     */
    private static final String PAGE = "https://appassets.androidplatform.net/assets/www/index.html";

    @Test
    public void launchSetsUpWindowWebViewAndGamesSdk() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();
        // No title bar, and the content may extend into the display cutout along the short edges.
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(Color.BLACK, shadowOf(activity.webView).getBackgroundColor());
        WebSettings settings = activity.webView.getSettings();
        // File and content access are both off, so the page's files come through the asset
        // interceptor, while mixed content stays allowed.
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowContentAccess());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        assertTrue(settings.getJavaScriptEnabled());
        // Page script sees two objects: the bridge under the name bridge and the activity itself
        // under Android.
        assertSame(activity.jsBridge, shadowOf(activity.webView).getJavascriptInterface("bridge"));
        assertSame(activity, shadowOf(activity.webView).getJavascriptInterface("Android"));
        assertEquals(PAGE, shadowOf(activity.webView).getLastLoadedUrl());
        // Launch has set up the games SDK initializer singleton that AppTestBase cleared.
        assertTrue(GamesSdkInitializer.instance.get() != null);

        // A recreated activity initializes again, and the callbacks stay registered once.
        play(controller, "recreate:1|");
        // Recreation destroys the old activity's web view.
        assertTrue(shadowOf(activity.webView).wasDestroyCalled());
        // Reads the application's private list of lifecycle callbacks by reflection, to count the
        // automatic sign-in callbacks after a second initialization.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        assertEquals(1, callbacks.stream().filter(callback -> callback instanceof AutomaticSignInCallbacks).count());
    }

    @Test
    public void pageAssetsAreServedOnlyForTheAssetHost() throws Exception {
        registerPlayGames("p1");
        WebViewActivity activity = launch().get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Both shouldInterceptRequest overloads are tried, the request one here and the URL string
        // one below, and both serve the page as text/html with the asset's bytes.
        WebResourceResponse response = client.shouldInterceptRequest(activity.webView, request(PAGE));
        assertEquals("text/html", response.getMimeType());
        byte[] page = activity.getAssets().open("www/index.html").readAllBytes();
        assertEquals(new String(page), new String(response.getData().readAllBytes()));
        assertEquals("text/html", client.shouldInterceptRequest(activity.webView, PAGE).getMimeType());
        // Another host, plain http or a path outside /assets/ get null, so the web view loads them
        // itself; a missing file under the right prefix still gets a response, but one with no
        // data.
        assertNull(client.shouldInterceptRequest(activity.webView, "https://example.com/assets/www/index.html"));
        assertNull(client.shouldInterceptRequest(activity.webView, "http://appassets.androidplatform.net/assets/www/index.html"));
        assertNull(client.shouldInterceptRequest(activity.webView, request("https://appassets.androidplatform.net/www/index.html")));
        assertNull(client.shouldInterceptRequest(activity.webView, "https://appassets.androidplatform.net/assets/missing.html").getData());
    }

    /**
     * Builds a WebResourceRequest whose getUrl returns the given URL and whose other methods
     * return null, which is all the interceptor reads.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(LaunchTest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    @Test
    public void windowFocusHidesSystemBarsUntilSwipe() throws Exception {
        registerPlayGames("p1");
        Window window = launch().get().getWindow();
        WindowInsetsController insets = window.getInsetsController();
        // After launch the decor no longer fits the system windows, the bars come back on swipe,
        // and neither the status nor the navigation bars are requested visible.
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.getSystemBarsBehavior());
        assertEquals(0, insets.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
    }

    @Test
    public void stateIsSavedOnlyWithThePageAnswer() throws Exception {
        registerPlayGames("p1");
        ActivityController<WebViewActivity> controller = launch();
        WebViewActivity activity = controller.get();

        Bundle saved = new Bundle();
        // The page's answer arrives as a quoted string and only the outer quotes are dropped, so
        // "4|"2|" is saved as 4|"2| under s2.
        activity.jsBridge.putJsResult("\"4|\"2|\"");
        activity.onSaveInstanceState(saved);
        assertEquals("1|", saved.getString("s1"));
        assertEquals("4|\"2|", saved.getString("s2"));
        // Saving uses up the answer, so ready is false again.
        assertFalse(activity.jsBridge.ready);

        Bundle unanswered = new Bundle();
        // With no answer the bundle gets neither key, savedState falls back to 0| and
        // savedGameData keeps the earlier answer.
        activity.onSaveInstanceState(unanswered);
        assertFalse(unanswered.containsKey("s1"));
        assertFalse(unanswered.containsKey("s2"));
        assertEquals("0|", activity.savedState);
        assertEquals("4|\"2|", activity.savedGameData);

        // The page answers during the last of the three waits.
        Thread main = Thread.currentThread();
        // Spinning until the main thread is in TIMED_WAITING makes the 750 ms delay count from
        // inside onSaveInstanceState's wait rather than from thread start.
        Thread page = new Thread(() -> {
            while (main.getState() != Thread.State.TIMED_WAITING) {
                Thread.onSpinWait();
            }
            try {
                Thread.sleep(750);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            activity.jsBridge.putJsResult("6|");
        });
        page.start();
        Bundle late = new Bundle();
        activity.onSaveInstanceState(late);
        // Waits for the page thread before checking that the late answer was saved.
        page.join();
        assertEquals("6|", late.getString("s2"));
        assertFalse(activity.jsBridge.ready);

        // Restoring takes savedState and savedGameData back from a bundle; the bundle without keys
        // gives 0| and an empty saved game.
        activity.onRestoreInstanceState(saved);
        assertEquals("1|", activity.savedState);
        assertEquals("4|\"2|", activity.savedGameData);
        activity.onRestoreInstanceState(unanswered);
        assertEquals("0|", activity.savedState);
        assertEquals("", activity.savedGameData);

        // Recreating with a quoted answer carries both values into the new activity: s1 as 1| and
        // the unquoted 3|4| as the saved game.
        play(controller, "recreate:\"3|4|\"");
        assertEquals("1|", controller.get().savedState);
        assertEquals("3|4|", controller.get().savedGameData);
    }

    @Test
    public void parseSavedValueReadsTheNumberBeforeTheFirstPipe() {
        // Only the text before the first pipe counts, so 12|5| gives 12.
        assertEquals(12, WebViewActivity.parseSavedValue("12|5|"));
        assertEquals(-3, WebViewActivity.parseSavedValue("-3|x"));
        // Non-digits are dropped and a minus sign anywhere negates, so a4b| gives 4 and 1-2| gives
        // -12.
        assertEquals(4, WebViewActivity.parseSavedValue("a4b|"));
        assertEquals(-12, WebViewActivity.parseSavedValue("1-2|"));
        // An empty leading part, an empty string or a number past the int range all give -1.
        assertEquals(-1, WebViewActivity.parseSavedValue("|7"));
        assertEquals(-1, WebViewActivity.parseSavedValue(""));
        assertEquals(-1, WebViewActivity.parseSavedValue("99999999999|"));
    }
}
