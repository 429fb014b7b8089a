/*
 * Opens the image preview when a chat image is tapped. It walks the adapter's whole message list
 * and collects one URL for each image message, in order. A local file is preferred over the remote
 * URL. The tapped image's index among these is found from the adapter position stored in the
 * view's tag. The URL list and the index are passed to ImagePreviewActivity as extras.
 */
package com.garrofen.mocha.message;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;

import java.io.File;
import java.util.ArrayList;

final class ImageMessageClickListener implements View.OnClickListener {
    ImageMessageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> imageUrls = new ArrayList<>();
        int imageCount = 0;
        int selectedIndex = 0;

        for (int position = 0; position < this.adapter.messages.size(); ++position) {
            if (AVIMReservedMessageType.getAVIMReservedMessageType(this.adapter.messages.get(position).getMessageType()) == AVIMReservedMessageType.ImageMessageType) {
                AVIMImageMessage imageMessage = (AVIMImageMessage) this.adapter.messages.get(position);
                File file = new File(this.adapter.cacheManager.getImagePath(imageMessage.getMessageId()));
                if (file.exists()) {
                    imageUrls.add("file://" + file.getAbsolutePath());
                } else {
                    imageUrls.add(imageMessage.getFileUrl());
                }

                // For example, with images at positions 2, 5 and 9 and position 5 tapped,
                // imageCount is 1 at that point, so index 1 is selected.
                if (position == (Integer) view.getTag()) {
                    selectedIndex = imageCount;
                }

                ++imageCount;
            }
        }

        Intent intent = new Intent(this.adapter.context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", imageUrls);
        intent.putExtra("image_index", selectedIndex);
        // Needed when starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }

    final ChatMessageAdapter adapter;
}
