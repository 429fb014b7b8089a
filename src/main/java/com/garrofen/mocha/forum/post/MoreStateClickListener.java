/*
 * Click handler for a floor's "more" row. It hands the more-state id, the floor and its list
 * position to the adapter's loadMoreReplies, which does the loading itself.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostMoreStateModel;

/**
 * 查看更多
 */
final class MoreStateClickListener implements View.OnClickListener {
    final PostFloorAdapter holder;
    final PostMoreStateModel state;
    final PostFloorModel floor;
    /**
     * Adapter row position captured at bind time and passed through unchanged.
     */
    final int position;

    MoreStateClickListener(PostFloorAdapter holder,
            PostMoreStateModel state, PostFloorModel floor, int position) {
        this.holder = holder;
        this.state = state;
        this.position = position;
        this.floor = floor;
    }

    @Override
    public final void onClick(View v) {
        PostFloorAdapter.handleMoreAction(holder, state.getId(), floor, position);
    }
}
