/*
 * Checks that MediaPicker.pickImage and pickVideo, when called with a fragment, start the Boxing
 * picker with an image or a video MIME type in its BoxingConfig extra.
 */
package com.garrofen.mocha.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPickerTest {

    @Test
    public void aPickerStartedFromAFragmentAsksForAnImageOrAVideoAsItsNameSays() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so its start requests go through the host,
        // where the shadow records them.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();

        // The request codes 1 and 2 only tell the two calls apart here.
        MediaPicker.pickImage(fragment, 1);
        Intent image = shadowOf(host).getNextStartedActivity();
        MediaPicker.pickVideo(fragment, 2);
        Intent video = shadowOf(host).getNextStartedActivity();

        assertEquals("image/*", ((BoxingConfig) image.getSerializableExtra(Boxing.EXTRA_CONFIG)).getMimeType());
        assertEquals("video/*", ((BoxingConfig) video.getSerializableExtra(Boxing.EXTRA_CONFIG)).getMimeType());
    }
}
