/*
 * Shows the images of one folder in a grid; tapping one toggles it in the shared selection. The
 * preview button shows the selection, and the done button ends the pick with an OK result, which
 * the folder list passes on.
 */
package com.github.quarevan.selectimages;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.github.quarevan.selectimages.adapter.PhotoAdapter;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.ArrayList;

/**
 * The selection is the static list from ImageBaseActivity, so toggles made here are seen by the
 * preview and by picks in other folders.
 */
public class ImagesActivity extends ImageBaseActivity implements View.OnClickListener {
    PhotoAdapter imageAdapter;
    /**
     * Only this folder's images, loaded once in onCreate.
     */
    private final ArrayList<Photo> photos = new ArrayList<>();
    private View previewButton;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_images);
        setTitle(getIntent().getStringExtra("my.android.app.chooseimages.DIR_NAME"));
        GridView gridView = (GridView) findViewById(R.id.gridview);
        previewButton = findViewById(R.id.preview);
        doneButton = findViewById(R.id.done);
        previewButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        String dirId = getIntent().getStringExtra("my.android.app.chooseimages.DIR_ID");
        // Asks only for the path column of images whose bucket equals the folder id, newest
        // modified first. A null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "bucket_id=?", new String[]{dirId}, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(new Photo(cursor.getString(0)));
            }
            cursor.close();
        }
        imageAdapter = new PhotoAdapter(this, photos);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new ImagesItemClickListener(this));
        // Pauses image loading while the grid flings.
        gridView.setOnScrollListener(ImageLoaderController.scrollListener);
        // The buttons start enabled only when something is selected, which counts photos picked in
        // other folders because the list is shared.
        onSelectionChanged(!selectedPhotos.isEmpty());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview may have changed the selection.
        imageAdapter.notifyDataSetChanged();
        onSelectionChanged(!selectedPhotos.isEmpty());
    }

    /**
     * Enables or disables preview and done together.
     */
    void onSelectionChanged(boolean hasSelection) {
        previewButton.setEnabled(hasSelection);
        doneButton.setEnabled(hasSelection);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview) {
            startActivity(new Intent(this, PreviewActivity.class));
        } else if (v.getId() == R.id.done) {
            // The result carries no data; callers read the picks from the shared selection.
            setResult(RESULT_OK);
            finish();
        }
    }
}
