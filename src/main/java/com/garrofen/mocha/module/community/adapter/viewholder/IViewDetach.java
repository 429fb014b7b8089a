package com.garrofen.mocha.module.community.adapter.viewholder;

/**
 * View 从窗口移除时的回调
 */
public interface IViewDetach {
    /**
     * 从窗口移除时调用
     */
    void onViewDetachedFromWindow();
}
