/*
 * Exposes the Usercentrics user session data to JavaScript in a WebView, as a nullable string.
 */
package de.dalvivan.android.hybrid

import android.webkit.JavascriptInterface

import com.usercentrics.sdk.Usercentrics

class UserCentricsJavaScriptInterface(private val usercentrics: Usercentrics) {

    @JavascriptInterface
    fun getUserSessionData(): String? {
        return usercentrics.userSessionData
    }

}
