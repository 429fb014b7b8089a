/*
 * Adds an optional close button to a video window. The button shows only when the window is both
 * marked closable and given a close view, and freeing the window drops both.
 */
package com.garrofen.mocha.module.live.tcloud.avcontrollers;

import android.view.View;

/**
 * 一个画面窗口, 连麦的小窗可带关闭按钮
 */
public class VideoViewController extends AvControllerWindow {
    private boolean mClosable;
    private View mCloseView;

    public VideoViewController(View view) {
        super(view);
    }

    public void setClosable(boolean closable) {
        mClosable = closable;
    }

    public void setCloseView(View closeView) {
        mCloseView = closeView;
    }

    public void showCloseView() {
        // Both setClosable(true) and setCloseView must have been called before the button shows;
        // hiding needs only the view.
        if (mClosable && mCloseView != null) {
            mCloseView.setVisibility(View.VISIBLE);
        }
    }

    public void hideCloseView() {
        if (mCloseView != null) {
            mCloseView.setVisibility(View.GONE);
        }
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        // Does nothing until a close view is set, so set the view before the listener.
        if (mCloseView != null) {
            mCloseView.setOnClickListener(listener);
        }
    }

    @Override
    public void setIdentifier(String identifier) {
        super.setIdentifier(identifier);
        // Freeing the window hides the button and forgets it, so the next user of this window
        // starts with no close button and closable false.
        if (identifier == null) {
            hideCloseView();
            mCloseView = null;
            mClosable = false;
        }
    }
}
