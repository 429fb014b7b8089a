/*
 * Checks how the image preview screen starts. It takes a list of URLs and a start index as extras,
 * opens its pager at that index, and shows a 1-based page counter over the total. The counter is
 * hidden when there is only one picture.
 */
package com.garrofen.mocha.forum.imagepreview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /**
     * Builds the activity with the given start index and URLs and runs it through setup().
     */
    private static ImagePreviewActivity start(int index, String... urls) {
        // the extras PostFloorAdapter.openImagePreview passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("image_index", index);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    @Test
    public void opensAtTheTappedPictureAndCountsThePages() {
        ImagePreviewActivity activity = start(2, "http://img.example/a.jpg", "http://img.example/b.jpg",
                "http://img.example/c.jpg");
        assertEquals(2, activity.pager.getCurrentItem());
        // Index 2 of 3 URLs shows "3/3": the zero-based index plus one, over the list size.
        assertEquals("3/3", activity.indicator.getText().toString());
        assertEquals(View.VISIBLE, activity.indicator.getVisibility());
    }

    @Test
    public void hidesTheCounterForASinglePicture() {
        ImagePreviewActivity activity = start(0, "http://img.example/a.jpg");
        // INVISIBLE rather than GONE, so the counter keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.indicator.getVisibility());
    }
}
