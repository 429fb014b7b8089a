package com.garrofen.mocha.model.danpin;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable{

  private static final long serialVersionUID = -5940001940818495666L;

  /**
   * Prefix for local file paths; it is not referenced by anything else in this class.
   */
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
   * type is passed through from the server without being interpreted here.
   */
  public int type;
}
