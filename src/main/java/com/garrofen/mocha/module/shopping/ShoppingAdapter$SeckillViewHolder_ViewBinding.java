/*
 * Connects a SeckillViewHolder to views found under a source view. Each required view is looked up
 * by id, cast to its field's type and stored on the holder. The today and tomorrow tabs also get
 * debounced click listeners that call showSeckillToday and showSeckillTomorrow. The constructor
 * sets everything up and unbind releases it. unbind can run only once, because it nulls target and
 * a second call then throws.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public final class ShoppingAdapter$SeckillViewHolder_ViewBinding implements Unbinder {
  private ShoppingAdapter.SeckillViewHolder target;

  /**
   * Kept apart from target.seckillToday so unbind can still detach the click listener after the
   * holder's fields are nulled.
   */
  private View seckillTodayView;

  private View seckillTomorrowView;

  @UiThread
  public ShoppingAdapter$SeckillViewHolder_ViewBinding(ShoppingAdapter.SeckillViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.seckill = Utils.findRequiredViewAsType(source, R.id.shopping_seckill, "field 'seckill'", RelativeLayout.class);
    // findRequiredView throws if the id is not under source; the message names both the field and
    // the click method bound to that view.
    view = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_today, "field 'seckillToday' and method 'showSeckillToday'");
    target.seckillToday = Utils.castView(view, R.id.shopping_listview_header_seckill_today, "field 'seckillToday'", TextView.class);
    seckillTodayView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap runs showSeckillToday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeckillToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_tomorrow, "field 'seckillTomorrow' and method 'showSeckillTomorrow'");
    target.seckillTomorrow = Utils.castView(view, R.id.shopping_listview_header_seckill_tomorrow, "field 'seckillTomorrow'", TextView.class);
    seckillTomorrowView = view;
    // Same pattern as the today tab, with its own view kept in seckillTomorrowView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeckillTomorrow();
      }
    });
    target.seckillTodayIndicator = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_today_indicator, "field 'seckillTodayIndicator'");
    target.seckillTomorrowIndicator = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_tomorrow_indicator, "field 'seckillTomorrowIndicator'");
    target.recyclerViewSeckill = Utils.findRequiredViewAsType(source, R.id.shopping_listview_header_view_pager, "field 'recyclerViewSeckill'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoppingAdapter.SeckillViewHolder target = this.target;
    // target doubles as the bound flag: nulling it first makes a repeated unbind fail fast instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.seckill = null;
    target.seckillToday = null;
    target.seckillTomorrow = null;
    target.seckillTodayIndicator = null;
    target.seckillTomorrowIndicator = null;
    target.recyclerViewSeckill = null;

    // Removing the listeners drops the anonymous classes, which reference the holder, from the tab
    // views.
    seckillTodayView.setOnClickListener(null);
    seckillTodayView = null;
    seckillTomorrowView.setOnClickListener(null);
    seckillTomorrowView = null;
  }
}
