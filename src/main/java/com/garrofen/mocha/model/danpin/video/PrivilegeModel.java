/*
 * Holds one submission privilege entry's id and title; the class only has getters, so nothing here
 * assigns either field.
 */
package com.garrofen.mocha.model.danpin.video;

import java.io.Serializable;

/**
 * 可投稿的权限入口 (如达人, 美人, 编辑): id 与名称
 */
public class PrivilegeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
