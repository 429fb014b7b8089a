/*
 * Alert settings passed from a web page: title, content, a function string, and a type code.
 */
package com.garrofen.mocha.model;

public class MochaH5Alert {

    public String title;

    public String content;

    public String func;
    /**
     * 弹窗类型（1消息提示，2能量不足的提示）
     */
    public int type;
}
