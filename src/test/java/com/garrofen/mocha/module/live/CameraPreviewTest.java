/*
 * Checks that the preview size chooser picks, from the sizes a camera offers, the one whose shape
 * best matches the view's width and height.
 */
package com.garrofen.mocha.module.live;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    @Test
    public void previewSizeIsTheOneClosestToTheViewsShape() {
        // Camera.Size is an inner class of Camera, so an opened camera instance is needed to build
        // sizes.
        Camera camera = Camera.open(0);
        Camera.Size vga = camera.new Size(640, 480);
        Camera.Size hd = camera.new Size(1280, 720);
        Camera.Size fullHd = camera.new Size(1920, 1080);

        // The view 1920x1200 has a width-to-height ratio of 1.6; both 16:9 sizes are about 1.78
        // and 640x480 is 1.33, so a 16:9 size is the nearer shape and the full HD size is
        // expected.
        assertEquals(fullHd, CameraPreview.choosePreviewSize(Arrays.asList(vga, hd, fullHd), 1920, 1200));
        // The view 1200x900 is exactly 4:3, the same shape as 640x480, while 1280x720 is 16:9.
        assertEquals(vga, CameraPreview.choosePreviewSize(Arrays.asList(vga, hd), 1200, 900));
        camera.release();
    }
}
