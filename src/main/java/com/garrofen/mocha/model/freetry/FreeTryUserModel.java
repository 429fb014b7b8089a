/*
 * Minimal user view for a trial: user id plus role, avatar and level image strings.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;

public class FreeTryUserModel implements Serializable {

	private static final long serialVersionUID = -6300183719341586986L;
	public int userID;
	public String roleImg;
	public String userHeadPic;
	public String levelPicURL;
}
