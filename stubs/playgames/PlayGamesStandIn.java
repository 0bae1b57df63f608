// Stand-in for the Play Games service app, which is not installed here. The start and the tests
// register it with Robolectric for bindService, as an installed Play services app would answer.
package playgames;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;

import data.FileContents;

import games.signin.GameRunToken;
import games.signin.ParcelHelper;
import games.signin.ParcelWriter;
import games.signin.SignInStepResult;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import savedgames.MetadataChangeEntity;

/**
 * One binder for the connect service and the games service. The device's account is the player
 * id, or none when it is null: then a connect answers status 4 and no token. Snapshots are the
 * files of the folder; a commit keeps the description and the cover.
 */
public final class PlayGamesStandIn extends Binder {

    public static final int CONNECT = 2;
    public static final int LOAD_PLAYER = 5001;
    public static final int COMMIT_SNAPSHOT = 12007;
    public static final int OPEN_SNAPSHOT = 15001;

    public final String playerId;
    public final File folder;
    public final Map<String, String> descriptions = new TreeMap<>();
    public final Map<String, BitmapTeleporter> covers = new HashMap<>();
    /** The status a player load answers, as a service that can't reach its server answers an error. */
    public int playerStatus = CommonStatusCodes.SUCCESS;

    public PlayGamesStandIn(String playerId, File folder) {
        this.playerId = playerId;
        this.folder = folder;
        folder.mkdirs();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(code == CONNECT ? "com.google.android.gms.games.internal.connect.IGamesConnectService"
                : "com.google.android.gms.games.internal.IGamesService");
        IBinder callback = data.readStrongBinder();
        Parcel answer = Parcel.obtain();
        try {
            switch (code) {
                case CONNECT:
                    ParcelHelper.readTyped(data, SignInStepResult.CREATOR);
                    answer.writeInterfaceToken("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks");
                    ParcelWriter.writeParcelable(answer, new Status(playerId == null ? CommonStatusCodes.SIGN_IN_REQUIRED : CommonStatusCodes.SUCCESS));
                    ParcelWriter.writeParcelable(answer, playerId == null ? null : new GameRunToken(UUID.randomUUID().toString()));
                    callback.transact(2, answer, null, FLAG_ONEWAY);
                    break;
                case LOAD_PLAYER:
                    answerGames(answer, playerStatus);
                    answer.writeString(playerId);
                    callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
                    break;
                case OPEN_SNAPSHOT:
                    String name = data.readString();
                    boolean create = data.readInt() == 1;
                    File file = new File(folder, name);
                    if (!file.exists() && !create) {
                        answerGames(answer, CommonStatusCodes.ERROR);
                    } else {
                        answerGames(answer, CommonStatusCodes.SUCCESS);
                        answer.writeString(name);
                        ParcelWriter.writeParcelable(answer, new FileContents(ParcelFileDescriptor.open(file,
                                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE)));
                    }
                    callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
                    break;
                case COMMIT_SNAPSHOT:
                    String id = data.readString();
                    MetadataChangeEntity change = (MetadataChangeEntity) ParcelHelper.readTyped(data, MetadataChangeEntity.CREATOR);
                    ((FileContents) ParcelHelper.readTyped(data, FileContents.CREATOR)).descriptor.close();
                    if (change.description != null) {
                        descriptions.put(id, change.description);
                    }
                    if (change.coverImage != null) {
                        covers.put(id, change.coverImage);
                    }
                    answerGames(answer, CommonStatusCodes.SUCCESS);
                    callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
                    break;
                default:
                    return false;
            }
        } catch (IOException e) {
            throw new RemoteException(e.toString());
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }

    private static void answerGames(Parcel answer, int statusCode) {
        answer.writeInterfaceToken("com.google.android.gms.games.internal.IGamesCallbacks");
        ParcelWriter.writeParcelable(answer, new Status(statusCode));
    }
}
