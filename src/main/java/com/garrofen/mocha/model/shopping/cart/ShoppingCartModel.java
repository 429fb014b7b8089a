/*
 * Top-level cart response: the first-order flag plus a list of warehouses. Each StoreHouseModel
 * carries its own cart lines and topic groups.
 */
package com.garrofen.mocha.model.shopping.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车对象
 */
public class ShoppingCartModel implements Serializable {
    private static final long serialVersionUID = 318383549378388897L;
    /**
     * 是否是首次下单
     */
    public boolean isFirstTimeOrder;
    public List<StoreHouseModel> shippingTypeList;
}
