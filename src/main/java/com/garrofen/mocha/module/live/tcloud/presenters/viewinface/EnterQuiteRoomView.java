/*
 * Callbacks for room entry and exit results and for members joining, leaving, or going on and off
 * live.
 */
package com.garrofen.mocha.module.live.tcloud.presenters.viewinface;

import com.garrofen.mocha.module.live.tcloud.model.CustomUserModel;

/**
 * 进出直播间的结果与房间成员变化
 */
public interface EnterQuiteRoomView {

    /**
     * @param id 1 主播创建的房间, 0 观众加入的房间
     */
    void enterRoomComplete(int id, boolean isSucc);

    /**
     * EnterRoomHelper calls this with the caller's role, success true and isInvoke false.
     */
    void quiteRoomComplete(int id, boolean isSucc, boolean isInvoke);

    void memberJoin(CustomUserModel user, String content);

    void memberQuit(String id, String name);

    void hostLeave(String id, String name);

    void hostBack(String id, String name);

    void memberQuiteLive(String[] id_status);

    void memberJoinLive(String[] identifier);

    void alreadyInLive(String[] strings);
}
