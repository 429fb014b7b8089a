/*
 * Carries the formatted address of a reverse geocoding result; the class never assigns it, so it
 * is exposed through its getter alone.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 逆地理编码结果
 */
public class LocationDataResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String formatted_address;

	public String getFormatted_address() {
		return formatted_address;
	}
}
