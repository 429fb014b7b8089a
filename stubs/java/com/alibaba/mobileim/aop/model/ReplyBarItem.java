/*
 * Stand-in for the OpenIM SDK: an item (icon and label) of the chat screen's reply bar.
 */
package com.alibaba.mobileim.aop.model;

public class ReplyBarItem {
    private int itemImageRes;
    private String itemLabel;

    public void setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public String getItemLabel() {
        return itemLabel;
    }
}
