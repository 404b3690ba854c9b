/*
 * Defines the navigation menu entries, each pairing an icon drawable id with a label string id,
 * where -1 marks a missing icon or label. getDescriptors assembles the ordered menu on each call,
 * inserting DIVIDER entries between groups and choosing the profile entries from the login state
 * at that moment. getInterstitialTarget maps some entries to an interstitial ad target and returns
 * null for the rest.
 */
package de.dalvivan.android.navigation;

import de.dalvivan.android.R;
import de.dalvivan.android.ads.old.InterstitialTarget;
import de.dalvivan.android.network.oauth.AuthenticationController;

import java.util.ArrayList;
import java.util.List;

public enum NavigationItemDescriptor {

    HOME(R.drawable.ic_home, R.string.navigation_home),
    PLAYER(R.drawable.ic_simulcast, R.string.navigation_player),
    CHANNELS(R.drawable.ic_channels, R.string.navigation_channels),
    WEATHER(R.drawable.ic_weather, R.string.navigation_weather),
    TRAFFIC(R.drawable.ic_traffic_hotbutton_small, R.string.navigation_traffic),
    NEWS(R.drawable.ic_news_hotbutton_small, R.string.navigation_news),
    COMEDY(R.drawable.ic_comedy, R.string.navigation_comedy),
    CAMPAIGNS(R.drawable.ic_campaign_loading, R.string.navigation_campaigns),
    FAVORITES(R.drawable.ic_like_unfilled, R.string.navigation_favorites),
    SETTINGS(R.drawable.ic_settings, R.string.navigation_settings),
    PROFILE_LOGGED_IN(R.drawable.ic_profile_logged_in, R.string.navigation_profile),
    PROFILE_LOGGED_OUT(R.drawable.ic_profile_logged_out, R.string.navigation_profile),
    LOGOUT(R.drawable.ic_logout, R.string.navigation_logout),

    SLEEPTIMER(R.drawable.ic_sleeptimer_inactive, R.string.navigation_sleeptimer),

    /**
     * The entries from here on have no icon, so hasNoIcon is true for them; FOOTER, DIVIDER and
     * LIBS also have no label. Of these, getDescriptors adds only DIVIDER and FOOTER.
     */
    CONTACT(-1, R.string.navigation_footer_contact),
    FAQ(-1, R.string.navigation_footer_faq),
    FAQ_BANNER(-1, R.string.navigation_footer_faq),
    IMPRINT(-1, R.string.navigation_footer_impress),
    PRIVACY(-1, R.string.navigation_footer_privacy),
    FOOTER(-1, -1),
    DIVIDER(-1, -1),
    LIBS(-1, -1);

    /**
     * Set once by the constructor and only read afterwards.
     */
    private int drawableResource;
    private int stringResource;

    NavigationItemDescriptor(int drawableResource, int stringResource) {
        this.drawableResource = drawableResource;
        this.stringResource = stringResource;
    }

    /**
     * A new list is built on every call, so a login or logout takes effect the next time the menu
     * is built. The same DIVIDER constant appears three times, so entries are not unique. NEWS
     * comes before TRAFFIC here, which differs from declaration order. Logged in, the list has 17
     * entries (PROFILE_LOGGED_IN and LOGOUT); logged out, it has 16 (PROFILE_LOGGED_OUT only).
     */
    public static List<NavigationItemDescriptor> getDescriptors() {
        List<NavigationItemDescriptor> items = new ArrayList<>();
        items.add(HOME);
        items.add(PLAYER);
        items.add(CHANNELS);
        items.add(DIVIDER);
        items.add(WEATHER);
        items.add(NEWS);
        items.add(TRAFFIC);
        items.add(COMEDY);
        items.add(CAMPAIGNS);
        items.add(DIVIDER);
        items.add(FAVORITES);
        items.add(SETTINGS);
        if (AuthenticationController.getInstance().isLoggedIn()) {
            items.add(PROFILE_LOGGED_IN);
            items.add(LOGOUT);
        } else {
            items.add(PROFILE_LOGGED_OUT);
        }
        items.add(SLEEPTIMER);
        items.add(DIVIDER);
        items.add(FOOTER);
        return items;
    }

    /**
     * Any negative drawable id counts as no icon, which covers every -1 entry.
     */
    public boolean hasNoIcon() {
        return drawableResource < 0;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public int getStringResource() {
        return stringResource;
    }

    /**
     * PLAYER, COMEDY, SETTINGS, the profile, footer and divider entries, and all other unlisted
     * entries fall to default and give null, so callers must check for null.
     */
    public InterstitialTarget getInterstitialTarget() {
        switch (this) {
            case HOME:
                return InterstitialTarget.HOME;
            case CHANNELS:
                return InterstitialTarget.CHANNELS;
            case WEATHER:
                return InterstitialTarget.WEATHER;
            case TRAFFIC:
                return InterstitialTarget.TRAFFIC;
            case NEWS:
                return InterstitialTarget.NEWS;
            case CAMPAIGNS:
                return InterstitialTarget.CAMPAIGNS;
            case FAVORITES:
                return InterstitialTarget.FAVORITES;
            default:
                return null;
        }
    }
}
