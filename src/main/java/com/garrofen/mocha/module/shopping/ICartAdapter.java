/*
 * Interface for a cart adapter: it exposes its item list and price calculator, requests and
 * receives commodity updates by position, recalculates totals and reports whether an update is
 * running.
 */
package com.garrofen.mocha.module.shopping;

import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;

import java.util.List;

public interface ICartAdapter {

    void requestUpdateCommodity(CartModel model, int position, boolean isUpdateAll);
    void onCommodityItemUpdate(CartModel model, int position, boolean isUpdateAll);
    void notifyDataSetChanged();

    List<ShoppingCartItemModel> getData();

    void calculateTotal();

    boolean isCartUpdating();

    CartItemsCalculator getCartPriceCalculator();

}
