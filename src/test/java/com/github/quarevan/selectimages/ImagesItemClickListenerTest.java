/*
 * Exercises ImagesItemClickListener on an ImagesActivity with a three-photo PhotoAdapter and a
 * limit of two picks. Clicking all three leaves only the first two in the shared static
 * ImageBaseActivity.selectedPhotos, with the done button enabled. Clicking those two again empties
 * the selection and disables done.
 */
package com.github.quarevan.selectimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.github.quarevan.selectimages.adapter.PhotoAdapter;
import com.github.quarevan.selectimages.bean.Photo;
import com.github.quarevan.selectimages.util.SelectOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagesItemClickListenerTest {

    /**
     * selectedPhotos is static, so it outlives the activity; clearing it after each test keeps one
     * test's picks from reaching the next.
     */
    @After
    public void clearSelection() {
        ImageBaseActivity.selectedPhotos.clear();
    }

    @Test
    public void aPickPastTheLimitIsRefusedWhileDeselectingStaysAllowed() {
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class,
                new Intent().putExtra("my.android.app.chooseimages.DIR_ID", "1")).setup().get();
        GridView grid = new GridView(activity);
        activity.imageAdapter = new PhotoAdapter(activity, new ArrayList<>(Arrays.asList(
                new Photo("/a.jpg"), new Photo("/b.jpg"), new Photo("/c.jpg"))));
        grid.setAdapter(activity.imageAdapter);
        ImagesItemClickListener listener = new ImagesItemClickListener(activity);
        // maxSize is static, set here and not reset afterwards. With 2, the loop's third click on
        // /c.jpg is the pick that must be refused.
        SelectOptions.maxSize = 2;

        for (int i = 0; i < 3; i++) {
            listener.onItemClick(grid, activity.imageAdapter.getView(i, null, grid), i, i);
        }
        assertEquals(Arrays.asList(new Photo("/a.jpg"), new Photo("/b.jpg")), ImageBaseActivity.selectedPhotos);
        assertTrue(activity.findViewById(R.id.done).isEnabled());

        listener.onItemClick(grid, activity.imageAdapter.getView(0, null, grid), 0, 0);
        listener.onItemClick(grid, activity.imageAdapter.getView(1, null, grid), 1, 1);
        assertTrue(ImageBaseActivity.selectedPhotos.isEmpty());
        assertFalse(activity.findViewById(R.id.done).isEnabled());
    }
}
