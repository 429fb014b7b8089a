/*
 * Connects a FollowFragment to its layout. The constructor looks up each required view by id,
 * casts it into the matching fragment field, and attaches click handlers that call onClickLogin
 * and onClickRecommend. unbind undoes all of this exactly once, clearing the fields and both
 * listeners.
 */
package com.garrofen.mocha.module.main.followcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.RecyclerViewBackTop;
import com.garrofen.mocha.widget.recyclerview.CZRefreshRecyclerView;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  /**
   * The login and recommend views are kept so unbind can detach the listeners from the same views.
   */
  private View loginButton;

  private View recommend;

  @UiThread
  public FollowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.follow_recycler, "field 'mRecyclerView'", CZRefreshRecyclerView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout_login, "field 'mLoginLayout'", ViewGroup.class);
    target.mNoneLayout = Utils.findRequiredViewAsType(source, R.id.follow_layout_none, "field 'mNoneLayout'", ViewGroup.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'mTopicLayout'", RelativeLayout.class);
    target.mActiveCount = Utils.findRequiredViewAsType(source, R.id.active_count, "field 'mActiveCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClickLogin'");
    loginButton = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a double tap cannot open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "method 'onClickRecommend'");
    recommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecommend(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of the first call, a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLoginLayout = null;
    target.mNoneLayout = null;
    target.mBackTop = null;
    target.mTopicLayout = null;
    target.mActiveCount = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the fragment.
    loginButton.setOnClickListener(null);
    loginButton = null;
    recommend.setOnClickListener(null);
    recommend = null;

    this.target = null;
  }
}
