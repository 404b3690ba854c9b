/*
 * Static comedy hot button content made of a text and a button that opens the comedy hybrid entry
 * point. All setup happens in onFinishInflate, which sets both texts, turns off interstitials on
 * the entry point and attaches the click handler. The remaining HotButtonContent methods give a
 * fixed title and type, keep no title callback, and only log when settings are clicked.
 */
package de.dalvivan.android.hotbuttons.shared.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.dalvivan.android.R;
import de.dalvivan.android.hotbuttons.HotButtonType;
import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.Timber;

public class HotbuttonContentComedy extends LinearLayout implements HotButtonContent {

    public HotbuttonContentComedy(final Context context) {
        super(context);
    }

    public HotbuttonContentComedy(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HotbuttonContentComedy(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The entry point is captured by the click listener below, so every click posts the same
        // instance.
        final HybridEntryPoint entryPoint = HybridEntryPoint.COMEDY;
        final TextView content = findViewById(R.id.hotbutton_comedy_content);
        final TextView button = findViewById(R.id.hotbutton_comedy_button);

        button.setText(getContext().getString(R.string.hotbutton_comedy_button));
        content.setText(getContext().getString(R.string.hotbutton_comedy_content));
        // Interstitials are disabled once at inflation, before any click can post the entry point,
        // rather than on each click.
        entryPoint.disableInterstitials();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                Timber.v(ConstantsLog.HOT_BUTTONS, "onClick(%s)", HotButtonType.COMEDY);
                EventBusImpl.post(new RequestHybridOpenEvent(entryPoint));
            }
        });
    }

    /**
     * Read from resources on every call, so the text follows the current locale.
     */
    @Override
    public String getTitle() {
        return getContext().getString(R.string.hotbutton_comedy_title);
    }

    @Override
    public HotButtonType getType() {
        return HotButtonType.COMEDY;
    }

    /**
     * Nothing is stored, because the header title is fixed by getTitle.
     */
    @Override
    public void setTitleCallback(final HeaderTitleCallback headerTitleCallback) {
        // NOOP
    }

    /**
     * Only logs a warning, because this content provides no settings action.
     */
    @Override
    public void onSettingsClickCallback() {
        Timber.w(ConstantsLog.HOT_BUTTONS, "button shouldn't be visible - do nothing");
    }
}
