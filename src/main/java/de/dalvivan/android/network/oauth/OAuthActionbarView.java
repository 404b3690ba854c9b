/*
 * Custom action bar for the login screen, with a menu icon and a title. After inflation,
 * ButterKnife binds both views, and a tap on the icon posts an ActionBarClickEvent of type BACK.
 * OAuthActivity handles that event by running its back handling. The title can be set from a
 * string or from a string resource.
 */
package de.dalvivan.android.network.oauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dalvivan.android.R;
import de.dalvivan.android.actionbar.ActionBarClickEvent;
import de.dalvivan.android.actionbar.ActionBarClickType;
import de.dalvivan.android.utils.EventBusImpl;

public class OAuthActionbarView extends RelativeLayout {

    /**
     * Not private, because the generated binding class assigns these fields directly.
     */
    @BindView(R.id.action_bar_oauth_menu_icon)
    ImageView menuView;

    @BindView(R.id.action_bar_oauth_title)
    TextView titleView;

    public OAuthActionbarView(final Context context) {
        super(context);
    }

    public OAuthActionbarView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public OAuthActionbarView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to happen after inflation, because the child views do not exist before then.
        // Until it runs, both fields are null.
        ButterKnife.bind(this);
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                EventBusImpl.post(new ActionBarClickEvent(ActionBarClickType.BACK));
            }
        });
    }

    void setTitle(final String text) {
        titleView.setText(text);
    }

    void setTitle(final int stringRes) {
        titleView.setText(stringRes);
    }
}
