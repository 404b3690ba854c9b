package de.dalvivan.android.network.oauth;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The session the OAuth server answers with (Gson). receivedAt is set when the answer is read and
 * kept with the stored session, so the expiry survives a restart.
 */
public class OAuthData {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;
    private String uuid;
    private long uid;
    private long receivedAt = System.currentTimeMillis();

    public static OAuthData fromJson(final String json) {
        return new Gson().fromJson(json, OAuthData.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUuid() {
        return uuid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= receivedAt + expiresIn * 1000;
    }

    @Override
    public String toString() {
        return "OAuthData{uuid='" + uuid + "', uid=" + uid + ", expiresIn=" + expiresIn + "}";
    }
}
