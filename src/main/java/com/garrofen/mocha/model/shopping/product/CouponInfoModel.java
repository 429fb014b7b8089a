/*
 * Holds one coupon's description text and URL, as listed in CouponProModel.
 */
package com.garrofen.mocha.model.shopping.product;

import java.io.Serializable;

public class CouponInfoModel implements Serializable{
	private static final long serialVersionUID = -8582603016316269290L;
	public String  couponDes;
	public String  couponURL;
}
