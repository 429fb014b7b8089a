/*
 * Drives the tag activity under Robolectric. Stored tags come from AppPrefs under "tag", and the
 * current tag text arrives as the "tag" extra. Confirming writes the typed tag merged with the
 * stored ones back to AppPrefs and returns the typed text alone as the result.
 */
package com.garrofen.mocha.danpin.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.view.tag.TagListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoTagActivityTest {

    @Test
    public void showsTheStoredTagsAndMergesTheTypedTagIntoThemOnConfirm() {
        // Two stored tags, which the tag list is expected to show as two entries.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("tag", "lips eyes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTagActivity.class);
        intent.putExtra("tag", "brows"); // as VideoUpload passes the current tag text
        VideoTagActivity activity = Robolectric.buildActivity(VideoTagActivity.class, intent).setup().get();

        assertEquals("brows", ((EditText) activity.findViewById(R.id.edit_tag)).getText().toString());
        assertEquals(2, ((TagListView) activity.findViewById(R.id.tagview)).getTags().size());

        activity.findViewById(R.id.finish).performClick();

        // The stored "lips eyes" comes back as "eyes lips" after the typed "brows", so the test
        // fixes this exact order, not just which tags are present.
        assertEquals("brows eyes lips", AppPrefs.getInstance(activity).getString("tag"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries only the typed text, not the merged list.
        assertEquals("brows", shadowOf(activity).getResultIntent().getStringExtra("tag"));
    }
}
