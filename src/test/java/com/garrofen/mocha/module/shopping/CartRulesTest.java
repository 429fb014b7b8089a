/*
 * Checks the cart pricing rules as plain JVM tests without Android. CartItemListBuilder flattens a
 * ShoppingCartModel's warehouses, topics and cart entries into ShoppingCartItemModel rows.
 * CartItemsCalculator sums the checked rows into a count, a total and a saving. The helpers build
 * one warehouse with a basic fee of 10, so each test varies only the free-shipping threshold, the
 * first-order flag and the entries. Topic tests either build a type 3 title row followed by type 0
 * member rows by hand, or let the builder produce them.
 */
package com.garrofen.mocha.module.shopping;

import static org.junit.Assert.assertEquals;

import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.CartTopicModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.cart.StoreHouseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CartRulesTest {

    /**
     * The sale and origin prices are per unit and count is the quantity, so an entry's figures
     * scale with count.
     */
    private static CartModel cart(double sale, double origin, int count, int propStatus) {
        CartModel cart = new CartModel();
        cart.propPrice = new Price();
        cart.propPrice.salePrice = sale;
        cart.propPrice.originPrice = origin;
        cart.resultCount = count;
        cart.propStatus = propStatus;
        return cart;
    }

    /**
     * freeFirst is an int flag where 1 lets a first order ship free; freePrice is the goods total
     * at which shipping becomes free.
     */
    private static List<ShoppingCartItemModel> build(boolean firstOrder, int freeFirst, double freePrice, CartModel... carts) {
        StoreHouseModel house = new StoreHouseModel();
        house.shippingBasic = 10;
        house.isShippingFreeFirst = freeFirst;
        house.shippingFreePrice = freePrice;
        house.cartList = new ArrayList<>(Arrays.asList(carts));
        ShoppingCartModel model = new ShoppingCartModel();
        model.isFirstTimeOrder = firstOrder;
        model.shippingTypeList = Arrays.asList(house);
        return new CartItemListBuilder(model).buildItems();
    }

    @Test
    public void totalCountsCheckedProductsOnlyAndAddsTheHousesShippingFee() {
        // the second product is off the shelf (propStatus 1), so it starts unchecked
        List<ShoppingCartItemModel> items = build(false, 0, 99, cart(30, 40, 2, 0), cart(20, 25, 1, 1));
        // Two products give four rows; the fourth, type 2, carries the warehouse's shipping fee.
        assertEquals(4, items.size());
        assertEquals(2, items.get(3).type);
        // The checked goods total 2×30=60, under the 99 threshold, so the full fee of 10 applies.
        assertEquals(10, items.get(3).shippingFee, 0);

        CartItemsCalculator.CartSummary total = new CartItemsCalculator(items).calcTotalSummary();
        // Only the first entry counts: quantity 2; total 2×30 plus fee 10 = 70; saving 2×(40−30) =
        // 20.
        assertEquals(2, total.count);
        assertEquals(70, total.totalPrice, 0.001);
        assertEquals(20, total.savePrice, 0.001);
    }

    @Test
    public void shippingIsFreeAtTheThresholdOrOnAFirstOrderWhereTheHouseAllowsIt() {
        // A threshold of 60 equals the 2×30 subtotal, so reaching the threshold exactly already
        // makes shipping free.
        assertEquals(0, build(false, 0, 60, cart(30, 40, 2, 0)).get(2).shippingFee, 0);
        // A first order at a warehouse with flag 1 ships free even though 60 is under 99.
        assertEquals(0, build(true, 1, 99, cart(30, 40, 2, 0)).get(2).shippingFee, 0);
        // a first order at a house without the flag still pays
        assertEquals(10, build(true, 0, 99, cart(30, 40, 2, 0)).get(2).shippingFee, 0);
    }

    @Test
    public void topicProductsAreChargedTheSetPriceForEachFullSet() {
        // The title row defines the set: 2 products for 50.
        ShoppingCartItemModel title = new ShoppingCartItemModel();
        title.setType(3);
        title.setTopicCommodityCount(2);
        title.setTopicTotalPrice(50);
        List<ShoppingCartItemModel> items = new ArrayList<>();
        items.add(title);
        // Three checked member rows, each one unit at 30 with origin 40.
        for (int i = 0; i < 3; i++) {
            ShoppingCartItemModel item = new ShoppingCartItemModel();
            item.setType(0);
            item.setBelongTopic(true);
            item.setCheck(true);
            item.setCart(cart(30, 40, 1, 0));
            items.add(item);
        }

        // The range starts at the title row, so the calculator sees the set rule before its
        // members.
        CartItemsCalculator.CartSummary summary = new CartItemsCalculator(items).calcRangeSummary(0, items.size());
        assertEquals(3, summary.count);
        // 3 units make one full set at 50 plus one loose unit at 30 = 80; saving = 3×40 − 80 = 40.
        assertEquals(80, summary.totalPrice, 0.001);
        assertEquals(40, summary.savePrice, 0.001);
        // The calculator writes the checked member count back into the title row.
        assertEquals(3, title.topicCheckedCount);
    }

    @Test
    public void aTopicWithNoProductListLeavesTheHousesOtherProductsPriced() {
        // This topic has a set size and price but no product list of its own.
        CartTopicModel topic = new CartTopicModel();
        topic.commodityCount = 2;
        topic.totalPrice = 50;
        StoreHouseModel house = new StoreHouseModel();
        house.shippingBasic = 10;
        house.shippingFreePrice = 99;
        house.topicList = Arrays.asList(topic);
        house.cartList = Arrays.asList(cart(30, 40, 2, 0));
        ShoppingCartModel model = new ShoppingCartModel();
        model.shippingTypeList = Arrays.asList(house);

        List<ShoppingCartItemModel> items = new CartItemListBuilder(model).buildItems();
        // The empty topic adds no product rows, and row 3 still totals the plain product: 2×30 =
        // 60, saving 2×(40−30) = 20.
        assertEquals(4, items.size());
        assertEquals(60, items.get(3).totalPrice, 0.001);
        assertEquals(20, items.get(3).savePrice, 0.001);
    }

    @Test
    public void aTopicProductsSavingCountsItsOriginPriceForEveryUnit() {
        CartTopicModel topic = new CartTopicModel();
        topic.commodityCount = 2;
        topic.totalPrice = 50;
        // A single entry with quantity 3, so every per-unit figure must be multiplied by 3.
        topic.cartList = Arrays.asList(cart(30, 40, 3, 0));
        StoreHouseModel house = new StoreHouseModel();
        house.topicList = Arrays.asList(topic);
        ShoppingCartModel model = new ShoppingCartModel();
        model.shippingTypeList = Arrays.asList(house);

        // three loose units: 90 paid against 120 at origin price
        List<ShoppingCartItemModel> items = new CartItemListBuilder(model).buildItems();
        assertEquals(90, items.get(3).totalPrice, 0.001);
        // Saving = 3×40 − 90 = 30.
        assertEquals(30, items.get(3).savePrice, 0.001);
    }

    @Test
    public void aQuantityThatFillsASetIsChargedTheSetPrice() {
        ShoppingCartItemModel title = new ShoppingCartItemModel();
        title.setType(3);
        title.setTopicCommodityCount(2);
        title.setTopicTotalPrice(50);
        List<ShoppingCartItemModel> items = new ArrayList<>();
        items.add(title);
        // Two entries with quantities 1 and 2, giving 3 units in all.
        for (int count = 1; count <= 2; count++) {
            ShoppingCartItemModel item = new ShoppingCartItemModel();
            item.setType(0);
            item.setBelongTopic(true);
            item.setCheck(true);
            item.setCart(cart(30, 40, count, 0));
            items.add(item);
        }

        // units 1, 2 and 3: the second fills the set of 2 at 50, the third is loose at 30
        CartItemsCalculator.CartSummary summary = new CartItemsCalculator(items).calcRangeSummary(0, items.size());
        assertEquals(3, summary.count);
        assertEquals(80, summary.totalPrice, 0.001);
        // The figures match the three-row test (80 paid, 3×40 − 80 = 40 saved), so sets are
        // counted over units across entries, not per entry.
        assertEquals(40, summary.savePrice, 0.001);
    }
}
