/*
 * Adapts a BoardingSlideCollection to the pager. The page count and each page's fragment come from
 * the collection, and getSlide maps a position back to its slide.
 */
package de.dalvivan.android.boarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages over the slides of a BoardingSlideCollection.
 */
public class BoardingPagerAdapter extends FragmentStatePagerAdapter {

    private final BoardingSlideCollection slides;

    public BoardingPagerAdapter(final FragmentManager fragmentManager, final BoardingSlideCollection slides) {
        // With this behavior, only the page that is shown has its fragment resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.slides = slides;
    }

    @Override
    public Fragment getItem(final int position) {
        return slides.createFragment(position);
    }

    @Override
    public int getCount() {
        return slides.getSlideCount();
    }

    public BoardingSlide getSlide(final int position) {
        return slides.getSlide(position);
    }
}
