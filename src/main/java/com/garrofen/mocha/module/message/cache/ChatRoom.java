/*
 * Contact object that supplies a display name, avatar and user id to the IM library through
 * IYWContact. There are three ways to build it: nick with an avatar path, that plus user id and
 * app key, or nick with a local drawable resource. The resource form wins in getAvatarPath.
 */
package com.garrofen.mocha.module.message.cache;

import com.alibaba.mobileim.contact.IYWContact;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;

public class ChatRoom implements IYWContact {
    private String mUserNick;
    private String mAvatarPath;
    private String mUserId;
    /**
     * Zero means no local avatar. Only the (nick, int) constructor sets it.
     */
    private int mLocalResId;
    private String mAppKey;

    /**
     * @param nick   用于显示的昵称
     * @param avatar 头像地址
     */
    public ChatRoom(String nick, String avatar) {
        mUserNick = nick;
        mAvatarPath = avatar;
    }

    /**
     * @param nick   用于显示的昵称
     * @param avatar 头像地址
     * @param userId 用户id
     */
    public ChatRoom(String nick, String avatar, String userId, String appKey) {
        mUserNick = nick;
        mAvatarPath = avatar;
        mUserId = userId;
        mAppKey = appKey;
    }

    /**
     * @param nick 用于显示的昵称
     * @param res  头像地址
     */
    public ChatRoom(String nick, int res) {
        mUserNick = nick;
        mLocalResId = res;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getAppKey() {
        // Returns the helper's static key, not mAppKey.
        return IMLoginChatHelper.appKey;
    }

    @Override
    public String getAvatarPath() {
        // 本地头像id
        if (mLocalResId != 0) {
            return "" + mLocalResId;
        }
        return mAvatarPath;
    }

    @Override
    public String getShowName() {
        return mUserNick;
    }
}
