/*
 * Carries one saved-game metadata change across a binder as a safe parcel. writeToParcel puts the
 * five nullable fields under ids 1 to 5 inside one object header, and CREATOR reads them back by
 * id into a new instance. A field absent from the parcel stays null, and an id the reader does not
 * know is skipped, so a parcel with missing or extra fields still reads.
 */
package savedgames;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A metadata change; a null field leaves that part of the metadata as it is.
 */
public final class MetadataChangeEntity extends AbstractSafeParcelable implements MetadataChange {

    public final String description;
    public final Long playedTimeMillis;
    public final BitmapTeleporter coverImage;
    public final Uri coverImageUri;
    public final Long progressValue;

    public MetadataChangeEntity(String description, Long playedTimeMillis, BitmapTeleporter coverImage, Uri coverImageUri, Long progressValue) {
        this.description = description;
        this.playedTimeMillis = playedTimeMillis;
        this.coverImage = coverImage;
        this.coverImageUri = coverImageUri;
        this.progressValue = progressValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves the size slot and returns its position, and
        // finishObjectHeader fills in the size at the end, so every field write has to come
        // between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The false argument leaves a null field out of the parcel instead of writing an empty
        // entry, and the reader then keeps that field null.
        SafeParcelWriter.writeString(parcel, 1, description, false);
        SafeParcelWriter.writeLongObject(parcel, 2, playedTimeMillis, false);
        // The caller's flags are handed on, so the nested parcelables are written with the same
        // flags as this object.
        SafeParcelWriter.writeParcelable(parcel, 3, coverImage, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, coverImageUri, flags, false);
        SafeParcelWriter.writeLongObject(parcel, 5, progressValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator<MetadataChangeEntity> CREATOR = new Parcelable.Creator<MetadataChangeEntity>() {
        @Override
        public MetadataChangeEntity createFromParcel(Parcel parcel) {
            // Reads the header written by beginObjectHeader and returns the end position, so the
            // loop stops at this object's end and not at the end of the whole parcel.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String description = null;
            Long playedTimeMillis = null;
            BitmapTeleporter coverImage = null;
            Uri coverImageUri = null;
            Long progressValue = null;
            // Each field carries its id in its own header, so fields may come in any order; an id
            // that appears twice overwrites the earlier value.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        description = SafeParcelReader.createString(parcel, header);
                        break;
                    case 2:
                        playedTimeMillis = SafeParcelReader.readLongObject(parcel, header);
                        break;
                    case 3:
                        coverImage = SafeParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                        break;
                    case 4:
                        coverImageUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 5:
                        progressValue = SafeParcelReader.readLongObject(parcel, header);
                        break;
                    default:
                        // An unknown id is skipped by the size in its header, not rejected.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the read position does not sit exactly at the end the header declared.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MetadataChangeEntity(description, playedTimeMillis, coverImage, coverImageUri, progressValue);
        }

        @Override
        public MetadataChangeEntity[] newArray(int size) {
            return new MetadataChangeEntity[size];
        }
    };
}
