// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.gl;

/**
 * The SDK's settings service; initializing completes on the main thread.
 */
public final class AdsSettingsService {

    public final Context context;
    public InitializationCallback initializationCallback;
    public gl adapterCreator;
    public RequestConfigParcel requestConfiguration;

    public AdsSettingsService(Context context) {
        this.context = context;
    }

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        this.initializationCallback = callback;
    }

    public void setAdapterCreator(gl creator) throws RemoteException {
        this.adapterCreator = creator;
    }

    public void setRequestConfiguration(RequestConfigParcel configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(initializationCallback::onInitialized);
    }
}
