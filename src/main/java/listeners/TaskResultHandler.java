package listeners;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valsalin.skymad.WebViewActivity;

import java.io.IOException;
import java.io.InputStream;

import savedgames.SavedGameEntity;

import webbridge.AdRunnable;

/**
 * Built with the activity: puts the text of the snapshot opened at sign-in into savedGameData.
 * Built with a save's AdRunnable: logs that its snapshot could not be opened.
 */
public final class TaskResultHandler implements OnSuccessListener, OnFailureListener {

    public final WebViewActivity activity;
    public final AdRunnable runnable;

    public TaskResultHandler(WebViewActivity activity) {
        this.activity = activity;
        this.runnable = null;
    }

    public TaskResultHandler(AdRunnable runnable) {
        this.activity = null;
        this.runnable = runnable;
    }

    /**
     * Only for a handler built with the activity: with the other constructor activity is null and
     * the assignment throws NullPointerException.
     */
    @Override
    public void onSuccess(Object snapshot) {
        SavedGameEntity entity = (SavedGameEntity) snapshot;
        // try-with-resources closes the stream, and the descriptor with it, even if reading fails.
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(entity.getContents().fileContents.descriptor)) {
            // The platform default charset, as commitSnapshot writes it.
            activity.savedGameData = new String(in.readAllBytes());
        } catch (IOException e) {
            Log.w("SSAct", "Reading the saved game failed", e);
        }
    }

    /**
     * Both constructors use this. A failure is only logged, so savedGameData keeps its previous
     * value.
     */
    @Override
    public void onFailure(Exception e) {
        Log.w("SSAct", "Opening the saved game failed", e);
    }
}
