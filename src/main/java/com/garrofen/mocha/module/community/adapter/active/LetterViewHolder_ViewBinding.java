/*
 * Binds the user info view and two text views of a LetterViewHolder from its item view and
 * releases them on unbind.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class LetterViewHolder_ViewBinding<T extends LetterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LetterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of the wrong class throws, with the field
    // name in the message.
    target.mUserInfoV = Utils.findRequiredViewAsType(source, R.id.letter_user, "field 'mUserInfoV'", UserInfoView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.letter_txt_content, "field 'mContentTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.letter_txt_time, "field 'mTimeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserInfoV = null;
    target.mContentTxt = null;
    target.mTimeTxt = null;

    this.target = null;
  }
}
