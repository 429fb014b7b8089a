/*
 * Assigns FollowHolder's eight bound views from its inflated layout and nulls them on unbind. The
 * two dividers are found as plain Views with no type check. The other six are checked against
 * their declared widget types. Any missing id throws during construction. unbind may run once; a
 * second call throws because target is already null.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class FollowHolder_ViewBinding<T extends FollowHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FollowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mFollowTitle = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_txt, "field 'mFollowTitle'", TextView.class);
    target.mOnlyFollower = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_ll_only_follower, "field 'mOnlyFollower'", RelativeLayout.class);
    target.mHeaderImage = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_cimg_head_view, "field 'mHeaderImage'", UserHeadView.class);
    target.mFollowerName = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_txt_name, "field 'mFollowerName'", TextView.class);
    target.mFans = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_fans, "field 'mFans'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.other_profile_item_follow_list_recycler, "field 'mRecycler'", GridLayout.class);
    // A plain lookup with no cast, which matches the View type declared for both divider fields.
    target.mDividerRecycler = Utils.findRequiredView(source, R.id.divider, "field 'mDividerRecycler'");
    target.mDividerLl = Utils.findRequiredView(source, R.id.divider_ll, "field 'mDividerLl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the holder no longer holds these views, and any later use of them
    // fails with a NullPointerException.
    target.mFollowTitle = null;
    target.mOnlyFollower = null;
    target.mHeaderImage = null;
    target.mFollowerName = null;
    target.mFans = null;
    target.mRecycler = null;
    target.mDividerRecycler = null;
    target.mDividerLl = null;

    this.target = null;
  }
}
