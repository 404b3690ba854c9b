package de.dalvivan.android.network.oauth;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.dalvivan.android.utils.EventBusImpl;

/**
 * Keeps the login pages in the WebView. The redirect to the app's redirect uri is not loaded but
 * posted as OAuthRedirectEvent.
 */
public class OAuthWebViewClient extends WebViewClient {

    private final String redirectUri;

    OAuthWebViewClient(final String redirectUri) {
        this.redirectUri = redirectUri;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.startsWith(redirectUri)) {
            EventBusImpl.post(new OAuthRedirectEvent(Uri.parse(url)));
            return true;
        }
        return false;
    }
}
