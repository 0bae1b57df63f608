package calls;

import callback.PendingCallback;

/**
 * One call for ApiClient.submit: what runs, the method key that names it and whether a failed
 * sign-in may be resolved.
 */
public final class CallBuilder implements PendingCallback {

    public RemoteCall call;
    public int methodKey;
    public boolean autoResolve;

    /**
     * Returns the same object, not a copy, so later changes to its fields still apply.
     */
    public CallBuilder build() {
        return this;
    }
}
