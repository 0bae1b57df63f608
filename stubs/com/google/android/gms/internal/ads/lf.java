// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

/**
 * A flag of the SDK: a initializes on a background thread, b on a second one. Both are off.
 */
public final class lf {

    public static final lf a = new lf(false);
    public static final lf b = new lf(false);

    public final Object value;

    public lf(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
