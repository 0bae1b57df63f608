/*
 * Starts an automatic sign-in through the watcher's authenticator each time any activity resumes,
 * for as long as these callbacks are registered with the application. Every other lifecycle event
 * is ignored. The application and the registered flag are held here and are not read by the
 * callbacks themselves.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import games.signin.AutomaticSignInWatcher;

/**
 * Lifecycle callbacks of the automatic sign-in: each resumed activity asks the watcher's
 * authenticator to sign in, once they are registered with the application.
 */
public final class AutomaticSignInCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AutomaticSignInWatcher watcher;
    public final Application application;
    public boolean registered;

    public AutomaticSignInCallbacks(AutomaticSignInWatcher watcher, Application application) {
        this.watcher = watcher;
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume; with AuthenticatorImpl only a resume while its state is
        // UNINITIALIZED starts a sign-in, and later resumes do nothing.
        watcher.authenticator.signInAutomatically();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
