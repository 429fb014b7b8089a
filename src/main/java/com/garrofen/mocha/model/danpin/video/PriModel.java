/*
 * Serializable holder for one list of PrivilegeModel entries; the getter and setter pass the
 * reference through unchanged, null included.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;
import java.util.List;

/**
 * 用户权限
 */
public class PriModel implements Serializable {

    private static final long serialVersionUID = -9056298130265136550L;

    private List<PrivilegeModel> postList;

    public List<PrivilegeModel> getPostList() {
        return postList;
    }

    public void setPostList(List<PrivilegeModel> postList) {
        this.postList = postList;
    }
}
