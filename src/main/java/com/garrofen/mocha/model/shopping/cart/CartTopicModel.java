/*
 * Groups cart lines under a topic that sells commodityCount entries for a bundled totalPrice. Its
 * two methods derive the real price and the real quantity from cartList rather than from the
 * stored totals.
 */
package com.garrofen.mocha.model.shopping.cart;

import com.garrofen.mocha.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 *  购物车标题
 */
public class CartTopicModel implements Serializable {
    private static final long serialVersionUID = 2203130439081063790L;
    /**
     * 标题ID
     */
    public int topicID;
    /**
     * 标题名称
     */
    public String name;
    /**
     * 该标题的商品总价钱
     */
    public double totalPrice;
    /**
     * 该标题的商品总数
     */
    public int commodityCount;
    public List<CartModel> cartList;

    /**
     * Every full group of commodityCount entries is charged totalPrice, and the leftover entries
     * at the end of the list are charged individually. commodityCount must be nonzero, because the
     * integer division and modulo throw ArithmeticException on zero.
     */
    public double getRealTotalPrice() {
        // This counts list entries, not quantities; resultCount is only used for the leftover
        // entries.
        int realCommodityCount = ListUtils.sizeOf(cartList);
        double realTotalPrice = 0;
        // Integer division drops the remainder. Example: with 7 entries and commodityCount 3, this
        // adds 2 × totalPrice and leaves 1 entry.
        realTotalPrice += (realCommodityCount / commodityCount) * totalPrice;
        int leftCount = realCommodityCount % commodityCount;
        for (int i = 0; i < leftCount; i++) {
            // Leftover entries are taken from the end of the list backwards. With 7 entries and 1
            // left over, only index 6 is priced.
            CartModel cartModel = cartList.get(realCommodityCount - i - 1);
            // A leftover entry with no propPrice adds nothing to the total.
            if (cartModel.propPrice != null) {
                realTotalPrice += cartModel.resultCount * cartModel.propPrice.salePrice;
            }
        }
        return realTotalPrice;
    }

    /**
     * Unlike getRealTotalPrice, this sums each entry's resultCount. For example, two entries with
     * counts 2 and 3 give 5.
     */
    public int getRealCommodityCount() {
        if (ListUtils.isEmpty(cartList)) {
            return 0;
        }
        int realCommodityCount = 0;
        for (CartModel model : cartList) {
            realCommodityCount += model.resultCount;
        }
        return realCommodityCount;
    }


}
