/*
 * Turns a ShoppingCartModel into the flat, ordered list of ShoppingCartItemModel rows the cart
 * screen shows. For each StoreHouseModel in shippingTypeList, buildItems emits a header row, then
 * each topic row followed by that topic's product rows, then the standalone product rows, and last
 * a summary row. One PriceSummary per house is passed through the topic and standalone builders,
 * which add sale totals and savings to it. The summary row then reads it to set its totals and
 * shipping fee. Rows carry their kind in type: 1 header, 3 topic, 0 product, 2 summary.
 */
package com.garrofen.mocha.module.shopping;

import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.CartTopicModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.cart.StoreHouseModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.PriceMath;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表项构建类
 */
public class CartItemListBuilder {

    /**
     * Running totals for one store house; buildItems makes a fresh one per house, so sums never
     * carry over between houses.
     */
    private class PriceSummary {
        private double totalPrice;
        private double savePrice;

        public void 		setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void 		setSavePrice(double savePrice) {
            this.savePrice = savePrice;
        }

        private PriceSummary() {
            totalPrice = 0;
            savePrice = 0;
        }
    }

    private ShoppingCartModel cartModel;

    public CartItemListBuilder(ShoppingCartModel cartModel) {
        this.cartModel = cartModel;
    }

    /**
     * 构建界面列表项
     * @return  列表项
     */
    public List<ShoppingCartItemModel> buildItems() {
        // Yields null, not an empty list, when there is no cart or no store house, so callers must
        // handle null.
        if(cartModel == null)
            return null;

        List<StoreHouseModel> houses = cartModel.shippingTypeList;
        if(ListUtils.isEmpty(houses))
            return null;

        List<ShoppingCartItemModel> items = new ArrayList<>();
        for(StoreHouseModel house : houses) {
            ListUtils.addIfNotNull(createStoreHouseItem(house), items);

            PriceSummary summary = new PriceSummary();
            // Topics are built before standalone carts so their rows come first; both add into the
            // same summary, which must be complete before the summary row is built.
            ListUtils.addAllIfNotNull(createTopicItems(house.topicList, summary), items);
            ListUtils.addAllIfNotNull(createCartItems(house.cartList, summary, false), items);

            ShoppingCartItemModel item = createStoreHouseSummaryItem(house, summary);
            ListUtils.addIfNotNull(item, items);
        }

        return items;
    }

    /**
     * 创建一个仓库到界面模型项
     * @param house 仓库模型
     * @return 界面模型项
     */
    private ShoppingCartItemModel createStoreHouseItem(StoreHouseModel house) {
        ShoppingCartItemModel item = new ShoppingCartItemModel();
        item.setType(1);
        item.setStoreHouse(house);
        item.setFirstOrder(cartModel.isFirstTimeOrder);
        item.setCheck(true);
        return item;
    }

    /**
     * 创建一个仓库到界面模型的合计项
     * @param house 仓库模型
     * @param summary 总价摘要
     * @return 界面模型项
     */
    private ShoppingCartItemModel createStoreHouseSummaryItem(StoreHouseModel house, PriceSummary summary) {
        ShoppingCartItemModel item = new ShoppingCartItemModel();
        item.setType(2);
        item.setStoreHouse(house);

        item.setTotalPrice(summary.totalPrice);
        item.setSavePrice(summary.savePrice);

        // Shipping is free on a first order from a house flagged 1, or when the threshold is not
        // negative and the goods total reaches it; e.g. threshold 99 gives 0 for a total of 120
        // and shippingBasic for 80, and a negative threshold turns this rule off.
        if( (cartModel.isFirstTimeOrder && house.isShippingFreeFirst == 1) //首单免邮,且此仓库支持免邮
                ||
            (house.shippingFreePrice >= 0 && summary.totalPrice >= house.shippingFreePrice)  //产品总价高于当前仓库免邮
        ) {
            item.setShippingFee(0);
        }
        else {
            item.setShippingFee(house.shippingBasic);
        }

        return item;
    }

    /**
     * 创建仓库项下的主题模型列表项
     * @param topics 主题列表
     * @param summary 合计模型
     * @return 列表项
     */
    private List<ShoppingCartItemModel> createTopicItems(List<CartTopicModel> topics, PriceSummary summary) {
        // Returns null on empty input; ListUtils.addAllIfNotNull receives that null from the caller.
        if(ListUtils.isEmpty(topics))
            return null;

        List<ShoppingCartItemModel> items = new ArrayList<>();

        for(CartTopicModel topic : topics) {
            ShoppingCartItemModel item = new ShoppingCartItemModel();
            item.setType(3);
            item.setTopicId(topic.topicID);
            item.setTopicName(topic.name);
            item.setTopicCommodityCount(topic.commodityCount);
            item.setTopicTotalPrice(topic.totalPrice);
            item.setTopicCheckedCount(topic.getRealCommodityCount());

            // A topic's saving is the origin prices of its carts minus its real total; e.g. two
            // carts with origin 50 each and a real total of 80 add 20 to savePrice.
            items.add(item);

            //独立计算出此部分真实的总价
            double topicRealTotal = topic.getRealTotalPrice();
            //更新合计
            summary.setTotalPrice(PriceMath.add(summary.totalPrice, topicRealTotal));
            //更新省
            summary.setSavePrice(PriceMath.add(summary.savePrice,
                    PriceMath.subtract(sumOriginPrice(topic.cartList), topicRealTotal)));

            // Topic product rows get a null summary so their prices are not added a second time,
            // since the topic's real total already covers them.
            List<ShoppingCartItemModel> itemList = createCartItems(topic.cartList, null, true);
            ListUtils.addAllIfNotNull(itemList, items);
        }

        return items;
    }

    /**
     * 创建一个产品到列表项
     * @param carts 产品列表
     * @return 列表项列表
     */
    private List<ShoppingCartItemModel> createCartItems(List<CartModel> carts, PriceSummary summary, boolean belongTopic) {
        // Only a null list yields null; an empty list gives an empty result.
        if(carts == null)
            return  null;

        List<ShoppingCartItemModel> items = new ArrayList<>();
        int length = ListUtils.sizeOf(carts);
        for( int i = 0; i < length; i++) {
            CartModel cart = carts.get(i);

            ShoppingCartItemModel item = new ShoppingCartItemModel();
            item.setType(0);
            item.setCart(cart);
            //是不是被选择家入购物车
            item.setCheck(cart.propStatus != 1);
            //是否多个产品组成一套
            item.setBelongTopic(belongTopic);

            items.add(item);

            // With a summary, every cart that has a price is added whether checked or not; e.g.
            // sale 30, origin 40 and resultCount 2 add 60 to the total and 20 to savings.
            if(summary != null) {
                Price salePrice = cart.propPrice;
                if(salePrice != null) {
                    summary.setTotalPrice(PriceMath.add(summary.totalPrice, PriceMath.multiply(salePrice.salePrice, cart.resultCount)));

                    double discount = PriceMath.subtract(salePrice.originPrice, salePrice.salePrice);
                    summary.setSavePrice(PriceMath.add(summary.savePrice, PriceMath.multiply(discount, cart.resultCount)));
                }
            }

        }

        return  items;
    }

    /**
     * 在一组产品中计算原价之和
     * @param carts 产品列表
     * @return  原价之和
     */
    private double sumOriginPrice(List<CartModel> carts) {
        double sum = 0;
        if(carts == null)
            return sum;
        // Products with no price are skipped; each origin price counts once per unit.
        for(CartModel cart : carts) {
            if(cart.propPrice != null) {
                sum = PriceMath.add(sum, PriceMath.multiply(cart.propPrice.originPrice, cart.resultCount));
            }
        }

        return sum;
    }
}
