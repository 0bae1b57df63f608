// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package adsclient;

import ads.RequestConfig;

/**
 * A request configuration as the settings service takes it.
 */
public final class RequestConfigParcel {

    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigParcel(RequestConfig config) {
        this.childDirectedTag = config.childDirectedTag;
        this.underAgeTag = config.underAgeTag;
    }
}
