/*
 * Checks that the video cover screen uses the video's theme id to decide whether a group must be
 * picked before publishing. The open helper launches the screen through its companion launcher
 * from a plain host activity. It then rebuilds the screen from the intent the host recorded, so
 * the screen gets the same extras a real launch would carry. The Backend rule records the requests
 * the screen sends.
 */
package com.garrofen.mocha.module.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.module.community.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoCoverActivityTest {
    @Rule
    public Backend backend = new Backend();

    private PublishVideoCoverActivity open(int themeId) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        PublishVideoInfo video = new PublishVideoInfo();
        video.videoURI = "file:///sdcard/v.mp4";
        video.themeID = themeId;
        // The request code only tags the for-result intent; the intent is read back from the
        // host's shadow, not matched by code.
        PublishVideoCoverActivity.Companion.launch(host, video, 10011);
        return Robolectric.buildActivity(PublishVideoCoverActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private static CharSequence rightText(PublishVideoCoverActivity screen) {
        return ((TextView) screen.findViewById(R.id.title_bar_right_text)).getText();
    }

    @Test
    public void aTopicVideoNeedsNoGroupSoPublishingIsOfferedAtOnce() {
        PublishVideoCoverActivity topic = open(5);
        assertEquals(View.INVISIBLE, topic.findViewById(R.id.publish_choose_text).getVisibility());
        assertTrue(rightText(topic).length() > 0);
        // Even a topic video asks for the group list, and the test waits for that request before
        // opening the second screen.
        backend.await("/community/group/list");

        // With theme id 0 the chooser text stays visible and the title bar's right text is empty.
        PublishVideoCoverActivity plain = open(0);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.publish_choose_text).getVisibility());
        assertEquals(0, rightText(plain).length());
    }
}
