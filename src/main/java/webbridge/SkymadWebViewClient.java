/*
 * Drives the WebView's page lifecycle. Every request is answered through the activity's asset
 * loader, and only the first page start is passed on to the base class. Each finished page asks
 * the authenticator for the sign-in status and hands the result to a SignInStatusListener.
 */
package webbridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.GamesHelper;

import com.valsalin.skymad.WebViewActivity;

import games.signin.AuthenticatorImpl;

import page.SignInStatusListener;

public final class SkymadWebViewClient extends WebViewClient {

    public static final int DEFAULT_MODE = 0;

    public final WebViewActivity activity;
    public final GamesHelper client;
    public boolean pageStarted = false;

    public SkymadWebViewClient(WebViewActivity view, GamesHelper client) {
        this.activity = view;
        this.client = client;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // client.target must be an AuthenticatorImpl. The pending task source is read again at
        // each page finish, so a reload uses whatever source the holder contains at that moment.
        AuthenticatorImpl authenticator = (AuthenticatorImpl) client.target;
        AuthenticatorImpl.requestAuthStatus(authenticator.gamesClient, (com.google.android.gms.tasks.TaskCompletionSource) authenticator.pendingSource.get())
                .addOnCompleteListener(new SignInStatusListener(this));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only the first onPageStarted reaches the base class; later starts, including reloads,
        // return early because nothing in this class resets the flag.
        if (pageStarted) return;
        pageStarted = true;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Both overloads send the URL to the asset loader; a null result lets the WebView load the
        // request itself.
        return activity.assetLoader.shouldInterceptRequest(uri);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The string overload parses the URL so both paths give the loader the same Uri type.
        Uri uri = Uri.parse(url);
        return activity.assetLoader.shouldInterceptRequest(uri);
    }
}
