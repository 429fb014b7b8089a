/*
 * Looks up VotePageActivity's refresh layout, top recycler view, that view's container and the
 * back-to-top button in the inflated layout once the base binding has run, and clears the same
 * four fields on unbind.
 */
package com.garrofen.mocha.bd.vote;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity_ViewBinding;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.VSwipeRefreshLayout;

public class VotePageActivity_ViewBinding<T extends VotePageActivity> extends NewBaseCoinActivity_ViewBinding<T> {
  @UiThread
  public VotePageActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws with the field's name if the id is missing or the view has
    // another type, so layout changes must keep these ids.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", VSwipeRefreshLayout.class);
    target.mTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'mTopRecyclerView'", RecyclerView.class);
    target.mTopRecyclerLayout = Utils.findRequiredView(source, R.id.recycler_layout, "field 'mTopRecyclerLayout'");
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", BackTop.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so these fields are cleared on this target whatever super.unbind() does with
    // the inherited field.
    T target = this.target;
    super.unbind();

    target.mRefresh = null;
    target.mTopRecyclerView = null;
    target.mTopRecyclerLayout = null;
    target.mBackTop = null;
  }
}
