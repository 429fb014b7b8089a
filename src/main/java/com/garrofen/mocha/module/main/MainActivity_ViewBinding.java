/*
 * Butter Knife binding for MainActivity. After the base class binds its own views, the constructor
 * finds the tab bar, root layout, message badge and video highlight by id and assigns them to the
 * activity's fields. Utils.findRequiredViewAsType fails if a view is missing or has another type.
 * unbind runs the base unbind and then clears those four fields.
 */
package com.garrofen.mocha.module.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity_ViewBinding;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.TabBar;
import com.garrofen.mocha.widget.VideoHighLightView;

public class MainActivity_ViewBinding<T extends MainActivity> extends NewBaseCoinActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.main_tabbar, "field 'mTabBar'", TabBar.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.main_layout_root, "field 'mRootView'", RelativeLayout.class);
    target.mTabMessageBadge = Utils.findRequiredViewAsType(source, R.id.tab_message_badge, "field 'mTabMessageBadge'", BadgeView.class);
    target.mVideoHighLight = Utils.findRequiredViewAsType(source, R.id.main_video_highlight, "field 'mVideoHighLight'", VideoHighLightView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTabBar = null;
    target.mRootView = null;
    target.mTabMessageBadge = null;
    target.mVideoHighLight = null;
  }
}
