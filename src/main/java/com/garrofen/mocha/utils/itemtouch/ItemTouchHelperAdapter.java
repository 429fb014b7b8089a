package com.garrofen.mocha.utils.itemtouch;

/**
 * 列表拖拽和滑动删除的回调: the adapter moves its item, or removes it after a swipe.
 */
public interface ItemTouchHelperAdapter {

    /** Returns true when the item was moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
