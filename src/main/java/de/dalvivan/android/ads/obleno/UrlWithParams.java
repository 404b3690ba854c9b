/*
 * Builds the stream URL for a channel and returns it as a string. The channel URL goes through
 * OblenoSDK.decorateURL first. Any companionAds parameter from that result is then replaced with a
 * single fixed value. Platform, app version, context, player id, an optional consent string and a
 * test flag are appended last.
 */
package de.dalvivan.android.ads.obleno;

import android.content.Context;
import android.net.Uri;

import com.obleno.sdk.OblenoSDK;

import de.dalvivan.android.R;
import de.dalvivan.android.channels.Channel;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.usercentrics.UserCentricsHelper;
import de.dalvivan.android.utils.Timber;

import java.util.Set;

/**
 * Builds the stream URL for a channel: the OblenoSDK-decorated channel URL plus a fixed set of
 * query parameters appended afterwards, so decorateURL never sees them.
 */
public class UrlWithParams {
    private static final String KEY_GDPR = "aw_0_req.gdpr";
    private static final String KEY_USER_CONSENT = "aw_0_req.userConsentV2";
    private static final String KEY_AW = "aw_0_1st.playerid";
    private static final String KEY_OS = "os";
    private static final String KEY_AV = "av";
    private static final String KEY_TEST = "test";
    private static final String KEY_CONTEXT = "context";

    private static final String VALUE_OS = "android";
    private static final String VALUE_AV = "4.14.0.928";
    private static final String VALUE_CONTEXT = "fHA6LTE=";

    /**
     * Value appended for KEY_OBLENO_REPLACE once any existing companionAds entry has been removed.
     */
    private static String VALUE_OBLENO_REPLACE = "false";
    private static String KEY_OBLENO_REPLACE = "companionAds";

    private final Channel channel;
    private final Context context;

    public UrlWithParams(Channel channel, Context context) {
        this.channel = channel;
        this.context = context;
    }

    public String getUrl() {
        // decorateURL takes and returns a string, so the Uri is turned back into text for it and
        // its result is parsed again.
        Uri uri = Uri.parse(channel.getUrl(context));
        Timber.d(false, "getUrl() | from Channel |  url: %s", uri.toString());

        // Decorate URL
        Uri decorated = Uri.parse(OblenoSDK.decorateURL(uri.toString()));
        // buildUpon starts from the decorated URL, so everything appended below ends up after the
        // SDK's own parameters.
        Uri.Builder builder = decorated.buildUpon();

        Timber.v(false, "getUrl() |  decorated Url: %s", builder.toString());

        // Toggle "companionAds": "false"
        builder = removeUriParameter(builder.build(), KEY_OBLENO_REPLACE).buildUpon();
        builder.appendQueryParameter(KEY_OBLENO_REPLACE, VALUE_OBLENO_REPLACE);

        Timber.v(false, "getUrl() |  toggleParam companionAds | %s", builder.toString());

        builder.appendQueryParameter(KEY_OS, VALUE_OS);
        builder.appendQueryParameter(KEY_AV, VALUE_AV);
        builder.appendQueryParameter(KEY_CONTEXT, VALUE_CONTEXT);
        builder.appendQueryParameter(KEY_AW, context.getResources().getString(R.string.obleno_player_id));
        String tcStringSaved = UserCentricsHelper.get().getTCString();
        // With no saved TC string the consent parameter is left out entirely, not sent empty.
        if (tcStringSaved != null) {
            builder.appendQueryParameter(KEY_USER_CONSENT, tcStringSaved);
        }

        // Always sent: "1" when the developer setting enables ObleNo test mode, otherwise "0".
        builder.appendQueryParameter(KEY_TEST, DeveloperSettings.getInstance(context).getIsOblenoTest(context) ? "1" : "0");

        Timber.i(false, "getUrl() | post-decorateUrl: %s", builder);

        return builder.toString();
    }

    /**
     * Rebuilds the query without key, in the order getQueryParameterNames yields the names.
     * getQueryParameter returns only the first value of a name, so a repeated parameter such as
     * "a=1&a=2" comes back as "a=1".
     */
    public static Uri removeUriParameter(Uri uri, String key) {
        final Set<String> params = uri.getQueryParameterNames();
        // clearQuery drops only the query; scheme, authority, path and fragment carry over.
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (final String param : params) {
            if (!param.equals(key)) {
                newUri.appendQueryParameter(param, uri.getQueryParameter(param));
            }
        }
        return newUri.build();
    }

    private static String encode(String parameterThatTheAdServerExpectsAsParameter) {
        return Uri.encode(parameterThatTheAdServerExpectsAsParameter);
    }
}
