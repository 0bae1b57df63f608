package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy of a service binder: obtainAndWriteInterfaceToken starts a call, transactAndReadException
 * sends it.
 */
public class ServiceProxy {

    public final IBinder binder;
    public final String descriptor;

    /**
     * The kind is not kept.
     */
    public ServiceProxy(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        // The token is written first, so every call's data starts with the descriptor.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * A failed transaction is thrown on as an IllegalStateException.
     */
    public final void transactAndReadException(Parcel parcel, int code) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, parcel, reply, 0);
            // readException rethrows an exception that the service wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            // Both parcels are recycled even on failure, so the caller must not use the parcel
            // after sending.
            parcel.recycle();
            reply.recycle();
        }
    }
}
