package internal;

import android.content.Context;

import com.google.android.gms.internal.ads.aa;

/**
 * A connection to a bound service: the context that bound it and the proxy of its binder.
 */
public class RemoteClient {

    public final Context context;
    public final aa service;

    public RemoteClient(Context context, aa service) {
        this.context = context;
        this.service = service;
    }

    public aa getService() {
        return service;
    }
}
