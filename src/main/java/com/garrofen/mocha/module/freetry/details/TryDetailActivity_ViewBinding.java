/*
 * Extends the base coin activity binding so that it also fills ten more view fields of a
 * TryDetailActivity from its layout. The constructor lets the parent bind its own fields first. It
 * then looks up each view by id under source, and the butterknife helper fails with the quoted
 * field name if a required view is absent. unbind captures the target before running the parent's
 * unbind, then nulls the ten fields it set.
 */
package com.garrofen.mocha.module.freetry.details;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity_ViewBinding;
import com.garrofen.mocha.view.BackTop;

/**
 * 试用详情
 */
public class TryDetailActivity_ViewBinding<T extends TryDetailActivity> extends NewBaseCoinActivity_ViewBinding<T>{

  @UiThread
  public TryDetailActivity_ViewBinding(T target, View source) {
    // The parent binding runs first, so its fields are set before the subclass fields below.
    super(target, source);

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.try_detail_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.try_detail_listview, "field 'mListView'", ListView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", BackTop.class);
    target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.try_detail_apply_btn, "field 'mApplyBtn'", TextView.class);
    // mBtnLayout, mBottomBar and mBackBtn are bound as plain View, so no type cast is checked for
    // them.
    target.mBtnLayout = Utils.findRequiredView(source, R.id.try_detail_btn_layout, "field 'mBtnLayout'");
    target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.try_detail_share_btn, "field 'mShareBtn'", TextView.class);
    target.mLotteryBtn = Utils.findRequiredViewAsType(source, R.id.try_detail_lottery_btn, "field 'mLotteryBtn'", TextView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    target.mBackBtn = Utils.findRequiredView(source, R.id.try_back_btn, "field 'mBackBtn'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so these fields can still be
    // cleared after the parent has done its own cleanup.
    TryDetailActivity target = (TryDetailActivity) this.target;

    super.unbind();

    target.mRefreshLayout = null;
    target.mListView = null;
    target.mBackTop = null;
    target.mApplyBtn = null;
    target.mBtnLayout = null;
    target.mShareBtn = null;
    target.mLotteryBtn = null;
    target.mBottomBar = null;
    target.mBackBtn = null;
    target.mRootView = null;

  }
}
