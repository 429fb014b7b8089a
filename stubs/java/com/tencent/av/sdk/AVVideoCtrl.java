/*
 * Stand-in for the Tencent live-video SDK video control: keeps the beauty and whitening
 * parameters asked for (0 to 9).
 */
package com.tencent.av.sdk;

public class AVVideoCtrl {
    private float beauty;
    private float whitening;

    public void inputBeautyParam(float value) {
        beauty = value;
    }

    public void inputWhiteningParam(float value) {
        whitening = value;
    }
}
