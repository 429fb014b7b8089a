/*
 * Holds the current room in static fields, so every caller in the process shares one room. Nothing
 * here resets them, and values stay until they are overwritten.
 */
package com.garrofen.mocha.module.live.tcloud.model;

/**
 * 当前所在直播间的信息 (同一时间只在一个直播间)
 */
public class LiveRoomInfo {

    // 主播的IM identifier
    private static String anchorId = "";
    // 音视频房间号
    private static int roomNumber;
    // IM 群组id
    private static String imRoomId = "0";
    private static int memberCount;

    public static String getAnchorId() {
        return anchorId;
    }

    public static void setAnchorId(String anchorId) {
        LiveRoomInfo.anchorId = anchorId;
    }

    public static int getRoomNumber() {
        return roomNumber;
    }

    public static void setRoomNumber(int roomNumber) {
        LiveRoomInfo.roomNumber = roomNumber;
    }

    /**
     * IM 群组id, 发给整个房间的消息以它为目标
     */
    public static String getRoomId() {
        // Returns the IM group id, which is separate from the audio/video room number returned by
        // getRoomNumber.
        return imRoomId;
    }

    public static void setImRoomId(String imRoomId) {
        LiveRoomInfo.imRoomId = imRoomId;
    }

    public static int getMemberCount() {
        return memberCount;
    }

    public static void setMemberCount(int memberCount) {
        LiveRoomInfo.memberCount = memberCount;
    }
}
