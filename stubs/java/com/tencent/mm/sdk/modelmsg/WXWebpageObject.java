/*
 * Stand-in for the WeChat SDK web-page share object (com.tencent.mm.sdk.modelmsg.WXWebpageObject).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
