/*
 * Assigns RecommendController's replay view and recommendation grid from the layout; unbind clears
 * them and throws if called twice.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class RecommendController_ViewBinding<T extends RecommendController> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendController_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the grid is not a RecyclerView.
    target.mReplayV = Utils.findRequiredView(source, R.id.recommend_v_replay, "field 'mReplayV'");
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.recommend_layout_videos, "field 'mRecommendRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mReplayV = null;
    target.mRecommendRv = null;

    this.target = null;
  }
}
