/*
 * Outgoing live chat actions: barrage, plain text, and a follow notice.
 */
package com.garrofen.mocha.module.live;

public interface ILiveSendMessage {
    void sendBarrage(String content);

    void sendTextMessage(String content);

    void sendFollowMessage();
}
