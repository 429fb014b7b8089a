/*
 * Pairs an id and title with a local selection flag.
 */
package com.garrofen.mocha.model.freetry;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FreeTryClassicsModel implements Serializable {

	private static final long serialVersionUID = -350401370858167880L;
	public int id;
	public String title;
	
	@Expose(serialize=false)
	public boolean isSelected;
	
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}
}
