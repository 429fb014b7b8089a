/*
 * Stand-in for the Tencent IM SDK custom message element (com.tencent.TIMCustomElem): raw bytes
 * of the app's own message format.
 */
package com.tencent;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
