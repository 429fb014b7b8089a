/*
 * Retry-button handler for the picture-mode error layout that reruns the first-page load through
 * refreshList.
 */
package com.garrofen.mocha.forum;

import android.view.View;

final class PicModeRetryClickListener implements View.OnClickListener {
    final PostListPicModeFragment fragment;

    PicModeRetryClickListener(PostListPicModeFragment postListPicModeFragment) {
        this.fragment = postListPicModeFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.refreshList();
    }
}
