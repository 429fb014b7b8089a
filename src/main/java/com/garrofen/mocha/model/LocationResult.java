/*
 * Pairs a numeric status with a LocationDataResult payload for a location lookup response; both
 * are plain fields, and nothing checks the status value.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class LocationResult implements Serializable {

	private static final long serialVersionUID = -9221177454158023877L;

	private LocationDataResult result;

	private int status;

	public LocationDataResult getResult() {
		return result;
	}

	public int getStatus() {
		return status;
	}

	public void setResult(LocationDataResult result) {
		this.result = result;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
