/*
 * Opens the image grid for a tapped folder, passing its bucket id, its name and the shared
 * selection.
 */
package com.github.quarevan.selectimages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.github.quarevan.selectimages.bean.ImageDir;

final class DirItemClickListener implements AdapterView.OnItemClickListener {
    final ImageDirActivity dirActivity;

    DirItemClickListener(ImageDirActivity dirActivity) {
        this.dirActivity = dirActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageDir dirItem = (ImageDir) parent.getItemAtPosition(position);
        // A null item is ignored.
        if (dirItem == null) return;
        Intent intent = new Intent(dirActivity, ImagesActivity.class);
        intent.putExtra("my.android.app.chooseimages.DIR_ID", dirItem.id);
        intent.putExtra("my.android.app.chooseimages.DIR_NAME", dirItem.name);
        intent.putExtra("com.github.quarevan.selectimages.PHOTO_LIST", ImageBaseActivity.selectedPhotos);
        // Starting the grid through the folder activity with a request code means that activity's
        // onActivityResult receives the grid's result and can finish in turn.
        dirActivity.startActivityForResult(intent, 1);
    }
}
