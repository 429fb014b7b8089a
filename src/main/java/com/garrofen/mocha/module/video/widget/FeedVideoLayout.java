package com.garrofen.mocha.module.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of a feed item's inline player. A vertical video is letterboxed on black in the item's
 * landscape frame.
 */
public class FeedVideoLayout extends FrameLayout {
    private boolean mVerticalVideo;

    public FeedVideoLayout(Context context) {
        super(context);
    }

    public FeedVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalVideo(boolean vertical) {
        mVerticalVideo = vertical;
        setBackgroundColor(vertical ? Color.BLACK : Color.TRANSPARENT);
    }

    public boolean isVerticalVideo() {
        return mVerticalVideo;
    }
}
