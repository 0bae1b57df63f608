/*
 * Parcelable pair of sign-in extras and a binder. It is built either directly or from a sign-in
 * extras object, whose extras and binder it takes over. writeToParcel writes the bundle as field 1
 * and the binder as field 2 inside one object header.
 */
package games.signin;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import certs.ParcelCreator;
import util.CommonUtils;

public final class SignInBundle extends AbstractSafeParcelable {

    public SignInBundle(Bundle extras, IBinder binder) {
        this.extras = extras;
        this.binder = binder;
    }

    public SignInBundle(com.google.android.gms.internal.ads.SignInExtras r) {
        this.extras = r.getExtras();
        // The source's binder is cast to IBinder, so a value of another type throws
        // ClassCastException.
        this.binder = (IBinder) r.binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int a = CommonUtils.beginObjectHeader(parcel, 20293);
        CommonUtils.writeBundle(parcel, 1, extras);
        CommonUtils.writeIBinder(parcel, 2, binder);
        CommonUtils.finishObjectHeader(parcel, a);
    }

    public static final Parcelable.Creator<SignInBundle> CREATOR = new ParcelCreator(19, 0);

    public final Bundle extras;
    public final IBinder binder;
}
