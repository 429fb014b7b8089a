/*
 * Carries a single int selfie ID, which reads 0 until setSelfieID is called.
 */
package com.garrofen.mocha.model.selfie;

import java.io.Serializable;

public class PublishSelfieResult implements Serializable{

	private static final long serialVersionUID = 7207191632780026569L;

	private int selfieID;
	
	public int getSelfieID() {
		return selfieID;
	}

	public void setSelfieID(int selfieID) {
		this.selfieID = selfieID;
	}
	
}
