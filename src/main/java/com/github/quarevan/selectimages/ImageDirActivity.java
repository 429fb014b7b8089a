/*
 * Lists the device's image folders so the user can open one and pick photos. A loader queries the
 * external image store grouped by folder and fills the list with one entry per folder, and tapping
 * an entry opens the image grid. When that grid returns OK, this screen finishes too and hands
 * back the shared selection it seeded from its own intent.
 */
package com.github.quarevan.selectimages;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.ListView;
import android.widget.Toast;

import com.github.quarevan.selectimages.adapter.DirAdapter;
import com.github.quarevan.selectimages.bean.ImageDir;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;
import com.github.quarevan.selectimages.util.SelectOptions;

import java.util.ArrayList;

public class ImageDirActivity extends ImageBaseActivity implements LoaderManager.LoaderCallbacks {


    private ListView listView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the grid ends this screen too, and finish() then returns the shared
        // selection.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_image_dir);
        // A missing extra gives -1, which the item click listener treats as no limit.
        SelectOptions.maxSize = getIntent().getIntExtra("max_size", -1);
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnItemClickListener(new DirItemClickListener(this));
        // Seeding only on a fresh start avoids adding the photos twice on recreation, because the
        // shared list outlives the instance.
        if (savedInstanceState == null) {
            ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
        }
        listView.setOnScrollListener(ImageLoaderController.scrollListener);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("com.github.quarevan.selectimages.PHOTO_LIST", selectedPhotos);
        setResult(RESULT_OK, result);
        // Clearing after super.finish() lets the result extra go out first and leaves the next
        // session empty.
        super.finish();
        selectedPhotos.clear();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = new String[]{"count(1) length", "bucket_id", "bucket_display_name", "_data"};
        // The provider wraps the selection in parentheses, so closing one, appending GROUP BY and
        // commenting out the trailing parenthesis yields one row per folder, with count(1) as its
        // image count and _data as one path from it.
        String selection = "1=1) GROUP BY bucket_id -- (";
        String sortOrder = "bucket_display_name ASC,date_modified DESC";
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (cursor == null || cursor.getCount() <= 0) {
            Toast.makeText(this, R.string.not_have_img_dir, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ImageDir> dirs = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            int bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
            String imagePath = cursor.getString(cursor.getColumnIndex("_data"));
            int lastSlash = imagePath.lastIndexOf('/');
            // For example, /sdcard/DCIM/a.jpg gives /sdcard/DCIM, while a path with no slash, or
            // whose only slash is at index 0, is kept whole.
            String dirPath = lastSlash > 0 ? imagePath.substring(0, lastSlash) : imagePath;

            ImageDir entry = new ImageDir();
            entry.id = String.valueOf(bucketId);
            entry.name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
            entry.dirPath = dirPath;
            entry.firstImagePath = imagePath;
            entry.count = cursor.getInt(cursor.getColumnIndex("length"));
            dirs.add(entry);
        }
        DirAdapter adapter = new DirAdapter(this, dirs);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }
}
