/*
 * Adapter callback that passes the selected floor's list position unchanged to the activity's
 * onFloorSelected.
 */
package com.garrofen.mocha.forum.post;

final class FloorDeleteHandler implements PostFloorAdapter.FloorCallback {
    final PostDetailsFloorActivity activity;

    FloorDeleteHandler(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFloorSelected(int position) {
        PostDetailsFloorActivity.loadBuyGuide(this.activity, position);
    }
}
