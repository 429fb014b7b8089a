/*
 * One membership upgrade note; title and des are set by the constructor and stay public, so
 * callers may change them.
 */
package com.garrofen.mocha.model.letter;

/**
 * 会员升级说明的一条: 标题与描述
 */
public class UpdateInfoItemModel {
    public String title;
    public String des;

    public UpdateInfoItemModel(String title, String des) {
        this.title = title;
        this.des = des;
    }
}
