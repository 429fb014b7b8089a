/*
 * One picture of an item: its id, owning itemId, URL, a priority value and creation time; only the
 * URL has a getter.
 */
package com.garrofen.mocha.model.gobuy;

import java.io.Serializable;
import java.util.Date;

public class BuyProductPicModel implements Serializable {

	
	private static final long serialVersionUID = -3275415411615267056L;
	public int id;
	public int itemId;
	public String picURL;
	public int priority;
	public Date createTime;

	public String getPicURL() {
		return picURL;
	}
}
