/*
 * Subclass of HotButtonViewBase that supplies the comedy content for its ViewStub. The three
 * constructors only forward to the base class. The override sets the comedy layout on the stub,
 * inflates it and returns the result as the content.
 */
package de.dalvivan.android.hotbuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import de.dalvivan.android.R;
import de.dalvivan.android.hotbuttons.shared.content.HotButtonContent;

public class HotButtonView extends HotButtonViewBase {

    public HotButtonView(final Context context) {
        super(context);
    }

    public HotButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HotButtonView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the stub's layout before calling inflate, because inflate uses whatever layout the stub
     * holds at that moment. The cast only succeeds if the layout's root view implements
     * HotButtonContent.
     */
    @Override
    protected HotButtonContent handleComedy(final ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.view_hotbutton_content_comedy);
        return (HotButtonContent) viewStub.inflate();
    }
}
