/*
 * Binds ProfileFragment's zooming scroll view, title bar parts and feedback text from the root
 * view. It also routes clicks on the feedback text to the fragment's OnClick. unbind nulls every
 * bound field and detaches that click listener.
 */
package com.garrofen.mocha.module.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.profile.pulltozoomview.PullToZoomScrollViewEx;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View feedBackView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullToZoomScrollViewEx.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_left_btn, "field 'mTitleLeftBtn'", ImageView.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'mTitleRightBtn'", ImageView.class);
    // This id comes from the com.alibaba.mobileim R class, unlike the rest, which use the app's R
    // class.
    target.mTitleBar = Utils.findRequiredView(source, com.alibaba.mobileim.R.id.title_bar, "field 'mTitleBar'");
    // The description names both the field and the OnClick method, because this one view serves
    // both purposes.
    view = Utils.findRequiredView(source, R.id.profile_txt_feedback, "field 'mFeedBackTxt' and method 'OnClick'");
    // castView checks that the already-found view is a TextView before storing it.
    target.mFeedBackTxt = Utils.castView(view, R.id.profile_txt_feedback, "field 'mFeedBackTxt'", TextView.class);
    feedBackView = view;
    // The debouncing listener filters rapid repeated clicks before handing the click to
    // target.OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mTitleTv = null;
    target.mTitleLeftBtn = null;
    target.mTitleLayout = null;
    target.mTitleRightBtn = null;
    target.mTitleBar = null;
    target.mFeedBackTxt = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it alive.
    feedBackView.setOnClickListener(null);
    feedBackView = null;

    this.target = null;
  }
}
