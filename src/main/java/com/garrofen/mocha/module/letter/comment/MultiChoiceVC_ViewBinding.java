/*
 * Binds MultiChoiceVC's title text and option container by id from the item view and releases them
 * in unbind. The per-option checkboxes are not bound here; MultiChoiceVC finds them inside each
 * option view itself.
 */
package com.garrofen.mocha.module.letter.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class MultiChoiceVC_ViewBinding<T extends MultiChoiceVC> implements Unbinder {
  protected T target;

  @UiThread
  public MultiChoiceVC_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.multi_txt_title, "field 'mTitleTxt'", TextView.class);
    target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.multi_layout_option, "field 'mOptionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;
    target.mOptionLayout = null;

    this.target = null;
  }
}
