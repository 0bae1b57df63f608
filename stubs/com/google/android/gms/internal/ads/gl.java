// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

/**
 * Creates mediation adapters; there are none here.
 */
public final class gl {
}
