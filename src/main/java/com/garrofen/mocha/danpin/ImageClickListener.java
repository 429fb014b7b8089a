/*
 * Opens the image preview screen when a comment thumbnail is tapped. CommentAdapter creates one
 * per thumbnail, holding the full URL list. onClick starts the preview activity from the adapter's
 * context, passing the URLs and a start index of 0.
 */
package com.garrofen.mocha.danpin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单界面的图片点击监听器
 */
final class ImageClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final List images;

    ImageClickListener(CommentAdapter adapter, List images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = images;
        Context context = adapter.context;
        // The stored list must be an ArrayList at runtime, or this cast throws ClassCastException.
        ArrayList<String> images = ((ArrayList<String>) list);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", images);
        intent.putExtra("image_index", 0);
        // Needed because the adapter's context may not be an Activity, and such a context needs a
        // new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
