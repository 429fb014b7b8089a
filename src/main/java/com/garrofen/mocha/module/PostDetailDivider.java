/*
 * Divider for a RecyclerView that hides dividers on items whose adapter view type is 101, 102,
 * 103, 201 or 202. Every other position is left to the rule inherited from LightFloorDivider.
 */
package com.garrofen.mocha.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.module.floor.LightFloorDivider;

public class PostDetailDivider extends LightFloorDivider {

    public PostDetailDivider(Context c) {
        super(c);
    }

    @Override
    protected boolean isAllowShowDivider(int position, RecyclerView recyclerView) {
        // The RecyclerView must have an adapter, because each position's view type is looked up
        // through it every time this decision is made.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int viewType = adapter.getItemViewType(position);

        switch (viewType) {
            case 201:
            case 202:
            case 102:
            case 101:
            case 103:
                return false;

            default:
                return super.isAllowShowDivider(position, recyclerView);
        }
    }
}
