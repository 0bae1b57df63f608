// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package ads;

/**
 * Hears that the user earned the reward of a rewarded ad.
 */
public interface ReadyListener {

    void markReady();
}
