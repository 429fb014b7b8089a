/*
 * Links an app id and a user id to a mochaValue amount; only that amount has a getter.
 */
package com.garrofen.mocha.model.found;

import java.io.Serializable;

public class RewardModel implements Serializable {
	
	private static final long serialVersionUID = -7440938904856778960L;
	
	public int appID;
	public int mochaValue;
	public int userID;

	public int getMochaValue() {
		return mochaValue;
	}
}
