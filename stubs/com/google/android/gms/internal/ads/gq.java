// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package com.google.android.gms.internal.ads;

import ads.ReadyListener;

import callbacks.FullScreenCallback;

/**
 * Callbacks of a rewarded ad: j hears the close, k the reward.
 */
public final class gq {

    public FullScreenCallback j;
    public ReadyListener k;
}
