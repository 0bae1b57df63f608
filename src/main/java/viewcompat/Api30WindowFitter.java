/*
 * Sets through the API 30 window call whether the decor view fits inside the system bars.
 */
package viewcompat;

import android.view.Window;

public final class Api30WindowFitter {

    private Api30WindowFitter() {
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
