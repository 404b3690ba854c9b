/*
 * Loads each RequestHybridOpenEvent's entry point url into the given WebViewWrapper. The
 * constructor registers with the event bus. unregister must run when the screen ends, as
 * MainActivity's onDestroy does, or the bus keeps holding this opener and its view.
 */
package de.dalvivan.android.hybrid;

import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;
import de.dalvivan.android.utils.EventBusImpl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opens the url of each RequestHybridOpenEvent in the home screen's WebViewWrapper while
 * registered.
 */
public class HybridOpener {

    private final WebViewWrapper webViewWrapper;

    public HybridOpener(final WebViewWrapper webViewWrapper) {
        this.webViewWrapper = webViewWrapper;
        EventBusImpl.register(this);
    }

    public void unregister() {
        EventBusImpl.unregister(this);
    }

    /**
     * MAIN delivery runs loadUrl on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestHybridOpenEvent(final RequestHybridOpenEvent event) {
        webViewWrapper.loadUrl(event.entryPoint.getUrl(webViewWrapper.getContext()));
    }
}
