/*
 * Generic row holder that only forwards the parent and the layout id to DataRecyclerViewHolder.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.selected.VideoListModel;

public class SectionViewHolder<T> extends DataRecyclerViewHolder<T> {

    public SectionViewHolder(@NonNull ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    /**
     * Empty body, so calling it on this class has no effect.
     */
    public void showSectionContent(VideoListModel data) {

    }
}
