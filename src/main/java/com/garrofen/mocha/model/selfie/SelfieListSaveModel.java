/*
 * Wraps a list of SelfieListModel so the whole list can travel as one Serializable object; the
 * list stays null until setSelfieList is called.
 */
package com.garrofen.mocha.model.selfie;

import java.io.Serializable;
import java.util.List;

public class SelfieListSaveModel implements Serializable{

	private static final long serialVersionUID = 1053883185786289392L;
	
	private List<SelfieListModel> selfieList;

	public List<SelfieListModel> getSelfieList() {
		return selfieList;
	}

	public void setSelfieList(List<SelfieListModel> selfieList) {
		this.selfieList = selfieList;
	}
	
}
