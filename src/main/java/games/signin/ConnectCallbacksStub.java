/*
 * Receives a binder callback from the games connect service and settles the task held by
 * ConnectCallbacksImpl. A parcel carrying a run token completes the task with that token; a parcel
 * without one fails it with the parcel's status.
 */
package games.signin;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class ConnectCallbacksStub
        extends binder.BinderStub {
    public ConnectCallbacksStub() {
        super("com.google.android.gms.games.internal.connect.IGamesConnectCallbacks", 2);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel parcel2) {
        boolean bl = false;
        // Transaction 2 carries the connect status and the run token
        if (code == 2) {
            // The status is read before the token, so the parcel must be written in that same
            // order.
            Status st = (Status) ParcelHelper.readTyped(parcel, Status.CREATOR);
            GameRunToken grt = (GameRunToken) ParcelHelper.readTyped(parcel, GameRunToken.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            // Any subclass other than ConnectCallbacksImpl would throw ClassCastException here.
            com.google.android.gms.tasks.TaskCompletionSource source = ((ConnectCallbacksImpl) this).callback;
            // Only the token decides the outcome; the status is used just to build the exception.
            if (grt == null) {
                source.setException(new com.google.android.gms.common.api.ApiException(st));
            } else {
                source.setResult(grt);
            }
            bl = true;
        }
        // Any code other than 2 returns false without reading the parcel.
        return bl;
    }
}
