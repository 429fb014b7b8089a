// Stand-in for the LeanCloud IM typed message (com.avos.avoscloud.im.v2.AVIMTypedMessage): a
// message of one of the AVIMReservedMessageType kinds.
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessage extends AVIMMessage {
    private final int messageType;

    protected AVIMTypedMessage(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
