/*
 * Type 6 message with no body; the sending constructor clears hasData in the header.
 */
package com.alibaba.cpush.codec;

public final class PongMessage extends Message2 {

    public PongMessage() {
        super(6);
        disableData();
    }

    public PongMessage(FixedHeader header) {
        super(header);
    }
}
