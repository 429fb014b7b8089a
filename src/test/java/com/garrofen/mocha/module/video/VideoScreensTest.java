package com.garrofen.mocha.module.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.video.widget.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class VideoScreensTest {

    @Test
    public void playerPlaysTheUrlItIsOpenedWith() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer.openVideoPlayerForResult(caller, null, "http://video.app.example/a.mp4", "http://app.example/v/1", 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();

        IjkVideoView ijk = ((YVideoView) player.findViewById(R.id.video_view)).getIjkVideoView();
        assertEquals("http://video.app.example/a.mp4", ijk.getPlayUrl());
        assertEquals("http://video.app.example/a.mp4", shadowOf(ijk).getVideoPath());
    }

    @Test
    public void commentPageStartsWithNoComments() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        com.garrofen.mocha.module.video.verticalvideo.VerticalFloorActivity.startActivity(caller, 5, 0);
        Activity floors = Robolectric.buildActivity(com.garrofen.mocha.module.video.verticalvideo.VerticalFloorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertEquals(floors.getString(R.string.vv_comment_count, 0),
                ((android.widget.TextView) floors.findViewById(R.id.floor_txt_title)).getText().toString());
    }
}
