/*
 * Gson TypeToken that captures the type List<UserInfo>, so a JSON array can be parsed into user
 * info objects; the holder is only stored.
 */
package com.garrofen.mocha.message;

import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.message.UserInfo;

import java.util.List;

final class UserInfoListToken extends TypeToken<List<UserInfo>> {
    UserInfoListToken(PrivateChatActivity.MemberLoadTask holder) {
        this.holder = holder;
    }

    final PrivateChatActivity.MemberLoadTask holder;
}
