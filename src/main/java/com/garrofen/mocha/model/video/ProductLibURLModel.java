/*
 * Wraps one sync URL string. It stays null until set.
 */
package com.garrofen.mocha.model.video;

import java.io.Serializable;

/**
 * 产品库地址
 *
 */
public class ProductLibURLModel implements Serializable{

	private static final long serialVersionUID = -4239841630714936020L;

	public String syncURL;  //同步URL地址
	
}
