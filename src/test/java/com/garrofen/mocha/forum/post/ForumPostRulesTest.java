/*
 * Covers rules of the post composer and product chooser under Robolectric. Two pure helpers are
 * tested directly: the pinned-section adapter's flattening of groups into rows with one header
 * each, and the upload extension rule. The other tests build MakePostActivity or ChooseProducts
 * against a local ShopServer. They feed picker results back by hand through the shadow and check
 * what reaches the server or the result intent. Each server-backed test stops its server and
 * clears stored preferences in a finally block, because this class has no shared teardown.
 */
package com.garrofen.mocha.forum.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductDataCache;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.ProductLib;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.forum.PostImageListModel;
import com.garrofen.mocha.model.forum.PostImageModel;
import com.garrofen.mocha.model.forum.PostInfoModel;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.SectionModel;
import com.garrofen.mocha.module.shopping.ShopServer;
import com.github.quarevan.selectimages.bean.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForumPostRulesTest {

    /** Sections of the sizes given, as ChooseProducts' ProductGroupAdapter lays them out. */
    private static PinnedSectionAdapter sections(final int... sizes) {
        // Headers show "group g" and children show "g/c", so a row's text tells which kind of view
        // getView built; convertView is ignored and a new view is made every time.
        return new PinnedSectionAdapter() {
            @Override public int getGroupCount() { return sizes.length; }
            @Override public int getChildrenCount(int group) { return sizes[group]; }
            @Override public View getGroupView(int group, View view, ViewGroup parent) {
                TextView text = new TextView(RuntimeEnvironment.getApplication());
                text.setText("group " + group);
                return text;
            }
            @Override public View getChildView(int group, int child, View view, ViewGroup parent) {
                TextView text = new TextView(RuntimeEnvironment.getApplication());
                text.setText(group + "/" + child);
                return text;
            }
        };
    }

    @Test
    public void sectionRowsMapToTheirGroupAndIndexWithOneHeaderEach() {
        PinnedSectionAdapter adapter = sections(2, 3);
        // Groups of 2 and 3 children give 2 + 3 rows plus one header each, 7 in all: row 0 header,
        // rows 1 and 2 group 0, row 3 header, rows 4 to 6 group 1.
        assertEquals(7, adapter.getCount());
        assertTrue(adapter.isHeaderPosition(0));
        assertTrue(adapter.isHeaderPosition(3));
        assertFalse(adapter.isHeaderPosition(2));
        // Row 4 is the first child of group 1, while row 3, a header, has child position -1.
        assertEquals(1, adapter.getGroupPosition(4));
        assertEquals(0, adapter.getChildPosition(4));
        assertEquals(-1, adapter.getChildPosition(3));
        // Row 2 is group 0's second child, "0/1", and row 3 is group 1's header.
        assertEquals("0/1", ((TextView) adapter.getView(2, null, null)).getText().toString());
        assertEquals("group 1", ((TextView) adapter.getView(3, null, null)).getText().toString());
        // past the end falls back to group 0
        assertEquals(0, adapter.getGroupPosition(9));
    }

    @Test
    public void uploadsKeepJpgOrPngExtensionsAndSendOthersAsJpg() {
        // Extensions are matched without regard to case and keep their case, so ".PNG" gives
        // "PNG"; a gif and a path with no dot both give "jpg".
        assertEquals("PNG", ImageUtils.getImageExtension("/sd/a.PNG"));
        assertEquals("jpg", ImageUtils.getImageExtension("/sd/a.gif"));
        assertEquals("jpg", ImageUtils.getImageExtension("noext"));
    }

    @Test
    public void anImageAddedAfterAPublishThatGotNoPostIsStillTaken() throws Exception {
        ShopServer server = new ShopServer(); // answers the post with no data
        try {
            MakePostActivity composer = typedPost();
            // Publishes first, while no image has been added yet.
            composer.findViewById(R.id.title_bar_right_text).performClick();
            server.await("/write/post");

            // the photo ImageDirActivity hands back
            shadowOf(composer).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    "com.github.quarevan.selectimages.PHOTO_LIST", new ArrayList<>(Collections.singletonList(new Photo("/sdcard/look.jpg")))));
            // Rows that are neither headers nor footers are the images, so exactly one means the
            // photo picked after the empty publish was still taken.
            ListView list = (ListView) composer.findViewById(R.id.post_addlist);
            assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        } finally {
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
            server.stop();
        }
    }

    @Test
    public void deletingAnImageWhoseUploadFailedLetsThePostBePublished() throws Exception {
        ShopServer server = new ShopServer();
        try {
            MakePostActivity composer = typedPost();
            // a photo that can't be read, so its upload fails
            shadowOf(composer).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    "com.github.quarevan.selectimages.PHOTO_LIST", new ArrayList<>(Collections.singletonList(new Photo("/sdcard/gone.jpg")))));
            // A fixed pause so the upload of the unreadable photo can fail before its row is
            // tapped; it is not tied to any signal.
            Thread.sleep(300);
            ListView list = (ListView) composer.findViewById(R.id.post_addlist);
            // List positions count header views, so the first image row sits right after them.
            list.performItemClick(null, list.getHeaderViewsCount(), 0);
            // the image editor hands back its delete
            shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("delete", true));
            // Publishing after the delete must still reach /write/post, checked below.
            composer.findViewById(R.id.title_bar_right_text).performClick();
            server.await("/write/post");

            assertTrue(server.paths.contains("/write/post"));
        } finally {
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
            server.stop();
        }
    }

    @Test
    public void productsMarkedBeforeTheAllBrandsEntryReloadsTheLibraryAreStillReturned() throws Exception {
        // The user's product selection comes back as three empty lists, and the library list holds
        // two products, pid 7 and pid 8.
        ShopServer server = new ShopServer()
                .reply("/user/product/select", "{\"likeProducts\":[],\"wantProducts\":[],\"usedProducts\":[]}")
                .reply("/front/list", "{\"products\":[{\"pid\":7,\"name\":\"Hydrating serum\",\"price\":\"129\",\"picUrl\":\"http://api.app.example/7.jpg\"},"
                        + "{\"pid\":8,\"name\":\"Night cream\",\"price\":\"99\",\"picUrl\":\"http://api.app.example/8.jpg\"}],\"count\":2}");
        try {
            ProductDataCache cache = ProductDataCache.getInstance(RuntimeEnvironment.getApplication());
            // The cache's product library is filled before the chooser starts, since the chooser
            // is built right after.
            cache.productLib = (ProductLib) cache.loadAssetJson(ProductDataCache.productLibKey, ProductLib.class);
            ChooseProducts chooser = Robolectric.buildActivity(ChooseProducts.class).setup().get();
            server.await("/user/product/select");
            // The title's right text opens the product list, which requests /front/list.
            chooser.findViewById(R.id.title_right_text).performClick();
            server.await("/front/list");
            ListView list = (ListView) chooser.findViewById(R.id.post_addlist);
            // Taps row 0, the pid 7 product, passing a freshly built row as the clicked view.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

            // the brand panel's all-brands entry reloads the library, then the user is done
            chooser.findViewById(R.id.brand_select_all).performClick();
            // Waits for the reload's request before finishing, so the mark made earlier must
            // survive the refreshed list.
            server.await("/front/list");
            chooser.findViewById(R.id.choose_product_button).performClick();
            // Runs pending main-looper work so the result intent is set before it is read.
            shadowOf(Looper.getMainLooper()).idle();

            List<PostImageModel> chosen = ((PostImageListModel) shadowOf(chooser).getResultIntent()
                    .getSerializableExtra("imgUrl")).getList();
            // One product with pid 7 means the earlier mark was kept and pid 8 was not added.
            assertEquals(1, chosen.size());
            assertEquals(7, chosen.get(0).getpId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void editingAnOldPostLeavesTheStoredNewPostDraftAlone() throws Exception {
        ShopServer server = new ShopServer();
        // The draft store is read again at the end to show that editing left it unchanged.
        ProductDataCache drafts = ProductDataCache.getInstance(RuntimeEnvironment.getApplication());
        try {
            PostModel draft = new PostModel();
            draft.setTitle("Half-written routine");
            // A stored new-post draft that editing an old post must not overwrite.
            drafts.savePostModel(draft);

            MakePostActivity editor = Robolectric.buildActivity(MakePostActivity.class, editPost()).setup().get();
            // Backing out of the edit must finish the screen, which the next line asserts; a
            // second edit of the same post is then published.
            editor.onBackPressed();
            assertTrue(editor.isFinishing());
            editor = Robolectric.buildActivity(MakePostActivity.class, editPost()).setup().get();
            editor.findViewById(R.id.title_bar_right_text).performClick();
            // An edit is sent to /update/post, not to /write/post.
            server.await("/update/post");

            assertTrue(server.paths.contains("/update/post"));
            // The draft's title is unchanged after both the back-out and the published edit.
            assertEquals("Half-written routine", drafts.getPostModel().getTitle());
        } finally {
            // Clears the draft so that later tests start without one.
            drafts.savePostModel(null);
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
            server.stop();
        }
    }

    @Test
    public void aReplyOrAnEditKeepsWhatWasTypedWhenTheScreenIsRecreated() {
        try {
            // Extras type 2 and postId 8 open the composer as a reply; editPost uses type 1 with a
            // whole post.
            ActivityController<MakePostActivity> reply = Robolectric.buildActivity(MakePostActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MakePostActivity.class).putExtra("type", 2).putExtra("postId", 8)).setup();
            ((EditText) reply.get().findViewById(R.id.post_message)).setText("Agree, ceramides help.");
            // recreate() destroys and rebuilds the activity as on a configuration change, so the
            // typed text has to survive the rebuild.
            reply.recreate();
            assertEquals("Agree, ceramides help.", ((EditText) reply.get().findViewById(R.id.post_message)).getText().toString());

            ActivityController<MakePostActivity> edit = Robolectric.buildActivity(MakePostActivity.class, editPost()).setup();
            ((EditText) edit.get().findViewById(R.id.post_title)).setText("New look");
            edit.recreate();
            assertEquals("New look", ((EditText) edit.get().findViewById(R.id.post_title)).getText().toString());
        } finally {
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
        }
    }

    /** Opens the signed-in user's post 8 in section 2 for editing, as PostDetailsActivity does. */
    private static Intent editPost() {
        UserModel user = new UserModel();
        user.id = 3;
        // Stores user 3 as signed in; the intent carries type 1, post 8 with its old title and
        // text, and section 2.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        SectionModel section = new SectionModel();
        section.id = 2;
        PostInfoModel post = new PostInfoModel();
        post.id = 8;
        post.title = "Old look";
        post.content = "Matte lips.";
        return new Intent(RuntimeEnvironment.getApplication(), MakePostActivity.class)
                .putExtra("type", 1).putExtra("post", post).putExtra("section", section);
    }

    /** A signed-in user's new post in section 2, with its title and text typed. */
    private static MakePostActivity typedPost() {
        UserModel user = new UserModel();
        user.id = 3;
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        SectionModel section = new SectionModel();
        section.id = 2;
        // Only a section extra is passed, with no type, unlike editPost.
        MakePostActivity composer = Robolectric.buildActivity(MakePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MakePostActivity.class).putExtra("section", section)).setup().get();
        ((EditText) composer.findViewById(R.id.post_title)).setText("Night routine");
        ((EditText) composer.findViewById(R.id.post_message)).setText("Cream cleanser, ceramide cream.");
        return composer;
    }
}
