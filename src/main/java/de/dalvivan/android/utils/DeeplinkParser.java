package de.dalvivan.android.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import de.dalvivan.android.Application;
import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.channels.Channel;
import de.dalvivan.android.channels.ChannelController;
import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;
import de.dalvivan.android.player.events.PlayerEvent;
import de.dalvivan.android.player.events.PlayerEventType;
import de.dalvivan.android.player.events.StartStreamType;
import de.dalvivan.android.player.service.PlaybackController;

import java.util.List;

public class DeeplinkParser {
    private static final String SCHEME_PLAYER_NO_PREFIX = "player-link.example";
    private static final String SCHEME_PLAYER_WWW = "www." + SCHEME_PLAYER_NO_PREFIX;
    private static final String SCHEME_PLAYER_APP = "app." + SCHEME_PLAYER_NO_PREFIX;

    /**
     * Read from a string resource when the class is initialized, so the Application instance must
     * already exist; a failure here surfaces as an ExceptionInInitializerError on first use of the
     * class.
     */
    private static final String SCHEME_HYBRID_NO_PREFIX = Application.getApplication().getString(R.string.push_hybrid_identifier);
    private static final String SCHEME_HYBRID_WWW = "www." + SCHEME_HYBRID_NO_PREFIX;
    private static final String SCHEME_HYBRID_APP = "app." + SCHEME_HYBRID_NO_PREFIX;

    public static void parseDeeplink(Intent intent, MainActivity activity) {
        if (intent == null) {
            ExceptionUtils.logAndSend("intent == null");
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            Timber.d(ConstantsLog.UTILS, "uri == %s", uri.toString());
            parseDeeplink(uri);

            // Clear Intent nachdem der Deep-Link verarbeitet wurde
            intent.setData(null);
            // setIntent() stores the intent without its data, so a later getIntent() in the
            // activity finds no link to handle again.
            activity.setIntent(intent);
        } else {
            Timber.v(ConstantsLog.UTILS, "uri == null");
        }
    }

    public static void parseDeeplink(Uri uri) {
        Timber.d(ConstantsLog.UTILS, "parseDeeplink (%s)", uri.toString());

        SchemeType schemeType = getTypeScheme(uri);
        switch (schemeType) {
            case PLAYER:
                handlePlayerScheme(uri);
                break;
            case HYBRID:
                handleDeeplink(uri);
                break;
            default:
                Timber.w(ConstantsLog.UTILS, "could not parse deeplink %s", uri.toString());
        }
    }

    /**
     * Bestimmt das URL-Schema.
     *
     * @param uri Die URI der Deep-Link URL
     * @return der SchemeType der URI
     */
    private static SchemeType getTypeScheme(Uri uri) {
        String authority = uri.getAuthority().toLowerCase();
        if (TextUtils.equals(authority, SCHEME_PLAYER_NO_PREFIX) || TextUtils.equals(authority, SCHEME_PLAYER_WWW) || TextUtils.equals(authority, SCHEME_PLAYER_APP)) {
            return SchemeType.PLAYER;
        }

        if (TextUtils.equals(authority, SCHEME_HYBRID_NO_PREFIX) || TextUtils.equals(authority, SCHEME_HYBRID_WWW) || TextUtils.equals(authority, SCHEME_HYBRID_APP)) {
            return SchemeType.HYBRID;
        }

        return SchemeType.UNKNOWN;
    }

    /**
     * Starts the Channel specified in the uri and opens up the player.
     *
     * @param uri The uri of the pass in the intent.
     */
    private static void handlePlayerScheme(Uri uri) {
        Timber.d(ConstantsLog.UTILS, "handlePlayerScheme, uri = %s", uri.toString());
        PlaybackController controller = PlaybackController.getInstance();

        boolean channelFound = false;
        List<String> pathSegments = uri.getPathSegments();

        // The player identifier must appear as some path segment, and the channel ID is always
        // taken from the last segment: for a path like /<identifier>/abc the ID is "abc".
        if (pathSegments.contains(Application.getApplication().getString(R.string.push_player_identifier).toLowerCase())) {
            Timber.d(ConstantsLog.UTILS, "start looking for channel...");
            String channelID = pathSegments.get(pathSegments.size() - 1);
            List<Channel> channels = ChannelController.getInstance().getChannels();
            for (Channel channel : channels) {
                if (TextUtils.equals(channel.getIdentifier(), channelID)) {
                    Timber.d(ConstantsLog.UTILS, "channel found (%s)", channel.getName());
                    // found the desired channel
                    channel.select();
                    channelFound = true;
                    break;
                }
            }
        }

        if (channelFound) {
            // The channel to play is read back from ChannelController after select(), not taken
            // from the loop variable.
            Channel currentChannel = ChannelController.getInstance().getCurrentChannel();
            Timber.d(ConstantsLog.UTILS, "start playing channel %s (id = %s)", currentChannel.getName(), currentChannel.getIdentifier());
            controller.startChannel(currentChannel, StartStreamType.PUSH);
        }
        // Posted whether or not a channel matched, so the player opens even for an unknown channel
        // ID or a path without the identifier.
        EventBusImpl.postSticky(new PlayerEvent(PlayerEventType.OPEN_PLAYER));
    }

    /**
     * Handles hybrid deep-links by closing the player and opening the given url in the hybrid webview.
     *
     * @param uri the uri of the url you want to open.
     */
    private static void handleDeeplink(Uri uri) {
        Timber.d(ConstantsLog.UTILS, "handleDeeplink, uri = %s", uri.toString());
        // The player is closed first, and the hybrid view request follows.
        EventBusImpl.post(new PlayerEvent(PlayerEventType.CLOSE_PLAYER));
        HybridEntryPoint hybridEntryPoint = HybridEntryPoint.CUSTOM;
        // CUSTOM is a shared static entry point, so setting its URL here overwrites any URL set
        // before; the whole URI, scheme included, is passed on.
        hybridEntryPoint.setCustomUrl(uri.toString());
        EventBusImpl.postSticky(new RequestHybridOpenEvent(hybridEntryPoint));
    }

    /**
     * Describes the scheme type
     */
    private enum SchemeType {
        PLAYER,
        HYBRID,
        UNKNOWN,
    }
}
