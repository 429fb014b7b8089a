/*
 * Draws list dividers in the post line colour and the divider height, and leaves them out around
 * rows of view type 1.
 */
package com.garrofen.mocha.module.floor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.widget.divider.LinearItemDecoration;

public class LightFloorDivider extends LinearItemDecoration {
    public LightFloorDivider(Context context) {
        super(context, R.color.post_line_color, R.dimen.divider_height);
    }


    // 视图类型为 1 的项及其前一项不显示分割线
    @Override
    protected boolean isAllowShowDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter.getItemViewType(position) == 1) {
            return false;
        }

        // The bound check keeps the last row from asking for a view type past the end; for
        // example, a row at 3 above a type-1 row at 4 gets no divider.
        if (position < adapter.getItemCount() - 1 && parent.getAdapter().getItemViewType(position + 1) == 1) {
            return false;
        }


        return super.isAllowShowDivider(position, parent);
    }

}
