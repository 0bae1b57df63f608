package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of an interface: checks the interface token of each call and hands the call to the
 * three-argument onTransact.
 */
public abstract class BinderStub extends Binder {

    public final String descriptor;

    /**
     * The kind is not kept.
     */
    public BinderStub(String descriptor, int kind) {
        this.descriptor = descriptor;
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION, such as pings and dumps, go to Binder without an
        // interface check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the token names another interface, before the subclass
        // reads any data.
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}
