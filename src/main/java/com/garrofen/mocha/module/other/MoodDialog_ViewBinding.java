/*
 * Connects MoodDialog's view fields and click handlers to its inflated layout. The constructor
 * finds each required view by id, assigns it to the matching field, and attaches debouncing click
 * listeners to the card, the outer area and the share text. It keeps those three views so unbind
 * can detach their listeners. unbind nulls every field and listener and then the target, so a
 * second call throws.
 */
package com.garrofen.mocha.module.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class MoodDialog_ViewBinding<T extends MoodDialog> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View mainContainerView;

  private View moodMainView;

  private View shareView;

  @UiThread
  public MoodDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and handler that need the view; ButterKnife puts it in the
    // error it raises when the id is missing.
    view = Utils.findRequiredView(source, R.id.main_container, "field 'mMainContainer' and method 'onClickContainer'");
    target.mMainContainer = view;
    mainContainerView = view;
    // ButterKnife's debouncing listener ignores a second click posted before the first one is
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContainer(p0);
      }
    });
    target.mMoodLine = Utils.findRequiredView(source, R.id.mood_line, "field 'mMoodLine'");
    target.mMoodImg = Utils.findRequiredViewAsType(source, R.id.mood_img, "field 'mMoodImg'", SimpleDraweeView.class);
    target.mMoodContent = Utils.findRequiredViewAsType(source, R.id.mood_txt_content, "field 'mMoodContent'", TextView.class);
    target.mLogoName = Utils.findRequiredViewAsType(source, R.id.logo_name, "field 'mLogoName'", ImageView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.mood_txt_year, "field 'mYear'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.mood_txt_month, "field 'mMonth'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.mood_txt_day, "field 'mDay'", TextView.class);
    target.mMoodDot = Utils.findRequiredView(source, R.id.mood_dot, "field 'mMoodDot'");
    target.mShortLine = Utils.findRequiredViewAsType(source, R.id.short_separate_line, "field 'mShortLine'", ImageView.class);
    target.mSeparateLine = Utils.findRequiredViewAsType(source, R.id.separate_line_img, "field 'mSeparateLine'", ImageView.class);
    target.mLineShareOut = Utils.findRequiredViewAsType(source, R.id.line_share_out, "field 'mLineShareOut'", ImageView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.sign_qrcode, "field 'mQrCode'", ImageView.class);
    // mood_main has no field, only a handler, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.mood_main, "method 'onClickMain'");
    moodMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.mood_txt_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMainContainer = null;
    target.mMoodLine = null;
    target.mMoodImg = null;
    target.mMoodContent = null;
    target.mLogoName = null;
    target.mYear = null;
    target.mMonth = null;
    target.mDay = null;
    target.mMoodDot = null;
    target.mShortLine = null;
    target.mSeparateLine = null;
    target.mLineShareOut = null;
    target.mQrCode = null;

    // Detaching the listeners drops the anonymous classes' references to the target, so the bound
    // views no longer call back into it.
    mainContainerView.setOnClickListener(null);
    mainContainerView = null;
    moodMainView.setOnClickListener(null);
    moodMainView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
