package assetloader;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;

/**
 * Built with a context it serves "/assets/path" from the app's assets; built with matchers it
 * hands each request to the first matcher that takes it.
 */
public final class AssetLoader {

    public static final String ASSETS_PREFIX = "/assets/";

    public final Context context;
    public final List<AssetPathMatcher> matchers;

    /**
     * The context is only kept here: an activity gets its base context after its constructor.
     */
    public AssetLoader(Context context) {
        // This form has no matchers, so shouldInterceptRequest must only be called on the matchers
        // form.
        this.context = context;
        this.matchers = null;
    }

    /**
     * This form has no context, so handle must only be called on the context form.
     */
    public AssetLoader(List<AssetPathMatcher> matchers) {
        this.context = null;
        this.matchers = matchers;
    }

    /**
     * Returns null when no matcher takes the URL, so the WebView loads it itself.
     */
    public WebResourceResponse shouldInterceptRequest(Uri uri) {
        for (AssetPathMatcher matcher : matchers) {
            if (matcher.matches(uri)) {
                // The path loses its "/assets/" prefix; e.g. /assets/js/app.js opens js/app.js.
                // The match guarantees that the prefix is there.
                return matcher.handler.handle(uri.getPath().substring(ASSETS_PREFIX.length()));
            }
        }
        return null;
    }

    /**
     * Opens the asset at the given path; a missing asset gives a response without data.
     */
    public WebResourceResponse handle(String path) {
        try {
            InputStream stream = context.getAssets().open(path);
            // The encoding is null. The MIME type comes from the file extension and is null for an
            // unknown one.
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(path), null, stream);
        } catch (IOException e) {
            // Still a response, so the WebView does not fetch a missing asset from the network.
            return new WebResourceResponse(null, null, null);
        }
    }
}
