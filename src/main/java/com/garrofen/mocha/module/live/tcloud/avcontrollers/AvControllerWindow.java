/*
 * Pairs one view with the identifier of the user whose video it holds. A null identifier marks the
 * window free, and visibility switches between VISIBLE and GONE, so a hidden window takes no
 * space.
 */
package com.garrofen.mocha.module.live.tcloud.avcontrollers;

import android.graphics.Rect;
import android.view.View;

/**
 * 直播画面的一个窗口: 0 号是铺满的主画面, 1 号是连麦的小窗. 记着在播谁的画面和窗口在 av 层里的位置
 */
public class AvControllerWindow {
    protected final View mView;
    private String mIdentifier;

    public AvControllerWindow(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public boolean isFree() {
        return mIdentifier == null;
    }

    public void setVisible(boolean visible) {
        mView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 窗口在 av 层里的区域, 与父布局的触摸坐标同一坐标系
     */
    public Rect getBounds() {
        // Before the view has been laid out all four edges are 0, which gives an empty rect.
        return new Rect(mView.getLeft(), mView.getTop(), mView.getRight(), mView.getBottom());
    }
}
