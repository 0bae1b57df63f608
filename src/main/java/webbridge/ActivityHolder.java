package webbridge;

import com.valsalin.skymad.WebViewActivity;

/**
 * Holds a reference to the activity.
 */
public final class ActivityHolder {

    public final WebViewActivity activity;

    public ActivityHolder(WebViewActivity activity) {
        this.activity = activity;
    }
}
