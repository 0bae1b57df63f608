/*
 * Client for the games connect API. A static descriptor is built once from a new key and builder
 * and is shared by every instance. requestConnection wraps a sign-in step into a call and submits
 * it.
 */
package games.signin;

import android.content.ContextWrapper;

public final class GamesConnectClient
        extends api.ApiClient {
    public static final androidx.activity.result.ApiDescriptor API;

    static {
        keys.ClientKey clientKey = new keys.ClientKey();
        builders.ClientBuilder clientBuilder = new builders.ClientBuilder(5);
        API = new androidx.activity.result.ApiDescriptor("GamesConnect.API", clientBuilder, clientKey);
    }

    public GamesConnectClient(ContextWrapper contextWrapper, ResultKey resultKey) {
        super(contextWrapper, API, resultKey, api.ApiSettings.DEFAULT);
    }

    public final com.google.android.gms.tasks.Task requestConnection(SignInStepResult signInStepResult, boolean bl) {
        int mode;
        calls.CallBuilder builder = new calls.CallBuilder();
        builder.call = new androidx.appcompat.widget.GamesHelper(29, this, signInStepResult);
        builder.methodKey = 6737;
        builder.autoResolve = bl;
        calls.CallBuilder call = builder.build();
        // The autoResolve flag also picks the submit mode, e.g. requestConnection(step, true) sets
        // autoResolve and submits with mode 1, while false submits with mode 2.
        if (bl) {
            mode = 1;
        } else {
            mode = 2;
        }
        return submit(mode, call);
    }
}
