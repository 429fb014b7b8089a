/*
 * Jumps the list straight to row 0 when the back-to-top control fires, and does nothing if the
 * list view is null.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.view.BackTop;

final class BackTopListener implements BackTop.OnBackTopListener {

    final PostDetailsActivity activity;

    BackTopListener(PostDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onBackTop() {
        if (activity.listView != null) {
            activity.listView.setSelection(0);
        }
    }
}
