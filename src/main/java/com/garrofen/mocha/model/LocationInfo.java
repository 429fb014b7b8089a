package com.garrofen.mocha.model;

import java.io.Serializable;

/**
 * 用户位置 (经纬度与地址), 存于 PreferenceStore 的 "locationInfo"
 */
public class LocationInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public double latitude;
	public double longitude;
	public String address;
}
