/*
 * Holds one winner-list entry as a single line of text.
 */
package com.garrofen.mocha.model.sign;

import java.io.Serializable;

public class Winner implements Serializable{
	private static final long serialVersionUID = 6017074101317832901L;
	//游走区域信息
	public String info; 
}
