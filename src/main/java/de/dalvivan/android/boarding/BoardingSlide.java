package de.dalvivan.android.boarding;

import androidx.fragment.app.Fragment;

import de.dalvivan.android.R;

/**
 * The boarding slides in the order they are shown.
 */
public enum BoardingSlide {
    Channels(R.string.boarding_slide_channels),
    Listen(R.string.boarding_slide_listen),
    HotButtons(R.string.boarding_slide_hotbuttons),
    Like(R.string.boarding_slide_like);

    private final int textResource;

    BoardingSlide(final int textResource) {
        this.textResource = textResource;
    }

    public String getPreferenceKey() {
        return "boarding_seen_" + name();
    }

    public Fragment createFragment() {
        return BoardingSlideFragment.create(textResource);
    }

    /**
     * The Like slide offers "later" and "sign in" instead of the continue button.
     */
    public boolean shouldShowDualButtons() {
        return this == Like;
    }
}
