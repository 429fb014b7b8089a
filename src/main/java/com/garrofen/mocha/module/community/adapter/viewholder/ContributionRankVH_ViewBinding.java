/*
 * Extends the shared rank binding with the score view and debounced click routing for the follow
 * button and avatar. Unbind removes both listeners.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class ContributionRankVH_ViewBinding<T extends ContributionRankVH> extends BaseRankAdapter_ViewBinding<T> {
  private View followView;

  private View avatarView;

  @UiThread
  public ContributionRankVH_ViewBinding(final T target, View source) {
    // The base binding assigns the shared rank views first. The follow and avatar views are looked
    // up again here only to wire clicks.
    super(target, source);

    target.mFaceValue = Utils.findRequiredViewAsType(source, R.id.intimacy_txt_value, "field 'mFaceValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.watcher_txt_follow, "method 'onClickFollow'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.watcher_img_icon, "method 'onClickAvatar'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is only read here, not set to null. super.unbind repeats the null check and then
    // clears target, so clearing it here first would make that check throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFaceValue = null;

    followView.setOnClickListener(null);
    followView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;

    // This runs last, so the base fields and target are cleared after this class's own cleanup.
    super.unbind();
  }
}
