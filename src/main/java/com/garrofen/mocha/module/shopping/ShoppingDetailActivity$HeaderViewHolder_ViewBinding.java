/*
 * Wires the header views of the shopping detail list to the fields of a
 * ShoppingDetailActivity.HeaderViewHolder and sends two of their clicks to the holder's methods.
 * The constructor looks up each view by id under the given source view and assigns it to the
 * holder. It also keeps the two clicked views in its own fields. unbind later nulls every holder
 * field, detaches those two listeners and drops the holder. Construction comes before unbind, and
 * unbind succeeds only once per binding.
 */
package com.garrofen.mocha.module.shopping;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.YVideoView;
import com.garrofen.mocha.widget.PassThroughTouchEventViewPager;
import com.garrofen.mocha.widget.PlantOperationView;
import com.garrofen.mocha.view.tag.FlowLayout;

public final class ShoppingDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null and checks for that null to detect a second call.
   */
  private ShoppingDetailActivity.HeaderViewHolder target;

  /**
   * Kept only so unbind can remove the tax icon's click listener, after the holder's own taxIcon
   * field has been nulled.
   */
  private View taxIconView;

  /**
   * Kept only so unbind can remove the wish-list click listener.
   */
  private View txtWantView;

  /**
   * Runs on the main thread, because it touches views and sets listeners. Each findRequired call
   * throws if the id is absent under source. The AsType variants also throw if the view has
   * another type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public ShoppingDetailActivity$HeaderViewHolder_ViewBinding(
      final ShoppingDetailActivity.HeaderViewHolder target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a holder field and a click listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shopping_detail_header_viewpager, "field 'viewPager'", PassThroughTouchEventViewPager.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.shopping_detail_video_view, "field 'videoView'", YVideoView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.shopping_detail_discount, "field 'discount'", TextView.class);
    target.priceArea = Utils.findRequiredView(source, R.id.shopping_detail_price_area, "field 'priceArea'");
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_sale_price, "field 'salePrice'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_origin_price, "field 'originPrice'", TextView.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.shopping_detail_tax, "field 'tax'", TextView.class);
    // Looked up as a plain View first so the same object can be stored for unbinding and given a
    // listener, while castView gives the holder its ImageView.
    view = Utils.findRequiredView(source, R.id.shopping_detail_tax_icon, "field 'taxIcon' and method 'onClickTaxInfo'");
    target.taxIcon = Utils.castView(view, R.id.shopping_detail_tax_icon, "field 'taxIcon'", ImageView.class);
    taxIconView = view;
    // The debouncing listener drops clicks that arrive before the previous debounced click has
    // been handled, so a burst of taps reaches onClickTaxInfo once. The clicked view is passed
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTaxInfo(v);
      }
    });
    target.txtGroupBuyCount = Utils.findRequiredViewAsType(source, R.id.shopping_detail_txt_group_buy_count, "field 'txtGroupBuyCount'", TextView.class);
    target.txtGroupBuyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_txt_group_buy_price, "field 'txtGroupBuyPrice'", TextView.class);
    target.txtLonelyBuyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_txt_lonely_buy_price, "field 'txtLonelyBuyPrice'", TextView.class);
    target.layoutGroupBuyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_layout_group_buy_price, "field 'layoutGroupBuyPrice'", ViewGroup.class);
    target.layoutLonelyBuyPrice = Utils.findRequiredViewAsType(source, R.id.shopping_detail_layout_lonely_buy_price, "field 'layoutLonelyBuyPrice'", ViewGroup.class);
    target.txtGift = Utils.findRequiredViewAsType(source, R.id.shopping_detail_gifts, "field 'txtGift'", TextView.class);
    target.txtGoodsOrigin = Utils.findRequiredViewAsType(source, R.id.shopping_detail_goods_origin, "field 'txtGoodsOrigin'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shopping_detail_name, "field 'name'", TextView.class);
    target.dotsContainer = Utils.findRequiredViewAsType(source, R.id.shopping_detail_dots_container, "field 'dotsContainer'", LinearLayout.class);
    target.shippingDesContainer = Utils.findRequiredViewAsType(source, R.id.shipping_des_container, "field 'shippingDesContainer'", FlowLayout.class);
    target.soldOut = Utils.findRequiredView(source, R.id.sold_out, "field 'soldOut'");
    target.layoutGoodsOrigin = Utils.findRequiredViewAsType(source, R.id.shopping_detail_layout_goods_origin, "field 'layoutGoodsOrigin'", ViewGroup.class);
    target.txtDiscountInfo = Utils.findRequiredViewAsType(source, R.id.shopping_detail_discount_info, "field 'txtDiscountInfo'", TextView.class);
    target.vDividerGroupBuyMethod = Utils.findRequiredView(source, R.id.shopping_detail_group_buy_method_divider, "field 'vDividerGroupBuyMethod'");
    target.layoutGroupBuyMethod = Utils.findRequiredViewAsType(source, R.id.shopping_detail_layout_group_buy_method, "field 'layoutGroupBuyMethod'", ViewGroup.class);
    target.groupBuyStepView = Utils.findRequiredViewAsType(source, R.id.shopping_detail_group_buy_step, "field 'groupBuyStepView'", GroupBuyStepView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.shopping_detail_txt_intro, "field 'txtIntro'", TextView.class);
    target.vDividerIntro = Utils.findRequiredView(source, R.id.shopping_detail_divider_intro, "field 'vDividerIntro'");
    // Same pattern as the tax icon: the view is cast to PlantOperationView for the holder and kept
    // uncast for unbinding.
    view = Utils.findRequiredView(source, R.id.shopping_detail_txt_want, "field 'txtWant' and method 'onClickWishList'");
    target.txtWant = Utils.castView(view, R.id.shopping_detail_txt_want, "field 'txtWant'", PlantOperationView.class);
    txtWantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWishList(v);
      }
    });
    target.wantCount = Utils.findRequiredViewAsType(source, R.id.want_count, "field 'wantCount'", TextView.class);
    target.shoppingActivity = Utils.findRequiredViewAsType(source, R.id.shopping_detail_activity, "field 'shoppingActivity'", RelativeLayout.class);
    target.activityContent = Utils.findRequiredViewAsType(source, R.id.activity_content, "field 'activityContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingDetailActivity.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than working on fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the holder's fields lets the views be released even if the holder object itself
    // lives on.
    target.viewPager = null;
    target.videoView = null;
    target.discount = null;
    target.priceArea = null;
    target.salePrice = null;
    target.originPrice = null;
    target.tax = null;
    target.taxIcon = null;
    target.txtGroupBuyCount = null;
    target.txtGroupBuyPrice = null;
    target.txtLonelyBuyPrice = null;
    target.layoutGroupBuyPrice = null;
    target.layoutLonelyBuyPrice = null;
    target.txtGift = null;
    target.txtGoodsOrigin = null;
    target.name = null;
    target.dotsContainer = null;
    target.shippingDesContainer = null;
    target.soldOut = null;
    target.layoutGoodsOrigin = null;
    target.txtDiscountInfo = null;
    target.vDividerGroupBuyMethod = null;
    target.layoutGroupBuyMethod = null;
    target.groupBuyStepView = null;
    target.txtIntro = null;
    target.vDividerIntro = null;
    target.txtWant = null;
    target.wantCount = null;
    target.shoppingActivity = null;
    target.activityContent = null;

    // The listeners are removed too, because each anonymous listener captures the holder and would
    // keep it reachable from the views.
    taxIconView.setOnClickListener(null);
    taxIconView = null;
    txtWantView.setOnClickListener(null);
    txtWantView = null;
    // Marks this binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
