/*
 * Signs the player in by asking the games connect client for a connection and records the outcome
 * in state, moving from UNINITIALIZED to AUTHENTICATING and then to AUTHENTICATED or
 * AUTHENTICATION_FAILED. Each sign-in gets a new completion source, held in pendingSource while in
 * flight, so requestAuthStatus can follow it instead of starting another request. An automatic
 * sign-in starts only from UNINITIALIZED, while runCall starts an explicit sign-in with resolution
 * whatever the state.
 */
package games.signin;

import android.app.Application;

import androidx.activity.result.ApiDescriptor;

import auth.AuthenticationResult;

import client.ActivityTracker;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import gamesapi.GamesOptions;

import java.util.concurrent.atomic.AtomicReference;

import signincalls.AuthCheckCall;

/**
 * Signs the player in through the games connect service and runs games calls once signed in.
 */
public final class AuthenticatorImpl implements AuthListener {

    public final Application application;
    public final ActivityTracker tracker;
    public final ApiDescriptor dispatcher;
    public final GamesConnectClient gamesClient;
    public final GamesApiClient gamesApiClient;
    /**
     * The source of the sign-in in flight; null when none is.
     */
    public final AtomicReference<TaskCompletionSource> pendingSource = new AtomicReference<>();
    public volatile AuthState state = AuthState.UNINITIALIZED;

    public AuthenticatorImpl(Application application, ActivityTracker tracker, ApiDescriptor dispatcher) {
        this.application = application;
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        // The dispatcher must be the application, tracker and supplier form of ApiDescriptor;
        // otherwise supplier is null and this line throws.
        this.gamesClient = (GamesConnectClient) dispatcher.supplier.getValue();
        this.gamesApiClient = new GamesApiClient(application, new GamesOptions());
    }

    @Override
    public void signInAutomatically() {
        // Only the first attempt is automatic: once a sign-in has started or ended, later resumes
        // do not retry, even after a failure.
        if (state == AuthState.UNINITIALIZED) {
            GamesLog.logDebug("AutomaticGamesAuthenticator", "signInAutomatically()");
            signIn(SignInMode.AUTOMATIC, false);
        }
    }

    /**
     * An explicit sign-in; its task gives an AuthenticationResult.
     */
    public static Task runCall(AuthCheckCall call) {
        return call.authenticator.signIn(SignInMode.EXPLICIT, true);
    }

    /**
     * Follows the sign-in in flight, else asks the connect service without resolution.
     */
    public static Task requestAuthStatus(GamesConnectClient client, TaskCompletionSource pending) {
        // A non-null pending source means a sign-in is in flight, and the caller shares its
        // result.
        if (pending != null) {
            return pending.getTask();
        }
        // A successful connection task maps to authenticated true; any failure gives false rather
        // than a failed task.
        return client.requestConnection(new SignInStepResult(SignInMode.AUTOMATIC.ordinal(), null), false)
                .continueWith(task -> new AuthenticationResult(task.isSuccessful()));
    }

    private Task signIn(SignInMode mode, boolean autoResolve) {
        TaskCompletionSource source = new TaskCompletionSource();
        // Stored before the request is sent so a status query made meanwhile finds it; a newer
        // sign-in overwrites it.
        pendingSource.set(source);
        state = AuthState.AUTHENTICATING;
        gamesClient.requestConnection(new SignInStepResult(mode.ordinal(), null), autoResolve).addOnCompleteListener(task -> {
            boolean authenticated = task.isSuccessful();
            if (!authenticated) {
                GamesLog.logWarningWithThrowable("GamesAuthenticator", "Sign-in failed", task.getException());
            }
            state = authenticated ? AuthState.AUTHENTICATED : AuthState.AUTHENTICATION_FAILED;
            // compareAndSet clears the slot only when no newer sign-in has replaced this source.
            pendingSource.compareAndSet(source, null);
            // The returned task always succeeds; a failed sign-in is reported as authenticated
            // false.
            source.setResult(new AuthenticationResult(authenticated));
        });
        return source.getTask();
    }
}
