/*
 * Connects a cart commodity row's views to a CommodityViewHolder and later releases them. The
 * constructor looks up each required view by id in the source view and stores it in a holder
 * field. It also attaches debounced click listeners that forward to the holder's onClick,
 * onClickPic, onAdd, onMinus and onDelete. unbind reverses this: it clears the fields, detaches
 * the listeners and drops the target. It works once, because a second call finds the target null
 * and throws.
 */
package com.garrofen.mocha.module.shopping.adapter.viewholder.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;

public class CommodityViewHolder_ViewBinding<T extends CommodityViewHolder> implements Unbinder {
  protected T target;

  /**
   * Views that got a click listener are kept here so unbind can detach each listener. unbind nulls
   * the holder's fields first, so these handles are the only ones left by then.
   */
  private View checkView;

  private View picView;

  private View addView;

  private View minusView;

  private View deleteView;

  @UiThread
  public CommodityViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain every
    // id looked up here. The quoted string only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.shopping_cart_checkbox, "field 'check' and method 'onClick'");
    // The checkbox is both the check field and the click source, so it is found once, cast to
    // CheckBox, and reused for the listener.
    target.check = Utils.castView(view, R.id.shopping_cart_checkbox, "field 'check'", CheckBox.class);
    checkView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_pic, "field 'pic' and method 'onClickPic'");
    target.pic = Utils.castView(view, R.id.shopping_cart_pic, "field 'pic'", SimpleDraweeView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic(p0);
      }
    });
    // Fields without a click handler are found and cast in one findRequiredViewAsType call. A view
    // of the wrong class fails here rather than at first use.
    target.txtPropName = Utils.findRequiredViewAsType(source, R.id.shopping_cart_prop_name, "field 'txtPropName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.shopping_cart_title, "field 'title'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.shopping_cart_price, "field 'priceTxt'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_origin_price, "field 'originPrice'", TextView.class);
    // priceArea, divider and longDivider are kept as plain View, so no cast is made for them.
    target.priceArea = Utils.findRequiredView(source, R.id.shopping_cart_price_area, "field 'priceArea'");
    target.stockLow = Utils.findRequiredViewAsType(source, R.id.shopping_cart_stock_low, "field 'stockLow'", TextView.class);
    target.soldOut = Utils.findRequiredViewAsType(source, R.id.shopping_cart_sold_out, "field 'soldOut'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.shopping_cart_divider, "field 'divider'");
    target.longDivider = Utils.findRequiredView(source, R.id.shopping_cart_long_divider, "field 'longDivider'");
    target.num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'num'", TextView.class);
    target.layoutCountNormal = Utils.findRequiredViewAsType(source, R.id.commodity_layout_count_normal, "field 'layoutCountNormal'", ViewGroup.class);
    target.txtCountTopic = Utils.findRequiredViewAsType(source, R.id.commodity_txt_count_topic, "field 'txtCountTopic'", TextView.class);
    // The add, minus and delete controls have no holder field. Only the listener and the local
    // handle that unbind needs are set.
    view = Utils.findRequiredView(source, R.id.shopping_cart_add, "method 'onAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_minus, "method 'onMinus'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_delete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call throws here instead of
    // touching handles that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's fields drops its references to the row's views.
    target.check = null;
    target.pic = null;
    target.txtPropName = null;
    target.title = null;
    target.priceTxt = null;
    target.originPrice = null;
    target.priceArea = null;
    target.stockLow = null;
    target.soldOut = null;
    target.divider = null;
    target.longDivider = null;
    target.num = null;
    target.layoutCountNormal = null;
    target.txtCountTopic = null;

    // Each listener is removed before its handle is dropped. The anonymous listener captures
    // target and would otherwise keep the holder reachable from the view.
    checkView.setOnClickListener(null);
    checkView = null;
    picView.setOnClickListener(null);
    picView = null;
    addView.setOnClickListener(null);
    addView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
