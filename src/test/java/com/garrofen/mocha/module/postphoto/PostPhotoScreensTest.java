/*
 * Robolectric tests for the photo-post screens: the post detail, caption editing, tag adding, text
 * input, product upload and the photo picker. Each screen is built either from a hand-made intent
 * or from the intent its own static starter recorded. The tests then drive it by clicks or by
 * calling its result and back methods directly. Screens that load data get their JSON from a
 * ShopServer: a reply(path, body) is set before launch, and await(path) is called before views are
 * checked. Process-wide state, the preference store and the photo draft, is reset after use so
 * that later tests start from a guest with no draft.
 */
package com.garrofen.mocha.module.postphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.garrofen.mocha.App;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.model.postphoto.AllPostPhoto;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.garrofen.mocha.utils.CameraUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test with the app's own App class as the Application, so
 * RuntimeEnvironment.application is an App.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PostPhotoScreensTest {
    /**
     * JUnit makes a fresh instance for every test method, so each test gets its own server; stop()
     * shuts it down.
     */
    private final ShopServer server = new ShopServer();
    private final Application app = RuntimeEnvironment.application;

    /**
     * Declared so that the field initializers, which create the ShopServer, may throw checked
     * exceptions.
     */
    public PostPhotoScreensTest() throws Exception {
    }

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks a frame after one; later tests need them
        server.stop();
        // signed out again: the store outlives the test, and a later test expects a guest
        PreferenceStore.getInstance(app).clearAll();
    }

    @Test
    public void detailShowsTheCountsOfThePhotoPost() throws Exception {
        server.reply("/v5/postphoto/info", "{\"id\":9,\"viewCount\":12,\"replyCount\":3,\"authorUser\":{\"uid\":4}}");
        PostPhotoDetailActivity.showPostPhotoDetails(app, 9);
        // showPostPhotoDetails only records a started intent under Robolectric, so the activity is
        // built from that intent and keeps the post id 9 it carries.
        Activity activity = Robolectric.buildActivity(PostPhotoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the info request so the reply's counts are bound before the views are read.
        server.await("/v5/postphoto/info");

        assertEquals("12", ((TextView) activity.findViewById(R.id.view_count)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
    }

    @Test
    public void likingAPhotoPostSendsTheLikeAndCountsIt() throws Exception {
        // The like is made as a signed-in user; stop() clears the flag afterwards.
        PreferenceStore.getInstance(app).setLoggedIn(true);
        server.reply("/v5/postphoto/info", "{\"id\":9,\"likeCount\":4,\"authorUser\":{\"uid\":4},"
                + "\"photoList\":[{\"id\":1,\"picURL\":\"http://api.app.example/pic/po9.jpg\",\"des\":\"Spring look\"}]}");
        server.reply("/v5/postphoto/like", "true");
        PostPhotoDetailActivity.showPostPhotoDetails(app, 9);
        Activity activity = Robolectric.buildActivity(PostPhotoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        server.await("/v5/postphoto/info");

        assertEquals("Spring look", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        TextView like = (TextView) activity.findViewById(R.id.post_detail_txt_support);
        like.performClick();
        server.await("/v5/postphoto/like");
        // The reply's likeCount of 4 plus this one like gives 5 on the label.
        assertTrue(like.getText().toString().contains("5"));
    }

    @Test
    public void moreBeforeTheDetailHasLoadedDoesNothing() throws Exception {
        PostPhotoDetailActivity.showPostPhotoDetails(app, 9); // the stand-in has no detail for it
        Activity activity = Robolectric.buildActivity(PostPhotoDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the info request; no reply was set for it, so More is tapped with no detail
        // loaded.
        server.await("/v5/postphoto/info");

        activity.findViewById(R.id.more_action).performClick();
        // Tapping More with no loaded detail must neither throw nor close the screen.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void editPhotoReturnsTheCaptionOrTheDeleteWithTheCallersPosition() {
        // The same intent is reused for the delete case below: photo URI, caption "Sunset" and the
        // caller's position 2.
        Intent intent = new Intent(app, EditPhotoActivity.class)
                .putExtra(EditPhotoActivity.EXTRA_PHOTO_URI, "file:///sdcard/a.jpg")
                .putExtra(EditPhotoActivity.EXTRA_PRECONTENT, "Sunset")
                .putExtra(EditPhotoActivity.EXTRA_POSITION, 2);
        EditPhotoActivity edit = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.post_edit_view)).append(" glow");
        // Finish returns the edited caption, "Sunset" plus the appended " glow", together with the
        // position handed in.
        edit.findViewById(R.id.post_edit_finish).performClick();

        ShadowActivity result = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals("Sunset glow", result.getResultIntent().getStringExtra(EditPhotoActivity.RESULT_CONTENT));
        assertEquals(2, result.getResultIntent().getIntExtra(EditPhotoActivity.RESULT_POSITION, -1));

        // A second screen built from the same intent checks that Delete ends with its own result
        // code instead of RESULT_OK.
        EditPhotoActivity delete = Robolectric.buildActivity(EditPhotoActivity.class, intent).setup().get();
        delete.findViewById(R.id.post_edit_delete).performClick();
        assertEquals(EditPhotoActivity.RESULT_DELETE, shadowOf(delete).getResultCode());
    }

    @Test
    public void addTagRefusesEmptyAndRepeatedTagsAndReturnsTheAddedOnes() {
        AddTagActivity activity = Robolectric.buildActivity(AddTagActivity.class,
                new Intent(app, AddTagActivity.class).putExtra(AddTagActivity.EXTRA_SINGLE_TAG, false)).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.addtag_edt_customtag);
        View add = activity.findViewById(R.id.addtag_btn_addcustomtag);
        // Adding with the field empty is refused with the empty-tag toast.
        add.performClick();
        assertEquals(app.getString(R.string.addtag_toast_null), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per frame
        input.setText("Matte");
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "#Matte#" is refused as a repeat of the added "Matte", so the surrounding # marks do not
        // make it a new tag.
        input.setText("#Matte#");
        add.performClick();
        assertEquals(app.getString(R.string.addtag_repeattag), ShadowToast.getTextOfLatestToast());

        // Going back returns the added tags; only "Matte" is there, because both refused attempts
        // left the list unchanged.
        activity.onBackPressed();
        // The extra is read as a Serializable and cast, unchecked, to a list of tags.
        List<Tag> tags = (List<Tag>) shadowOf(activity).getResultIntent().getSerializableExtra(AddTagActivity.RESULT_LIST_TAG);
        assertEquals(1, tags.size());
        assertEquals("Matte", tags.get(0).name);
    }

    @Test
    public void inputReturnsTheTextAndTheCallersPosition() {
        InputActivity activity = Robolectric.buildActivity(InputActivity.class, new Intent(app, InputActivity.class)
                .putExtra(InputActivity.EXTRA_PRECONTENT, "Note").putExtra(InputActivity.EXTRA_POSITION, 4)).setup().get();
        assertEquals("Note", ((EditText) activity.findViewById(R.id.input_edt_content)).getText().toString());
        // Confirms the input by calling the title bar's right-button handler directly, with no
        // view.
        activity.onRightBtnClick(null);

        assertEquals("Note", shadowOf(activity).getResultIntent().getStringExtra(InputActivity.RESULT_CONTENT));
        // The position comes back under EXTRA_POSITION itself, not under a separate result key.
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra(InputActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void uploadProductAsksForThePhotoBeforeTheFields() {
        UploadProductActivity activity = Robolectric.buildActivity(UploadProductActivity.class,
                new Intent(app, UploadProductActivity.class).putExtra("product_name", "Balm")).setup().get();
        // The product_name extra prefills the name field.
        assertEquals("Balm", ((EditText) activity.findViewById(R.id.product_name)).getText().toString());
        // With no photo picked, confirming is refused before any other field is checked.
        activity.findViewById(R.id.confirm_upload_product).performClick();
        assertEquals(app.getString(R.string.upload_product_null_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadProductAsksForAPriceThatIsANumber() {
        UploadProductActivity activity = Robolectric.buildActivity(UploadProductActivity.class,
                new Intent(app, UploadProductActivity.class).putExtra("product_name", "Balm")).setup().get();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia("/sdcard/balm.jpg", "image/jpeg"));
        // Request code 1 delivers the picker's choice of one JPEG.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked)); // the picker
        // Request code 3 reports the crop as done, so the product has its photo and the price
        // check is reached.
        activity.onActivityResult(3, Activity.RESULT_OK, null); // then the crop screen
        ((EditText) activity.findViewById(R.id.edit_price)).setText(".");
        // A lone "." is not a number, so confirming is refused with the missing-content toast.
        activity.findViewById(R.id.confirm_upload_product).performClick();
        assertEquals(app.getString(R.string.upload_product_null_content), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadProductAsksBeforeDroppingTheEdit() {
        UploadProductActivity activity = Robolectric.buildActivity(UploadProductActivity.class,
                new Intent(app, UploadProductActivity.class).putExtra("product_name", "Balm")).setup().get();
        // Cancel asks first instead of closing; the idle lets the dialog show.
        activity.findViewById(R.id.cancel_upload_product).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.postphoto_add_product_edit), shadowOf(dialog).getMessage().toString());
        // The positive button drops the edit and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCroppedPhotoGoesBackToThePublishScreenThatAskedForItOrOnToANewPhotoPost() {
        // A path under external storage, used as the picked image in both halves of the test.
        String look = new File(Environment.getExternalStorageDirectory(), "DCIM/look.jpg").getPath();
        // the publish screen's add-photo button asks for a photo back
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for a result from the caller, so the picker must send its photo back rather than
        // open a publish screen.
        PickPhotoActivity.startActivityForResult(caller, false);
        PickPhotoActivity picker = Robolectric.buildActivity(PickPhotoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        picker.onPickMedia(new MediaItem(look, 0));
        // The crop is started for a result; the URI it is told to write to is what the returned
        // photo must point at.
        Uri cropped = shadowOf(picker).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Reports the crop as finished with no data intent; the returned path comes from the
        // output URI chosen above.
        picker.onActivityResult(CameraUtils.REQUEST_CODE_CROP, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PostPhoto photo = (PostPhoto) shadowOf(picker).getResultIntent().getSerializableExtra("extra_post_photo");
        assertEquals(cropped.getPath(), photo.originPicPath);
        assertTrue(picker.isFinishing());

        // the camera button opens the picker on its own: the photo starts a new photo post
        PickPhotoActivity.startActivity(app);
        PickPhotoActivity plain = Robolectric.buildActivity(PickPhotoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        plain.onPickMedia(new MediaItem(look, 0));
        cropped = shadowOf(plain).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        plain.onActivityResult(CameraUtils.REQUEST_CODE_CROP, Activity.RESULT_OK, null);

        // With no caller waiting for a result, the picker opens the publish screen itself and
        // hands on the cropped photo under the same extra key.
        Intent publish = shadowOf(plain).getNextStartedActivity();
        assertEquals(PublishPostPhotoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(cropped.getPath(), ((PostPhoto) publish.getSerializableExtra("extra_post_photo")).originPicPath);
        assertTrue(plain.isFinishing());
    }

    @Test
    public void backFromMakeVideoWithNoAlbumsShowsTheEmptyAlbumThenLeaves() {
        PickPhotoActivity.startActivity(app); // the device has no albums
        PickPhotoActivity picker = Robolectric.buildActivity(PickPhotoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Switches to making a video; the first back then returns to the empty album view instead
        // of leaving.
        picker.onClickMakeVideo();
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void thePhotoDraftPromptShowsAndOutlivesARotation() {
        // A saved draft makes the camera button ask whether to continue it.
        SearchHistoryManager.getInstance(app).saveDraftPostPhoto(new AllPostPhoto());
        PickPhotoActivity.startActivity(app);
        ActivityController<PickPhotoActivity> picker = Robolectric.buildActivity(PickPhotoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The finally clears the draft even if an assertion fails, so later tests open the picker
        // with no prompt.
        try {
            picker.get().onClickCamera();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.pickphoto_continue), shadowOf(dialog).getMessage().toString());
            // Recreating the screen with the prompt up must not throw; nothing is asserted after
            // it.
            picker.recreate();
        } finally {
            SearchHistoryManager.getInstance(app).saveDraftPostPhoto(null);
        }
    }
}
