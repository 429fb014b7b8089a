/*
 * Wraps a list of ShoppingEntranceModel entrances and reports shopping item type 911, the same
 * code each entrance reports.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.IShoppingItemType;

import java.io.Serializable;
import java.util.List;

/**
 * 入口的集合
 */
public class ShoppingEntranceList implements IShoppingItemType,Serializable {
    private static final long serialVersionUID = -1181408579188313004L;
    public List<ShoppingEntranceModel> list;

    @Override
    public int getShoppingItemType() {
        return 911;
    }
}
