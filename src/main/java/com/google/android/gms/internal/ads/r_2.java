package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Extras and a binder that a SignInBundle is made from.
 */
public final class r_2 {

    public final Bundle extras = new Bundle();
    public Object g;

    public Bundle a() {
        return extras;
    }
}
