// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package callbacks;

/**
 * Hears what became of a full-screen ad: onSuccess when the user dismissed it, onFailure when it
 * could not be shown.
 */
public abstract class FullScreenCallback {

    public FullScreenCallback(int kind) {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onClosed() {
    }
}
