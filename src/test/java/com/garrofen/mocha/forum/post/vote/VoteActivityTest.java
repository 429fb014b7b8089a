/*
 * Robolectric tests of the vote editor screen. A helper starts VoteActivity either blank or loaded
 * with a VoteModel under the "vote_model" and "edit" extras. A second helper reads the text of one
 * option row. The tests check that an edited vote fills in its title, rows and choice mode. They
 * also check that the right-button listener finishes with a result only once a title and two
 * non-blank options exist.
 */
package com.garrofen.mocha.forum.post.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoteActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so its views are filled before
     * it is returned. A null vote gives an intent with no extras, which is the new-vote case.
     */
    private static VoteActivity start(VoteModel vote) {
        // as EditVoteEditClickListener opens it; MakePostActivity passes no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteActivity.class);
        if (vote != null) {
            intent.putExtra("vote_model", vote);
            intent.putExtra("edit", true);
        }
        return Robolectric.buildActivity(VoteActivity.class, intent).setup().get();
    }

    /**
     * Each option is a child row of optionContainer that holds an EditText with id item. If i is
     * past getChildCount, getChildAt returns null and the chained call throws a
     * NullPointerException.
     */
    private static String option(VoteActivity activity, int i) {
        return ((EditText) activity.optionContainer.getChildAt(i).findViewById(R.id.item)).getText().toString();
    }

    @Test
    public void showsTheVoteBeingEditedWithARowPerOption() {
        VoteModel vote = new VoteModel();
        vote.setTitle("Best toner?");
        // The test expects type 1 to check singleChoiceButton. The second test expects type 2
        // after radio_more is picked.
        vote.setVoteType(1);
        List<VoteChooseModel> items = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C", "D"}) {
            VoteChooseModel item = new VoteChooseModel();
            item.setName(name);
            items.add(item);
        }
        vote.setItemList(items);
        VoteActivity activity = start(vote);

        assertEquals("Best toner?", activity.titleInput.getText().toString());
        // Four options give exactly four rows, with no extra blank row added after them.
        assertEquals(4, activity.optionContainer.getChildCount());
        assertEquals("D", option(activity, 3));
        assertTrue(activity.singleChoiceButton.isChecked());
    }

    @Test
    public void aNewVoteNeedsATitleAndTwoOptionsBeforeItIsReturned() {
        VoteActivity activity = start(null);
        // A new vote starts with three empty option rows.
        assertEquals(3, activity.optionContainer.getChildCount());
        VoteTitleListener done = new VoteTitleListener(activity);

        activity.titleInput.setText("Which one?");
        ((EditText) activity.optionContainer.getChildAt(0).findViewById(R.id.item)).setText("A");
        ((EditText) activity.optionContainer.getChildAt(2).findViewById(R.id.item)).setText("  ");
        // A title plus one real option is not enough, so the activity must stay open.
        done.onRightBtnClick(null);
        assertFalse(activity.isFinishing());

        ((EditText) activity.optionContainer.getChildAt(1).findViewById(R.id.item)).setText("B");
        ((android.widget.RadioButton) activity.findViewById(R.id.radio_more)).setChecked(true);
        // "A" and "B" are now filled and the blank row is dropped, so exactly two items come back,
        // together with type 2 from the multiple-choice button.
        done.onRightBtnClick(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result comes back under the same "vote_model" key that the activity is started with.
        VoteModel result = (VoteModel) shadowOf(activity).getResultIntent().getSerializableExtra("vote_model");
        assertEquals(2, result.getVoteType());
        assertEquals(2, result.getItemList().size());
    }
}
