package builders;

import android.content.Context;
import android.os.IBinder;

import client.GamesClient;
import games.signin.GamesConnectServiceClient;
import internal.RemoteClient;

/**
 * Builds the client of a bound service: kind 5 the games connect service, any other kind the
 * games service.
 */
public final class ClientBuilder {

    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }

    public RemoteClient build(Context context, IBinder binder) {
        // Kind 5 wraps the connect service in a plain RemoteClient, which GamesHelper kind 29
        // casts to.
        return kind == 5 ? new RemoteClient(context, new GamesConnectServiceClient(binder)) : new GamesClient(context, binder);
    }
}
