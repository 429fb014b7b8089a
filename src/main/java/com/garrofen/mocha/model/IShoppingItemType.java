/*
 * Lets an item report an integer item type through its only method.
 */
package com.garrofen.mocha.model;

/**
 * 购物车条目类型
 */
public interface IShoppingItemType {
    int getShoppingItemType();
}
