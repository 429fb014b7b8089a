/*
 * Checks the post and floor reply editors, each opened from a host activity and built from the
 * intent it recorded. A new post restores its saved draft, and a topic post shows its locked topic
 * title. The publish buttons lead through the cover screen and a board dialog to a post add
 * request. A floor reply offers pictures for one source type but not another, and a full floor
 * reply keeps its text when the topic button is tapped.
 */
package com.garrofen.mocha.module.community.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.IUIContainer;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.community.Backend;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PublishScreensTest {
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the editor from the intent the host started last and returns its title field, so it
     * must follow a start call on that host.
     */
    private EditText openTitle(Activity host) {
        PublishPostActivity activity = Robolectric.buildActivity(PublishPostActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        return (EditText) activity.findViewById(R.id.publish_edt_title);
    }

    @Test
    public void aNewPostRestoresItsDraftAndATopicPostShowsTheFixedTopicTitle() {
        PublishPostModel draft = new PublishPostModel();
        draft.title = "My routine";
        draft.dataList = new ArrayList<ReplyDataModel>();
        // The draft saved here is the one a plain start, without a topic, is expected to restore.
        SearchHistoryManager.getInstance(app).saveDraftPost(draft);

        // the editor is opened from a screen, as the app's callers do
        Activity host = Robolectric.setupActivity(Activity.class);
        PublishPostActivity.start(host);
        assertEquals("My routine", openTitle(host).getText().toString());

        // drafts are kept per topic, and a topic's title replaces the post title and is locked
        PublishPostActivity.start(host, 9, "#Sunscreen");
        EditText title = openTitle(host);
        assertEquals("#Sunscreen", title.getText().toString());
        // The topic title is locked, so the field is disabled.
        assertFalse(title.isEnabled());
    }

    @Test
    public void thePublishButtonsLeadToAPostOnTheChosenBoard() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PublishPostActivity.start(host, 9, "#Sunscreen");
        PublishPostActivity post = Robolectric.buildActivity(PublishPostActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.publish_edt_content)).setText("Gel ones pill least");
        // The right title bar button moves on to the cover screen, which is started from the post
        // editor.
        post.findViewById(R.id.title_bar_right_text).performClick();
        Backend.settle();

        ChooseCoverActivity cover = Robolectric.buildActivity(ChooseCoverActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        cover.findViewById(R.id.choose_plate_txt).performClick();
        Backend.settle();
        // Finds the board by its label text in the latest dialog's views, then climbs to the
        // nearest view that takes clicks, the label itself included.
        View board = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "护肤");
        while (!board.isClickable()) board = (View) board.getParent();
        board.performClick();
        cover.findViewById(R.id.title_bar_right_text).performClick();
        String request = backend.await("/forum/post/add");
        // The add request must carry board id 3 and the topic title.
        assertTrue(request, request.contains("\"groupTagID\":3") && request.contains("#Sunscreen"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aFloorReplyOffersPicturesExceptForSourceTypeSix() {
        final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Hands the editor the host as its context, activity and fragment manager, and sends
        // result requests through the host so the started intent can be read back.
        IUIContainer container = new IUIContainer() {
            public android.content.Context getContext() { return host; }
            public Activity getActivity() { return host; }
            public void startActivityForResult(Intent intent, int requestCode) { host.startActivityForResult(intent, requestCode); }
            public FragmentManager getUIFragmentManager() { return host.getSupportFragmentManager(); }
        };
        int[] expected = {View.VISIBLE, View.GONE};
        // Source type 1 is expected to show the picture button, and source type 6 to hide it.
        int[] sourceTypes = {1, 6};
        for (int i = 0; i < 2; i++) {
            PublishFloorActivity.start(container, 1, 77, sourceTypes[i]);
            PublishFloorActivity floor = Robolectric.buildActivity(PublishFloorActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals(expected[i], floor.findViewById(R.id.publish_img_add_pic).getVisibility());
        }
    }

    @Test
    public void aFullFloorReplyTakesATapOnTheTopicButtonWithoutChange() {
        final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        IUIContainer container = new IUIContainer() {
            public android.content.Context getContext() { return host; }
            public Activity getActivity() { return host; }
            public void startActivityForResult(Intent intent, int requestCode) { host.startActivityForResult(intent, requestCode); }
            public FragmentManager getUIFragmentManager() { return host.getSupportFragmentManager(); }
        };
        PublishFloorActivity.start(container, 1, 77, 1);
        PublishFloorActivity floor = Robolectric.buildActivity(PublishFloorActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText content = (EditText) floor.findViewById(R.id.publish_edt_content);
        // Repeating the 10-character phrase gives 810 characters, which are trimmed to 801 with
        // the cursor at the end.
        StringBuilder full = new StringBuilder();
        while (full.length() < 801) full.append("Nice gel. ");
        content.setText(full.substring(0, 801));
        content.setSelection(801);

        floor.findViewById(R.id.publish_img_add_link).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the click handler take clicks again

        // Neither the text nor the cursor may change after the tap.
        assertEquals(full.substring(0, 801), content.getText().toString());
        assertEquals(801, content.getSelectionStart());
    }
}
