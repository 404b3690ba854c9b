/*
 * Generated ButterKnife binder for OAuthActionbarView. It looks up the menu icon and the title by
 * id and assigns them to the view's fields, failing if either is missing or has the wrong type.
 * unbind nulls both fields and the target, so calling it a second time throws an
 * IllegalStateException.
 */
package de.dalvivan.android.network.oauth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dalvivan.android.R;

public class OAuthActionbarView_ViewBinding implements Unbinder {
  private OAuthActionbarView target;

  @UiThread
  public OAuthActionbarView_ViewBinding(OAuthActionbarView target) {
    // Single-argument form: the view itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public OAuthActionbarView_ViewBinding(OAuthActionbarView target, View source) {
    this.target = target;

    target.menuView = Utils.findRequiredViewAsType(source, R.id.action_bar_oauth_menu_icon, "field 'menuView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.action_bar_oauth_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OAuthActionbarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.titleView = null;
  }
}
