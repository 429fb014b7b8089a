/*
 * Editable item in the post composer, either a text input or an image according to type. It
 * carries an id, an image address, a selection flag, a product name and price, and a section
 * number. Setters and getters store and return the fields unchanged.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;

/**
 * 发帖图片实体（存有URL，跟本地的URL）
 */
public class PostImageModel implements Serializable {
    /**
     * A serialized instance is read back only if its stored serialVersionUID matches this value.
     */
    private static final long serialVersionUID = 1L;

    public int pId;
    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 是否已选中，用于编辑 提示标签时使用
     */
    public boolean isSelect;
    /**
     * 商品名称
     */
    public String name;
    /**
     * 商品价格
     */
    public String price;
    /**
     * 用于控制 不同section的焦点
     */
    public int section;
    /**
     * 0:text输入框 1:图片
     */
    public int type;

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * setSelect writes isSelect; no getter exists for it, so readers use the public field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public int getpId() {
        return pId;
    }
}
