/*
 * Base of the app's Robolectric tests. Before each test it nulls the games SDK initializer, the
 * authenticator factory, the automatic sign-in watcher and the ads manager, so no state from an
 * earlier test is found, and it gives tests the last script the web view evaluated.
 */
package com.valsalin.skymad;

import static org.robolectric.Shadows.shadowOf;

import adsclient.MobileAdsManager;

import games.signin.AuthenticatorFactory;
import games.signin.AutomaticSignInWatcher;
import games.signin.GamesSdkInitializer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test starts as a new process would: the process-wide singletons are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void clearSingletons() {
        GamesSdkInitializer.instance.set(null);
        AuthenticatorFactory.instance.set(null);
        AutomaticSignInWatcher.instance.set(null);
        MobileAdsManager.instance = null;
    }

    /**
     * Reads the script most recently evaluated in the current activity's web view, which is how
     * the tests see what the app told the page.
     */
    static String lastScript(ActivityController<WebViewActivity> controller) {
        return shadowOf(controller.get().webView).getLastEvaluatedJavascript();
    }
}
