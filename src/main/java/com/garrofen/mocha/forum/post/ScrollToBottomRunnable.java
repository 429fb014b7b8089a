/*
 * Scrolls the floor list to the adapter count plus the header count. ListView positions include
 * header views, so 20 items and 1 header select position 21.
 */
package com.garrofen.mocha.forum.post;

final class ScrollToBottomRunnable implements Runnable {
    final PostDetailsFloorActivity activity;

    ScrollToBottomRunnable(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.floorAdapter != null && activity.floorListView != null) {
            activity.floorListView.setSelection(
                    activity.floorAdapter.getCount()
                            + activity.floorListView.getHeaderViewsCount());
        }
    }
}
