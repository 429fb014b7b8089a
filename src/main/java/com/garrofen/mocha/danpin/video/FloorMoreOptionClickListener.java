/*
 * On click, builds the floor's option menu for the current viewer and shows it as a popup anchored
 * at the clicked view, passing along the floor and its row position.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;

import com.garrofen.mocha.model.danpin.details.reply.VideoFloorReplyModel;

final class FloorMoreOptionClickListener implements View.OnClickListener
{
    final FloorReplyAdapter adapter;
    final VideoFloorReplyModel reply;
    final int position;

    FloorMoreOptionClickListener(FloorReplyAdapter adapter, VideoFloorReplyModel floorModel, int position)
    {
        this.adapter = adapter;
        this.reply = floorModel;
        this.position = position;
    }

    /**
     * Ownership means the floor author's uid equals the session uid. getView attaches this
     * listener only when the author user is non-null, so getAuthUser is non-null here.
     */
    public final void onClick(View view)
    {
        this.adapter.showFloorPopup(view,
                                    this.adapter.buildMenuItems(this.reply.getAuthUser().getUid() == this.adapter.userSession.getUid()), this.reply, this.position);
    }
}
