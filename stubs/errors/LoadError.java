// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package errors;

/**
 * Why an ad did not load.
 */
public final class LoadError {

    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
