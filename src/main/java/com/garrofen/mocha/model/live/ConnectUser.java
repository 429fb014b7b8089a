/*
 * Holds an anchor's profile plus an instant-messaging identifier for a user joined to a
 * co-streaming session, with setters for the inherited name, role image, level image and avatar
 * fields.
 */
package com.garrofen.mocha.model.live;

import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;

/**
 * 连麦用户信息
 */

public class ConnectUser extends AuthorUser implements Serializable {
    private static final long serialVersionUID = 3860261938174210668L;

    //腾讯im平台identifier
    public String identify;

    public ConnectUser() {
        super();
    }

    /**
     * The parent constructor copies the profile from userModel, then the identifier is stored as
     * given.
     */
    public ConnectUser(UserModel userModel, String identify) {
        super(userModel);
        this.identify = identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleImg(String roleImg) {
        this.roleImg = roleImg;
    }

    public void setLevelPicURL(String levelPicURL) {
        this.levelPicURL = levelPicURL;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

}
