/*
 * Chains the sign-in steps for the activity. Kind 0 handles the authentication result and, when
 * authenticated, loads the current player with a kind 1 handler. Kind 1 stores the player id,
 * rebuilds the games client holder, then either opens the snapshot or signs the page in from saved
 * data. A failure at either step ends in a SignIN call to the page: code 3 with the saved data
 * when the saved value parses to 1, code 4 otherwise.
 */
package webbridge;

import androidx.appcompat.widget.TaskClient;

import auth.AuthenticationResult;
import auth.PlayerInfo;

import com.google.android.gms.internal.ads.PlayerLoadCall;
import com.valsalin.skymad.WebViewActivity;

import dispatch.MultiHandler;

import games.signin.AuthListener;
import games.signin.AuthenticatorFactory;
import games.signin.GamesSdkInitializer;
import games.signin.SnapshotOpener;

import listeners.TaskResultHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class SignInResultHandler implements OnCompleteListener {

    public final WebViewActivity activity;
    public final int kind;

    /**
     * Creates a sign-in callback for the main activity.
     */
    public SignInResultHandler(WebViewActivity webViewActivity, int kind) {
        this.kind = kind;
        this.activity = webViewActivity;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 0:
                // isSuccessful() is checked first, so getResult() is only called on a successful
                // task; on a failed one it would throw.
                boolean successful = task.isSuccessful() && ((AuthenticationResult) task.getResult()).authenticated;
                if (successful) {
                    activity.autoSignIn = true;
                    GamesSdkInitializer.checkInitialized();
                    AuthListener authenticator = AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());
                    // This listener is added without an executor, so the Task library runs it on
                    // the main thread.
                    new TaskClient(17, authenticator).call(PlayerLoadCall.INSTANCE).addOnCompleteListener(new SignInResultHandler(activity, 1));
                } else {
                    activity.autoSignIn = false;
                    if (WebViewActivity.parseSavedValue(activity.savedState) == 1) {
                        String msg = "\"" + activity.savedGameData + "\"";
                        // pendingMessage is reset to an empty JavaScript string literal so the
                        // third SignIN argument is still quoted, e.g. saved data abc runs
                        // SignIN(3, "abc","");
                        activity.pendingMessage = "\"\"";
                        String myScript = "SignIN(" + 3 + ", " + msg + "," + activity.pendingMessage + ");";
                        activity.webView.evaluateJavascript(myScript, null);
                    } else {
                        activity.webView.evaluateJavascript("SignIN(4,\" Not able to sign in \", \"\" );", null);
                    }
                }
                break;
            default:
                // A player that could not be loaded is told to the page as a failed sign-in.
                if (!task.isSuccessful()) {
                    // Reusing a kind 0 handler on the failed task takes its non-authenticated
                    // branch, so the page gets the same SignIN 3 or 4 message and autoSignIn
                    // becomes false.
                    new SignInResultHandler(activity, 0).onComplete(task);
                    break;
                }
                // The player id is stored already wrapped in quotes, ready to be inserted as a
                // JavaScript string argument.
                activity.pendingMessage = "\"" + ((PlayerInfo) task.getResult()).getPlayerId() + "\"";
                GamesSdkInitializer.checkInitialized();
                AuthListener authenticator = AuthenticatorFactory.getAuthenticator(GamesSdkInitializer.getApplication());
                TaskClient mutableHolder =
                        new TaskClient(17, authenticator);

                // Replacing the holder means later snapshot openings, including AdRunnable kind 0,
                // go through this new TaskClient.
                activity.gamesClientHolder =
                        new MultiHandler(20, mutableHolder);

                // Saved value 0 loads the snapshot from the service first; any other value signs
                // in straight away with code 2 and the saved data.
                if (WebViewActivity.parseSavedValue(activity.savedState) == 0) {
                    Task flagTask =
                            ((TaskClient) activity.gamesClientHolder.target).call(new SnapshotOpener(3, "SSSS", true));

                    flagTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new MultiHandler(26, activity));

                    // The completion listener is chained onto the task returned by
                    // addOnSuccessListener and has no executor, so it also runs on the main
                    // thread.
                    flagTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new TaskResultHandler(activity)).addOnCompleteListener(new TaskClient(25, activity));

                } else {
                    String msg = "\"" + activity.savedGameData + "\"";
                    // ignoreNextSave is set only on this saved-data path, not when the snapshot is
                    // opened.
                    activity.ignoreNextSave = true;
                    // With saved data abc and player id p1, this runs SignIN(2, "abc","p1");
                    String myScript = "SignIN(" + 2 + ", " + msg + "," + activity.pendingMessage + ");";
                    activity.webView.evaluateJavascript(myScript, null);
                }
        }
    }
}
