/*
 * Wraps the games service binder in a GamesService proxy and returns it typed, so callers need no
 * cast of the stored service.
 */
package client;

import android.content.Context;
import android.os.IBinder;

import internal.RemoteClient;

/**
 * Client of the bound games service.
 */
public final class GamesClient extends RemoteClient {

    public GamesClient(Context context, IBinder binder) {
        super(context, new GamesService(binder));
    }

    @Override
    public GamesService getService() {
        return (GamesService) service;
    }
}
