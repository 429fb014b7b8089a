/*
 * Serializable cache of follow-related state: four AuthorUser lists (left, right, all and search
 * results) and a flag for which title is selected. Each setter stores the list reference it
 * receives, so changes made later to that list are visible through the getters. Serializing the
 * object succeeds only if the stored list objects and their AuthorUser elements are serializable.
 */
package com.garrofen.mocha.model;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.io.Serializable;
import java.util.List;

/**
 * 关注相关消息缓存类
 */
public class FollowManagerMessage implements Serializable{
    private static final long serialVersionUID = -836402919833373488L;
    /** 左侧数据 */
    public List<AuthorUser> leftList;
    /** 右侧数据 */
    public List<AuthorUser> rightList;
    /** 全部数据 */
    public List<AuthorUser> list;
    /** 搜索结果列表 */
    public List<AuthorUser> searchList;
    /** 左侧title是否是选中 */
    public boolean leftTitleSelect;

    public void setSearchList(List<AuthorUser> searchList) {
        this.searchList = searchList;
    }

    public void setLeftTitleSelect(boolean leftTitleSelect) {
        this.leftTitleSelect = leftTitleSelect;
    }

    public void setLeftList(List<AuthorUser> leftList) {
        this.leftList = leftList;
    }

    public List<AuthorUser> getRightList() {
        return rightList;
    }

    public void setRightList(List<AuthorUser> rightList) {
        this.rightList = rightList;
    }

    public void setList(List<AuthorUser> list) {
        this.list = list;
    }

    public List<AuthorUser> getLeftList() {
        return leftList;
    }

    public List<AuthorUser> getList() {
        return list;
    }

    public List<AuthorUser> getSearchList() {
        return searchList;
    }

    public boolean isLeftTitleSelect() {
        return leftTitleSelect;
    }
}
