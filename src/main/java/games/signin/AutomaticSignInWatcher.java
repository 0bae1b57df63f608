/*
 * Pairs the lifecycle callbacks for automatic sign-in with the authenticator; the callbacks
 * receive this watcher and the application when they are constructed.
 */
package games.signin;

import android.app.Application;

import com.google.android.gms.internal.ads.AutomaticSignInCallbacks;

import java.util.concurrent.atomic.AtomicReference;

public final class AutomaticSignInWatcher {

    public AutomaticSignInWatcher(
        Application application,
        AuthListener authListener) {

        lifecycleCallbacks = new AutomaticSignInCallbacks(this, application);
        authenticator = authListener;
    }

    public final AutomaticSignInCallbacks lifecycleCallbacks;
    public final AuthListener authenticator;

    /**
     * Process-wide watcher, published by compare-and-set in GamesSdkInitializer.
     */
    public static final AtomicReference instance = new AtomicReference();
}
