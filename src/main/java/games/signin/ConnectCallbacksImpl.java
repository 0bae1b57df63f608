package games.signin;

/**
 * Holds the completion source that the stub completes when transaction 2 arrives.
 */
public final class ConnectCallbacksImpl
        extends ConnectCallbacksStub {
    public final tasks.TaskCompletionSource callback;

    public ConnectCallbacksImpl(tasks.TaskCompletionSource source) {
        this.callback = source;
    }
}
