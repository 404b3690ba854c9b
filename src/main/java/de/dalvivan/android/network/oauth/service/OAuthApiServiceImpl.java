package de.dalvivan.android.network.oauth.service;

import android.content.Context;

import de.dalvivan.android.R;
import de.dalvivan.android.network.oauth.OAuthData;
import de.dalvivan.android.settings.debug.DeveloperSettings;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Exchanges the login code and refresh tokens at the OAuth server for a session.
 */
public class OAuthApiServiceImpl {

    private final Context context;
    private final String clientId;
    private final String redirectUri;

    public OAuthApiServiceImpl(final Context context) {
        clientId = context.getString(R.string.oauth_client_id);
        redirectUri = context.getString(R.string.oauth_redirect_uri);
        this.context = context;
    }

    /**
     * Built per call, so that a developer server set after the start is used.
     */
    private OAuthApi api() {
        return new Retrofit.Builder()
                .baseUrl(DeveloperSettings.getInstance(context).resolveServerUrl(context.getString(R.string.oauth_base_url)))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OAuthApi.class);
    }

    public Call<OAuthData> getAuthToken(final String code) {
        return api().getToken("authorization_code", code, null, clientId, redirectUri);
    }

    public Call<OAuthData> getRefreshToken(final String refreshToken) {
        return api().getToken("refresh_token", null, refreshToken, clientId, null);
    }
}
