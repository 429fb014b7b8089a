/*
 * Serializable wrapper around a list of NewProductListModel items. The list is public and can also
 * be read or replaced whole through the getter and setter.
 */
package com.garrofen.mocha.model.container;

import com.garrofen.mocha.model.sale.NewProductListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表的容器
 *
 */
public class ProductListContainer implements Serializable {
    private static final long serialVersionUID = -1015678306298669703L;

    public List<NewProductListModel> productList;

    /**
     * Stores the list reference as given, so later changes to the caller's list show here.
     */
    public void setProductList(List<NewProductListModel> productList){
        this.productList = productList;
    }

    public List<NewProductListModel> getProductList() {
        return productList;
    }
}
