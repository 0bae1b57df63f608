/*
 * Decides whether a request URL belongs to the asset loader: the scheme must be https, or http
 * when enabled, the authority must match exactly, and the path must start with "/assets/".
 */
package assetloader;

import android.net.Uri;

/**
 * Takes https URLs of one host (http too when enabled) whose path is under "/assets/".
 */
public final class AssetPathMatcher {

    public final String authority;
    public final boolean httpEnabled;
    public final AssetLoader handler;

    public AssetPathMatcher(String authority, boolean httpEnabled, AssetLoader handler) {
        this.authority = authority;
        this.httpEnabled = httpEnabled;
        this.handler = handler;
    }

    public boolean matches(Uri uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        return ("https".equals(scheme) || (httpEnabled && "http".equals(scheme)))
                && authority.equals(uri.getAuthority())
                && path != null && path.startsWith(AssetLoader.ASSETS_PREFIX);
    }
}
