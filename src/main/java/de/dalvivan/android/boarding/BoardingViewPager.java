/*
 * A ViewPager with no behavior of its own. The boarding view binding looks it up by this type.
 */
package de.dalvivan.android.boarding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the boarding screen.
 */
public class BoardingViewPager extends ViewPager {

    public BoardingViewPager(final Context context) {
        super(context);
    }

    /**
     * This constructor lets a layout inflate the pager from XML.
     */
    public BoardingViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
