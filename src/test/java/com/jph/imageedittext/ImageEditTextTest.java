package com.jph.imageedittext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageEditTextTest {

    @Test
    public void patchesComeBackInOrderWithoutTheLineBreaksAroundPictures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        INetPic pic = new INetPic() {
            @Override
            public String getXUrl() {
                return "http://img.example/a.jpg";
            }
        };
        final int[] loads = {0};
        // loadImage is overridden without calling super to count calls, so the test sees one load
        // per picture and the base loading body never runs.
        ImageEditText editText = new ImageEditText(activity) {
            @Override
            public void loadImage(NetPicSpan netPicSpan) {
                loads[0]++;
            }
        };
        editText.setPatches(Arrays.asList("first", pic, "second"), null);

        // The expected text has one line break before the picture and two after it. Yet getPatches
        // below returns just the three patches, with those breaks dropped.
        assertEquals("first\n\uFFFC\n\nsecond", editText.getText().toString());
        assertEquals(1, loads[0]);
        List patches = editText.getPatches();
        assertEquals(3, patches.size());
        assertEquals("first", patches.get(0));
        assertSame(pic, patches.get(1));
        assertEquals("second", patches.get(2));
    }

    @Test
    public void aPictureInTheFieldUsesUpItsCodeLengthOfTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        INetPic pic = new INetPic() {
            @Override
            public String getXUrl() {
                return "http://img.example/a.jpg";
            }
        };
        ImageEditText editText = new ImageEditText(activity);
        editText.setMaxLength(60);
        editText.setPatches(Arrays.asList("ab", pic), null);
        // "ab", a line break and the picture, whose code <net_img src="http://img.example/a.jpg" />
        // is 42 long: 45 of the 60 are used.
        assertEquals("ab\n\uFFFC", editText.getText().toString());

        editText.getText().append("0123456789012345678901234567890123456789");

        // Trace: 60 - 45 leaves 15, so only the first 15 of the 40 appended digits
        // (012345678901234) are kept.
        assertEquals("ab\n\uFFFC012345678901234", editText.getText().toString());
    }

    @Test
    public void aPictureThatDoesNotFitTheLimitLeavesTheTextAndTheCursorInPlace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real 10x10 PNG on disk, so getXPath points at a readable image file.
        final File file = File.createTempFile("pic", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageEditText editText = new ImageEditText(activity);
        // The limit is already full (ten characters of ten, cursor at the end), so the picture has
        // no room.
        editText.setMaxLength(10);
        editText.setText("0123456789");
        editText.setSelection(10);

        editText.insertLocalImage(new ILocalPic() {
            @Override
            public String getXPath() {
                return file.getPath();
            }
        });

        assertEquals("0123456789", editText.getText().toString());
        assertEquals(10, editText.getSelectionStart());
    }
}
