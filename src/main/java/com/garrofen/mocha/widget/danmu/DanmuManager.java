/*
 * Queues incoming danmaku and hands each one to the first idle DanmuChannel. Lanes call pollDanmu
 * back when an item finishes, and that triggers another dispatch pass.
 */
package com.garrofen.mocha.widget.danmu;

import com.garrofen.mocha.model.live.DanmuModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 弹幕管理器：
 * 1.管理弹幕队列
 * 2.弹幕资源的开始，与完成
 */
public class DanmuManager implements DanmakuActionInter {
    //自动归纳为2条弹道
    public List<DanmuChannel> channels = new LinkedList<>();
    //等待播放的弹幕集合
    public Queue<DanmuModel> danmuQueue = new LinkedList<>();

    //加入弹幕
    @Override
    public void addDanmu(DanmuModel data) {
        danmuQueue.add(data);
        dispatchDanmu();
    }

    //弹道完成播放，需要从队里里面取出，显示；
    @Override
    public void pollDanmu() {
        dispatchDanmu();
    }

    //将创建好的弹道加入集合
    public void addChannel(DanmuChannel channel) {
        channels.add(channel);
    }

    /**
     * Makes one pass over the lanes in list order, and each idle lane takes the queue head. For
     * example, two idle lanes and three queued items start items 1 and 2, while item 3 waits for
     * the next addDanmu or pollDanmu, because a lane freed at its x < 50 threshold does not call
     * back.
     */
    public void dispatchDanmu() {
        for (int i = 0; i < channels.size(); i++) {
            if (!channels.get(i).isRunning) {
                if (danmuQueue.size() > 0) {
                    DanmuModel data = danmuQueue.poll();
                    channels.get(i).mStartAnimation(data);
                }
            }

        }
    }

    public void pauseAll() {
        // Touches indexes 0 and 1 only, so at least two lanes must be registered before this is
        // called.
        for (int i = 0; i < 2; i++) {
            if (channels.get(i).isRunning) {
                channels.get(i).pause();
            }

        }
    }

    public void resumeAll() {
        for (int i = 0; i < 2; i++) {
            if (channels.get(i).isRunning) {
                channels.get(i).resume();
            }

        }

    }

    public void releaseAll() {
        for (int i = 0; i < 2; i++) {
            if (channels.get(i) != null) {
                channels.get(i).release();
            }
        }
    }
}
