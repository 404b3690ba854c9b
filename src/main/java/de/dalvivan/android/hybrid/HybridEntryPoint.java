/*
 * Names the pages of the hybrid web view. For a fixed entry, getUrl reads its string resource and
 * passes it through the developer settings' server url resolution. For CUSTOM, getUrl returns
 * whatever setCustomUrl stored, which is null until it is set.
 */
package de.dalvivan.android.hybrid;

import android.content.Context;

import de.dalvivan.android.R;
import de.dalvivan.android.settings.debug.DeveloperSettings;

/**
 * The pages the hybrid web view opens; CUSTOM opens the url last set on it.
 */
public enum HybridEntryPoint {
    NEWS(R.string.hybrid_url_news),
    COMEDY(R.string.hybrid_url_comedy),
    WDW_PRIVACY(R.string.hybrid_url_wdw_privacy),
    /**
     * 0 is no resource. getUrl returns before calling getString for CUSTOM.
     */
    CUSTOM(0);

    private final int urlResource;
    /**
     * Enum constants exist once per process, so these values are shared by every user of the entry
     * and last until they are overwritten.
     */
    private String customUrl;
    private boolean interstitialsEnabled = true;

    HybridEntryPoint(final int urlResource) {
        this.urlResource = urlResource;
    }

    public void setCustomUrl(final String customUrl) {
        this.customUrl = customUrl;
    }

    public void disableInterstitials() {
        interstitialsEnabled = false;
    }

    public String getUrl(final Context context) {
        if (this == CUSTOM) {
            return customUrl;
        }
        return DeveloperSettings.getInstance(context).resolveServerUrl(context.getString(urlResource));
    }
}
