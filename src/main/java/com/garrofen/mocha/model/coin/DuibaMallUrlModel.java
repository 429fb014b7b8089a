/*
 * Serializable holder of one URL string in the public field URL.
 */
package com.garrofen.mocha.model.coin;

import java.io.Serializable;

public class DuibaMallUrlModel implements Serializable {

	private static final long serialVersionUID = -2298092214868908929L;
	public String URL;

}
