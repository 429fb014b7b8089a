/*
 * Connects FinishLiveActivity's annotated fields and click handlers to the views of a layout. The
 * constructor looks up each view by ID, assigns it into the activity, and wires the crown and back
 * buttons to onPraiseClick and onBack. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserHeadView;

public class FinishLiveActivity_ViewBinding<T extends FinishLiveActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewCrown;

  private View viewBack;

  @UiThread
  public FinishLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type, and the quoted field
    // name appears in the message.
    target.mCoverImg = Utils.findRequiredViewAsType(source, R.id.live_finish_img_cover, "field 'mCoverImg'", SimpleDraweeView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.live_finish_user_head, "field 'mHeadView'", UserHeadView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.live_finish_txt_name, "field 'mNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.live_finish_txt_time, "field 'mTimeTxt'", TextView.class);
    target.mViewCountTxt = Utils.findRequiredViewAsType(source, R.id.live_finish_txt_watch, "field 'mViewCountTxt'", TextView.class);
    target.mSupportCountTxt = Utils.findRequiredViewAsType(source, R.id.live_finish_txt_appreciation, "field 'mSupportCountTxt'", TextView.class);
    target.mCommentCountTxt = Utils.findRequiredViewAsType(source, R.id.live_finish_txt_comment, "field 'mCommentCountTxt'", TextView.class);
    viewCrown = view = Utils.findRequiredView(source, R.id.live_finish_btn_crown, "method 'onPraiseClick'");
    // DebouncingOnClickListener drops taps that follow too closely on a previous one before it
    // forwards them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPraiseClick(v);
      }
    });
    viewBack = view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCoverImg = null;
    target.mHeadView = null;
    target.mNameTxt = null;
    target.mTimeTxt = null;
    target.mViewCountTxt = null;
    target.mSupportCountTxt = null;
    target.mCommentCountTxt = null;

    viewCrown.setOnClickListener(null);
    viewCrown = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last; the null also marks this binding as used up.
    this.target = null;
  }
}
