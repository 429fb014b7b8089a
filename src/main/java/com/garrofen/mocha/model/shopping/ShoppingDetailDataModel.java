/*
 * Holds one entry of the detail page's author content list: a dataType, an isVertical value kept
 * as an int, the author, text, dataInfo and picture URLs.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情叉油列表的model
 *
 */
public class ShoppingDetailDataModel implements Serializable{

    private static final long serialVersionUID = -1407177592688886801L;

    public int dataType;

    public int isVertical;

    public UserModel authorUser;

    public String content;
    public String dataInfo;
    public List<String> picURLList;
}
