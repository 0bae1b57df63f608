/*
 * Immutable pair of a pending callback and its task completion source, held together in final
 * fields.
 */
package games.signin;

import callback.PendingCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionHolder {

    public CompletionHolder(PendingCallback pendingCallback, TaskCompletionSource task) {
        this.callback = pendingCallback;
        this.completionSource = task;
    }

    public final PendingCallback callback;
    public final TaskCompletionSource completionSource;
}
