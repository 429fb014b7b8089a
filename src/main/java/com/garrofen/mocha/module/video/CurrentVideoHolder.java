/*
 * Keeps one process-wide current video view and its list position in static fields, so that
 * registering another view stops and detaches the previous one. Views are compared by tag through
 * isSameTag rather than by identity, so a different instance with an equal tag counts as the same
 * source and is not stopped. VideoViewFactory registers new views through setCurrentWithPosition,
 * and release, stopCurrent and detachCurrent empty the slot.
 */
package com.garrofen.mocha.module.video;

import android.view.ViewGroup;

public class CurrentVideoHolder {

    private static YVideoView currentView;
    /**
     * -1 means no position was given, as setCurrent passes.
     */
    private static int currentPosition = -1;

    public static void setCurrent(YVideoView videoView) {
        setCurrentWithPosition(videoView, -1);
    }

    public static void setCurrentWithPosition(YVideoView view, int position) {
        // A view with a null tag never matches, so registering it always stops and replaces the
        // current view; a matching tag keeps the old view and position.
        if (!isSameTag(currentView, view)) {
            stopCurrent();
            currentPosition = position;
            currentView = view;
        }
    }

    public static void switchTo(YVideoView videoView, int position) {
        if (!isSameTag(currentView, videoView)) {
            stopCurrent();
        }
        // Unlike setCurrentWithPosition, the view and position are replaced even when the tags
        // match; only the stop is skipped.
        currentPosition = position;
        currentView = videoView;
    }

    public static void setPosition(int position) {
        if (position != currentPosition) {
            // A position change stops and detaches the view and also empties the slot, leaving
            // only the new position.
            stopCurrent();
            currentPosition = position;
        }
    }

    public static YVideoView getCurrent() {
        return currentView;
    }

    public static int getPosition() {
        return currentPosition;
    }

    public static void stopCurrent() {
        if (currentView != null) {
            currentView.stopInList();

            if (currentView.getParent() != null && currentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) currentView.getParent()).removeView(currentView);
            }

            currentView = null;
        }
    }

    public static void release(YVideoView videoView) {
        if (videoView != null) {
            videoView.stopInList();

            if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }

            // The slot is cleared only when the released view matches the current one by tag;
            // releasing another view leaves the current one untouched.
            if (isSameTag(currentView, videoView)) {
                currentView = null;
            }
        }
    }

    /**
     * 判断的依据是比较 Tag 是否相同，相同的 Tag 应该是同一个源才对
     */
    public static boolean isSameTag(YVideoView video1, YVideoView video2) {
        // Null tags never compare equal, even to each other.
        if (video1 == null || video2 == null || video1.getTag() == null || video2.getTag() == null) {
            return false;
        } else {
            return video1.getTag().equals(video2.getTag());
        }
    }

    public static void pauseCurrent() {
        if (currentView != null) {
            currentView.pauseNoControl();
        }
    }

    /**
     * 将当前的播放器移出父控件<br/>
     * 同时清空当前持有的全局播放器实例
     */
    public static YVideoView detachCurrent() {
        YVideoView video = getCurrent();
        if (video != null && video.getParent() != null) {
            // Unlike stopCurrent, playback is not stopped here; the returned view is detached but
            // still usable by the caller.
            video.unRegisterVolumeReceiver();
            ((ViewGroup) getCurrent().getParent()).removeView(video);
        }
        // Cleared even when the view had no parent, so the holder never keeps a view it has handed
        // back.
        currentView = null;
        return video;
    }

}
