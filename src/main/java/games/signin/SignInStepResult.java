/*
 * Parcelable result of one sign-in step, carrying an integer sign-in type and the resolution
 * result of the previous step. Two results are equal when the types match and the previous
 * resolution results are equal. hashCode combines the same two values. writeToParcel writes the
 * type as field 1 and the previous resolution as a nested parcelable field 2.
 */
package games.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import certs.ParcelCreator;
import util.CommonUtils;

import java.util.Arrays;

public final class SignInStepResult extends AbstractSafeParcelable {

    public SignInStepResult(int signInType, ResolutionResult resolutionResult) {
        this.signInType = signInType;
        this.previousStepResolutionResult = resolutionResult;
    }

    @Override
    public final boolean equals(Object o) {

        if(this == o)
            return true;

        if(!(o instanceof SignInStepResult)) {
            return false;
        }

        SignInStepResult r = (SignInStepResult) o;
        // The int is compared first, so a differing type returns false without touching the nested
        // result.
        return r.signInType == this.signInType && CommonUtils.equal(previousStepResolutionResult, ((SignInStepResult) o).previousStepResolutionResult);
    }

    @Override
    public final int hashCode() {
        // The type is boxed into the array and combined as 31 times (31 plus the type hash) plus
        // the nested hash; for type 2 with no previous result, that is 31 times 33 plus 0, which
        // is 1023.
        Object[] arr = new Object[] {
                signInType,
                previousStepResolutionResult
        };
        return Arrays.hashCode(arr);
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper a = Objects.toStringHelper(this);
        a.add("signInType", signInType);
        a.add("previousStepResolutionResult", previousStepResolutionResult);
        return a.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int a = CommonUtils.beginObjectHeader(parcel, 20293);
        CommonUtils.writeInt(parcel, 1, signInType);
        // Passes the same flags on to the nested resolution result.
        CommonUtils.writeParcelable(parcel, 2, previousStepResolutionResult, i);
        CommonUtils.finishObjectHeader(parcel, a);
    }

    public static final Parcelable.Creator<SignInStepResult> CREATOR = new ParcelCreator(20, 0);

    public final int signInType;
    public final ResolutionResult previousStepResolutionResult;
}
