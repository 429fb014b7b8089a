package com.garrofen.mocha.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.garrofen.mocha.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loadsThePostItIsStartedWithAndShowsTheMoreButtonOnceItArrives() {
        backend.hold().reply("/forum/post/info", "{\"articleInfo\":{\"dataList\":[]},\"topReplyList\":[],\"normalReplyList\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        PostDetailsActivity.start(app, 77);
        PostDetailsActivity activity = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.post_detail_img_more).getVisibility());

        String request = backend.await("/forum/post/info");
        assertTrue(request, request.contains("\"postId\":77"));
        Backend.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.post_detail_img_more).getVisibility());
    }
}
