/*
 * Commits a saved game's contents and a metadata change in one remote call. buildApiCall wraps a
 * copy of this committer in a call and submits it on the client. When the call runs, execute takes
 * the snapshot's open file contents and clears them, which marks the snapshot closed. It then
 * writes the callback binder, snapshot id, change and contents into a parcel for the games
 * service. A SecurityException completes the task with a sign-in-required error instead of
 * propagating.
 */
package games.signin;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import api.ApiClient;
import calls.CallBuilder;
import calls.RemoteCall;
import client.GamesClient;
import client.GamesService;
import client.TaskCallback;
import data.FileContents;
import internal.RemoteClient;
import savedgames.MetadataChange;
import savedgames.MetadataChangeEntity;
import savedgames.SavedGame;
import savedgames.SavedGameContents;
import savedgames.SavedGameEntity;
import util.CommonUtils;

import java.io.File;

public final class SnapshotCommitter implements ApiCallFactory, RemoteCall {
    public SnapshotCommitter(SavedGame snapshot1, MetadataChange snapshotContents1) {
        this.snapshot = snapshot1;
        this.contents = snapshotContents1;
    }

    @Override
    public final Task buildApiCall(ApiClient apiClient) {

        CallBuilder builder = new CallBuilder();
        // A fresh committer carries the same snapshot and change, so the submitted call holds its
        // own instance.
        builder.call = new SnapshotCommitter(snapshot, contents);
        builder.methodKey = 6722;
        return apiClient.submit(1, builder.build());
    }

    @Override
    public final void execute(Object o, Object o1) {
        // The client must be a GamesClient; it is held as a RemoteClient for its context and
        // service.
        RemoteClient client = (GamesClient) o;
        TaskCompletionSource completionSource = (TaskCompletionSource) o1;
        SavedGameEntity entity = (SavedGameEntity) snapshot;
        SavedGameContents savedContents = entity.getContents();
        // A snapshot can be committed once; contents taken by an earlier commit make this check
        // fail.
        CommonUtils.checkState("Snapshot already closed", savedContents.fileContents != null);
        MetadataChange snapshotContents = contents;
        BitmapTeleporter coverImage = ((MetadataChangeEntity) snapshotContents).coverImage;
        // A cover image gets the client's cache directory as its temp directory before it is
        // written into the parcel.
        if(coverImage != null) {
            File file = client.context.getCacheDir();
            if(file == null) {
                throw new NullPointerException("Cannot set null temp directory");
            }
            coverImage.setTempDir(file);
        }

        FileContents metadata = savedContents.fileContents;
        // Clearing happens before the transaction, so the snapshot counts as closed even if the
        // call below fails, and a retry with it fails the check above.
        savedContents.fileContents = null;
        try
        {
            GamesService intSrvc = (GamesService) client.getService();
            TaskCallback callback = new TaskCallback(1, completionSource);
            String data = entity.metadata.id;
            MetadataChangeEntity change = (MetadataChangeEntity) snapshotContents;
            // The parcel carries the callback binder, snapshot id, change and contents in this
            // order, and the receiving side must read them in the same order.
            Parcel parcel = intSrvc.obtainAndWriteInterfaceToken();
            parcel.writeStrongBinder(callback);
            parcel.writeString(data);
            ParcelWriter.writeParcelable(parcel, change);
            ParcelWriter.writeParcelable(parcel, metadata);
            intSrvc.transactAndReadException(parcel, 12007);
        }
        catch (SecurityException e)
        {
            // Only a SecurityException becomes a sign-in-required ApiException; with no completion
            // source the error is dropped, and other exceptions propagate.
            if(completionSource != null) {
                Status status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, CommonStatusCodes.getStatusCodeString(CommonStatusCodes.SIGN_IN_REQUIRED));
                completionSource.setException(new ApiException(status));
            }
        }
    }

    public final SavedGame snapshot;
    public final MetadataChange contents;
}
