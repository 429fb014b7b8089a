/*
 * Item click listener for the details list that hides the reply box through the reply controller
 * on any row click, whichever row was tapped.
 */
package com.garrofen.mocha.danpin.video;

import android.view.View;
import android.widget.AdapterView;

/**
 * : 列表项点击时收起回复框
 *
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final DanPinVideoDetails details;

    VideoItemClickListener(DanPinVideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        details.replyController.hidePanels();
    }
}
