/*
 * Toggles a tapped photo in the shared selection, subject to the limit in SelectOptions.maxSize,
 * and tells the grid activity whether anything remains selected.
 */
package com.github.quarevan.selectimages;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.SelectOptions;

final class ImagesItemClickListener implements AdapterView.OnItemClickListener {
    final ImagesActivity imagesActivity;

    ImagesItemClickListener(ImagesActivity imagesActivity) {
        this.imagesActivity = imagesActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Photo item = (Photo) parent.getItemAtPosition(position);
        if (item == null) return;
        // Deselecting is always allowed, while a new pick needs room under the limit or a negative
        // limit. With maxSize 3 and three photos chosen, a fourth shows the toast, and maxSize 0
        // blocks every new pick.
        if (ImageBaseActivity.selectedPhotos.contains(item) || ImageBaseActivity.selectedPhotos.size() < SelectOptions.maxSize
                || SelectOptions.maxSize < 0) {
            imagesActivity.imageAdapter.toggleSelection(position, view);
            imagesActivity.onSelectionChanged(!ImageBaseActivity.selectedPhotos.isEmpty());
        } else {
            Toast.makeText(imagesActivity, imagesActivity.getString(R.string
                    .tip_max_size, SelectOptions.maxSize), Toast.LENGTH_SHORT).show();
        }
    }
}
