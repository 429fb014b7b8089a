/*
 * Binds the topic detail screen's list, scroll container, header picture and text, and cart badge
 * into the activity's fields, and routes taps on the back, share and cart controls to onBack,
 * onShare and onCart. Each field and click lookup throws if its id is absent or the view has the
 * wrong type. unbind undoes the constructor once, and a repeated call throws.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.RecyclerScrollView;
import com.garrofen.mocha.widget.RecyclerViewBackTop;

public class NewTopicDetailActivity_ViewBinding<T extends NewTopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can detach its listener after the activity's fields
   * are nulled.
   */
  private View backView;

  private View shareView;

  private View cartView;

  @UiThread
  public NewTopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_topic_detail_feed, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", RecyclerViewBackTop.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", RecyclerScrollView.class);
    target.mPic = Utils.findRequiredViewAsType(source, R.id.shopping_item_topic_detail_header_pic, "field 'mPic'", SimpleDraweeView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.shopping_item_topic_detail_header_txt, "field 'mDes'", TextView.class);
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_cart_count, "field 'mCartCount'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.shopping_topic_detail_back, "method 'onBack'");
    backView = view;
    // The debouncing listener ignores taps that arrive in quick succession after one has fired,
    // which keeps rapid repeated taps on back, share or cart from stacking up handler calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_topic_detail_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_topic_detail_cart, "method 'onCart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCart(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRecyclerView = null;
    target.mBackTop = null;
    target.mScrollView = null;
    target.mPic = null;
    target.mDes = null;
    target.mCartCount = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, each of which
    // captures target.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cartView.setOnClickListener(null);
    cartView = null;

    this.target = null;
  }
}
