/*
 * Outfit item with an id, a title, a picture URL and the AuthorUser who posted it; its fields are
 * read directly, with no accessors.
 */
package com.garrofen.mocha.model.selected;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

public class WearItemModel implements Serializable {
    private static final long serialVersionUID = 9155601973211761100L;

    public int id;

    public String title;

    public AuthorUser authorUser;

    public String picURL;


}
