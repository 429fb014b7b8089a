/*
 * Stand-in for the Boxing media picker's scrambled singleton com.bilibili.boxing.b: a() returns
 * it, a(listener) registers the listener that BoxingActivity tells about each finished pick
 * before it returns the result to the caller.
 */
package com.bilibili.boxing;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class b {

    /** Told the picked media, empty when the user picked nothing. */
    public interface OnPickListener {
        void onPick(ArrayList<BaseMedia> medias);
    }

    private static final b INSTANCE = new b();
    private OnPickListener listener;

    public static b a() {
        return INSTANCE;
    }

    public void a(OnPickListener listener) {
        this.listener = listener;
    }

    public OnPickListener getListener() {
        return listener;
    }
}
