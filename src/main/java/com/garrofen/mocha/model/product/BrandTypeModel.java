/*
 * Holds a brand's display name, numeric id and focus flag. The name is fixed at construction,
 * while id and focus keep their defaults (0 and false) until their setters run.
 */
package com.garrofen.mocha.model.product;

public class BrandTypeModel {

    /**
     * 品牌名称
     */
    public String name;
    /**
     * 是否匹配关注品牌
     */
    public boolean focus;
    /**
     * 品牌id
     */
    public int id;

    public BrandTypeModel(String name) {
        this.name = name;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFocus() {
        return focus;
    }
}
