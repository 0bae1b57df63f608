/*
 * Exposes putJsResult to page JavaScript; the method stores the string and marks the result ready.
 */
package webbridge;

import android.webkit.JavascriptInterface;

public final class JsBridge {

    public String result = "SS|Hello|55|";
    public boolean ready = false;

    @JavascriptInterface
    public void putJsResult(String s) {
        result = s;
        ready = true;
    }
}
