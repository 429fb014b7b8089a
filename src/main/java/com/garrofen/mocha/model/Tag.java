/*
 * Represents a named tag with an id, a data type that defaults to 1, and data info. Names are
 * stored without surrounding '#' characters and compared without regard to case.
 */
package com.garrofen.mocha.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Tag implements Serializable{
    public int id;
    public String name;
    public int dataType;
    public String dataInfo;

    public Tag() {
        this.dataType = 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Strips at most one '#' from each end, so "#spring#" becomes "spring" and "##a" becomes "#a".
     * The length check stops a lone "#" from failing after the first strip. Null or empty names
     * are stored as given.
     */
    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.substring(0, 1).equals("#")) {
                name = name.substring(1, name.length());
            }
            if (name.length() > 0 && name.substring(name.length() - 1, name.length()).equals("#")) {
                name = name.substring(0, name.length() - 1);
            }
        }

        this.name = name;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    private static final long serialVersionUID = -6498807008837321444L;

    /**
     * Two tags are equal when their names match ignoring case; a Tag whose name is null equals no
     * Tag, itself included.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof Tag) {
            final Tag other = (Tag) obj;
            if (name != null && name.equalsIgnoreCase(other.name)) {
                return true;
            }
        }
        return false;

    }

}
