/*
 * Divider that also closes the list: unlike DividerItemDecoration, the last item is followed by
 * one too.
 */
package com.garrofen.mocha.widget;

import android.content.Context;

public class MoreDividerItemDecoration extends DividerItemDecoration {

    public MoreDividerItemDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }

    @Override
    protected boolean hasDivider(int position, int itemCount) {
        return true;
    }
}
