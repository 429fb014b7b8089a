/*
 * Result of a follow action: a status flag, an info text, and followType, read as 0, 1 or 2 as
 * documented.
 */
package com.garrofen.mocha.model;

import java.io.Serializable;

public class FollowResultModel implements Serializable {
    /** 关注返回值 */

    public boolean status;

    public String info;

    /** 0:取消关注 1：关注 2 互相关注 */
    public int followType;

}
