/*
 * Finds the on-screen video row at an adapter position and reports the window Y coordinate of that
 * row's cover view. The lookup method feeds the coordinate method. Each falls back, first to null
 * and then to 0, when the row is not currently laid out or is another row type.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.R;

/**
 * 查找列表中视频ViewHolder的帮助类
 */
public class VideoActiveHolderUtil {

    public static VideoActiveViewHolder findVideoViewHolder(RecyclerView recyclerView, int videoPosition) {
        // This returns null when the position has no attached holder. The instanceof check below
        // is false for null, so a missing holder and a different row type both give null.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(videoPosition);
        if (!(holder instanceof VideoActiveViewHolder)) {
            return null;
        }
        return (VideoActiveViewHolder) holder;
    }

    /**
     * 获取该位置视频封面在窗口中的Y坐标,找不到时返回0
     */
    public static int getCoverWindowY(RecyclerView recyclerView, int videoPosition) {
        // A result of 0 cannot be told apart from a cover that really sits at the top of the
        // window.
        VideoActiveViewHolder viewHolder = VideoActiveHolderUtil.findVideoViewHolder(recyclerView, videoPosition);
        if (viewHolder == null) {
            return 0;
        }

        View videoLayout = viewHolder.itemView.findViewById(R.id.cover);
        if (videoLayout == null) return 0;

        int[] location = new int[2];
        videoLayout.getLocationInWindow(location);
        // Index 1 of the location array is the Y coordinate; index 0 is X.
        return location[1];
    }
}
