/*
 * Card attached to a user, holding an int card type and a background image URL.
 */
package com.garrofen.mocha.model.postphoto;

import java.io.Serializable;

public class UserBoxModel implements Serializable{

    /**
     * 类ID
     */
    private static final long serialVersionUID = 4314821322056087321L;

    public int cardType; // 卡片类型
    public String picURL; // 背景图片URL
}
