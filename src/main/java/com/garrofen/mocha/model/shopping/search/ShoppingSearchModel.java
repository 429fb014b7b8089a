/*
 * Pairs two search-result products as the left and right entries of one row; an unset side stays
 * null.
 */
package com.garrofen.mocha.model.shopping.search;

import java.io.Serializable;

public class ShoppingSearchModel implements Serializable {
	
	private static final long serialVersionUID = -2347942113785168754L;
	public ShoppingProductModel productLeftModel;
	public ShoppingProductModel productRightModel;
}
