// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package ads;

import java.util.List;

/**
 * Request configuration; -1 leaves a tag unset.
 */
public final class RequestConfig {

    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    public RequestConfig(int childDirectedTag, int underAgeTag, String maxAdContentRating, List<String> testDeviceIds) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
    }
}
