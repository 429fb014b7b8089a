/*
 * Back-to-top handler for the picture-mode list that sets the existing adapter on the list again.
 */
package com.garrofen.mocha.forum;

import android.annotation.SuppressLint;

import com.garrofen.mocha.view.BackTop;

final class PicModeBackTopListener implements BackTop.OnBackTopListener {
    final PostListPicModeFragment fragment;

    PicModeBackTopListener(PostListPicModeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onBackTop() {

        // Nothing happens until both the list and the first-page adapter exist.
        if (fragment.mPicModeListView != null && fragment.mPicModeAdapter != null) {
            fragment.mPicModeListView.setAdapter(fragment.mPicModeAdapter);
        }
    }
}
