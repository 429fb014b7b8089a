package com.garrofen.mocha.model.selfie;

import java.io.Serializable;

public class SelfieRankInfoModel implements Serializable{

	/**
	 * Declares no fields, so instances carry only their class identity.
	 */
	private static final long serialVersionUID = -3220426285529948124L;
	
}
