/*
 * Checks two things under Robolectric: extracting a deep-link id from a view Intent's data, and
 * dp-to-pixel conversions at the xhdpi density.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    /**
     * The Intent's data is null when no link is given, so the null case reaches the parser too.
     */
    private static int idOf(String link) {
        return ViewUtil.parseIdFromIntent(new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link)));
    }

    @Test
    public void deepLinkIdsComeFromTheQueryOrTheLastSegment() {
        // With no id query parameter, a numeric last path segment is used instead. A non-numeric
        // segment or no data at all gives 0.
        assertEquals(42, idOf("mocha://shopping_details?id=42"));
        assertEquals(7, idOf("https://app.example/post/7"));
        assertEquals(0, idOf("https://app.example/post/latest"));
        assertEquals(0, idOf(null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpBecomePixelsAtTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(32, ViewUtil.dpToPx(context, 16));
        assertEquals(27, ViewUtil.dpToPxFloat(context, 13.9F));
        assertEquals(13, ViewUtil.floatToPx(context, 13.9F));
        assertEquals(3, ViewUtil.roundToInt(2.5F));
    }
}
