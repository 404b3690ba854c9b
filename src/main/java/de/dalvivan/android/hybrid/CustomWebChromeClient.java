package de.dalvivan.android.hybrid;

import android.webkit.WebChromeClient;

/**
 * The hybrid view's chrome client; the platform defaults serve the pages here.
 */
public class CustomWebChromeClient extends WebChromeClient {
}
