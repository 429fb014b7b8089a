/*
 * Holds a list of sections behind a getter and setter; being Serializable, the whole list can be
 * passed on as one object.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

public class SectionsContainer implements Serializable{
	private static final long serialVersionUID = -8431963919608021297L;
	
	public List<SectionModel> sections;

	public List<SectionModel> getSections() {
		return sections;
	}

	public void setSections(List<SectionModel> sections) {
		this.sections = sections;
	}
}
