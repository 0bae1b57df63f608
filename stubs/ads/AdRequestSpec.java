// Stand-in for the ad SDK, which no package registry serves.
package ads;

import androidx.appcompat.widget.m_2;

/**
 * An ad request made from its builder.
 */
public final class AdRequestSpec {

    public final m_2 builder;

    public AdRequestSpec(m_2 builder) {
        this.builder = builder;
    }
}
