/*
 * Connects a SeckillHolder to its inflated views by looking up each bound field by id in source. A
 * missing or wrongly typed view fails the bind with an exception naming the field. The two tab
 * labels also get click listeners that call showSeckillToday and showSeckillTomorrow. unbind
 * reverses all of this and may be called once.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;

public class SeckillHolder_ViewBinding<T extends SeckillHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listeners set on these views.
   */
  private View todayClickView;
  private View tomorrowClickView;
  @UiThread
  public SeckillHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.seckill = Utils.findRequiredViewAsType(source, R.id.shopping_seckill, "field 'seckill'", RelativeLayout.class);
    // One lookup serves both the seckillToday field and the click target, which is why the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_today, "field 'seckillToday' and method 'showSeckillToday'");
    target.seckillToday = Utils.castView(view, R.id.shopping_listview_header_seckill_today, "field 'seckillToday'", TextView.class);
    todayClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps does not call
    // showSeckillToday many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSeckillToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_listview_header_seckill_tomorrow, "field 'seckillTomorrow' and method 'showSeckillTomorrow'");
    target.seckillTomorrow = Utils.castView(view, R.id.shopping_listview_header_seckill_tomorrow, "field 'seckillTomorrow'", TextView.class);
    tomorrowClickView = view;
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seckill = null;
    target.seckillToday = null;
    target.seckillTomorrow = null;
    target.seckillTodayIndicator = null;
    target.seckillTomorrowIndicator = null;
    target.recyclerViewSeckill = null;

    // Clearing the listeners drops their references to target, which the anonymous listeners hold
    // through the final constructor parameter.
    todayClickView.setOnClickListener(null);
    todayClickView = null;
    tomorrowClickView.setOnClickListener(null);
    tomorrowClickView = null;
    this.target = null;
  }
}
