package games.signin;

/**
 * The authenticator as the lifecycle callbacks see it.
 */
public interface AuthListener {

    /**
     * Called when an activity resumes; signs in without resolution unless that was already tried.
     */
    void signInAutomatically();
}
