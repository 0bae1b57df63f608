package calls;

/**
 * Runs one call on a bound client and completes the given TaskCompletionSource.
 */
public interface RemoteCall {

    /**
     * A RuntimeException thrown here fails the task in ApiClient.run.
     */
    void execute(Object client, Object source);
}
