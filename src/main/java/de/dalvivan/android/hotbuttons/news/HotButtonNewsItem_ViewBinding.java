/*
 * Binds HotButtonNewsItem's content and date text views from the item's own view tree, and clears
 * both fields on unbind so the views can be released.
 */
package de.dalvivan.android.hotbuttons.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dalvivan.android.R;

public class HotButtonNewsItem_ViewBinding implements Unbinder {
  private HotButtonNewsItem target;

  @UiThread
  public HotButtonNewsItem_ViewBinding(HotButtonNewsItem target) {
    // The item is itself the view whose children are searched, so no separate source is needed.
    this(target, target);
  }

  @UiThread
  public HotButtonNewsItem_ViewBinding(HotButtonNewsItem target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, naming the field.
    target.content = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.news_date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotButtonNewsItem target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.date = null;
  }
}
