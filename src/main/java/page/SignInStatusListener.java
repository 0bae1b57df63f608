package page;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import webbridge.SignInResultHandler;
import webbridge.SkymadWebViewClient;

/**
 * Tells the page the sign-in status once it has loaded, as after SS_signIN.
 */
public final class SignInStatusListener implements OnCompleteListener {

    public final SkymadWebViewClient client;

    public SignInStatusListener(SkymadWebViewClient client) {
        this.client = client;
    }

    /**
     * Hands the task to a new SignInResultHandler for this client's activity, so the page hears
     * the same answer whether the page load or an explicit sign-in triggered it.
     */
    @Override
    public void onComplete(Task task) {
        new SignInResultHandler(client.activity, 0).onComplete(task);
    }
}
