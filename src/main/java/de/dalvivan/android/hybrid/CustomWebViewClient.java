package de.dalvivan.android.hybrid;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

/**
 * Keeps the url of a page that failed to load until it is cleared for a retry.
 */
public class CustomWebViewClient extends WebViewClient {

    private String errorUrl;

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            errorUrl = request.getUrl().toString();
            Timber.w(ConstantsLog.HYBRID, "onReceivedError() | url = %s", errorUrl);
        }
    }

    public void clearErrorUrl() {
        errorUrl = null;
    }
}
