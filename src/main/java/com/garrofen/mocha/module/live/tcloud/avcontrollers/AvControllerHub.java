/*
 * Keeps one shared pair of video windows inside an av layer and maps user identifiers to them.
 * initAvUILayer must run first: until then both slots are null, so lookups find nothing and
 * placing a video does nothing. A video goes into the first free window at or after a start index
 * and is shown or hidden by identifier; while paused, all windows are hidden. A window is free
 * when it holds no identifier. releaseAll clears identifiers, detaches the views and empties the
 * slots.
 */
package com.garrofen.mocha.module.live.tcloud.avcontrollers;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.av.sdk.AVContext;

/**
 * 直播间的画面窗口: 0 号窗口放主播画面 (铺满), 1 号放连麦者 (右下角小窗).
 * 画面按用户 identifier 放进空闲窗口; 退出直播间时全部释放.
 */
public class AvControllerHub {
    /**
     * Slot 0 is the full-screen window and slot 1 the small one; every loop and index check is
     * bound by this count.
     */
    public static final int MAX_WINDOWS = 2;

    private static AvControllerHub sInstance;

    private final AVContext mAvContext = new AVContext();
    private final VideoViewController[] mWindows = new VideoViewController[MAX_WINDOWS];
    /**
     * While true, setVideoVisible keeps windows hidden whatever it is asked; resumeAv and
     * releaseAll clear it.
     */
    private boolean mPaused;

    public static synchronized AvControllerHub getInstance() {
        if (sInstance == null) {
            sInstance = new AvControllerHub();
        }
        return sInstance;
    }

    public AVContext getAvContext() {
        return mAvContext;
    }

    /**
     * 在 av 层里建两个窗口
     */
    public void initAvUILayer(ViewGroup avLayer) {
        // Detaches any windows from an earlier layer and clears their identifiers, so initialising
        // again never leaves stale views or occupied slots.
        releaseAll();
        // The small window is a quarter of the screen width and 4:3 tall. On a 1080px-wide screen
        // that is 270 by 360 px, pinned to the bottom-end corner.
        int smallWidth = avLayer.getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < MAX_WINDOWS; i++) {
            View view = new View(avLayer.getContext());
            view.setBackgroundColor(Color.BLACK);
            // Windows start hidden and free; one appears only after a video is placed in it and
            // made visible.
            view.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = i == 0
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new FrameLayout.LayoutParams(smallWidth, smallWidth * 4 / 3, android.view.Gravity.BOTTOM | android.view.Gravity.END);
            avLayer.addView(view, lp);
            mWindows[i] = new VideoViewController(view);
        }
    }

    /**
     * 从 start 起第一个空闲窗口的序号, 没有空闲的返回 -1 (如 indexOfType(1) == -1 表示连麦小窗有人)
     */
    public int indexOfType(int start) {
        for (int i = start; i < MAX_WINDOWS; i++) {
            if (mWindows[i] != null && mWindows[i].isFree()) {
                return i;
            }
        }
        return -1;
    }

    public int getWindowIndex(int start) {
        return indexOfType(start);
    }

    /**
     * Throws for an index outside 0 and 1, so a -1 from indexOfType must be checked first; returns
     * null before initAvUILayer has run.
     */
    public AvControllerWindow getWindow(int index) {
        return mWindows[index];
    }

    public AvControllerWindow getController(int index) {
        return mWindows[index];
    }

    public boolean hasVideo(String identifier) {
        return find(identifier) != -1;
    }

    /**
     * 本地画面 (主播自己或连麦的自己)
     */
    public void openLocalVideo(String identifier) {
        // The search starts at window 0, so the first local video takes the full-screen window. If
        // that window is taken it goes to window 1, and with both taken it is not placed.
        if (!hasVideo(identifier)) {
            place(identifier, 0);
        }
    }

    public void setVideoVisible(boolean visible, String identifier) {
        int index = find(identifier);
        if (index != -1) {
            // A paused hub keeps the window hidden even when visible is true.
            mWindows[index].setVisible(visible && !mPaused);
        }
    }

    /**
     * 远程画面放进 type 号起的空闲窗口
     */
    public void setVideoVisibleWithType(boolean visible, String identifier, int type) {
        // An identifier already placed keeps its window even if type differs. If no window from
        // type onward is free, nothing is placed and the visibility call below finds nothing.
        if (!hasVideo(identifier)) {
            place(identifier, type);
        }
        setVideoVisible(visible, identifier);
    }

    public void removeVideo(String identifier) {
        int index = find(identifier);
        if (index != -1) {
            // The window is hidden before its identifier is cleared. For a VideoViewController,
            // setIdentifier(null) also hides and drops its close button, and the window is then
            // free for the next placement.
            mWindows[index].setVisible(false);
            mWindows[index].setIdentifier(null);
        }
    }

    public void pauseAv() {
        mPaused = true;
        // Only occupied windows are touched; free windows are already hidden.
        for (VideoViewController window : mWindows) {
            if (window != null && !window.isFree()) {
                window.setVisible(false);
            }
        }
    }

    public void resumeAv() {
        mPaused = false;
        for (VideoViewController window : mWindows) {
            if (window != null && !window.isFree()) {
                window.setVisible(true);
            }
        }
    }

    public void stopAll() {
        for (VideoViewController window : mWindows) {
            if (window != null) {
                // Views stay attached and slots stay filled, unlike releaseAll, so windows can be
                // reused without another initAvUILayer.
                window.setVisible(false);
                window.setIdentifier(null);
            }
        }
    }

    public void releaseAll() {
        stopAll();
        for (int i = 0; i < MAX_WINDOWS; i++) {
            // Views already detached are skipped; the slot is nulled either way.
            if (mWindows[i] != null && mWindows[i].getView().getParent() != null) {
                ((ViewGroup) mWindows[i].getView().getParent()).removeView(mWindows[i].getView());
            }
            mWindows[i] = null;
        }
        mPaused = false;
    }

    private void place(String identifier, int start) {
        int index = indexOfType(start);
        if (index != -1) {
            mWindows[index].setIdentifier(identifier);
        }
    }

    private int find(String identifier) {
        for (int i = 0; i < MAX_WINDOWS; i++) {
            // A null identifier never matches, so a free window, whose identifier is null, is
            // never returned.
            if (mWindows[i] != null && identifier != null && identifier.equals(mWindows[i].getIdentifier())) {
                return i;
            }
        }
        return -1;
    }
}
