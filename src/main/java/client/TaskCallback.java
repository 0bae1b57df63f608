package client;

import android.os.Parcel;

import auth.PlayerInfo;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import data.FileContents;

import games.signin.ParcelHelper;

import savedgames.SavedGameContents;
import savedgames.SavedGameEntity;

/**
 * Receives the games service's answer to one call: a Status, then when it succeeded what the
 * kind reads. Kind 0: a snapshot opened (its name and open file), 1: a snapshot committed, any
 * other: the player loaded (the player id).
 */
public final class TaskCallback extends binder.BinderStub {

    public final int kind;
    public final TaskCompletionSource source;

    public TaskCallback(int kind, TaskCompletionSource source) {
        // BinderStub checks this token on each incoming call.
        super("com.google.android.gms.games.internal.IGamesCallbacks", 0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Every reply starts with the Status, whatever the kind.
        Status status = (Status) ParcelHelper.readTyped(parcel, Status.CREATOR);
        if (!status.isSuccess()) {
            // A failure fails the task with the status and reads nothing more.
            source.setException(new ApiException(status));
            return true;
        }
        switch (kind) {
            case 0:
                // Kind 0 reads the snapshot name first, then the open file, and this order must
                // match the reply.
                String id = parcel.readString();
                FileContents contents = (FileContents) ParcelHelper.readTyped(parcel, FileContents.CREATOR);
                source.setResult(new SavedGameEntity(id, new SavedGameContents(contents)));
                break;
            case 1:
                // Kind 1 only reports success, so the result is the status itself.
                source.setResult(status);
                break;
            default:
                source.setResult(new PlayerInfo(parcel.readString()));
        }
        // The call is reported as handled whatever the code.
        return true;
    }
}
