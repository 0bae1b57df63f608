// Stand-in for the ad SDK: the app calls internal classes of a version that no package registry
// serves.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequestSpec;
import ads.LoadCallback;

import com.google.android.gms.internal.ads.wj;

/**
 * An interstitial ad. Loading always succeeds, on the main thread.
 */
public abstract class Interstitial {

    public static void load(Context context, String adUnitId, AdRequestSpec request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new wj(adUnitId)));
    }

    public abstract void show(Activity activity);
}
