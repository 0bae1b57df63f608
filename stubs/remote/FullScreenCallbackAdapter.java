// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package remote;

import callbacks.FullScreenCallback;

/**
 * Carries a full-screen callback to the ad.
 */
public final class FullScreenCallbackAdapter {

    public final FullScreenCallback callback;

    public FullScreenCallbackAdapter(FullScreenCallback callback) {
        this.callback = callback;
    }
}
