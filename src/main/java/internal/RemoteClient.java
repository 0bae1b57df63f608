package internal;

import android.content.Context;

import com.google.android.gms.internal.ads.ServiceProxy;

/**
 * A connection to a bound service: the context that bound it and the proxy of its binder.
 */
public class RemoteClient {

    public final Context context;
    public final ServiceProxy service;

    public RemoteClient(Context context, ServiceProxy service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Returns the proxy given at construction; callers cast it to the service interface they
     * expect.
     */
    public ServiceProxy getService() {
        return service;
    }
}
