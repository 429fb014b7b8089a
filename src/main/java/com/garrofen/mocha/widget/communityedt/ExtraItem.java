/*
 * Carries a linked post into the editor: its numeric id is handed out as a decimal string, and it
 * reports no type.
 */
package com.garrofen.mocha.widget.communityedt;

import com.jph.imageedittext.IExtra;

/**
 * {@link CommunityEditText} 需要传入的数据类型
 *
 */
public class ExtraItem implements IExtra {

    private int id;
    private String title;

    public ExtraItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getXId() {
        return String.valueOf(id);
    }

    @Override
    public String getXType() {
        return null;
    }

    @Override
    public String getXTitle() {
        return title;
    }

}
