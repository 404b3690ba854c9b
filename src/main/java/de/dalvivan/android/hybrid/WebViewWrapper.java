/*
 * FrameLayout that creates and hosts one WebView for the hybrid screens and forwards lifecycle,
 * navigation and state calls to it. onFinishInflate creates the WebView with JavaScript and DOM
 * storage enabled, a consent interface for page scripts, custom clients and an extended user
 * agent. The other public methods assume that creation has happened. loadUrl adds a tracking
 * cookie before each load, and onRetryLoading clears the client's error state before loading
 * again.
 */
package de.dalvivan.android.hybrid;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import de.dalvivan.android.R;
import de.dalvivan.android.network.oauth.CookieUtils;
import de.dalvivan.android.usercentrics.UserCentricsHelper;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

public class WebViewWrapper extends FrameLayout {

    /**
     * Null until onFinishInflate, and every delegating method below dereferences it.
     */
    private WebView webView;
    /**
     * Kept as a field so that clearErrorUrl and onRetryLoading can reset its error state.
     */
    private CustomWebViewClient webViewClient;

    public WebViewWrapper(final Context context) {
        super(context);
    }

    public WebViewWrapper(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWrapper(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateWebView();
    }

    private void updateWebView() {
        Timber.v(ConstantsLog.HYBRID, "updateWebView()");
        // The null check makes creation happen once, so repeated calls never add a second WebView.
        if (webView != null) {
            Timber.v(ConstantsLog.HYBRID, "updateWebView() | webview != null | nothing to do");
        } else {
            Timber.v(ConstantsLog.HYBRID, "updateWebView() | webView == null | create instance");
            createWebView();
        }
    }

    private void createWebView() {
        Timber.v(ConstantsLog.HYBRID, "createWebView() | webview = WebView");
        webView = new WebView(getContext());

        // MATCH_PARENT in both directions makes the WebView fill the wrapper.
        addView(webView);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );

        webViewClient = new CustomWebViewClient();

        // Page scripts can reach this object under the global name "ucMobileSdk".
        webView.addJavascriptInterface(new UserCentricsJavaScriptInterface(UserCentricsHelper.get().getUserCentrics()), "ucMobileSdk");

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new CustomWebChromeClient());

        final WebSettings webSettings = webView.getSettings();

        // A failure while enabling these settings is logged and reported, and setup then continues
        // with the user agent.
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
        } catch (final Exception e) {
            ExceptionUtils.logAndSend(e);
        }
        // Append the user agent
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + getContext().getResources().getString(R.string.hybrid_user_agent_postfix, "4.14.0.928"));
    }

    /**
     * The tracking cookie is added before the load starts so that this request can carry it.
     */
    void loadUrl(final String url) {
        CookieUtils.addTrackingCookie(getContext());
        webView.loadUrl(url);
    }

    /**
     * Forwarded so that the WebView follows the host's lifecycle.
     */
    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void destroy() {
        webView.destroy();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * Returns null from the WebView when the bundle holds no saved state.
     */
    public WebBackForwardList restoreState(final Bundle savedInstanceState) {
        return webView.restoreState(savedInstanceState);
    }

    public WebBackForwardList saveState(final Bundle outState) {
        return webView.saveState(outState);
    }

    /**
     * The error url is cleared first and the WebView shown again, so that the reload is not
     * treated as still in the earlier error.
     */
    public void onRetryLoading(final String urlOnError) {
        webViewClient.clearErrorUrl();
        webView.setVisibility(VISIBLE);
        loadUrl(urlOnError);
    }

    /**
     * Resets only the client's error url. It does not reload or change visibility.
     */
    public void clearErrorUrl() {
        webViewClient.clearErrorUrl();
    }
}
