package de.garmemex.dratevia_flutter_plugin.cast;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import cast.CastSettings;
import cast.OptionsSource;
import cast.SessionSource;

import castmedia.MediaSettings;
import castmedia.NotificationSettings;

public final class CastStartup implements OptionsSource {
    public List<SessionSource> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returning null means no extra session providers are registered.
        return null;
    }

    public CastSettings getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Log.d("Debug", "getCastOptions");
        CastSettings.Builder builder = new CastSettings.Builder();
        // The receiver application id comes from a string resource, so it changes without code
        // edits.
        builder.setReceiverApplicationId(context.getString(StringIds.castApplicationId));
        // A saved cast session is resumed instead of starting over.
        builder.setResumeSavedSession(true);
        NotificationSettings.Builder notificationBuilder = new NotificationSettings.Builder();
        // An empty action list and empty compact indices give a notification with no buttons.
        notificationBuilder.setActions(new ArrayList<>(0), new int[0]);
        MediaSettings.Builder mediaBuilder = new MediaSettings.Builder();
        mediaBuilder.setExpandedControllerActivityClassName("de.garmemex.dratevia_flutter_plugin.DrateviaActivity");
        // Media session integration is turned off for cast playback.
        mediaBuilder.setMediaSessionEnabled(false);
        mediaBuilder.setNotificationSettings(notificationBuilder.build());
        builder.setMediaSettings(mediaBuilder.build());
        Log.d("Debug", "got CastOptions");
        CastSettings castOptions = builder.build();
        Intrinsics.checkNotNullExpressionValue(castOptions, "build(...)");
        return castOptions;
    }
}
