/*
 * Holds a skin problem's id and name; the @SerializedName keys match the field names, so Gson
 * reads "id" and "name" as they are.
 */
package com.garrofen.mocha.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 肤质问题
 */
public class SkinProblemModel implements Serializable{

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
