/*
 * Stand-in for the WeChat SDK media message (com.tencent.mm.sdk.modelmsg.WXMediaMessage): title,
 * description, thumbnail bytes and the shared object (a web page or an image).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message can carry: WXWebpageObject or WXImageObject. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
