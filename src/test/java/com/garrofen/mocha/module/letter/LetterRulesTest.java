/*
 * Checks the letter type adapter's selection rule with no screen: setting the position that is
 * already selected reports nothing, and each real change reports its new position once.
 */
package com.garrofen.mocha.module.letter;

import static org.junit.Assert.assertEquals;

import com.garrofen.mocha.model.letter.LetterTypeModel;
import com.garrofen.mocha.module.letter.pay.SelectTypeRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LetterRulesTest {

    @Test
    public void pickingATypeReportsOnlyAChangedSelection() {
        SelectTypeRecyclerAdapter adapter = new SelectTypeRecyclerAdapter(
                Arrays.asList(new LetterTypeModel(), new LetterTypeModel()));
        final List<Integer> picked = new ArrayList<>();
        adapter.setOnItemSelectedListener(new SelectTypeRecyclerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                picked.add(position);
            }
        });
        adapter.setSelectedPosition(1);
        // The repeated 1 is not a change and must not reach the listener, so only 1 and then 0 are
        // recorded.
        adapter.setSelectedPosition(1);
        adapter.setSelectedPosition(0);
        assertEquals(Arrays.asList(1, 0), picked);
        // The adapter's own selection follows the last change.
        assertEquals(0, adapter.getSelectedPosition());
    }
}
