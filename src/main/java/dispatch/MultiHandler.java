package dispatch;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import compat.ClientHolder;

import webbridge.AdRunnable;

/**
 * Kind 20 holds the games client (TaskClient) in target. 25: once a save's snapshot open completes,
 * another save may start (AdRunnable). 26: logs a failed snapshot load at sign-in.
 */
public final class MultiHandler extends ClientHolder implements OnCompleteListener, OnFailureListener {

    public final int kind;

    /**
     * Only the listener interface the caller uses picks the work; the kind is never read.
     */
    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 25: target must be an AdRunnable. Runs on success and failure alike.
     */
    @Override
    public void onComplete(Task task) {
        ((AdRunnable) target).activity.signInPending = false;
    }

    @Override
    public void onFailure(Exception e) {
        // Kind 26 only logs the failure; nothing is retried.
        Log.w("SSAct", "Loading the saved game failed", e);
    }
}
