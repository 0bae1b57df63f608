/*
 * Hides bars by OR-ing system UI visibility flags into the decor view's current ones, so each call
 * only adds flags and none are ever cleared here.
 */
package viewcompat;

import android.view.View;
import android.view.Window;

import insets.InsetsControllerImpl;

/**
 * Hides the bars through the decor view's system UI visibility flags.
 */
public class InsetsControllerApi20 extends InsetsControllerImpl {

    public final Window window;
    public final View decorView;

    public InsetsControllerApi20(Window window, View decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    @Override
    public void setSwipeToShowBehavior() {
        addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void hide(int type) {
        // Any type other than STATUS_BARS hides the navigation bars, so 2 and any other value both
        // set the hide-navigation flag.
        addFlags(type == STATUS_BARS ? View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void addFlags(int flags) {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }
}
