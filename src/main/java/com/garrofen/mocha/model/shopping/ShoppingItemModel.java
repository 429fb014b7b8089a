/*
 * Holds one group-buy commodity with its owner, pictures, regular and discount price, stock and a
 * user description, all exposed through read-only getters. Two fields use JSON names that differ
 * from their Java names.
 */
package com.garrofen.mocha.model.shopping;

import com.google.gson.annotations.SerializedName;
import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品
 */
public class ShoppingItemModel implements Serializable {

    private static final long serialVersionUID = -3855954591745285804L;

    public int id;

    /**
     * Gson maps the JSON key "entityId" to this field, so renaming the field does not change the
     * wire format, but a JSON key named itemId would be ignored.
     */
    @SerializedName("entityId")
    public int itemId;

    @SerializedName("entityName")
    public String itemName;

    public AuthorUser user;

    public List<PicModel> picList;

    public float itemDiscountPrice;

    public float itemPrice;

    public int itemStock;

    public String userDes;

    public int getId() {
        return id;
    }

    public float getItemDiscountPrice() {
        return itemDiscountPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public int getItemStock() {
        return itemStock;
    }

    public List<PicModel> getPicList() {
        return picList;
    }

    public AuthorUser getUser() {
        return user;
    }

    public String getUserDes() {
        return userDes;
    }
}
