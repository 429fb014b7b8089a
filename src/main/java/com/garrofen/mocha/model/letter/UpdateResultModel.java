/*
 * Result of an update: the title and text for the confirmation message, plus the user's shipping
 * address afterwards.
 */
package com.garrofen.mocha.model.letter;

import com.garrofen.mocha.model.UserLinkModel;

import java.io.Serializable;

public class UpdateResultModel implements Serializable {

    /**
     * 修改结果完成后的提示
     */
    public String title;

    /**
     * 提示内容
     */
    public String content;

    /**
     * 用户收货地址
     */
    public UserLinkModel userLink;

    private static final long serialVersionUID = -5540510557258693057L;
}
