/*
 * A tab of the main tab bar: the icon, label and dot tab of the view package, whose label can be
 * renamed and whose dot can be shown or hidden.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrofen.mocha.R;

public class TabView extends com.garrofen.mocha.view.TabView {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabName(String name) {
        ((TextView) findViewById(R.id.name)).setText(name);
    }

    public void showDot(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }
}
