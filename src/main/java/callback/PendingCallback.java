package callback;

/**
 * A call that waits for its service to be bound.
 */
public interface PendingCallback {
}
