/*
 * One welfare entry with a full and short name, two image URLs, a mochaValue amount and a newcomer
 * flag.
 */
package com.garrofen.mocha.model.upgrade;

import java.io.Serializable;

public class WelfareListModel implements Serializable{
	private static final long serialVersionUID = -6729134508890553613L;
	public int id;
	public String name;
	public String shortName;
	public String picURL;
	public String iconURL;
	public int mochaValue;
	public boolean isNewcomer;
}
