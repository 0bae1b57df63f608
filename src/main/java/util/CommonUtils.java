/*
 * Each method forwards to one Play services call, so the exceptions and encodings are those of
 * Preconditions, Objects and SafeParcelWriter. The write helpers also fix the writer's null
 * handling: a null string, parcelable, bundle or binder is left out of the parcel rather than
 * written as an empty entry.
 */
package util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Argument and state checks, null-safe equality and safe-parcel writing, handed on to the Play
 * services library.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static void checkArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }

    /**
     * The message comes first here but second in Preconditions.checkState, so the arguments are
     * swapped when passed on; a false condition throws IllegalStateException.
     */
    public static void checkState(String message, boolean condition) {
        Preconditions.checkState(condition, message);
    }

    /**
     * Returns the value unchanged so a call can check and assign in one step; a null value throws
     * NullPointerException.
     */
    public static Object checkNotNull(Object value) {
        return Preconditions.checkNotNull(value);
    }

    /**
     * True when both are null or a.equals(b); a null a with a non-null b gives false without
     * calling equals.
     */
    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }

    /**
     * The header id is always the object header, so the second argument only names it.
     */
    public static int beginObjectHeader(Parcel parcel, int headerId) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Passing false means a null value writes nothing, so the reader leaves that field at its
     * default.
     */
    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        SafeParcelWriter.writeBundle(parcel, id, value, false);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }
}
