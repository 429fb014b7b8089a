/*
 * Serializable holder for one integer, linkID, returned after adding a link.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class AddLinkResultModel implements Serializable{
	
	private static final long serialVersionUID = -8838072782802029204L;


	public int linkID;
	
	
}
