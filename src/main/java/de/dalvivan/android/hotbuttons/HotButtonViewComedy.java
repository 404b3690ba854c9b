/*
 * RelativeLayout that wraps one HotButtonViewBase child and binds it as the large comedy hot
 * button. Calls must happen in order: onFinishInflate finds the child by id, and only after that
 * can bind pass the Mp3Factory on to it.
 */
package de.dalvivan.android.hotbuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.dalvivan.android.R;
import de.dalvivan.android.mp3.HotbuttonVersion;
import de.dalvivan.android.mp3.Mp3Factory;

public class HotButtonViewComedy extends RelativeLayout implements HotButtonComedy {

    /**
     * Null until onFinishInflate has run, so bind must not be called before inflation completes.
     */
    private HotButtonViewBase hotButtonView;

    public HotButtonViewComedy(final Context context) {
        super(context);
    }

    public HotButtonViewComedy(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HotButtonViewComedy(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a view with this id whose class extends HotButtonViewBase,
        // otherwise the cast fails.
        hotButtonView = (HotButtonViewBase) findViewById(R.id.hotbutton_comedy);
    }

    @Override
    public void bind(final Mp3Factory factory) {
        // Type and size are fixed here, so the caller supplies only the factory.
        hotButtonView.bindView(HotButtonType.COMEDY, HotbuttonVersion.LARGE, factory);
    }
}
