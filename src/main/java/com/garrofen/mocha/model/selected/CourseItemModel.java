/*
 * Serializable item with id, parent id, name and picture URL, used in VideoListModel's
 * makeupTagList.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

public class CourseItemModel implements Serializable {
    private static final long serialVersionUID = -5898759199387201267L;

    public int parentID;
    public int id;
	public String name;
    public String topnewsPicURL;

}
