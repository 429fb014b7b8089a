/*
 * Carries the sort options for the recommendation list, the option chosen in that list, the option
 * chosen in the in-stock filter, and whether the popup is shown. It reports shopping item type 5.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 千人买推荐排序
 *
 */
public class CommodityOrderByModel  implements IShoppingItemType, Serializable{
    private static final long serialVersionUID = 3483619819645253759L;
    /**
     * 千人买推荐列表
     */
    public List<OrderByList> orderByList;
    /**
     * 千人买推荐选中项
     */
    public int orderByListChoice;
    /**
     * 千人买推荐库存中选中项
     */
    public int inStoreChoice;

    /**
     * 千人买推荐弹出显示
     */
    public boolean isShow;

    @Override
    public int getShoppingItemType() {
        return 5;
    }
}
