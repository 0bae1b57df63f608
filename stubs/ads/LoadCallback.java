// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package ads;

import callbacks.FullScreenCallback;

import errors.LoadError;

/**
 * Hears whether an ad loaded; the app's load callbacks also carry the full-screen callback.
 */
public abstract class LoadCallback extends FullScreenCallback {

    public LoadCallback() {
        super(0);
    }

    public abstract void onFailedToLoad(LoadError error);

    public abstract void onLoaded(Object ad);
}
