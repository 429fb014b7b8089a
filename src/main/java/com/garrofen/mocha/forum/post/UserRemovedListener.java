/*
 * Clears a removed user's selection everywhere the AddAtActivity shows it: the left, right and
 * search lists, matched by user id, and the rows currently attached to followListView, matched by
 * displayed name.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.util.CommonUtils2;

final class UserRemovedListener implements AtSelectNameView.OnNameCloseListener {
    final AddAtActivity activity;

    UserRemovedListener(final AddAtActivity addAt) {
        activity = addAt;
    }

    public final void onClose(int uId, String userName) {
        CommonUtils2.hideKeyboard(activity);
        // Each list is scanned in full, so every entry with this id is unchecked; the checked list
        // must be at least as long as its user list.
        if (activity.leftList != null) {
            for (int i = 0; i < activity.leftList.size(); i++) {
                if (uId == activity.leftList.get(i).getUId()) {
                    activity.leftChecked.set(i, false);
                }
            }
        }
        if (activity.rightList != null) {
            for (int i = 0; i < activity.rightList.size(); i++) {
                if (uId == activity.rightList.get(i).getUId()) {
                    activity.rightChecked.set(i, false);
                }
            }
        }
        if (activity.searchList != null) {
            for (int i = 0; i < activity.searchList.size(); i++) {
                if (uId == activity.searchList.get(i).getUId()) {
                    activity.searchChecked.set(i, false);
                }
            }
        }
        // Only attached child rows are reached here; "<h>" markers are stripped so a highlighted
        // name still equals the plain name passed in.
        int length = activity.followListView.getChildCount();
        for (int i = 0; i < length; i++) {
            FollowAdapter.ViewHolder holder = (FollowAdapter.ViewHolder) activity.followListView.getChildAt(i).getTag();
            if (holder != null) {
                String userNameInTag = holder.content.getText().toString().replaceAll("<h>", "");
                if (userName.equals(userNameInTag)) {
                    holder.select.setChecked(false);
                }
            }
        }
    }
}
