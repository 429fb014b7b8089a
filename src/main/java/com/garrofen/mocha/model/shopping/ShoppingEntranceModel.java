/*
 * Holds one entrance by id and list image URL, and reports shopping item type 911, the same as
 * ShoppingEntranceList.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;

/**
 * 入口实体
 *
 */
public class ShoppingEntranceModel implements IShoppingItemType,Serializable{
    private static final long serialVersionUID = 5756470649046334892L;

    /**
     * ID
     */
    public int id;
    /**
     * 图例
     */
    public String listPicURL;

    @Override
    public int getShoppingItemType() {
        return 911;
    }
}
