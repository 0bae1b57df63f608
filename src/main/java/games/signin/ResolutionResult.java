/*
 * Parcelable wrapper of a resolution result intent, compared by that intent. Equality follows
 * Intent's own equals. writeToParcel writes the intent as parcelable field 1 inside an object
 * header, passing on the write flags.
 */
package games.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import certs.ParcelCreator;
import util.CommonUtils;

public final class ResolutionResult extends AbstractSafeParcelable {

    public ResolutionResult(Intent intent) {
        this.resultData = intent;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o)
            return true;

        if(!(o instanceof ResolutionResult)) {
            return false;
        }

        ResolutionResult r = (ResolutionResult) o;
        return CommonUtils.equal(resultData, r.resultData);
    }

    @Override
    public final int hashCode() {
        // A null intent hashes as 0 instead of throwing.
        return resultData == null
            ? 0
            : resultData.hashCode();
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper a = Objects.toStringHelper(this);
        a.add("resultData", resultData);
        return a.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int a = CommonUtils.beginObjectHeader(parcel, 20293);
        // The caller's write flags are forwarded, so the nested intent is written with the same
        // parcel options.
        CommonUtils.writeParcelable(parcel, 1, resultData, i);
        CommonUtils.finishObjectHeader(parcel, a);
    }

    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ParcelCreator(18, 0);

    public final Intent resultData;
}
