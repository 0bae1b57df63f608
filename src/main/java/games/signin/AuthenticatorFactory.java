/*
 * Returns a process-wide authenticator, creating it lazily from the application on first request.
 * A fast path returns the stored instance. Otherwise a new authenticator is built over the shared
 * activity tracker and published by compare-and-set. Whichever instance ends up stored is
 * returned, so racing callers receive the same one.
 */
package games.signin;

import android.app.Application;

import client.ActivityTracker;
import util.CommonUtils;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AuthenticatorFactory {

    public static AuthListener getAuthenticator(Application application) {
        AuthListener authListener = (AuthListener) instance.get();
        if(authListener != null) {
            return authListener;
        } else {
            String s = application.getPackageName();
            ResultKey resultKey = new ResultKey(9, s);
            ActivityTracker tracker = ActivityTracker.getInstance(application);
            androidx.activity.result.ApiDescriptor dispatcher = new androidx.activity.result.ApiDescriptor(application, tracker, new androidx.appcompat.widget.GamesHelper(27, application, resultKey));
            AuthenticatorImpl authenticator = new AuthenticatorImpl(application, tracker, dispatcher);
            boolean flag;

            // Publishes the new authenticator unless another thread already stored one.
            do
            {
                // Only one thread's compare-and-set succeeds; a thread that loses drops its own
                // authenticator and returns the stored one.
                if (instance.compareAndSet(null, authenticator)) {
                    flag = true;
                } else {
                    // The reference is null again, so the compare-and-set is tried once more
                    // rather than returning null.
                    if (instance.get() == null) {
                        continue;
                    }
                    flag = false;
                }

                if (flag || instance.get() != null)
                {
                    AuthListener result = (AuthListener) AuthenticatorFactory.instance.get();
                    CommonUtils.checkNotNull(result);
                    return result;
                }
            } while(true);
        }
    }

    /**
     * Holds the shared authenticator; it stays null until the first successful publish.
     */
    public static final AtomicReference instance = new AtomicReference();
}
