// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

import android.content.Context;

/**
 * Starts the initialization on a background thread.
 */
public final class InitializeTask implements Runnable {

    public final MobileAdsManager manager;
    public final Context context;
    public final int kind;

    public InitializeTask(MobileAdsManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.startInitialization(context);
    }
}
