package de.dalvivan.android.network.oauth.service;

import de.dalvivan.android.network.oauth.OAuthData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The OAuth server's token endpoint; a null field is left out of the form.
 */
public interface OAuthApi {

    @FormUrlEncoded
    @POST("/oauth/token")
    Call<OAuthData> getToken(@Field("grant_type") String grantType,
                             @Field("code") String code,
                             @Field("refresh_token") String refreshToken,
                             @Field("client_id") String clientId,
                             @Field("redirect_uri") String redirectUri);
}
