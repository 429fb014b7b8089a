package com.garrofen.mocha.forum.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForumPostRulesTest {

    /** Sections of the sizes given, as ChooseProducts' ProductGroupAdapter lays them out. */
    private static PinnedSectionAdapter sections(final int... sizes) {
        return new PinnedSectionAdapter() {
            @Override public int getGroupCount() { return sizes.length; }
            @Override public int getChildrenCount(int group) { return sizes[group]; }
            @Override public View getGroupView(int group, View view, ViewGroup parent) {
                TextView text = new TextView(RuntimeEnvironment.getApplication());
                text.setText("group " + group);
                return text;
            }
            @Override public View getChildView(int group, int child, View view, ViewGroup parent) {
                TextView text = new TextView(RuntimeEnvironment.getApplication());
                text.setText(group + "/" + child);
                return text;
            }
        };
    }

    @Test
    public void sectionRowsMapToTheirGroupAndIndexWithOneHeaderEach() {
        PinnedSectionAdapter adapter = sections(2, 3);
        assertEquals(7, adapter.getCount());
        assertTrue(adapter.isHeaderPosition(0));
        assertTrue(adapter.isHeaderPosition(3));
        assertFalse(adapter.isHeaderPosition(2));
        assertEquals(1, adapter.getGroupPosition(4));
        assertEquals(0, adapter.getChildPosition(4));
        assertEquals(-1, adapter.getChildPosition(3));
        assertEquals("0/1", ((TextView) adapter.getView(2, null, null)).getText().toString());
        assertEquals("group 1", ((TextView) adapter.getView(3, null, null)).getText().toString());
        // past the end falls back to group 0
        assertEquals(0, adapter.getGroupPosition(9));
    }

    @Test
    public void uploadsKeepJpgOrPngExtensionsAndSendOthersAsJpg() {
        assertEquals("PNG", ImageUtils.getImageExtension("/sd/a.PNG"));
        assertEquals("jpg", ImageUtils.getImageExtension("/sd/a.gif"));
        assertEquals("jpg", ImageUtils.getImageExtension("noext"));
    }
}
