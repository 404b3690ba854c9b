/*
 * Takes a snapshot, at construction, of the slides still to show, in BoardingSlide.values() order.
 * Seen slides are skipped unless the alwaysShowBoarding developer setting is on. Slides marked
 * seen later stay in the list.
 */
package de.dalvivan.android.boarding;

import android.content.Context;

import androidx.fragment.app.Fragment;

import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

import java.util.ArrayList;

public class BoardingSlideCollection {

    private final ArrayList<BoardingSlide> slides = new ArrayList<>();

    public BoardingSlideCollection(final Context context, final BoardingSettings settings) {
        boolean showBoarding = DeveloperSettings.getInstance(context).alwaysShowBoarding();
        for (BoardingSlide slide : BoardingSlide.values()) {
            // If only Channels has been seen, the list holds every other slide. With
            // alwaysShowBoarding on, it holds all of them.
            if (!settings.hasSeen(slide) || showBoarding) {
                Timber.v(ConstantsLog.BOARDING, "BoardingSlideCollection().ctor not seen, adding: %s", slide);
                slides.add(slide);
            } else {
                Timber.v(ConstantsLog.BOARDING, "BoardingSlideCollection().ctor already seen: %s", slide);
            }
        }
    }

    public int getSlideCount() {
        return slides.size();
    }

    /**
     * Position indexes this filtered list, not the enum, and a position outside it throws
     * IndexOutOfBoundsException.
     */
    public Fragment createFragment(final int position) {
        return slides.get(position).createFragment();
    }

    public BoardingSlide getSlide(final int position) {
        return slides.get(position);
    }
}
