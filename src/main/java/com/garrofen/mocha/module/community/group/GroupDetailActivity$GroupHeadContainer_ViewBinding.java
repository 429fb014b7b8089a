/*
 * Binds the group header for GroupDetailActivity.GroupHeadContainer: the constructor finds each
 * required view in the source view, stores it in the holder's fields and routes five clickable
 * views to the holder's handler methods. unbind undoes all of this by clearing the fields,
 * detaching those listeners and dropping the target. Each binder instance can be unbound only
 * once, and a missing required view fails during construction, not later.
 */
package com.garrofen.mocha.module.community.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

/**
 * Typed on the holder so its package-level fields and handler methods can be assigned and called
 * directly.
 */
public class GroupDetailActivity$GroupHeadContainer_ViewBinding<T extends GroupDetailActivity.GroupHeadContainer> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can detach that
   * listener later.
   */
  private View view2131691125;

  private View view2131691130;

  private View view2131691131;

  private View view2131691133;

  private View view2131691119;

  @UiThread
  public GroupDetailActivity$GroupHeadContainer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails here, and the quoted text names the field
    // in the error.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.mGroupImg = Utils.findRequiredViewAsType(source, R.id.group_user_head, "field 'mGroupImg'", SimpleDraweeView.class);
    target.mGroupBg = Utils.findRequiredViewAsType(source, R.id.group_detail_bg, "field 'mGroupBg'", SimpleDraweeView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_txt_name, "field 'mGroupName'", TextView.class);
    target.mGroupCount = Utils.findRequiredViewAsType(source, R.id.group_txt_count, "field 'mGroupCount'", TextView.class);
    target.mGroupActivity = Utils.findRequiredViewAsType(source, R.id.group_txt_activity, "field 'mGroupActivity'", TextView.class);
    // Views with handlers are looked up first and cast second, so the same view can be kept for
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.group_txt_pay_attention, "field 'mGroupPayAttention' and method 'onClickPayAttention'");
    target.mGroupPayAttention = Utils.castView(view, R.id.group_txt_pay_attention, "field 'mGroupPayAttention'", TextView.class);
    view2131691125 = view;
    // A debouncing listener drops clicks that come in right after an accepted one, so a double tap
    // sends only one join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayAttention(p0);
      }
    });
    target.mGroupSignature = Utils.findRequiredViewAsType(source, R.id.group_txt_signature, "field 'mGroupSignature'", TextView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.group_txt_title, "field 'mGroupTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_img_back, "field 'mImgBack' and method 'onClickBack'");
    target.mImgBack = Utils.castView(view, R.id.group_img_back, "field 'mImgBack'", ImageView.class);
    view2131691130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back handler takes no argument, so the clicked view is not passed on.
        target.onClickBack();
      }
    });
    target.mSpaceItem = Utils.findRequiredViewAsType(source, R.id.group_item_space, "field 'mSpaceItem'", Space.class);
    view = Utils.findRequiredView(source, R.id.group_img_more, "field 'mSearchView' and method 'onClickMore'");
    target.mSearchView = Utils.castView(view, R.id.group_img_more, "field 'mSearchView'", ImageView.class);
    view2131691131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.group_contribution_container, "field 'mContributionContainer' and method 'OnClickContributionItem'");
    target.mContributionContainer = Utils.castView(view, R.id.group_contribution_container, "field 'mContributionContainer'", LinearLayout.class);
    view2131691133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickContributionItem(p0);
      }
    });
    // Kept as a plain View because the holder only toggles its visibility.
    target.mContributionItem = Utils.findRequiredView(source, R.id.group_item_contribution, "field 'mContributionItem'");
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.group_ll_top, "field 'mTopContainer'", LinearLayout.class);
    // This view has a handler but no field, so it is kept only through the listener reference.
    view = Utils.findRequiredView(source, R.id.group_img_post, "method 'onClickPost'");
    view2131691119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBar = null;
    target.mGroupImg = null;
    target.mGroupBg = null;
    target.mGroupName = null;
    target.mGroupCount = null;
    target.mGroupActivity = null;
    target.mGroupPayAttention = null;
    target.mGroupSignature = null;
    target.mGroupTitle = null;
    target.mImgBack = null;
    target.mSpaceItem = null;
    target.mSearchView = null;
    target.mCollapsingToolbar = null;
    target.mContributionContainer = null;
    target.mContributionItem = null;
    target.mTopContainer = null;

    // Clears each listener so the views no longer hold the binder and holder through their click
    // handlers.
    view2131691125.setOnClickListener(null);
    view2131691125 = null;
    view2131691130.setOnClickListener(null);
    view2131691130 = null;
    view2131691131.setOnClickListener(null);
    view2131691131 = null;
    view2131691133.setOnClickListener(null);
    view2131691133 = null;
    view2131691119.setOnClickListener(null);
    view2131691119 = null;

    // Dropping the target is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
