package keys;

/**
 * Identifies the client of one API.
 */
public final class ClientKey {
}
