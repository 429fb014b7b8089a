/*
 * Vertical LinearLayout that animates children as they are added or removed, through a default
 * LayoutTransition.
 */
package com.garrofen.mocha.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RedPacketView extends LinearLayout {

    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Installed on every constructor path, because the two shorter constructors delegate to
        // this one.
        setLayoutTransition(new LayoutTransition());
        setOrientation(VERTICAL);
    }
}
