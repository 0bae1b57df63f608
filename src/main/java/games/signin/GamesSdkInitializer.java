/*
 * Initializes the games SDK once per process and exposes the application afterwards. initialize
 * resolves the application, gets or creates the shared automatic sign-in watcher and the activity
 * tracker, then publishes one initializer by compare-and-set. Only the thread that wins the
 * publish registers the watcher's and the tracker's activity lifecycle callbacks. getApplication
 * and checkInitialized depend on initialize having stored an instance, and they fail the state
 * check otherwise.
 */
package games.signin;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.AutomaticSignInCallbacks;

import client.ActivityTracker;
import util.CommonUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesSdkInitializer {

    /**
     * The state check runs before the read, so a missing initialize call reports the
     * initialization message rather than a null pointer.
     */
    public static Application getApplication() {
        checkInitialized();
        return ((GamesSdkInitializer)instance.get()).application;
    }

    public static void initialize(Context context) {

        // A null context is rejected before anything is read from it.
        CommonUtils.checkArgument(context != null);
        // When already initialized, later calls return without building anything; a race past this
        // check is settled by the loop below.
        if(instance.get() != null) {
            return;
        }
        Context ctx = context.getApplicationContext();
        // Falls back to the given context when it has no application context; either way it must
        // be an Application, or the cast throws ClassCastException.
        Application application = ctx == null ? (Application) context :(Application) ctx;
        // A thread that loses the race below still shares this watcher, because getWatcher returns
        // the stored one; only its initializer object is discarded.
        AutomaticSignInWatcher watcher = getWatcher(application);

        ActivityTracker activityWatcher = ActivityTracker.getInstance(application);
        GamesSdkInitializer sdkInitializer = new GamesSdkInitializer(application, watcher, activityWatcher);
        // Only the instance that wins the race starts watching activities.
        while (true) {
            if(instance.compareAndSet(null, sdkInitializer)) {
                AutomaticSignInWatcher signInWatcher = sdkInitializer.watcher;
                GamesLog.logDebug("AutomaticGamesAuthenticator", "startWatching()");
                AutomaticSignInCallbacks callbacks = signInWatcher.lifecycleCallbacks;
                // The registered flag keeps the watcher's callbacks from being added to the
                // application twice.
                if (!callbacks.registered) {
                    callbacks.application.registerActivityLifecycleCallbacks(callbacks);
                    callbacks.registered = true;
                }
                ActivityTracker tracker = sdkInitializer.activityWatcher;
                // The tracker's flag is checked and set under its lock, so code that registers
                // under the same lock cannot add the callbacks twice.
                synchronized (tracker.lock) {
                    if (!tracker.registered) {
                        tracker.application.registerActivityLifecycleCallbacks(tracker.callbacks);
                        tracker.registered = true;
                    }
                }
                return;
            }
            // Another thread published first, so this one returns without registering; a null here
            // means the reference was cleared, and the compare-and-set is retried.
            if (instance.get() != null) {
                return;
            }
        }
    }

    /**
     * Every accessor calls this first; it passes only after initialize has published an instance.
     */
    public static void checkInitialized() {
        CommonUtils.checkState("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.", instance.get() != null);
    }

    /**
     * Uses the same lazy publish as AuthenticatorFactory: it returns the stored watcher, or builds
     * one and keeps whichever instance is stored first.
     */
    private static AutomaticSignInWatcher getWatcher(Application application) {
        boolean flag;
        AutomaticSignInWatcher watcher = (AutomaticSignInWatcher) AutomaticSignInWatcher.instance.get();
        if(watcher != null) {
            return watcher;
        } else {
            // Gets or creates the shared authenticator, so the watcher and the factory hand out
            // the same listener.
            AuthListener authListener = AuthenticatorFactory.getAuthenticator(application);
            watcher = new AutomaticSignInWatcher(application, authListener);
            // Publishes the new watcher unless another thread already stored one.
            do
            {
                if (AutomaticSignInWatcher.instance.compareAndSet(null, watcher))
                {
                    flag = true;
                }
                else
                {
                    // A null reference after a failed compare-and-set means it was cleared, so the
                    // publish is tried again.
                    if (AutomaticSignInWatcher.instance.get() == null)
                    {
                        continue;
                    }
                    flag = false;
                }

                if (flag || AutomaticSignInWatcher.instance.get() != null)
                {
                    AutomaticSignInWatcher result = (AutomaticSignInWatcher)AutomaticSignInWatcher.instance.get();
                    CommonUtils.checkNotNull(result);
                    return result;
                }
            }
            while (true);
        }
    }

    public GamesSdkInitializer(Application application1, AutomaticSignInWatcher watcher, ActivityTracker tracker) {
        this.application = application1;
        this.watcher = watcher;
        this.activityWatcher = tracker;
    }

    /**
     * Null until the first successful initialize; getApplication and checkInitialized read it.
     */
    public static final AtomicReference instance;

    public final Application application;
    public final AutomaticSignInWatcher watcher;
    public final ActivityTracker activityWatcher;

    static {
        instance = new AtomicReference();
    }
}
