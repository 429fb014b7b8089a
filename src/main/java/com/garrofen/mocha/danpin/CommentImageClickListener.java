/*
 * Handles a tap on a comment image by copying the stored list into a new ArrayList and passing it,
 * together with the tapped view's id, to DanPinDetails.access$2800.
 */
package com.garrofen.mocha.danpin;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品评论图片点击事件
 *
 */
final class CommentImageClickListener implements View.OnClickListener {

    final DanPinDetails details;
    final List list;

    CommentImageClickListener(DanPinDetails details, List list) {
        this.details = details;
        this.list = list;

    }

    @Override
    public final void onClick(View view) {

        // The callee gets a separate ArrayList, not the listener's own list.
        ArrayList images = new ArrayList();
        images.addAll(this.list);
        int id = view.getId();
        this.details.openImagePreview(id, images);
    }
}
