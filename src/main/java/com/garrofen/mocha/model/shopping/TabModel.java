/*
 * Holds one tab: an id, a name, an isIndex flag, a picture URL and a list of FindTag tags.
 */
package com.garrofen.mocha.model.shopping;

import com.garrofen.mocha.model.find.FindTag;

import java.io.Serializable;
import java.util.List;

public class TabModel implements Serializable {

    private static final long serialVersionUID = -6111812890615739506L;
    /**
     * id
     */
    public int id;

    /**
     * 名称
     */
    public String name;

    /**
     * 标识
     */
    public boolean isIndex;

    public String picURL;

    public List<FindTag> tagList;

}
