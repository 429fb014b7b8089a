/*
 * Picks the video row of a feed that plays by itself: when the list stops scrolling or a new page
 * arrives, the last visible video row plays if its cover's top lies in the upper two thirds of
 * the screen, else the row above it does if its cover is at least 50px down the window.
 * headerCount is the number of adapter rows before the first model.
 */
package com.garrofen.mocha.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;

import java.util.List;

public final class VideoAutoPlayUtil {
    private static final long DELAY_MILLIS = 500;

    public static VideoViewHolder findVideoViewHolder(RecyclerView recyclerView, int position) {
        if (recyclerView == null || position < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof VideoViewHolder ? (VideoViewHolder) holder : null;
    }

    public static VideoViewHolder getVideoViewHolder(RecyclerView recyclerView, int position) {
        return findVideoViewHolder(recyclerView, position);
    }

    /** The y of the row's cover in the window; -1 when the row is not laid out. */
    public static int getCoverTopInWindow(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder holder = recyclerView == null || position < 0
                ? null : recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return -1;
        }
        View cover = holder.itemView.findViewById(R.id.cover);
        int[] location = new int[2];
        (cover != null ? cover : holder.itemView).getLocationInWindow(location);
        return location[1];
    }

    /** Measured like the cover top: how far down the window the row's picture starts. */
    public static int getItemVisibleHeight(RecyclerView recyclerView, int position) {
        return getCoverTopInWindow(recyclerView, position);
    }

    /** Plays the row at position, or the one above it, by the cover rule; the list sits under one header row. */
    public static void autoPlayAtPosition(List<VideoListModel> list, RecyclerView recyclerView, int position,
                                          VideoViewHolder holder) {
        autoPlayAtPosition(list, recyclerView, position, holder, 1);
    }

    private static boolean autoPlayAtPosition(List<VideoListModel> list, RecyclerView recyclerView, int position,
                                              VideoViewHolder holder, int headerCount) {
        if (holder == null || list == null || list.isEmpty()) {
            return false;
        }
        int screenHeight = ViewUtil.getScreenHeight(recyclerView.getContext());
        int coverTop = getCoverTopInWindow(recyclerView, position);
        if (coverTop > 0 && coverTop < screenHeight / 3 * 2) {
            return play(list, holder, position, headerCount);
        }
        int previous = position - 1;
        VideoViewHolder previousHolder = findVideoViewHolder(recyclerView, previous);
        if (previousHolder != null && getCoverTopInWindow(recyclerView, previous) >= 50) {
            return play(list, previousHolder, previous, headerCount);
        }
        return false;
    }

    private static boolean play(List<VideoListModel> list, VideoViewHolder holder, int position, int headerCount) {
        int index = position - headerCount;
        if (index < 0 || index >= list.size()) {
            return false;
        }
        holder.autoPlayVideo(list.get(index), position);
        return true;
    }

    /** After a new first page has been laid out, plays the row the cover rule picks. */
    public static void autoPlayVideo(Context context, RecyclerView recyclerView, List<VideoListModel> list,
                                     boolean isNewDataSource) {
        autoPlayVideo(context, recyclerView, list, isNewDataSource, 0);
    }

    public static void autoPlayVideo(Context context, RecyclerView recyclerView, List<VideoListModel> list,
                                     boolean isNewDataSource, int headerCount) {
        if (isNewDataSource && recyclerView != null) {
            recyclerView.post(new AutoPlayRunnable(recyclerView, list, headerCount));
        }
    }

    public static void autoPlayVideoDelayed(Context context, RecyclerView recyclerView, List<VideoListModel> list,
                                            boolean isNewDataSource, int headerCount) {
        if (isNewDataSource && recyclerView != null) {
            recyclerView.postDelayed(new AutoPlayRunnable(recyclerView, list, headerCount), DELAY_MILLIS);
        }
    }

    private static final class AutoPlayRunnable implements Runnable {
        private final RecyclerView recyclerView;
        private final List<VideoListModel> list;
        private final int headerCount;

        AutoPlayRunnable(RecyclerView recyclerView, List<VideoListModel> list, int headerCount) {
            this.recyclerView = recyclerView;
            this.list = list;
            this.headerCount = headerCount;
        }

        @Override
        public void run() {
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = manager.findFirstVisibleItemPosition();
            for (int position = manager.findLastVisibleItemPosition(); position >= 0 && position >= first; position--) {
                VideoViewHolder holder = findVideoViewHolder(recyclerView, position);
                if (holder != null) {
                    autoPlayAtPosition(list, recyclerView, position, holder, headerCount);
                    return;
                }
            }
        }
    }
}
