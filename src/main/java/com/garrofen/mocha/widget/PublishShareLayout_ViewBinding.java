/*
 * Binds the two checkboxes of PublishShareLayout from a view hierarchy and routes touches on the
 * Weibo box to onTouchCheckBoxWeibo. unbind clears the fields and the listener, and it may be
 * called only once.
 */
package com.garrofen.mocha.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class PublishShareLayout_ViewBinding<T extends PublishShareLayout> implements Unbinder {
  protected T target;

  private View weiboView;

  @UiThread
  public PublishShareLayout_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCheckBoxWChat = Utils.findRequiredViewAsType(source, R.id.wchat, "field 'mCheckBoxWChat'", CheckBox.class);
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain the Weibo box.
    view = Utils.findRequiredView(source, R.id.weibo, "field 'mCheckBoxWeibo' and method 'onTouchCheckBoxWeibo'");
    target.mCheckBoxWeibo = Utils.castView(view, R.id.weibo, "field 'mCheckBoxWeibo'", CheckBox.class);
    // Kept so that unbind can remove the touch listener.
    weiboView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchCheckBoxWeibo(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckBoxWChat = null;
    target.mCheckBoxWeibo = null;

    weiboView.setOnTouchListener(null);
    weiboView = null;

    this.target = null;
  }
}
