/*
 * Butter Knife binding for a group-title holder. The constructor finds the required title TextView
 * by id in the item view and stores it on the holder. unbind clears that field and the target, so
 * unbind can run only once per binding.
 */
package com.garrofen.mocha.module.awards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class AwardsRecyclerAdapter$GroupTitleViewHolder_ViewBinding<T extends AwardsRecyclerAdapter.GroupTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AwardsRecyclerAdapter$GroupTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type; the description
    // string names the field in that error.
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.group_title_txt_title, "field 'mTitleTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here and throws, because target was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTxt = null;

    this.target = null;
  }
}
