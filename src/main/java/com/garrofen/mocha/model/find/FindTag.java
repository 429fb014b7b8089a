/*
 * Tag entry for the discovery list, holding an id, a name, and separate picture and icon addresses
 * for the normal and selected states.
 */
package com.garrofen.mocha.model.find;

import java.io.Serializable;

/**
 * 描述:发现列表标签
 */
public class FindTag implements Serializable {
    private static final long serialVersionUID = 2306006983346344342L;

    public int id;
    public String name;
    public String picURL;
    public String iconURL;
    public String iconSelectURL;
    public String selectedPicURL;
}
