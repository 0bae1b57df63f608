package data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * An open file that travels between the app and the service: once written to a parcel, the
 * sender's descriptor is closed.
 */
public final class FileContents implements Parcelable {

    public final ParcelFileDescriptor descriptor;

    public FileContents(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public int describeContents() {
        // Tells Android that the parcel carries a file descriptor.
        return CONTENTS_FILE_DESCRIPTOR;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // PARCELABLE_WRITE_RETURN_VALUE makes ParcelFileDescriptor close its descriptor once
        // written, so this FileContents cannot be written or read again.
        descriptor.writeToParcel(parcel, flags | PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<FileContents> CREATOR = new Creator<FileContents>() {
        @Override
        public FileContents createFromParcel(Parcel parcel) {
            return new FileContents(ParcelFileDescriptor.CREATOR.createFromParcel(parcel));
        }

        @Override
        public FileContents[] newArray(int size) {
            return new FileContents[size];
        }
    };
}
