/*
 * Holds whether a sign-in attempt ended signed in, fixed at construction.
 */
package auth;

/**
 * Outcome of a sign-in.
 */
public final class AuthenticationResult {

    public final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
