/*
 * Suggested user with id, name, avatar, fan count and two icon URLs; FollowModel's constructor
 * copies all six fields from it.
 */
package com.garrofen.mocha.model.profile;

import java.io.Serializable;

public class RecommendUserModel implements Serializable {

    private static final long serialVersionUID = -3956316290772642840L;
    public int uid;
    public String roleImg;
    public String name;
    public String headUrl;
    public int fansCount;
    public String levelPicURL;
}
