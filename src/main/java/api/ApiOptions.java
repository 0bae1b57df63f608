package api;

/**
 * Options a client is built with.
 */
public interface ApiOptions {
}
