// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's flags, set by me.a.
 */
public final class AdsFlags {

    public static final AdsFlags INSTANCE = new AdsFlags();

    public final Map<String, Object> store = new HashMap<>();
}
