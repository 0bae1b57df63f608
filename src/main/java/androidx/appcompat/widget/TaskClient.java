package androidx.appcompat.widget;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.valsalin.skymad.WebViewActivity;

import games.signin.ApiCallFactory;
import games.signin.AuthenticatorImpl;

import savedgames.SavedGame;

import webbridge.AdRunnable;

/**
 * Kind 10: an ad request builder. 17: the games client of an authenticator. 24: commits the
 * opened snapshot of a save (AdRunnable). 25: tells the page the sign-in result after the
 * snapshot load (WebViewActivity).
 */
public final class TaskClient implements OnSuccessListener, OnCompleteListener {

    public final int kind;
    public final Object target;

    public TaskClient(int kind) {
        this(kind, null);
    }

    public TaskClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17: target must be an AuthenticatorImpl; the call runs on its games API client.
     */
    public Task call(ApiCallFactory factory) {
        return factory.buildApiCall(((AuthenticatorImpl) target).gamesApiClient);
    }

    @Override
    public void onSuccess(Object snapshot) {
        // Kind 24: target must be an AdRunnable and the result a SavedGame.
        WebViewActivity.commitSnapshot(((AdRunnable) target).activity, (SavedGame) snapshot);
    }

    @Override
    public void onComplete(Task task) {
        // Kind 25: runs whether the task succeeded or failed, and the first argument is always 1.
        WebViewActivity activity = (WebViewActivity) target;
        // savedGameData goes in as a quoted string and pendingMessage as raw script, so
        // pendingMessage must already be a valid expression.
        activity.webView.evaluateJavascript("SignIN(" + 1 + ", \"" + activity.savedGameData + "\"," + activity.pendingMessage + ");", null);
    }
}
