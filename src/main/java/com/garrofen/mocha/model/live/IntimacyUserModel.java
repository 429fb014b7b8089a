/*
 * Extends the anchor profile with a background image URL, used as the profile in an intimacy
 * ranking row.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

public class IntimacyUserModel extends AuthorUser implements Serializable {
    private static final long serialVersionUID = 6655300377322708749L;

    //背景
    public String bgImgUrl;
}
