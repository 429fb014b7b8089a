package com.garrofen.mocha.youpin;

/**
 * 按钮点击事件
 */
public interface VideoActionListener {
    /**
     * 视频播放
     * @param positon 位置
     */
    void onVideoPlay(int positon);

    /**
     * 分享视频
     * @param id 视频Id
     */
    void onShareClick(int id);
}
