/*
 * Recomputes cart totals from the flat row list built for the cart screen, following each row's
 * check state. calcRangeSummary walks a half-open index range: it sums checked standalone product
 * rows (type 0, not belongTopic) directly and hands each topic row (type 3) to calcTopicSummary,
 * which prices the product rows after it. calcTotalSummary runs this over the whole list and then
 * adds every summary row's (type 2) shipping fee to the total.
 */
package com.garrofen.mocha.module.shopping;

import com.garrofen.mocha.model.shopping.Price;
import com.garrofen.mocha.model.shopping.cart.CartModel;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartItemModel;
import com.garrofen.mocha.utils.ListUtils;
import com.garrofen.mocha.utils.PriceMath;

import java.util.List;

/**
 * 购物车列表项计算器
 */
public class CartItemsCalculator {
    /**
     * 购物车区域合计值模型
     */
    public static class CartSummary {
        /**
         * 选购的产品数量
         */
        public int count;
        /**
         * 总价
         */
        public double totalPrice;
        /**
         * 原价与总价的差值
         */
        public double savePrice;

        public void 		setCount(int count) {
            this.count = count;
        }

        public void 		setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void 		setSavePrice(double savePrice) {
            this.savePrice = savePrice;
        }
    }

    private List<ShoppingCartItemModel> items;

    public CartItemsCalculator(List<ShoppingCartItemModel> items) {
        this.items = items;
    }

    public void setItems(List<ShoppingCartItemModel> items) {
        this.items = items;
    }

    /**
     * 计算给定范围内合计值,范围左闭右开[x, y)
     * @param start 开始位置，从 items[start] 开始计算
     * @param end 结束位置，直到 items[end - 1] 被计算为止
     * @return 合计所得的结果
     */
    public CartSummary calcRangeSummary(int start, int end) {
        CartSummary result = new CartSummary();

        for(int i = start; i < end; i++) {
            ShoppingCartItemModel item = items.get(i);

            // Product rows inside a topic are skipped here because the topic row's summary counts
            // them, keeping each unit counted once.
            if(item.type == 0) {
                //独立的产品，没有被选中则跳过
                if(!item.belongTopic && item.isCheck && item.cart != null) {
                    CartModel cart = item.cart;
                    Price salePrice = cart.propPrice;
                    if(salePrice != null) {
                        result.setCount(result.count + cart.resultCount);
                        result.setTotalPrice(PriceMath.add(result.totalPrice, PriceMath.multiply(salePrice.salePrice, cart.resultCount)));
                        double discount = PriceMath.subtract(salePrice.originPrice,salePrice.salePrice);
                        result.setSavePrice(PriceMath.add(result.savePrice, PriceMath.multiply(discount, cart.resultCount)));
                    }
                }

            }
            else if(item.type == 3) {
                // The topic scan stops at end, so a topic cut by the range counts only its rows
                // inside it.
                CartSummary summary = calcTopicSummary(item, i, end);
                result.setCount(result.count + summary.count);
                result.setTotalPrice(PriceMath.add(result.totalPrice, summary.totalPrice));
                result.setSavePrice(PriceMath.add(result.savePrice, summary.savePrice));
            }
        }

        return result;
    }

    public CartSummary calcTotalSummary() {
        CartSummary summary = calcRangeSummary(0, ListUtils.sizeOf(items));

        // Shipping fees raise the total only, not savePrice or count.
        if(!ListUtils.isEmpty(items)) {
            double shippingFee = 0;
            for (ShoppingCartItemModel item : items) {
                if (item.type == 2) {
                    shippingFee = PriceMath.add(shippingFee, item.shippingFee);
                }
            }

            summary.setTotalPrice(PriceMath.add(summary.totalPrice, shippingFee));
        }

        return summary;
    }

    //计算主题合计值, start必须是主题标题所在位置，之后连续的主题产品项被计算
    public CartSummary calcTopicSummary(ShoppingCartItemModel titleItem, int start, int end) {
        CartSummary summary = new CartSummary();

        double freeCommodityPrice = 0;//凑满整套部分的价格
        double totalPrice = 0;//售价
        double originAllPrice = 0;//原价
        int freeCount = 0;//已选数量
        // The first row that is not a topic product ends this topic.
        for(int i = start + 1; i < end; i++) {
            ShoppingCartItemModel item = items.get(i);
            if(item.type != 0 || !item.belongTopic) {
                break;
            }
            // Unchecked rows add nothing and do not advance the unit counter.
            if (!item.isCheck) {
                continue;
            }
            CartModel cart = item.cart;
            freeCount += cart.resultCount;
            if (cart.propPrice != null) {
                originAllPrice = PriceMath.add(originAllPrice,PriceMath.multiply(cart.propPrice.originPrice ,cart.resultCount));

                // Each unit gets a running number k, and every topicCommodityCount-th unit
                // completes a set: it adds topicTotalPrice and drops the sale prices gathered for
                // that set. E.g. set size 3, set price 100, units priced 40, 40, 45, 45: k=1 and 2
                // give 80, k=3 resets to 0 and adds 100, k=4 adds 45, total 145.
                for (int k = freeCount - cart.resultCount + 1; k <= freeCount; k++) {
                    if (k % titleItem.topicCommodityCount == 0) {//凑满一套时按套装价计算
                        freeCommodityPrice += titleItem.topicTotalPrice;
                        totalPrice = 0;
                    } else {
                        totalPrice = PriceMath.add(totalPrice, PriceMath.multiply(cart.propPrice.salePrice, 1));
                    }
                }
            }

        }
        totalPrice = totalPrice + freeCommodityPrice;
        summary.setCount(freeCount);
        summary.setTotalPrice(totalPrice);
        summary.setSavePrice(PriceMath.subtract(originAllPrice, totalPrice));
        // Writes the checked unit count back into the topic row, a side effect on the list.
        titleItem.setTopicCheckedCount(freeCount);

        return summary;
    }

}
