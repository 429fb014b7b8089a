/*
 * Thrown when received bytes do not form a valid packet; the message names the reason, for example
 * "incomplete_packet" or "unknown_messageType".
 */
package com.alibaba.cchannel.security.encryption;

public class InvalidDataPacket extends Exception {

    public InvalidDataPacket(String message) {
        super(message);
    }
}
