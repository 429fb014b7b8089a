// Stand-in for the LeanCloud IM text message (com.avos.avoscloud.im.v2.messages.AVIMTextMessage).
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMTextMessage extends AVIMTypedMessage {
    /**
     * LeanCloud's text message also carries attrs; here only text.
     */
    private String text;

    public AVIMTextMessage() {
        super(AVIMReservedMessageType.TextMessageType.getType());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
