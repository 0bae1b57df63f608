/*
 * Submits and runs one remote call built from a string, a flag and an integer code. buildApiCall
 * copies the three fields into a new opener and submits it. When the call runs, execute writes the
 * callback binder, stringValue, the flag as 1 or 0, and code into a parcel in that order. It then
 * transacts the parcel with the games service. A SecurityException is reported to the task as a
 * sign-in-required error.
 */
package games.signin;

import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import api.ApiClient;
import calls.CallBuilder;
import calls.RemoteCall;
import client.GamesClient;
import client.GamesService;
import client.TaskCallback;
import internal.RemoteClient;

/**
 * Opens the saved game of the given name in one remote call, with an override flag and an
 * integer code.
 */
public final class SnapshotOpener implements ApiCallFactory, RemoteCall {

    public SnapshotOpener(int code, String flagName, boolean override) {
        this.stringValue = flagName;
        this.enabled = override;
        this.code = code;
    }

    @Override
    public final Task buildApiCall(ApiClient apiClient) {
        // stringValue is held as an Object, so a non-String value fails this cast when the call is
        // built.
        String val = (String) this.stringValue;
        boolean enabled = this.enabled;
        int code = this.code;

        CallBuilder builder = new CallBuilder();
        // The constructor takes its arguments in a different order from the fields: code first,
        // then the string, then the flag.
        builder.call = new SnapshotOpener(code, val, enabled);
        builder.methodKey = 6721;
        return apiClient.submit(1, builder.build());
    }

    @Override
    public final void execute(Object clientObject, Object taskObject) {
        String flagName = (String) stringValue;
        // The flag goes into the parcel as an int: true becomes 1 and false becomes 0.
        int overrideVal = enabled ? 1 : 0;
        int code = this.code;
        RemoteClient client = (GamesClient) clientObject;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskObject;
        try
        {
            GamesService intSrvc = (GamesService) client.getService();
            TaskCallback callback = new TaskCallback(0, completionSource);

            // The parcel carries the callback binder, string, flag and code in this order, and the
            // service must read them in the same order.
            Parcel parcel = intSrvc.obtainAndWriteInterfaceToken();
            parcel.writeStrongBinder(callback);
            parcel.writeString(flagName);
            parcel.writeInt(overrideVal);
            parcel.writeInt(code);
            // Code 15001 selects the open method on the service.
            intSrvc.transactAndReadException(parcel, 15001);
        }
        catch (SecurityException e)
        {
            // Only a SecurityException is converted; with no completion source the sign-in error
            // is dropped, and other exceptions propagate.
            if(completionSource != null) {
                Status status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, CommonStatusCodes.getStatusCodeString(CommonStatusCodes.SIGN_IN_REQUIRED));
                completionSource.setException(new ApiException(status));
            }
        }
    }

    /**
     * buildApiCall copies these fields into a new opener, so changes to this instance after
     * building do not reach a submitted call.
     */
    public Object stringValue;
    public boolean enabled;
    public int code;
}
