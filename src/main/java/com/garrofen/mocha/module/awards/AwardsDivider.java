/*
 * Feed divider for the awards list. It hides dividers on the adapter's header-divider rows, its
 * group-title rows, and view types 20160623 and 20160624. All other positions fall back to the
 * rule inherited from SelectedFeedCommonDivider.
 */
package com.garrofen.mocha.module.awards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.module.selected.SelectedFeedCommonDivider;

public class AwardsDivider extends SelectedFeedCommonDivider {

    public AwardsDivider(Context c) {
        super(c);
    }

    @Override
    protected boolean isAllowShowDivider(int position, RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int viewType = adapter.getItemViewType(position);

        switch (viewType) {
            case AwardsRecyclerAdapter.ITEM_TYPE_DIVIDER_HEADER:
            case AwardsRecyclerAdapter.ITEM_TYPE_GROUP_TITLE:
            case 20160623:
            case 20160624:
                return false;

            default:
                return super.isAllowShowDivider(position, recyclerView);
        }
    }
}
