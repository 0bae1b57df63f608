/*
 * Holds the task source that ConnectCallbacksStub settles when the connect callback arrives over
 * binder.
 */
package games.signin;

public final class ConnectCallbacksImpl
        extends ConnectCallbacksStub {
    public final com.google.android.gms.tasks.TaskCompletionSource callback;

    public ConnectCallbacksImpl(com.google.android.gms.tasks.TaskCompletionSource source) {
        this.callback = source;
    }
}
