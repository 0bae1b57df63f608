package insets;

/**
 * Hides system bars; a type is 1 for the status bars or 2 for the navigation bars.
 */
public abstract class InsetsControllerImpl {

    public static final int STATUS_BARS = 1;
    public static final int NAVIGATION_BARS = 2;

    /**
     * Hidden bars come back for a while when the user swipes from the screen edge.
     */
    public abstract void setSwipeToShowBehavior();

    /**
     * Both subclasses treat any type other than STATUS_BARS as the navigation bars.
     */
    public abstract void hide(int type);
}
