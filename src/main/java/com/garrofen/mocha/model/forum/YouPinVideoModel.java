/*
 * Serializable holder for a video's picture URL, text and numeric id, with public fields and no
 * Gson annotations.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;

public class YouPinVideoModel implements Serializable {

    private static final long serialVersionUID = 8683614245010335271L;

    public String picURL;
    public String content;
    public int videoId;

}
