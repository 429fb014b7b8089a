/*
 * Stand-in for the WeChat SDK share request (com.tencent.mm.sdk.modelmsg.SendMessageToWX): a
 * media message and the target scene, a friend chat or the moments timeline.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
