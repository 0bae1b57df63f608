// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package remote;

import android.os.RemoteException;

/**
 * The ad's side of an interstitial; it keeps the callback to tell.
 */
public final class AdRemote {

    public FullScreenCallbackAdapter callbackAdapter;

    public void setFullScreenCallback(FullScreenCallbackAdapter adapter) throws RemoteException {
        this.callbackAdapter = adapter;
    }
}
