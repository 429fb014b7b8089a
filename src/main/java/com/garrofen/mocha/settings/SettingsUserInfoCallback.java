/*
 * Callback for the feedback action in Settings: when user info arrives, it copies the first user's
 * id, name, avatar, role and level into a NewUserProfileModel and starts a private chat with it.
 * requestId is the recipient id parsed in Settings and becomes the chat id string.
 */
package com.garrofen.mocha.settings;

import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;

import java.util.List;

/**
 * 
  * @ClassName: SettingsUserInfoCallback
  * 用户信息加载回调
 */
final class SettingsUserInfoCallback implements UserInfoLoader.UserInfoCallback {

	final Settings settings;
	final int requestId;
	
	/**
	 * 总构造函数
	 * @param settings
	 * @param requestId
	 */
	SettingsUserInfoCallback(Settings settings, int requestId) {
		this.settings = settings;
		this.requestId = requestId;
	}

	/**
	 * 用户信息加载完成后开启私聊
	 */
	@Override
	public final void onUsersLoaded(List<UserInfo> users) {
		// An empty list starts no chat, and users after the first are ignored.
		if (users.size() > 0) {
			UserInfo user = users.get(0); //获取第一个用户信息
			
			/**创建用户信息模型*/
			NewUserProfileModel profile = new NewUserProfileModel();
			profile.setUserID(user.getUid());
			profile.setUserName(user.getName());
			profile.setPhotoURL(user.getHeadUrl());
			
			/**用户角色*/
			profile.setRole(user.getRole());
			profile.setRoleImg(user.getRoleImg());
			profile.setLevelName(user.getLevelName());
			profile.setLevelPicURL(user.getLevelPicURL());
			
			/**开始聊天*/
			ChatManager.getInstance(settings).startPrivateChat(settings, String.valueOf(requestId), profile);
		}
	}

}
