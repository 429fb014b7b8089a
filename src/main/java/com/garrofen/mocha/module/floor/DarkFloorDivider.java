/*
 * Draws a translucent divider between the rows of a floor list. It suppresses the divider on title
 * rows and on the row just before a title, so each section header stands apart from the floor
 * above it. All other rows follow the base decoration's rule.
 */
package com.garrofen.mocha.module.floor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

/**
 * 深色楼层分割线，标题项及标题项之前不显示分割线
 */
public class DarkFloorDivider extends LinearItemDecoration {
    public DarkFloorDivider(Context context) {
        super(context, R.color.divider_trans_30, R.dimen.divider_height);
    }

    @Override
    protected boolean isAllowShowDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The bounds check skips the look-ahead on the last row. For example, with 5 items,
        // position 4 never queries position 5.
        if (adapter.getItemViewType(position) == FloorRecyclerAdapter.ITEM_TYPE_TITLE ||
                (position < adapter.getItemCount() - 1 && parent.getAdapter().getItemViewType(position + 1) == FloorRecyclerAdapter.ITEM_TYPE_TITLE)) {
            return false;
        }
        return super.isAllowShowDivider(position, parent);
    }
}
