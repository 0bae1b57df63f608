/*
 * Reads parcels: readTyped decodes a null flag followed by an object, and checkFullyRead rejects a
 * parcel that still has bytes left.
 */
package games.signin;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what ParcelWriter writes.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    /**
     * Reads a flag, 0 for null, then the object.
     */
    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        // Example: a flag of 0 gives null and reads nothing more; any other value, say 1, hands
        // the rest to the creator.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void checkFullyRead(Parcel parcel) {
        // Zero bytes left passes; 8 bytes left throw with unread size 8.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
