/*
 * Fills the shared map with loaded user info, then hands the map and the activity's chat rooms to
 * the adapter and redraws it.
 */
package com.garrofen.mocha.message;

import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.List;
import java.util.Map;

final class UserInfoLoadCallback implements UserInfoLoader.UserInfoCallback {
	private final MessageCenterFragment activity;
	private final Map map;

	UserInfoLoadCallback(MessageCenterFragment messageCenterActivity, Map map) {
		activity = messageCenterActivity;
		this.map = map;
	}

	@Override
	public void onUsersLoaded(List<UserInfo> userInfos) {
		for (UserInfo chatUserInfo : userInfos) {
			// Keys are the uid as a string, so lookups must use string IDs; a repeated uid
			// replaces the earlier entry.
			map.put(String.valueOf(chatUserInfo.getUid()), chatUserInfo);
		}
		// Chat rooms and users are assigned together before the redraw, so the adapter never draws
		// rooms without their user map.
		activity.messageAdapter.chatRooms = activity.chatRooms;
		activity.messageAdapter.users = map;
		activity.messageAdapter.notifyDataSetChanged();
	}
}
