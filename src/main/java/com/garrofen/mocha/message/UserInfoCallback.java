/*
 * Receives loaded user profiles and sorts them into the current user and the other chat member. It
 * sets the title to the other member's name and gives both users to the message adapter.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.Iterator;
import java.util.List;

final class UserInfoCallback implements UserInfoLoader.UserInfoCallback {
    final PrivateChatActivity activity;
    final String currentUserId;

    UserInfoCallback(PrivateChatActivity activity, String currentUserId) {
        this.activity = activity;
        this.currentUserId = currentUserId;
    }

    @Override
    public final void onUsersLoaded(List<UserInfo> users) {
        UserInfo currentUser = null;
        UserInfo otherUser = null;
        UserInfo user;
        for (Iterator iterator = users.iterator(); iterator.hasNext(); user = null) {
            user = (UserInfo) iterator.next();
            // Ids are compared as strings: with currentUserId "42", uid 42 is the current user and
            // uid 7 the other user; with several other users, the last one wins.
            if (currentUserId.equals(String.valueOf(user.getUid())))
                currentUser = user;
            else
                otherUser = user;
        }

        // The title stays unchanged when no other user was loaded, and setUsers may then receive
        // null.
        if (otherUser != null)
            activity.titleBar.setTitle(otherUser.getName());
        activity.messageAdapter.setUsers(currentUser, otherUser);
        activity.messageAdapter.notifyDataSetChanged();
    }
}
