/*
 * Carries a want count and a status flag, read from the JSON keys "wantCount" and "status".
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 标记感兴趣的产品
 */
public class ProductWantModel implements Serializable{
	private static final long serialVersionUID = 1040272991098250351L;
	
    @SerializedName("wantCount")
    public int wantCount;
    
    @SerializedName("status")
    public boolean status;
}
