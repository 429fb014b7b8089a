/*
 * Opens ImagePreviewActivity with the picture URLs of all the adapter's attachments and the index
 * of the tapped one.
 */
package com.garrofen.mocha.forum.post;

import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.model.forum.PostAttachmentModel;

import java.util.ArrayList;

final class ImageGalleryClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final PostAttachmentModel attachment;

    ImageGalleryClickListener(final AttachmentAdapter attachmentAdapter, final PostAttachmentModel postAttachmentModel) {
        adapter = attachmentAdapter;
        attachment = postAttachmentModel;
    }

    final public void onClick(View v) {
        PostAttachmentModel selectedAttachment = attachment;
        ArrayList indexList = new ArrayList();
        ArrayList urls = new ArrayList();
        // Each attachment adds its local path if non-null, otherwise its remote URL if non-null,
        // otherwise nothing, so indices count only attachments that have a picture.
        for (PostAttachmentModel attachment : adapter) {
            if (attachment.getLocalPicUrl() != null) {
                urls.add(attachment.getLocalPicUrl());
                indexList.add(attachment.getLocalPicUrl());
            } else {
                if (attachment.getPicUrl() != null) {
                    urls.add(attachment.getPicUrl());
                    indexList.add(attachment.getPicUrl());
                }
            }
        }

        String selectedUrl = selectedAttachment.getLocalPicUrl();
        if (selectedUrl == null) {
            selectedUrl = selectedAttachment.getPicUrl();
        }
        Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        // indexOf returns the first match, or -1 when the tapped attachment has no URL. Example:
        // if the first of three attachments has no picture, tapping the third gives index 1.
        intent.putExtra("image_index", indexList.indexOf(selectedUrl));
        adapter.context.startActivity(intent);
    }
}
