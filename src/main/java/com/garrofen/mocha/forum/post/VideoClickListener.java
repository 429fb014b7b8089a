/*
 * Opens the attachment's video page URL through Browser.openUrl with the adapter's context;
 * AttachmentAdapter sets it on the cover image of type 4 attachments.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.model.forum.PostAttachmentModel;

final class VideoClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final PostAttachmentModel attachment;

    VideoClickListener(final AttachmentAdapter attachmentAdapter, final PostAttachmentModel postAttachmentModel) {
        adapter = attachmentAdapter;
        attachment = postAttachmentModel;
    }

    final public void onClick(View v) {
        Browser.openUrl(attachment.getVideoPageUrl(), adapter.context);
    }
}
