package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Extras and a binder that a SignInBundle is made from.
 */
public final class SignInExtras {

    /**
     * The bundle is created once and getExtras returns that same one, so changes made through it
     * are kept.
     */
    public final Bundle extras = new Bundle();
    public Object binder;

    public Bundle getExtras() {
        return extras;
    }
}
