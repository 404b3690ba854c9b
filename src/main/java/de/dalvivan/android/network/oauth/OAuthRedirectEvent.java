package de.dalvivan.android.network.oauth;

import android.net.Uri;

import de.dalvivan.android.utils.EventBase;

/**
 * Posted when the login page redirects to the app's redirect uri.
 */
public class OAuthRedirectEvent extends EventBase {

    private final Uri uri;

    public OAuthRedirectEvent(final Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
