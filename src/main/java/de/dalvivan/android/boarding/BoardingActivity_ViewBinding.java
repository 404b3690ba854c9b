/*
 * Binds BoardingActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in the given source and assigns the view to the matching field, with its type checked.
 * unbind drops the target and sets every field to null so the views can be released.
 */
package de.dalvivan.android.boarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dalvivan.android.R;

import me.relex.circleindicator.CircleIndicator;

public class BoardingActivity_ViewBinding implements Unbinder {
  private BoardingActivity target;

  @UiThread
  public BoardingActivity_ViewBinding(BoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardingActivity_ViewBinding(BoardingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type, so a mismatched layout fails when it is bound, not later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_boarding_viewPager, "field 'viewPager'", BoardingViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_boarding_circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.layout_boarding_uc_root, "field 'rootView'", FrameLayout.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.layout_boarding_continueButton, "field 'continueButton'", TextView.class);
    target.dualButtonsContainer = Utils.findRequiredViewAsType(source, R.id.layout_boarding_dualButtons, "field 'dualButtonsContainer'", LinearLayout.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.layout_boarding_negative_button, "field 'negativeButton'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.layout_boarding_positive_button, "field 'positiveButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
    target.rootView = null;
    target.continueButton = null;
    target.dualButtonsContainer = null;
    target.negativeButton = null;
    target.positiveButton = null;
  }
}
