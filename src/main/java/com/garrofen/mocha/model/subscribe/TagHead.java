/*
 * Holds a tag's id, name and picture URL, with no methods.
 */
package com.garrofen.mocha.model.subscribe;

import java.io.Serializable;

public class TagHead implements Serializable{

	private static final long serialVersionUID = -2019247790549786974L;

	public int id;
	
	public String name;
	
	public String picURL;
	
}
