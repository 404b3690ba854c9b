/*
 * Supplies Cast framework options through getCastOptions. The receiver application ID comes from a
 * string resource, saved sessions resume, and media controls open a fixed expanded-controller
 * activity.
 */
package de.garmemex.dratevia_flutter_plugin.cast;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import de.dalvivan.android.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

public final class CastStartup implements OptionsProvider {
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public CastOptions getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Log.d("Debug", "getCastOptions");
        CastOptions.Builder builder = new CastOptions.Builder();
        // The receiver ID is read from resources on each call, so changing the target receiver
        // needs only a resource change.
        builder.setReceiverApplicationId(context.getString(R.string.cast_application_id));
        builder.setResumeSavedSession(true);
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        // The action list and the compact-view index array are both empty, so the media
        // notification has no action buttons and no indices pointing outside the list.
        notificationBuilder.setActions(new ArrayList<>(0), new int[0]);
        CastMediaOptions.Builder mediaBuilder = new CastMediaOptions.Builder();
        mediaBuilder.setExpandedControllerActivityClassName("de.garmemex.dratevia_flutter_plugin.DrateviaActivity");
        // Media session integration is off, but the notification options are still attached to the
        // media options.
        mediaBuilder.setMediaSessionEnabled(false);
        mediaBuilder.setNotificationOptions(notificationBuilder.build());
        builder.setCastMediaOptions(mediaBuilder.build());
        Log.d("Debug", "got CastOptions");
        CastOptions castOptions = builder.build();
        // The Kotlin intrinsic check fails fast if the builder returns null.
        Intrinsics.checkNotNullExpressionValue(castOptions, "build(...)");
        return castOptions;
    }
}
