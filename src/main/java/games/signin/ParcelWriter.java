package games.signin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes parcelables as ParcelHelper.readTyped reads them.
 */
public final class ParcelWriter {

    /**
     * The flags objects are written with.
     */
    public static final int INIT = 0;

    private ParcelWriter() {
    }

    /**
     * A leading int marks presence: 0 for null with nothing after it, 1 followed by the object's
     * own fields.
     */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, INIT);
        }
    }
}
