/*
 * Binds a ShoppingDetailActivity's list, bottom bar, cart and purchase popup views to its fields
 * and turns ten view clicks into calls on the activity. The superclass constructor binds first,
 * and in unbind the superclass also runs first; this class then handles the shopping fields. Each
 * clicked view is also held in a private field of this binding so unbind can detach its listener.
 * Five of them (share, popup add, popup minus, confirm, back) are held only there and have no
 * field on the activity. The constructor must run before unbind.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseCoinActivity_ViewBinding;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.widget.ElasticListView;

/**
 * Generic over T so any subclass of ShoppingDetailActivity can be bound through the same code,
 * with the superclass chain handling the inherited bindings.
 */
public class ShoppingDetailActivity_ViewBinding<T extends ShoppingDetailActivity> extends NewBaseCoinActivity_ViewBinding<T> {
  /**
   * Uncast views kept from construction so unbind can clear their listeners. Each is set by the
   * constructor and nulled by unbind.
   */
  private View dropToCartView;

  private View orderNowView;

  private View popupView;

  private View serviceView;

  private View cartView;

  private View shareView;

  private View popupAddView;

  private View popupMinusView;

  private View confirmView;

  private View backView;

  /**
   * Runs on the main thread. Each lookup throws if its id is missing under source, or if the view
   * has the wrong type for the AsType and castView calls. The quoted description is used in that
   * error.
   */
  @UiThread
  public ShoppingDetailActivity_ViewBinding(final T target, View source) {
    // The base binding is set up first, so its views are in place before this class assigns its
    // own.
    super(target, source);

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.shopping_detail_listview, "field 'mListView'", ElasticListView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.shopping_detail_bottom_bar, "field 'mBottomBar'");
    target.mCartCount = Utils.findRequiredViewAsType(source, R.id.shopping_cart_count, "field 'mCartCount'", BadgeView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.shopping_seckill_count_down, "field 'mCountDown'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.shopping_detail_stock, "field 'mStock'", TextView.class);
    // The view is fetched once as a plain View. The same object is then stored for unbinding, cast
    // to TextView for the activity field, and given the listener.
    view = Utils.findRequiredView(source, R.id.shopping_detail_drop_to_cart, "field 'mDropToCart' and method 'onDropToCartClick'");
    target.mDropToCart = Utils.castView(view, R.id.shopping_detail_drop_to_cart, "field 'mDropToCart'", TextView.class);
    dropToCartView = view;
    // Debounced: taps that land before the previous debounced click has been handled are dropped,
    // so a quick double tap calls onDropToCartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDropToCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_now, "field 'mOrderNow' and method 'onOrderNowClick'");
    target.mOrderNow = Utils.castView(view, R.id.order_now, "field 'mOrderNow'", TextView.class);
    orderNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderNowClick();
      }
    });
    // Clicks on the popup container itself go to onClickPopupBg, which receives the clicked view,
    // unlike most handlers here, which take no arguments.
    view = Utils.findRequiredView(source, R.id.shopping_detail_popup, "field 'mPopup' and method 'onClickPopupBg'");
    target.mPopup = Utils.castView(view, R.id.shopping_detail_popup, "field 'mPopup'", LinearLayout.class);
    popupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPopupBg(v);
      }
    });
    // The cart popup, its background and the popup's picture, selection, stock, price and number
    // fields are plain lookups with no listener, so unbind only nulls them.
    target.mCartPopup = Utils.findRequiredViewAsType(source, R.id.shopping_detail_cart_popup, "field 'mCartPopup'", ScrollView.class);
    target.mCartPopupBg = Utils.findRequiredView(source, R.id.shopping_details_cart_bg, "field 'mCartPopupBg'");
    target.mPopupContainer = Utils.findRequiredViewAsType(source, R.id.shopping_detail_popup_container, "field 'mPopupContainer'", LinearLayout.class);
    target.mPopupPic = Utils.findRequiredViewAsType(source, R.id.popup_pic, "field 'mPopupPic'", SimpleDraweeView.class);
    target.mPopupSelected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'mPopupSelected'", TextView.class);
    target.mPopupStock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'mPopupStock'", TextView.class);
    target.mPopupPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPopupPrice'", TextView.class);
    target.mPopupNumber = Utils.findRequiredViewAsType(source, R.id.shopping_detail_popup_num, "field 'mPopupNumber'", TextView.class);
    target.mCartAnimate = Utils.findRequiredViewAsType(source, R.id.add_to_cart_animate, "field 'mCartAnimate'", SimpleDraweeView.class);
    // Stored on the activity as the found View with no cast, and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.service, "field 'mService' and method 'onServiceClick'");
    target.mService = view;
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "field 'mCart' and method 'onCartClick'");
    target.mCart = view;
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartClick();
      }
    });
    target.mTxtPrompt = Utils.findRequiredViewAsType(source, R.id.shopping_detail_txt_new_order_prompt, "field 'mTxtPrompt'", TextView.class);
    target.mBackTop = Utils.findRequiredViewAsType(source, R.id.back_to_top, "field 'mBackTop'", BackTop.class);
    // Bound only for its click. No activity field holds this view, so shareView is the only
    // reference the binding keeps for detaching its listener.
    view = Utils.findRequiredView(source, R.id.shopping_detail_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_detail_popup_add, "method 'onPopupAdd'");
    popupAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopupAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_detail_popup_minus, "method 'onPopupMinus'");
    popupMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopupMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onPopupConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPopupConfirm();
      }
    });
    // The back control calls onBackPress with no arguments.
    view = Utils.findRequiredView(source, R.id.shopping_detail_back, "method 'onBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() runs, so the fields below are cleared through this local
    // reference whatever the superclass does with this.target.
    ShoppingDetailActivity target = (ShoppingDetailActivity)this.target;

    super.unbind();

    // Nulling the activity's view fields lets the views be released even if the activity object
    // lives on.
    target.mListView = null;
    target.mBottomBar = null;
    target.mCartCount = null;
    target.mCountDown = null;
    target.mStock = null;
    target.mDropToCart = null;
    target.mOrderNow = null;
    target.mPopup = null;
    target.mCartPopup = null;
    target.mCartPopupBg = null;
    target.mPopupContainer = null;
    target.mPopupPic = null;
    target.mPopupSelected = null;
    target.mPopupStock = null;
    target.mPopupPrice = null;
    target.mPopupNumber = null;
    target.mCartAnimate = null;
    target.mService = null;
    target.mCart = null;
    target.mTxtPrompt = null;
    target.mBackTop = null;

    // Each anonymous listener captures the activity, so it is detached as well. These fields are
    // set by the constructor and nulled here, so this step relies on unbind running once after
    // construction.
    dropToCartView.setOnClickListener(null);
    dropToCartView = null;
    orderNowView.setOnClickListener(null);
    orderNowView = null;
    popupView.setOnClickListener(null);
    popupView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    popupAddView.setOnClickListener(null);
    popupAddView = null;
    popupMinusView.setOnClickListener(null);
    popupMinusView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
