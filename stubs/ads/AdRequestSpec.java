// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package ads;

import androidx.appcompat.widget.TaskClient;

/**
 * An ad request made from its builder.
 */
public final class AdRequestSpec {

    public final TaskClient builder;

    public AdRequestSpec(TaskClient builder) {
        this.builder = builder;
    }
}
