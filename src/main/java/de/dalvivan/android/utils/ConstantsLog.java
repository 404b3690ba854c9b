/*
 * Boolean switches, one per app area, that callers pass as the first argument of their Timber log
 * calls; the utility classes shown here pass UTILS. Every field is a static final boolean
 * constant, so Java inlines its value into the calling classes at compile time. A change only
 * takes effect once those classes are recompiled.
 */
package de.dalvivan.android.utils;

public class ConstantsLog {

    /**
     * Six flags below are true, ACTIVITY, NETWORK and NEWS among them; all the others, this one
     * included, are false.
     */
    public static final boolean GLOBAL = false;
    public static final boolean ACTIVITY = true;
    public static final boolean ACTIONBAR = false;
    public static final boolean EVENT_BUS = false;
    public static final boolean FAVORITES = false;
    public static final boolean NAVIGATION = false;
    public static final boolean REMOTE_IMAGE_LIST_DETAILS = false;
    public static final boolean REMOTE_API = false;
    public static final boolean REMOTE_SETTINGS = false;
    public static final boolean SONG_LIST = false;
    public static final boolean CHANNELS = false;
    public static final boolean SHOWS = false;
    public static final boolean SONGS = false;
    public static final boolean PLAYER = false;
    public static final boolean PLAYER_BUFFERING = false;
    public static final boolean PLAYER_ICY_METADATA = false;
    public static final boolean PLAYER_STATES = false;
    public static final boolean PLAYER_UI = false;
    public static final boolean PLAYER_TRACKING = false;
    public static final boolean PLAYER_WAKE_LOCK_LOGIC = false;
    public static final boolean PLAYER_UNUSED_FEATURES = false;
    public static final boolean MEDIA_SESSION = false;
    public static final boolean NETWORK = true;
    public static final boolean NOTIFICATION_LOGIC = false;
    /**
     * Passed with every log call in ConstantsApplication, DeeplinkParser and MailUtils, so its
     * false value applies to all of them at once.
     */
    public static final boolean UTILS = false;
    public static final boolean PREFERENCE_ACCESS = false;
    public static final boolean NEWS = true;
    public static final boolean BREAKING_NEWS = false;
    public static final boolean HYBRID = false;
    public static final boolean CAMPAIGN = false;
    public static final boolean ANALYTICS_SCREEN_VIEWS = false;
    public static final boolean ANALYTICS_EVENTS = false;
    public static final boolean LOGIN_AND_OAUTH = false;
    public static final boolean USER_CONTROLLER = true;
    public static final boolean PROFILE = false;
    public static final boolean USERCENTRICS = true;
    public static final boolean BOARDING = true;
    public static final boolean CONTENT = false;
    public static final boolean OBLENO = false;
    public static final boolean TRACKING = false;
    public static final boolean MP3 = false;
    /**
     * Like the other fields, this is a compile-time constant, so it can only be flipped by editing
     * this line and rebuilding, not at runtime.
     */
    public static final boolean ENABLE_REQUEST_LOGGING = false;
    public static final boolean TRAFFIC = false;
    public static final boolean WEATHER = false;
    public static final boolean WDW = false;
    public static final boolean TOAST_WDW_Tracking = false;
    public static final boolean HOT_BUTTONS = false;
    public static final boolean HOT_BUTTONS_GEO = false;
    public static final boolean HOT_BUTTONS_LOCATION = false;
    public static final boolean PUSH_V2 = false;
    public static final boolean PUSH_AIRSHIP = false;
    public static final boolean USE_SHORT_CHANNEL_LOG = false;
}
