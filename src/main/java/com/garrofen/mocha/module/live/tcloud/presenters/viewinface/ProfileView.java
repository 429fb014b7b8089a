/*
 * Receives one member's profile, or a list of profiles with a result code.
 */
package com.garrofen.mocha.module.live.tcloud.presenters.viewinface;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 房间成员资料
 */
public interface ProfileView {

    void updateProfileInfo(TIMUserProfile data);

    void updateUserInfo(int code, List<TIMUserProfile> data);
}
