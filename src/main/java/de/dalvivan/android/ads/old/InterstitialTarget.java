package de.dalvivan.android.ads.old;

/**
 * The screens an interstitial ad may be shown before.
 */
public enum InterstitialTarget {
    HOME,
    CHANNELS,
    WEATHER,
    TRAFFIC,
    NEWS,
    CAMPAIGNS,
    FAVORITES
}
