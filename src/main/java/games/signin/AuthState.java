/*
 * The four authentication states, from uninitialized to authenticated or failed.
 */
package games.signin;

public enum AuthState
{
    UNINITIALIZED,
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED
}
