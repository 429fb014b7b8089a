/*
 * Fills the activity's five annotated view fields by resource id when it is constructed with the
 * activity and its root view, and clears them again in unbind.
 */
package com.garrofen.mocha.module.community.newpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.ResizeRelativeLayout;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class AnswerCommentListActivity_ViewBinding<T extends AnswerCommentListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCommentListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must contain all five ids with matching types.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.post_detail_layout_root, "field 'mRootView'", ResizeRelativeLayout.class);
    target.mFloorRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_detail_recycler, "field 'mFloorRecyclerView'", CZRefreshRecyclerView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.post_detail_layout_input, "field 'mReplyLayout'", ViewGroup.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.answer_comment_title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to its views once unbind runs.
    target.mRootView = null;
    target.mFloorRecyclerView = null;
    target.mReplyLayout = null;
    target.mTitleBar = null;
    target.mBackTop = null;

    this.target = null;
  }
}
