package de.dalvivan.android.hotbuttons.shared.content;

import de.dalvivan.android.hotbuttons.HotButtonType;

/**
 * The content view of a hot button panel.
 */
public interface HotButtonContent {

    String getTitle();

    HotButtonType getType();

    void setTitleCallback(HeaderTitleCallback headerTitleCallback);

    void onSettingsClickCallback();
}
