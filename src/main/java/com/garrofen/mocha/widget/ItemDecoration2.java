/*
 * Row divider that starts a given number of dp in from the left edge, so that it lines up with
 * the rows' text rather than their avatars.
 */
package com.garrofen.mocha.widget;

import android.content.Context;

public class ItemDecoration2 extends DividerItemDecoration {
    private final int mLeftInset;

    public ItemDecoration2(Context context, int orientation, int drawableRes) {
        this(context, orientation, drawableRes, 0);
    }

    public ItemDecoration2(Context context, int orientation, int drawableRes, int leftInsetDp) {
        super(context, orientation, drawableRes);
        mLeftInset = (int) (leftInsetDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected int getLeftInset() {
        return mLeftInset;
    }
}
