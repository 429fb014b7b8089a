/*
 * Stand-in for the Tencent live-video SDK context (the AV context that AvControllerHub holds):
 * only the audio and video controls that the live room calls. Nothing is captured or played; the
 * controls keep the settings asked for.
 */
package com.tencent.av.sdk;

public class AVContext {
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }
}
