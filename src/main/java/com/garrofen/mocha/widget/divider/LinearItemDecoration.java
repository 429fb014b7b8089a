/*
 * Wraps the library's linear divider decoration so that no divider is drawn at any position the
 * app's BaseRecyclerAdapter reports as not a normal item type. For all other positions and
 * adapters, the library's own rule decides.
 */
package com.garrofen.mocha.widget.divider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.CZRecyclerAdapter;

public class LinearItemDecoration extends com.jph.xxxrecyclerviewdivider.LinearItemDecoration {

    public LinearItemDecoration(@NonNull Drawable drawable, int size) {
        super(drawable, size);
    }

    public LinearItemDecoration(Context context, @DrawableRes int drawableRes, @DimenRes int sizeRes) {
        super(context, drawableRes, sizeRes);
    }

    /**
     * Asked per position; a non-normal item returns false before the superclass rule is consulted
     * at all.
     */
    @Override
    protected boolean isAllowShowDivider(int position, RecyclerView parent) {
        if (!isNormalItem(position, parent.getAdapter())) {
            return false;
        }
        return super.isAllowShowDivider(position, parent);
    }

    private boolean isNormalItem(int position, RecyclerView.Adapter adapter) {
        // The instanceof check is against BaseRecyclerAdapter, and the cast is to its superclass
        // CZRecyclerAdapter. Any other adapter type counts as normal.
        if (adapter!=null&&adapter instanceof BaseRecyclerAdapter){
            return ((CZRecyclerAdapter)adapter).isNormalItemType(position);
        }
        // A null adapter also lands here, so with no adapter only the library rule applies.
        return true;
    }
}
