/*
 * Serializable result holding only whether a score already exists.
 */
package com.garrofen.mocha.model.awards;

import java.io.Serializable;

/**
 * 
 * @Title: DanPinIsScore.java
 */
public class DanPinIsScore implements Serializable{

	private static final long serialVersionUID = -2048587472679527288L;
	
	public boolean isScore;
}
