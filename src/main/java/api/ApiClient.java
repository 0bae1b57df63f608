/*
 * Queues calls to one games API until its service is bound, then runs them on the client that the
 * descriptor's builder makes from the binder. submit runs a call at once when a client exists;
 * otherwise it adds the call to waiting, and only the first addition starts the bind.
 * onServiceConnected builds the client, runs every waiting call in order and clears the list,
 * while onServiceDisconnected drops the client so later calls wait again. Each call completes the
 * task that submit returned for it.
 */
package api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.activity.result.ApiDescriptor;

import calls.CallBuilder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import games.signin.CompletionHolder;

import internal.RemoteClient;

import java.util.ArrayList;
import java.util.List;

import settings.ClientSettings;

/**
 * Client of one API of the Play Games service. The first call binds the service; calls wait
 * until it is bound, then each runs on the bound client and completes its task.
 */
public class ApiClient implements ServiceConnection {

    public static final String SERVICE_ACTION = "com.google.android.gms.games.service.START";
    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final ApiDescriptor descriptor;
    public final ApiOptions options;
    public final ApiSettings settings;
    public RemoteClient remoteClient;
    /**
     * Calls submitted before the service connects, each with its completion source, kept in submit
     * order.
     */
    public final List<CompletionHolder> waiting = new ArrayList<>();

    public ApiClient(Context context, ApiDescriptor api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.descriptor = api;
        this.options = options;
        this.settings = settings;
    }

    public ClientSettings createClientSettings() {
        return new ClientSettings(context.getPackageName());
    }

    /**
     * The mode tells how the call was made and does not change how it runs here.
     */
    public final Task submit(int mode, CallBuilder call) {
        TaskCompletionSource source = new TaskCompletionSource();
        if (remoteClient != null) {
            run(call, source);
        } else {
            waiting.add(new CompletionHolder(call, source));
            // Only the first waiting call asks for a bind; later calls join the list and are run
            // by the same connection.
            if (waiting.size() == 1) {
                Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE)
                        .putExtra("client_package", createClientSettings().packageName);
                context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            }
        }
        return source.getTask();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        remoteClient = descriptor.builder.build(context, binder);
        // One failing call does not stop the rest, since run turns its RuntimeException into a
        // failure of that call's task.
        for (CompletionHolder holder : waiting) {
            run((CallBuilder) holder.callback, holder.completionSource);
        }
        // Cleared after the loop rather than inside it, so the for-each iteration over the list is
        // not disturbed.
        waiting.clear();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        remoteClient = null;
    }

    private void run(CallBuilder call, TaskCompletionSource source) {
        // A RuntimeException, such as the IllegalStateException ServiceProxy throws for a failed
        // transaction, fails the task instead of reaching the code that submitted or connected.
        try {
            call.call.execute(remoteClient, source);
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }
}
