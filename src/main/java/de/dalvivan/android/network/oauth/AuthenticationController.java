/*
 * Process-wide holder of the OAuth session. It keeps the parsed OAuthData in memory and its JSON
 * copy in a private preferences file. init must run before getInstance. The constructor reloads
 * any stored JSON, so a session survives restarts. authenticate exchanges a login code for tokens
 * and refreshAccessToken renews them, both asynchronously. On success, each stores the new data in
 * memory and in preferences. Login and logout also rewrite WebView cookies and post a
 * LoginStatusChangedEvent. isLoggedIn reads the stored JSON, while the getters read the in-memory
 * copy.
 */
package de.dalvivan.android.network.oauth;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dalvivan.android.Application;
import de.dalvivan.android.network.misc.HttpStatusTracking;
import de.dalvivan.android.network.oauth.service.OAuthApiServiceImpl;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.PreferenceUtils;
import de.dalvivan.android.utils.Timber;

import java.security.MessageDigest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationController {

    private static final String STORAGE_FILE_NAME = "authData";
    private static final String STORAGE_KEY_OAUTH_DATA = "userData";

    private static AuthenticationController instance;

    public static void init(final Application context) {
        instance = new AuthenticationController(context);
    }

    /**
     * Fails hard when init was not called: the error is reported first, then a bare
     * RuntimeException is thrown.
     */
    public static AuthenticationController getInstance() {
        if (instance == null) {
            ExceptionUtils.logAndSend(new IllegalStateException("instance == null | did you call init()"));
            throw new RuntimeException();
        }
        return instance;
    }

    @Nullable
    private OAuthData oAuthData;
    private OAuthApiServiceImpl oAuthApiService;
    @Nullable
    private Call lastCall;
    private final Context context;

    /**
     * An empty or missing stored JSON leaves oAuthData null, which the getters below treat as
     * logged out.
     */
    private AuthenticationController(final Context context) {
        this.context = context;
        oAuthApiService = new OAuthApiServiceImpl(context);
        final String json = tryGetOAuthData();
        if (TextUtils.isEmpty(json)) {
            showToastIfEnabled("no user data found");
            Timber.d(true, "tryGetOAuthData() | json == empty | user not logged in");
        } else {
            Timber.d(true, "tryGetOAuthData() | json found");
            showToastIfEnabled("user data found");
            oAuthData = OAuthData.fromJson(json);
        }
    }

    public String getUserUuid() {
        if (oAuthData != null) {
            return String.valueOf(oAuthData.getUuid());
        } else {
            return "";
        }
    }

    @Deprecated
    public String getUserUid() {
        if (oAuthData != null) {
            return String.valueOf(oAuthData.getUid());
        } else {
            return "";
        }
    }

    /**
     * Goes by the persisted JSON, not the in-memory field. Logout writes an empty string, which
     * makes this return false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(tryGetOAuthData());
    }

    private void setoAuthData(@NonNull final String json) {
        PreferenceUtils.setString(STORAGE_KEY_OAUTH_DATA, json, STORAGE_FILE_NAME, context);
    }

    @NonNull
    private String tryGetOAuthData() {
        // A null default lets a never-written key be told apart from one that was read, though
        // both end up as "" for callers.
        final String result = PreferenceUtils.getString(STORAGE_KEY_OAUTH_DATA, null, STORAGE_FILE_NAME, context);
        if (result == null) {
            Timber.v(true, "tryGetOAuthData() | no data");
            return "";
        }
        Timber.v(true, "tryGetOAuthData() | data found");
        return result;
    }

    /**
     * Clears the in-memory session, overwrites the stored JSON with "", resets cookies, and then
     * notifies listeners in that order. Listeners reacting to the event therefore already see
     * isLoggedIn() as false.
     */
    public void logout() {
        Timber.i(true, "logout()");
        if (DeveloperSettings.getInstance(context).isShowOAuthToasts()) {
            Toast.makeText(Application.getApplication().getApplicationContext(), "user logout", Toast.LENGTH_SHORT).show();
        }
        oAuthData = null;
        setoAuthData("");
        clearCookies(Application.getApplication());
        LoginStatusChangedEvent.postAndNotify(false);
    }

    private void clearCookies(final Context context) {
        CookieUtils.logCookies(context);
        // Reads the dalvivan_uh value before wiping all cookies, then restores it on every internal
        // host. flush() persists the result.
        final String uhCookie = CookieUtils.tryToGetUhCookie();
        CookieManager.getInstance().removeAllCookies(null);
        if (uhCookie != null) {
            for (final String host : CookieUtils.getHostsToSetHashCookie(context)) {
                CookieManager.getInstance().setCookie(host, "dalvivan_uh = " + uhCookie);
            }
        }
        CookieManager.getInstance().flush();
        CookieUtils.logCookies(context);
    }


    /**
     * Sets the hashed uuid as remote auth cookie on all internal hosts.
     */
    private void addUuidToCookie(final Context context) {
        // With no session there is no uuid to hash, so no cookie is set.
        Timber.v(true, "addUidToCookie()");
        String uuid = tryGetUuid();
        if (uuid == null) {
            Timber.w(true, "uID == null, aborting");
            return;
        }
        // The cookie value is the lowercase SHA-256 hex of the fixed prefix followed by the uuid.
        // The same value is written to every host from the internal_urls resource.
        final String hash = "YOUR_REMOTE_AUTH_SALT" + uuid;
        final String cookie = "antenneremoteauth = " + SHA256(hash);
        Timber.i(true, "addUuidToCookie()");
        for (final String host : CookieUtils.getHostsToSetHashCookie(context)) {
            Timber.i(true, "addUuidToCookie() | host = %s", host);
            CookieManager.getInstance().setCookie(host, cookie);
        }
        CookieUtils.logCookies(context);
    }

    @Deprecated
    @Nullable
    public String tryGetUid() {
        if (oAuthData == null) {
            return null;
        }
        return String.valueOf(oAuthData.getUid());
    }

    @Nullable
    public String tryGetUuid() {
        if (oAuthData == null) {
            return null;
        }
        return String.valueOf(oAuthData.getUuid());
    }

    /**
     * Requests auth token from OAuth server.
     */
    public void authenticate(@NonNull final String code) {
        Timber.v(true, "authenticate()");
        // The call is sent asynchronously, and the callbacks below update state on completion.
        lastCall = oAuthApiService.getAuthToken(code);
        lastCall.enqueue(new Callback<OAuthData>() {
            @Override
            public void onResponse(@NonNull final Call<OAuthData> call, @NonNull final Response<OAuthData> response) {
                if (response.isSuccessful()) {
                    // An empty body leaves the held session as it is.
                    final OAuthData received = response.body();
                    if (received != null) {
                        // The new session replaces the old one, is persisted as JSON, is mirrored
                        // into the remote auth cookie, and is announced through a login event
                        // carrying true.
                        oAuthData = received;
                        Timber.d(true, "authenticate() - onResponse | oAuthData = %s", oAuthData);
                        showToastIfEnabled(String.format("authenticated user data | id == %s", oAuthData.getUuid()));
                        Timber.v(true, "authenticated user data | id == %s", oAuthData.getUuid());
                        setoAuthData(oAuthData.toJsonString());
                        addUuidToCookie(Application.getApplication());
                        LoginStatusChangedEvent.postAndNotify(true);

                    } else {
                        Timber.w(true, "user data == null, response code: %d", response.code());
                        showToastIfEnabled("ERROR: received user data was null (http status " + response.code() + ")");
                    }
                } else {
                    // A 401 ends the local session through logout(). Every unsuccessful response
                    // is then reported to tracking with the request URL as the label.
                    if (response.code() == 401) {
                        logout();
                    }
                    HttpStatusTracking.trackHttpStatus("oauth_api", response.code(), call.request().url().toString());
                }
            }

            @Override
            public void onFailure(final Call<OAuthData> call, final Throwable t) {
                // A network failure only logs; the held session and the stored data stay
                // unchanged.
                Timber.e("authenticate - onFailure", t);
            }
        });

    }

    public void refreshAccessToken() {
        Tracking.getInstance().trackDebugEvent("refreshAccessToken");
        // Needs a held session, because the refresh token is read from oAuthData.
        lastCall = oAuthApiService.getRefreshToken(oAuthData.getRefreshToken());
        lastCall.enqueue(new Callback<OAuthData>() {
            @Override
            public void onResponse(@NonNull final Call<OAuthData> call, @NonNull final Response<OAuthData> response) {
                if (response.isSuccessful()) {
                    // An empty body leaves the held session as it is.
                    final OAuthData refreshed = response.body();
                    if (refreshed != null) {
                        oAuthData = refreshed;
                        Timber.d(true, "refreshAccessToken - onResponse() | oAuthData = %s", oAuthData);
                        showToastIfEnabled("refreshed user data");
                        setoAuthData(oAuthData.toJsonString());
                        // Subscribers learn the outcome through RefreshAccessTokenResponseEvent:
                        // true here, and false for an empty body or a transport failure.
                        EventBusImpl.post(new RefreshAccessTokenResponseEvent(true));
                    } else {
                        Timber.w(true, "user data == null, response code: %d", response.code());

                        ExceptionUtils.logAndSend("refreshAccessToken failed: " + response.message());
                        showToastIfEnabled("ERROR: received user data was null (http status " + response.code() + ")");
                        EventBusImpl.post(new RefreshAccessTokenResponseEvent(false));
                    }

                } else {
                    HttpStatusTracking.trackHttpStatus("oauth_api", response.code(), call.request().url().toString());
                }
            }

            @Override
            public void onFailure(final Call<OAuthData> call, final Throwable t) {
                Timber.e("refreshAccessToken - onFailure", t);
                // Failure reports go out for errors other than I/O, which are only logged.
                ExceptionUtils.sendIfNotIO(t);
                EventBusImpl.post(new RefreshAccessTokenResponseEvent(false));
            }
        });

    }

    @NonNull
    public String getAccessToken() {
        // Without a session, callers receive the literal "NOT_SET" instead of null.
        if (oAuthData == null) {
            Timber.w(true, "oAuthData == null, getAccessToken() will return NOT_SET");
            return "NOT_SET";
        }
        return oAuthData.getAccessToken();
    }

    public boolean isExpired() {
        // A missing session counts as expired.
        if (oAuthData == null) {
            Timber.e("oAuthData == null | isExpired() will return true");
            return true;
        }
        return oAuthData.isExpired();

    }

    private void showToastIfEnabled(final String text) {
        if (DeveloperSettings.getInstance(context).isShowOAuthToasts()) {
            Toast.makeText(Application.getApplication().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns 64 lowercase hex characters, two for each of the 32 digest bytes. Any exception,
     * such as an unsupported encoding or algorithm, is rethrown unchecked.
     */
    private static String SHA256(final String s) {
        try {
            // Create SHA256 Hash
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(s.getBytes("UTF-8"));
            final byte messageDigest[] = digest.digest();

            // Create Hex String
            final StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // The mask keeps negative bytes from sign-extending: a byte of -1 gives "ff"
                // rather than "ffffffff". A byte of 0x0A gives "a", which the padding below turns
                // into "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                if (h.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
