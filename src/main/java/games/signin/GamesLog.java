/*
 * Logging helpers for games code that tag each message with the caller's name and write it only
 * when the shared logger allows that level. Each method builds the tag first, then asks the logger
 * whether the level is loggable. It formats the message through the logger before passing it to
 * android.util.Log.
 */
package games.signin;

import android.util.Log;

public abstract class GamesLog {

    public static void logDebug(String method, String format) {
        String s1 = formatTag(method);
        if(logger.isLoggable(Log.DEBUG)) {
            String arg = logger.format(format);
            Log.d(s1, arg);
        }
    }

    public static void logWarning(String method, String format) {
        String s1 = formatTag(method);
        if(logger.isLoggable(Log.WARN)) {
            String arg = logger.format(format);
            Log.w(s1, arg);
        }
    }

    public static void logWarningWithThrowable(String method, String s, Throwable t) {
        String s1 = formatTag(method);
        if(logger.isLoggable(Log.WARN)) {
            String arg = logger.format(s);
            Log.w(s1, arg, t);
        }
    }

    /**
     * For example, the argument AutomaticGamesAuthenticator yields the tag
     * PlayGamesServices[AutomaticGamesAuthenticator].
     */
    public static String formatTag(String arg1) {
        String str = "PlayGamesServices";
        Object[] argArr = new Object[]{str,arg1};
        return String.format("%s[%s]", argArr);
    }

    public static final androidx.appcompat.widget.GamesHelper logger;

    static {
        // Created once when the class loads and shared by every helper.
        logger = new androidx.appcompat.widget.GamesHelper("Games", 23);
    }
}
