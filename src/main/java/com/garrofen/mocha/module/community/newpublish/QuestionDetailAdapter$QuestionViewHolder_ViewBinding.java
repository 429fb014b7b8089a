/*
 * Binds the four views of one question detail row into a QuestionViewHolder: the author view, the
 * content text, the like count and the time, and clears them on unbind.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.UserInfoView;

public class QuestionDetailAdapter$QuestionViewHolder_ViewBinding<T extends QuestionDetailAdapter.QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionDetailAdapter$QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are assigned directly, so they must stay visible from this package, not private.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userHead'", UserInfoView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiconTextView.class);
    target.goodNum = Utils.findRequiredViewAsType(source, R.id.good_num, "field 'goodNum'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.content = null;
    target.goodNum = null;
    target.time = null;

    this.target = null;
  }
}
