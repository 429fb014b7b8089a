/*
 * Stand-in for the Tencent live-video SDK audio control: keeps whether the speaker is on.
 */
package com.tencent.av.sdk;

public class AVAudioCtrl {
    private boolean speaker;

    public boolean enableSpeaker(boolean enable) {
        speaker = enable;
        return true;
    }
}
