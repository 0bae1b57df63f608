package viewcompat;

import android.view.View;
import android.view.Window;

/**
 * Before API 30 the layout goes behind the system bars through the system UI visibility flags.
 */
public final class LegacyWindowFitter {

    /**
     * Stable layout, plus layout behind both the status bar and the navigation bar.
     */
    private static final int LAYOUT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    private LegacyWindowFitter() {
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // fits clears all three layout flags and not fits sets them; every other visibility flag
        // is kept.
        decorView.setSystemUiVisibility(fits ? flags & ~LAYOUT_FLAGS : flags | LAYOUT_FLAGS);
    }
}
