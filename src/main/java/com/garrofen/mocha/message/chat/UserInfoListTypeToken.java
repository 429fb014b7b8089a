/*
 * Subclasses the Gson TypeToken so the generic type List<UserInfo> is kept at runtime, letting
 * UserInfoLoader's response parse into a list of UserInfo.
 */
package com.garrofen.mocha.message.chat;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.List;

final class UserInfoListTypeToken extends TypeToken<List<UserInfo>> {
	final UserInfoLoader loader;

	UserInfoListTypeToken(UserInfoLoader userInfoLoader) {
		super();
		loader = userInfoLoader;
	}
}
