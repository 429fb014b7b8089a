/*
 * Robolectric tests of IndexableListView. The list is laid out at 300 by 600 pixels before any
 * adapter is set. One test checks that it can draw both without an adapter and with one. The other
 * checks that a touch at its right edge is not consumed when a BrandListAdapter holds no brands.
 */
package com.garrofen.mocha.lib.level2;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garrofen.mocha.model.Brand;
import com.garrofen.mocha.product.list.BrandListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IndexableListViewTest {

    @Test
    public void theListDrawsBeforeAndAfterItsDataArrives() {
        IndexableListView list = laidOutList();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));

        // The test has no assertion, so it passes as long as drawing with a null adapter throws
        // nothing.
        list.draw(canvas); // still loading: no adapter yet
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[] {"Avene", "Biotherm"}));
        // Drawing again after the adapter arrives must also not throw.
        list.draw(canvas);
    }

    @Test
    public void aTouchOnTheBarOfAnEmptyBrandListGoesToTheList() {
        IndexableListView list = laidOutList();
        // the brands of a country filter that has none
        list.setAdapter(new BrandListAdapter(new ArrayList<Brand>(), RuntimeEnvironment.getApplication(), null));

        // x = 295 is 5 pixels from the right edge of the 300-wide list. With an empty brand list,
        // the event is expected to come back unhandled, so onTouchEvent returns false.
        assertFalse(list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 295, 300, 0)));
    }

    /** A 300 x 600 list, laid out before any adapter comes. */
    private static IndexableListView laidOutList() {
        IndexableListView list = new IndexableListView(RuntimeEnvironment.getApplication());
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Layout happens while there is still no adapter, which is the state the first draw
        // depends on.
        list.layout(0, 0, 300, 600);
        return list;
    }
}
