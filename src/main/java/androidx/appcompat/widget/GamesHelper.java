package androidx.appcompat.widget;

import android.app.Application;
import android.os.Parcel;
import android.util.Log;

import calls.RemoteCall;

import com.google.android.gms.tasks.TaskCompletionSource;

import games.signin.ConnectCallbacksImpl;
import games.signin.GamesConnectClient;
import games.signin.GamesConnectServiceClient;
import games.signin.ParcelWriter;
import games.signin.ResultKey;
import games.signin.ResultSupplier;
import games.signin.SignInStepResult;

import internal.RemoteClient;

/**
 * Built with a tag and its length limit: a logger. Built with a kind: 27 supplies a
 * GamesConnectClient for (Application, ResultKey); 28 holds the authenticator (target) and its
 * games client; 29 sends the connect request of (GamesConnectClient, SignInStepResult).
 */
public final class GamesHelper implements ResultSupplier, RemoteCall {

    public static final int CONNECT_CODE = 2;

    public final Object target;
    public final Object argument;
    public final String tag;

    public GamesHelper(String tag, int maxTagLength) {
        // Tags longer than maxTagLength are cut to that many characters; e.g. a 30-character tag
        // with limit 23 keeps its first 23.
        this(null, null, tag.length() > maxTagLength ? tag.substring(0, maxTagLength) : tag);
    }

    /**
     * The kind (27, 28 or 29) only names the role; the interface the caller uses picks the work.
     */
    public GamesHelper(int kind, Object target, Object argument) {
        // The kind is not stored, so nothing here can tell a 27 from a 28 later.
        this(target, argument, null);
    }

    private GamesHelper(Object target, Object argument, String tag) {
        this.target = target;
        this.argument = argument;
        this.tag = tag;
    }

    /**
     * Only the logger form has a tag; in the other forms the tag is null.
     */
    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    public String format(String message) {
        return message;
    }

    @Override
    public Object getValue() {
        // Kind 27 only: target must be an Application and argument a ResultKey, else the casts
        // throw.
        return new GamesConnectClient((Application) target, (ResultKey) argument);
    }

    @Override
    public void execute(Object client, Object source) {
        // Kind 29 only: the client must be a RemoteClient on the games connect service and
        // argument a SignInStepResult.
        GamesConnectServiceClient service = (GamesConnectServiceClient) ((RemoteClient) client).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        // Parcel fields are read in write order, so the callbacks binder must stay before the step
        // result.
        parcel.writeStrongBinder(new ConnectCallbacksImpl((TaskCompletionSource) source));
        ParcelWriter.writeParcelable(parcel, (SignInStepResult) argument);
        // A RemoteException comes back as IllegalStateException, which ApiClient.run turns into a
        // failed task.
        service.transactAndReadException(parcel, CONNECT_CODE);
    }
}
