package com.garrofen.mocha.module.postphoto.publishitemtouch;

/**
 * 拖拽时位置发生改变，调整item的样式。
 */

public interface PublishItemTouchHelperViewHolder {

    /**
     * 当位置改变，实现此方法调整样式。
     */
    void onItemPositionChanged(int newItemPosition,int currentPosition);
}
