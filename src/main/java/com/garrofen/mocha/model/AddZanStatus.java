/*
 * Serializable result carrying a single like count, read from the public field or through
 * getLikeCount.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class AddZanStatus implements Serializable {
    /** 点赞接口返回值 */

    private static final long serialVersionUID = -8355005123197373172L;

    public int likeCount;

    public int getLikeCount() {
        return likeCount;
    }
}
