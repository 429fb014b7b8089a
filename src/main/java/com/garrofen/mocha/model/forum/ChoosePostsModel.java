/*
 * Wraps a list of recommended posts; the setter and getter store and return the same list
 * reference.
 */
package com.garrofen.mocha.model.forum;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:新版版块推荐内容
 */
public class ChoosePostsModel implements Serializable{
    private static final long serialVersionUID = -684812890615739506L;

    public List<PostListModel> list;

    public void setList(List<PostListModel> list) {
        this.list = list;
    }

    public List<PostListModel> getList() {
        return list;
    }
}
