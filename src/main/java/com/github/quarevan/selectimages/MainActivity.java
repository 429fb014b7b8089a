/*
 * Shows the photos picked so far in a grid with a count, and starts the folder picker from the
 * action bar to change them. The grid adapter holds the same list object that is sent out as the
 * starting selection, and a returned list replaces its contents in place. Creation sets up the
 * image loading library once through a builder, and destruction shuts down its executors and drops
 * its references.
 */
package com.github.quarevan.selectimages;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.github.quarevan.selectimages.adapter.PhotoAdapter;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private PhotoAdapter photoAdapter;
    private TextView countText;
    private ArrayList<Photo> selectedPhotos;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
            // Clearing and refilling the adapter's own list, rather than swapping it, is what lets
            // notifyDataSetChanged show the new photos. A missing list leaves the grid empty, and
            // the count then reads the adapter's size.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
            countText.setText(getString(R.string.check_length, photoAdapter.getCount()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_img_main);
        countText = (TextView) findViewById(R.id.tv);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        countText.setText(getString(R.string.check_length, 0));
        selectedPhotos = new ArrayList<>();
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        gridView.setAdapter(photoAdapter);
        // Configure and initialise the image loader on first use.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
            builder.threadPriority(3);
            builder.threadPoolSize(3);
            builder.denyCacheImageMultipleSizesInMemory();
            builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            builder.diskCacheSize(52428800);
            builder.tasksProcessingOrder(QueueProcessingType.LIFO);
            // The built configuration is handed to the shared instance before
            // ImageLoaderController.init() runs, so the controller starts only after
            // configuration.
            ImageLoaderConfiguration config = builder.build();
            ImageLoader.getInstance().init(config);
            ImageLoaderController.init();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.img_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.add) {
            // Only the add item opens the folder picker, with request code 1 and the current list
            // as its starting selection, so earlier picks carry over into the shared selection
            // there.
            Intent intent = new Intent(this, ImageDirActivity.class);
            intent.putExtra("com.github.quarevan.selectimages.PHOTO_LIST", selectedPhotos);
            startActivityForResult(intent, 1);
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shut down the image loader and release its resources.
        // destroy() stops the executors, clears the task maps, closes the disk cache and drops
        // the configuration, so the next screen initialises the loader again.
        ImageLoader.getInstance().destroy();
    }
}
