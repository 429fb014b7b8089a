/*
 * Small live entry on the activity page: an id plus a description and an icon URL.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

public class LiveModel implements Serializable {

    private static final long serialVersionUID = 356668133748867918L;

    public int id;
    /**
     * 角色描述
     */
    public String des;
    /**
     * 角色图标
     */
    public String icon;
}
