/*
 * Rebuilds four sign-in parcelables from the safe-parcel format, choosing the type by key.
 * createFromParcel walks each field header up to the object's end, reads the fields the key knows
 * into shared slots and skips the others, then builds the object from those slots. newArray picks
 * the matching array type. Any key other than 17, 18 or 19 is read and built as key 20.
 */
package certs;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import games.signin.GameRunToken;
import games.signin.ResolutionResult;
import games.signin.SignInBundle;
import games.signin.SignInStepResult;

/**
 * Reads back what writeToParcel wrote, for key 17 GameRunToken, 18 ResolutionResult,
 * 19 SignInBundle and 20 SignInStepResult.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction; the kind argument is not stored.
     */
    public final int key;

    public ParcelCreator(int key, int kind) {
        this.key = key;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Gives the offset where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Object first = null;
        Object second = null;
        int number = 0;
        // Fields may arrive in any order; an absent field leaves its slot null or 0, so a
        // SignInStepResult without field 2 gets a null ResolutionResult.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int field = SafeParcelReader.getFieldId(header);
            if (key == 17 && field == 1) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (key == 18 && field == 1) {
                first = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            } else if (key == 19 && field == 1) {
                first = SafeParcelReader.createBundle(parcel, header);
            } else if (key == 19 && field == 2) {
                second = SafeParcelReader.readIBinder(parcel, header);
            } else if (key == 20 && field == 1) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (key == 20 && field == 2) {
                second = SafeParcelReader.createParcelable(parcel, header, ResolutionResult.CREATOR);
            } else {
                // Unknown ids, and ids that belong to another key, are skipped by their declared
                // size so the next header is read at the right position.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (key) {
            case 17:
                return new GameRunToken((String) first);
            case 18:
                return new ResolutionResult((Intent) first);
            case 19:
                return new SignInBundle((Bundle) first, (IBinder) second);
            // Key 20 and every unlisted key end up here.
            default:
                return new SignInStepResult(number, (ResolutionResult) second);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (key) {
            case 17:
                return new GameRunToken[size];
            case 18:
                return new ResolutionResult[size];
            case 19:
                return new SignInBundle[size];
            default:
                return new SignInStepResult[size];
        }
    }
}
