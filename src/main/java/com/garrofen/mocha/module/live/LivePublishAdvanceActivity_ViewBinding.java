/*
 * Butter Knife binding that fills LivePublishAdvanceActivity's three view fields from the inflated
 * layout and sends clicks on the time field to publishTimeClick. unbind clears those references
 * and removes the listener.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.TitleBar;

public class LivePublishAdvanceActivity_ViewBinding<T extends LivePublishAdvanceActivity> implements Unbinder {
  protected T target;

  private View sourceView;

  @UiThread
  public LivePublishAdvanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.live_publish_advance_title_bar, "field 'mTitlebar'", TitleBar.class);
    target.mTheme = Utils.findRequiredViewAsType(source, R.id.live_publish_advance_theme, "field 'mTheme'", EditText.class);
    // One lookup serves both the mTime field and its click handler; findRequiredView throws if the
    // id is not in the layout.
    View view = Utils.findRequiredView(source, R.id.live_advance_publish_time, "field 'mTime' and method 'publishTimeClick'");
    target.mTime = Utils.castView(view, R.id.live_advance_publish_time, "field 'mTime'", TextView.class);
    sourceView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap opens the dialogs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.mTheme = null;
    target.mTime = null;

    sourceView.setOnClickListener(null);
    sourceView = null;

    this.target = null;
  }
}
