/*
 * One news row that shows a date and a title and opens a link in the hybrid view when tapped.
 * ButterKnife fills the two text fields in onFinishInflate, so bind may be called only after
 * inflation. Each bind replaces the click listener with one that captures the given url.
 */
package de.dalvivan.android.hotbuttons.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dalvivan.android.R;
import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.Timber;

public class HotButtonNewsItem extends LinearLayout {

    @BindView(R.id.news_content)
    TextView content;
    @BindView(R.id.news_date)
    TextView date;

    public HotButtonNewsItem(final Context context) {
        super(context);
    }

    public HotButtonNewsItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public HotButtonNewsItem(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated fields from this view's own children, so both ids must exist in the
        // row layout.
        ButterKnife.bind(this);
    }

    public void bind(final String formattedPublicationDate, final String title, final String url) {
        date.setText(formattedPublicationDate);
        content.setText(title);

        // Calling bind again replaces the listener, so a reused row always opens its most recent
        // url.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The url is stored on the CUSTOM entry point at click time rather than at bind
                // time, so the entry point holds the url of whichever row was tapped last when the
                // event is posted.
                final HybridEntryPoint hybridEntryPoint = HybridEntryPoint.CUSTOM;
                hybridEntryPoint.setCustomUrl(url);

                Timber.d(ConstantsLog.NEWS, "RequestHybridOpenEvent with url %s", url);
                EventBusImpl.post(new RequestHybridOpenEvent(hybridEntryPoint));
            }
        });
    }
}
