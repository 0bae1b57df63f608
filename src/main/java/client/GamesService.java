/*
 * Proxy of the games service binder; each call it starts carries the IGamesService interface
 * token.
 */
package client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ServiceProxy;

/**
 * Proxy of the games service.
 */
public final class GamesService extends ServiceProxy {

    public GamesService(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.IGamesService", 0);
    }
}
