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

import java.util.ArrayList;
import java.util.List;

/**
 * Built with a tag and its length limit: a logger. Built with one object: a toString helper for
 * it. Built with a kind: 27 supplies a GamesConnectClient for (Application, ResultKey); 28 holds
 * the authenticator (k) and its games client; 29 sends the connect request of
 * (GamesConnectClient, SignInStepResult).
 */
public final class a0_2 implements ResultSupplier, RemoteCall {

    public static final int CONNECT_CODE = 2;

    public final int kind;
    public final Object k;
    public final Object m;
    public final String tag;
    public final List<String> fields = new ArrayList<>();

    public a0_2(String tag, int maxTagLength) {
        this(-1, null, null, tag.length() > maxTagLength ? tag.substring(0, maxTagLength) : tag);
    }

    public a0_2(Object object) {
        this(-2, object, null, null);
    }

    public a0_2(int kind, Object k, Object m) {
        this(kind, k, m, null);
    }

    private a0_2(int kind, Object k, Object m, String tag) {
        this.kind = kind;
        this.k = k;
        this.m = m;
        this.tag = tag;
    }

    public boolean f(int level) {
        return Log.isLoggable(tag, level);
    }

    public String u(String message) {
        return message;
    }

    public a0_2 d(Object value, String name) {
        fields.add(name + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        if (kind != -2) {
            return super.toString();
        }
        return k.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
    }

    @Override
    public Object getValue() {
        return new GamesConnectClient((Application) k, (ResultKey) m);
    }

    @Override
    public void execute(Object client, Object source) {
        GamesConnectServiceClient service = (GamesConnectServiceClient) ((RemoteClient) client).getService();
        Parcel parcel = service.obtainAndWriteInterfaceToken();
        parcel.writeStrongBinder(new ConnectCallbacksImpl((TaskCompletionSource) source));
        ParcelWriter.writeParcelable(parcel, (SignInStepResult) m);
        service.transactAndReadException(parcel, CONNECT_CODE);
    }
}
