/*
 * Stand-in for the Boxing media picker's BaseMedia: one picked file. The scrambled c() is its
 * local file path.
 */
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

public class BaseMedia implements Serializable {
    private final String path;
    private final String mimeType;

    public BaseMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** The local file path. */
    public String c() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
