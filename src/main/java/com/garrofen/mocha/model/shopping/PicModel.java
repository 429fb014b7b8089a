/*
 * Wraps a single original-image URL and reads it through a plain getter; the value is null until
 * set.
 */
package com.garrofen.mocha.model.shopping;

import java.io.Serializable;

/**
 * 图片的model
 */
public class PicModel implements Serializable {
    private static final long serialVersionUID = -8156416635469865436L;

    /**
     * 图片原图url
     */
    public String picURL;

    public String getPicURL() {
        return picURL;
    }
}
