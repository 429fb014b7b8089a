package com.garrofen.mocha.widget.danmu;

import com.garrofen.mocha.model.live.DanmuModel;

/**
 * 对弹道管理的接口
 * <p/>
 */
public interface DanmakuActionInter {
    //加入弹幕
    void addDanmu(DanmuModel data);

    //弹道完成播放，需要从队里里面取出，显示；
    void pollDanmu();
}
