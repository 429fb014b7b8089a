/*
 * Defines feed type codes: 2 for album, 3 for new-style topic and 4 for common.
 */
package com.garrofen.mocha.model.shopping;

/**
 * 购物消息流类型
 *
 */
public class ShoppingFeedType {
    public final static int TYPE_SUBJECT = 2 ;// 微专辑

    public final static int TYPE_NEW_TOPIC = 3 ;// 新版话题

    public final static int TYPE_COMMON = 4;// 公共类型

}
