/*
 * Parcelable value holding a game-run token string, compared and hashed by that string.
 * writeToParcel writes the string as field 1 inside an object header. The shared CREATOR, built by
 * ParcelCreator, serves as this type's parcel creator.
 */
package games.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import certs.ParcelCreator;
import util.CommonUtils;

import java.util.Arrays;

public final class GameRunToken extends AbstractSafeParcelable {

    public GameRunToken(String gameRunToken) {
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object o)
    {
        if(this == o)
            return true;

        // Any object that is not a GameRunToken, including null, is unequal; otherwise only the
        // token strings decide.
        return !(o instanceof GameRunToken) ? false : CommonUtils.equal(gameRunToken, ((GameRunToken) o).gameRunToken);
    }

    @Override
    public final int hashCode()
    {
        Object[] arr = new Object[] {
                gameRunToken
        };
        // Hashing a one-element array means a null token hashes without throwing.
        return Arrays.hashCode(arr);
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper a = Objects.toStringHelper(this);
        a.add("gameRunToken", gameRunToken);
        return a.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned when the header begins is passed back to finish it, so field 1 is
        // written between the two calls.
        int a = CommonUtils.beginObjectHeader(parcel, 20293);
        CommonUtils.writeString(parcel, 1, gameRunToken);
        CommonUtils.finishObjectHeader(parcel, a);
    }

    public static final Parcelable.Creator<GameRunToken> CREATOR = new ParcelCreator(17, 0);

    public final String gameRunToken;
}
