package com.garrofen.mocha.module.postphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.shopping.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PostPhotoScreensTest {
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    public PostPhotoScreensTest() throws Exception {
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void detailShowsTheCountsOfThePhotoPost() throws Exception {
        server.reply("/v5/postphoto/info", "{\"id\":9,\"viewCount\":12,\"replyCount\":3}");
        PostPhotoDetailActivity.showPostPhotoDetails(app, 9);
        Activity activity = Robolectric.buildActivity(PostPhotoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v5/postphoto/info");

        assertEquals("12", ((TextView) activity.findViewById(R.id.view_count)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
    }

    @Test
    public void editPhotoReturnsTheCaptionOrTheDeleteWithTheCallersPosition() {
        Intent intent = new Intent(app, EditPhotoActivity.class)
                .putExtra(EditPhotoActivity.EXTRA_PHOTO_URI, "file:///sdcard/a.jpg")
                .putExtra(EditPhotoActivity.EXTRA_PRECONTENT, "Sunset")
                .putExtra(EditPhotoActivity.EXTRA_POSITION, 2);
        EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.post_edit_view)).append(" glow");
        edit.findViewById(R.id.post_edit_finish).performClick();

        ShadowActivity result = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("Sunset glow", result.getResultIntent().getStringExtra(EditPhotoActivity.RESULT_CONTENT));
        assertEquals(2, result.getResultIntent().getIntExtra(EditPhotoActivity.RESULT_POSITION, -1));

        EditPhotoActivity delete = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        delete.findViewById(R.id.post_edit_delete).performClick();
        assertEquals(EditPhotoActivity.RESULT_DELETE, shadowOf(delete).getResultCode());
    }
}
