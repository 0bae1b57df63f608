/*
 * Proxy for a remote games connect service over the given binder, identified by its interface
 * descriptor string.
 */
package games.signin;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ServiceProxy;

public final class GamesConnectServiceClient extends ServiceProxy {

    public GamesConnectServiceClient(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.connect.IGamesConnectService", 4);
    }
}
