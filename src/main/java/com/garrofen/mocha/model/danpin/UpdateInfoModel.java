/*
 * Serializable product info for a single-product entry: id, name, picture URL, price text, product
 * URL, shop name and a type code. Each field except shopName has a getter and a setter; shopName
 * has only a setter.
 */
package com.garrofen.mocha.model.danpin;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable{

  private static final long serialVersionUID = -5940001940818495666L;

  private static final String FILE_PREFIX = "file://";

  /**
   * 产品ID
   */
  public int productId;

  /**
   * 产品名称
   */
  public String productName;

  /**
   * 产品图片URL
   */
  public String picUrl;

  /**
   * 产品推荐价格
   */
  public String price;

  /**
   * 产品网址
   */
  public String productUrl;

  /**
   * 店铺名
   */
  public String shopName;

  /**
   * Type code with no documented values; read and written through getType and setType.
   */
  public int type;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public int getType() {
        return type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * No getter pairs with this setter; shopName is read from the public field.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
