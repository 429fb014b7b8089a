/*
 * Exercises the question and answer screens against the Backend rule. Most tests start a screen
 * through its static show method, build it from the intent that method started, and check the
 * request it sends and what it shows. Some tests sign a user in first, and logOut clears the
 * stored user after each test. Others cover a search list scrolled before a new search's first
 * page returns, a pager that takes older answers in front of the current page, and the ask
 * screen's draft and character count.
 */
package com.garrofen.mocha.module.community.newpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.community.FeedAnswerModel;
import com.garrofen.mocha.model.community.FeedQuestionModel;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.module.community.Backend;
import com.garrofen.mocha.module.community.adapter.viewholder.QuestionViewController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {
    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the activity from the intent most recently started on the application, so
     * a show method must be called first.
     */
    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Signed out again: the session would outlive this test. */
    @After
    public void logOut() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void questionDetailLoadsTheQuestionAndShowsItsFollowCount() {
        backend.reply("/question/info", "{\"id\":5,\"title\":\"Why?\",\"followCount\":3,\"dataList\":[],\"answerList\":[]}");
        QuestionDetailActivity.showQuestionDetails(app, 5);
        QuestionDetailActivity activity = open(QuestionDetailActivity.class);

        // The question id travels in the request body under quesID.
        assertTrue(backend.await("/question/info").contains("\"quesID\":5"));
        Backend.settle();
        // The follow count of 3 from the answer must lead the follow_num text.
        assertTrue(((TextView) activity.findViewById(R.id.follow_num)).getText().toString().startsWith("3"));
    }

    @Test
    public void tappingTheAddAnswerTextOpensTheAnswerEditor() {
        UserModel user = new UserModel();
        user.id = 3;
        PreferenceStore.getInstance(app).saveUser(user);
        backend.reply("/question/info", "{\"id\":5,\"title\":\"Why?\",\"dataList\":[],\"answerList\":[]}");
        QuestionDetailActivity.showQuestionDetails(app, 5);
        QuestionDetailActivity activity = open(QuestionDetailActivity.class);
        backend.await("/question/info");
        Backend.settle();

        TextView add = (TextView) activity.findViewById(R.id.add_reply);
        assertEquals(activity.getString(R.string.add_answer), add.getText().toString());
        // Sends a down and an up at the centre of add_reply through the decor view, so the tap
        // goes through the window's touch dispatch rather than performClick.
        int[] at = new int[2];
        add.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, action, at[0] + add.getWidth() / 2f, at[1] + add.getHeight() / 2f, 0));
        }
        Backend.settle();
        // The tap is expected to start the answer editor, PublishQuestionActivity.
        assertEquals(PublishQuestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerDetailAsksForTheAnswerIdsAroundTheAnswer() {
        // A null data answer is enough here, since only the request is checked.
        backend.reply("/answer/idlist", "null");
        AnswerDetailActivity.showAnswerDetails(app, 8);
        open(AnswerDetailActivity.class);
        assertTrue(backend.await("/answer/idlist").contains("\"id\":8"));
    }

    @Test
    public void swipingOntoTheMarkerOfATurnedPageKeepsTheAnswerShownWhenOlderAnswersComeInFront() {
        backend.reply("/answer/info", "{\"dataAnswer\":{}}");
        // The first id list gives ten ascending ids, 10 to 19, and no descending ones around
        // answer 20.
        backend.reply("/answer/idlist", "{\"ascIDList\":[10,11,12,13,14,15,16,17,18,19],\"descIDList\":[]}");
        AnswerDetailActivity.showAnswerDetails(app, 20);
        org.robolectric.android.controller.ActivityController<AnswerDetailActivity> controller =
                Robolectric.buildActivity(AnswerDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        backend.await("/answer/idlist");
        // Clearing before each await makes the next await match only a request sent after that
        // point, here one from the recreated screen.
        backend.requests.clear();
        controller.recreate();
        backend.await("/answer/idlist");
        backend.requests.clear();
        // The next id list gives ten older ids, 0 to 9, to be placed in front of the current
        // pages.
        backend.reply("/answer/idlist", "{\"ascIDList\":[0,1,2,3,4,5,6,7,8,9]}");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) controller.get().findViewById(R.id.question_viewpager);
        pager.setCurrentItem(5); // answer 15, the marker for older answers
        // Waits for the request the swipe onto page 5 sends.
        backend.await("/answer/idlist");

        // After the older pages come in front, the pager must still show answer 15.
        assertEquals("15", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void collectingAnAnswerWhoseAnswerListFailedToLoadDoesNothing() {
        UserModel user = new UserModel();
        user.id = 3;
        PreferenceStore.getInstance(app).saveUser(user);
        // The id list answer is null, so the answer list never loads.
        backend.reply("/answer/idlist", "null");
        AnswerDetailActivity.showAnswerDetails(app, 8);
        AnswerDetailActivity activity = open(AnswerDetailActivity.class);
        backend.await("/answer/idlist");
        Backend.settle();

        TextView collect = (TextView) activity.findViewById(R.id.collect_question_txt);
        collect.performClick();
        Backend.settle(); // ButterKnife lets clicks through again a frame later; later tests need them
        // Collecting must leave the button unselected.
        assertFalse(collect.isSelected());
    }

    @Test
    public void aQuestionRowShowsTheAuthorOfAnAnswerWithoutText() {
        AuthorUser author = new AuthorUser();
        author.name = "Ann";
        FeedAnswerModel answer = new FeedAnswerModel();
        answer.userInfo = author;
        FeedQuestionModel question = new FeedQuestionModel();
        question.title = "Why?";
        question.answerList = Collections.singletonList(answer);
        // Inflates a question row without a parent and fills it through QuestionViewController.
        View row = LayoutInflater.from(app).inflate(R.layout.community_item_list_question, null);

        new QuestionViewController(row).showQuestion(question);
        // The answer has an author but no text, so only the name and the separator are shown.
        assertEquals("Ann: ", ((TextView) row.findViewById(R.id.question_txt_answer)).getText().toString());
    }

    @Test
    public void answerCommentsLoadTheAnswerAndThePageAroundTheFloorFromANotification() {
        // Started with answer 8 and floor 3, the comments screen asks for the answer and for the
        // reply page around floor 3.
        AnswerCommentListActivity.showCommentActivity(app, 8, 3, null);
        open(AnswerCommentListActivity.class);
        assertTrue(backend.await("/answer/info").contains("\"id\":8"));
        String page = backend.await("/source/reply/home");
        // The reply page request carries the source id as a string and the floor as a number.
        assertTrue(page, page.contains("\"sourceId\":\"8\"") && page.contains("\"floorIndex\":3"));
    }

    @Test
    public void inviteAnswerSearchesUsersForTheQuestion() {
        InviteAnswerActivity.showInvite(app, 6);
        open(InviteAnswerActivity.class);
        // The question id passed to showInvite must be in the user search request body.
        assertTrue(backend.await("/question/invite/users").contains("\"questionID\":6"));
    }

    @Test
    public void aNewSearchsFirstPageReplacesTheListEvenIfTheOldListWasScrolledToItsEndMeanwhile() {
        // Builds a first page of 20 users with uids 1 to 20 and names Ann0 to Ann19, so the list
        // can be scrolled to its end.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) page.append(i == 0 ? "" : ",").append("{\"userInfo\":{\"uid\":").append(i + 1).append(",\"name\":\"Ann").append(i).append("\"}}");
        backend.reply("/question/invite/users", page.append("]").toString());
        InviteAnswerActivity.showInvite(app, 6);
        InviteAnswerActivity activity = open(InviteAnswerActivity.class);
        backend.await("/question/invite/users");

        // From here on, every search answer is a single user, Bob.
        backend.reply("/question/invite/users", "[{\"userInfo\":{\"uid\":30,\"name\":\"Bob\"}}]");
        ((EditText) activity.findViewById(R.id.search_edit_text)).setText("Bo");
        // before Bo's first page is back, the old list is scrolled to its end, which asks for a next page
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.search_recycler);
        list.scrollBy(0, 100000);
        // Two settles give both the search for Bo and the next page request time to be answered
        // and applied.
        Backend.settle();
        Backend.settle();

        // Bo's first page must have replaced the list, whatever the next page request brought.
        assertEquals("Bob", ((InviteAnswerAdapter) list.getAdapter()).getList().get(0).userInfo.name);
    }

    @Test
    public void askingRestoresTheDraftTitleAndCountsTheCharactersLeft() {
        // A title draft saved beforehand must fill the title field when the ask screen opens.
        SearchHistoryManager.getInstance(app).saveDraftQuestionTitle("Best toner?");
        PublishQuestionFirstActivity.showPublish(app, 3);
        PublishQuestionFirstActivity activity = open(PublishQuestionFirstActivity.class);

        EditText title = (EditText) activity.findViewById(R.id.publish_edt_title);
        assertEquals("Best toner?", title.getText().toString());
        title.setText("Best toner for dry skin?");
        // The new title is 24 characters long, so the hint must show MAX_TITLE_WORDS minus 24 as
        // the count left.
        assertEquals(activity.getString(R.string.publish_title_hint, PublishQuestionFirstActivity.MAX_TITLE_WORDS - 24),
                ((TextView) activity.findViewById(R.id.question_title)).getText().toString());
    }
}
