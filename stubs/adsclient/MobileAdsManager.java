// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import ads.RequestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import webbridge.ActivityHolder;

/**
 * The SDK's process-wide state: not initialized, initializing (listeners wait) or initialized.
 */
public final class MobileAdsManager {

    public static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<ActivityHolder> listeners = new ArrayList<>();
    public AdsSettingsService settingsService;
    public RequestConfig requestConfig = new RequestConfig(-1, -1, null, Collections.emptyList());

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public String getStatus() {
        return initialized ? "READY" : "NOT_READY";
    }

    public void connect(Context context) throws RemoteException {
        if (settingsService == null) {
            settingsService = new AdsSettingsService(context.getApplicationContext());
        }
    }

    public void startInitialization(Context context) {
        settingsService.initialize();
    }

    void onInitialized() {
        List<ActivityHolder> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ActivityHolder holder : waiting) {
            holder.onAdsInitialized();
        }
    }
}
