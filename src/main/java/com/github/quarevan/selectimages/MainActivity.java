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
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.b.a.g;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.github.quarevan.selectimages.adapter.PhotoAdapter;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.ImageLoaderController;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class MainActivity extends ActionBarActivity {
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
        if (!d_2.a().b()) {
            e_2.a_2 builder = new e_2.a_2(this);
            if (builder.b != null || builder.c != null) {
                com.b.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.e = 3;
            if (builder.b != null || builder.c != null) {
                com.b.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.d = 3;
            builder.f = true;
            com.b.a.a.a.b.c_2 fileNameGenerator = new com.b.a.a.a.b.c_2();
            if (builder.i != null) {
                com.b.a.c.c_2.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            builder.j = fileNameGenerator;
            if (builder.i != null) {
                com.b.a.c.c_2.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            builder.h = 52428800L;
            g processingOrder = g.LIFO;
            if (builder.b != null || builder.c != null) {
                com.b.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            builder.g_3 = processingOrder;
            // The built configuration is handed to the shared instance before
            // ImageLoaderController.init() runs, so the controller starts only after
            // configuration.
            e_2 config = builder.a();
            d_2.a().a(config);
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
        boolean isClick = item.getItemId() == R.id.add;
        if (isClick) {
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
        d_2 imageLoader = d_2.a();
        if (imageLoader.b != null) {
            com.b.a.c.c_2.a("Destroy ImageLoader", new Object[0]);
        }
        f_2 engine = imageLoader.c;
        // Each executor is shut down only when its matching flag on engine.a is false. Both task
        // maps are then cleared before the loader's references are dropped.
        if (!engine.a.i) {
            ((ExecutorService) engine.b).shutdownNow();
        }
        if (!engine.a.j) {
            ((ExecutorService) engine.c).shutdownNow();
        }
        engine.e.clear();
        engine.f.clear();
        imageLoader.b.o.a();
        // Nulling c and b comes last because the steps above still read them.
        imageLoader.c = null;
        imageLoader.b = null;
    }
}
