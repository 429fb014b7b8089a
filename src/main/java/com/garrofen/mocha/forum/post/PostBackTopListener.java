/*
 * Back-to-top callback. It selects position 0 of the floor list, which counts header views, and
 * does nothing while the list view is null.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.view.BackTop;

final class PostBackTopListener implements BackTop.OnBackTopListener {
    final PostDetailsFloorActivity activity;

    PostBackTopListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackTop() {
        if (activity.floorListView != null) {
            activity.floorListView.setSelection(0);
        }
    }
}
