// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

/**
 * Tells the manager that the SDK has initialized.
 */
public final class InitializationCallback {

    public final MobileAdsManager manager;

    public InitializationCallback(MobileAdsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitialized();
    }
}
