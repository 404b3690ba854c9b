package de.dalvivan.android.network.oauth;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import de.dalvivan.android.R;
import de.dalvivan.android.settings.debug.DeveloperSettings;

/**
 * The login page of the OAuth server, shown by OAuthActivity. Once inflated it opens the authorize
 * url; OAuthWebViewClient catches the redirect back to the app.
 */
public class OAuthWebView extends WebView {

    public OAuthWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final Context context = getContext();
        final String redirectUri = context.getString(R.string.oauth_redirect_uri);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new OAuthWebViewClient(redirectUri));
        final String url = Uri.parse(context.getString(R.string.oauth_authorize_url)).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", context.getString(R.string.oauth_client_id))
                .appendQueryParameter("redirect_uri", redirectUri)
                .build().toString();
        loadUrl(DeveloperSettings.getInstance(context).resolveServerUrl(url));
    }
}
