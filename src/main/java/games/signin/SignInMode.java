/*
 * Three sign-in modes: automatic, automatic with explicit sign-in pending, and explicit.
 */
package games.signin;

public enum SignInMode
{
    AUTOMATIC,
    AUTOMATIC_PENDING_EXPLICIT,
    EXPLICIT
}
