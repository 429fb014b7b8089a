/*
 * Pairs a UserLinkModel with a selection flag, so a list of addresses can mark which entries are
 * chosen.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class ChooseAddressModel implements Serializable{
	
	private static final long serialVersionUID = 2268021507502438598L;


	public boolean isSelected;
	
	
	public UserLinkModel userLinkModel;


	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}


	public void setUserLinkModel(UserLinkModel userLinkModel) {
		// Stores the given reference itself, so changes made through that object show up here.
		this.userLinkModel = userLinkModel;
	}

}
