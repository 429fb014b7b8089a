/*
 * Type 5 keep-alive message with no body; the sending constructor clears hasData in the header.
 */
package com.alibaba.cpush.codec;

public final class PingMessage extends Message2 {

    public PingMessage() {
        super(5);
        disableData();
    }

    public PingMessage(FixedHeader header) {
        super(header);
    }
}
