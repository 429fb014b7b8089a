// Stand-in for the LeanCloud IM message kinds (com.avos.avoscloud.im.v2.AVIMReservedMessageType).
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
    /**
     * LeanCloud's audio, video, location and file kinds are absent here.
     */
    UnsupportedMessageType(0), TextMessageType(-1), ImageMessageType(-2);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static AVIMReservedMessageType getAVIMReservedMessageType(int type) {
        for (AVIMReservedMessageType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return UnsupportedMessageType;
    }
}
