/*
 * Data needed before a letter order is placed: the box card, the renewal options and the default
 * shipping address.
 */
package com.garrofen.mocha.model.letter;

import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.shopping.order.BoxCard;

import java.io.Serializable;
import java.util.List;

public class OrderReadyModel implements Serializable {

    private static final long serialVersionUID = 2972740916510383632L;

    /**
     * 箱卡v信息
     */
    public BoxCard boxCard;

    /**
     * 续费类型列表
     */
    public List<LetterTypeModel> beautyLetterList;

    /**
     * 默认收货地址信息
     */
    public UserLinkModel userLink;

    /**
     * True only when a box card exists and has uses left; a null boxCard or a leftTimes of 0 gives
     * false, while a leftTimes of 3 gives true.
     */
    public boolean isValidBoxVip() {
        return boxCard != null && boxCard.leftTimes > 0;
    }

}
