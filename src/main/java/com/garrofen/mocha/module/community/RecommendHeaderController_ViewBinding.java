/*
 * Connects the flipper view and the interaction divider of a RecommendHeaderController to its
 * inflated layout by resource id, and clears them again on unbind.
 */
package com.garrofen.mocha.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.FlipperView;

public class RecommendHeaderController_ViewBinding<T extends RecommendHeaderController> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendHeaderController_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing id in the layout throws here, not later.
    target.mInteractionDividerBottom = Utils.findRequiredView(source, R.id.recommend_v_divider_interaction_bottom, "field 'mInteractionDividerBottom'");
    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.flipper_view, "field 'mFlipperView'", FlipperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind both fields are null, so calls such as setInteractionDividerVisible need a new
    // binding.
    target.mInteractionDividerBottom = null;
    target.mFlipperView = null;

    this.target = null;
  }
}
