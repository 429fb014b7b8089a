/*
 * Opens the edit menu for a tapped attachment, choosing the video menu or the image menu by the
 * attachment's type.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.AdapterView;

/**
 * 附件点击事件
 */
final class AttachmentItemClickListener implements AdapterView.OnItemClickListener {

    final MakePostActivity activity;

    AttachmentItemClickListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position <= activity.attachments.size()) {
            // Rows are offset by one from attachments: row 3 edits attachment index 2, which is
            // kept in editPosition for the menu.
            activity.editPosition = position - 1;
            // 类型 6 为视频附件
            if (activity.attachments.get(activity.editPosition).getType() == 6) {
                activity.showVideoAttachmentMenu();
            } else {
                activity.showImageAttachmentMenu();
            }
        }
    }

}
