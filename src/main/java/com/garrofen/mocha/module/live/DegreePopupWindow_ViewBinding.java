/*
 * Assigns DegreePopupWindow's seek bar and name label from the popup's content view and nulls them
 * on unbind. unbind throws if it is called after the bindings are already cleared.
 */
package com.garrofen.mocha.module.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class DegreePopupWindow_ViewBinding<T extends DegreePopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public DegreePopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the expected type.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.degree_seek, "field 'mSeekBar'", SeekBar.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.degree_name, "field 'mNameTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeekBar = null;
    target.mNameTxt = null;

    this.target = null;
  }
}
