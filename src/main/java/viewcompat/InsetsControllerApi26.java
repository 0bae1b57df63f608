package viewcompat;

import android.view.View;
import android.view.Window;

/**
 * API 26 hides and shows the bars with the same flags as API 20.
 */
public class InsetsControllerApi26 extends InsetsControllerApi20 {

    /**
     * Adds no behavior of its own; every method comes from InsetsControllerApi20.
     */
    public InsetsControllerApi26(Window window, View decorView) {
        super(window, decorView);
    }
}
