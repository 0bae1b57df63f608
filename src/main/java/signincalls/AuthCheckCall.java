package signincalls;

import games.signin.AuthenticatorImpl;

/**
 * An explicit sign-in with the given authenticator, run by AuthenticatorImpl.runCall.
 */
public final class AuthCheckCall {

    public final AuthenticatorImpl authenticator;

    /**
     * The authenticator is stored as given; null is not checked here.
     */
    public AuthCheckCall(AuthenticatorImpl authenticator) {
        this.authenticator = authenticator;
    }
}
