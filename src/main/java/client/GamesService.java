package client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.aa;

/**
 * Proxy of the games service.
 */
public final class GamesService extends aa {

    public GamesService(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.IGamesService", 0);
    }
}
