/*
 * Describes one more-row entry: view id used to route clicks, plus icon and title resource ids;
 * serializable for fragment arguments.
 */
package com.garrofen.mocha.widget.sheet;

import java.io.Serializable;

public class Item implements Serializable {

    private static final long serialVersionUID = -3482911507439919969L;

    public int viewId;
    public int iconId;
    public int titleId;

    public Item(int viewId, int iconId, int titleId) {
        this.viewId = viewId;
        this.iconId = iconId;
        this.titleId = titleId;
    }
}
