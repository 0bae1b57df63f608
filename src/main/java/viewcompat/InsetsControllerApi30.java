/*
 * Hides bars through the WindowInsetsController taken from the window, mapping this package's bar
 * types onto WindowInsets.Type masks.
 */
package viewcompat;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import insets.InsetsControllerImpl;

/**
 * Hides the bars through the window's insets controller.
 */
public class InsetsControllerApi30 extends InsetsControllerImpl {

    public final WindowInsetsController controller;

    public InsetsControllerApi30(Window window) {
        // The controller is looked up once at construction and reused by every later call.
        this.controller = window.getInsetsController();
    }

    @Override
    public void setSwipeToShowBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void hide(int type) {
        // As in the API 20 version, any type other than STATUS_BARS hides the navigation bars.
        controller.hide(type == STATUS_BARS ? WindowInsets.Type.statusBars() : WindowInsets.Type.navigationBars());
    }
}
