package cutout;

import android.view.WindowManager;

public final class CutoutCompat {

    private CutoutCompat() {
    }

    /**
     * Lets the content extend into the display cutout along the short edges.
     */
    public static void applyCutoutMode(WindowManager.LayoutParams layoutParams) {
        // This field exists only from API 28, so callers must check the platform version first.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
