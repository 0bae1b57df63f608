package games.signin;

import callback.PendingCallback;
import tasks.TaskSource;

/**
 * Pairs a pending callback with the task source that completes it.
 */
public final class CompletionHolder {

    public CompletionHolder(PendingCallback pendingCallback, TaskSource task) {
        this.callback = pendingCallback;
        this.completionSource = task;
    }

    public final PendingCallback callback;
    public final TaskSource completionSource;
}
