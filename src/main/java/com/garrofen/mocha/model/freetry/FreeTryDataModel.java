/*
 * An id plus a dataType code and a dataInfo string, kept together as one content entry.
 */
package com.garrofen.mocha.model.freetry;

import java.io.Serializable;

public class FreeTryDataModel implements Serializable {

	private static final long serialVersionUID = 3555263374462567553L;

	public int id;
	public int dataType;
	
	public String dataInfo;
}
