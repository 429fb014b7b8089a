/*
 * Removes a selected user's tag view from its AtSelectNameView on click. If a close listener is
 * set, it then reports that user's id and name so other views can clear the selection.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.UserFollowListModel;

final class RemoveTagListener implements View.OnClickListener {
    final AtSelectNameView selectNameView;
    final View tagView;
    final UserFollowListModel model;

    RemoveTagListener(final AtSelectNameView atSelectNameView, final View view, final UserFollowListModel selectedUser) {
        this.selectNameView = atSelectNameView;
        this.tagView = view;
        this.model = selectedUser;
    }

    final public void onClick(View v) {
        selectNameView.removeView(tagView);
        if (selectNameView.closeListener != null) {
            selectNameView.closeListener.onClose(model.getUId(), model.getUserName());
        }
    }
}
