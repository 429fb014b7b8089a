/*
 * Opens the tapped picture-mode post and reports the click for analytics.
 */
package com.garrofen.mocha.forum;

import android.view.View;
import android.widget.AdapterView;

import com.garrofen.mocha.model.forum.PostListModel;

final class PicModeItemClickListener implements AdapterView.OnItemClickListener {
    final PostListPicModeFragment fragment;

    PicModeItemClickListener(PostListPicModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int firstVisibleItem, long viewId) {
        // The raw position counts header rows, so they are subtracted; position 3 with one header
        // maps to post index 2. Taps on headers or footers fall outside 0 to size-1 and are
        // ignored.
        int headerViewsCount = firstVisibleItem - this.fragment.mPicModeListView.getHeaderViewsCount();
        if (headerViewsCount < this.fragment.mPicModePostList.size()
                && headerViewsCount >= 0) {
            PostListModel listModel = this.fragment.mPicModePostList.get(headerViewsCount);
            this.fragment.sendPostClickEvent(headerViewsCount, listModel);
            this.fragment.showPostDetails(listModel.getId(), listModel.getFloorIndex());
        }
    }
}
