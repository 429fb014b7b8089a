/*
 * A group's id, name and icon URL, listed in VideoListModel's groupList.
 */
package com.garrofen.mocha.model.selected;

import java.io.Serializable;

public class GroupEntryModel implements Serializable {
    private static final long serialVersionUID = 3233784832949856036L;

    public String groupName;
    public int id;
    public String groupIcon;
}
