/*
 * Click handler for an item in a floor's more-options popup. It closes the popup, which may be
 * null, and then calls FloorReplyAdapter.handleMenuAction. The call passes the more-state model's ID
 * along with the floor model and its list position.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.PopupWindow;

import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;
import com.garrofen.mocha.model.forum.PostMoreStateModel;

/**
 * : 楼层更多菜单项的点击监听
 *
 */
final class DeleteFloorClickListener implements View.OnClickListener {
    final FloorReplyAdapter adapter;
    final PopupWindow window;
    final PostMoreStateModel moreState;
    final VideoFloorReplyModel floor;
    final int position;

    DeleteFloorClickListener(FloorReplyAdapter adapter, PopupWindow window, PostMoreStateModel moreState, VideoFloorReplyModel floor, int position) {
        this.adapter = adapter;
        this.window = window;
        this.moreState = moreState;
        this.floor = floor;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // The popup is closed first, so it is already dismissed when handleMenuAction runs.
        if (window != null)
            window.dismiss();

        adapter.handleMenuAction(moreState.getId(), floor, position);
    }
}
