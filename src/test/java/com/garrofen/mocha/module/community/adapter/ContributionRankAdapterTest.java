/*
 * Checks when ContributionRankAdapter adds one extra spacer row: 7 users with the flag give 8
 * rows, while 6 users with the flag or 7 without give exactly the user count.
 */
package com.garrofen.mocha.module.community.adapter;

import static org.junit.Assert.assertEquals;

import com.garrofen.mocha.model.postphoto.AuthorUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContributionRankAdapterTest {
    /**
     * Fills n slots with one shared AuthorUser, copied into an ArrayList so the list can be
     * changed.
     */
    private static List<AuthorUser> users(int n) {
        return new ArrayList<AuthorUser>(Collections.nCopies(n, new AuthorUser()));
    }

    @Test
    public void theSpacerRowIsAddedOnlyWhenAskedForAndTheRankHasMoreThanSixEntries() {
        assertEquals(8, new ContributionRankAdapter(users(7), true).getAdapterItemCount());
        assertEquals(6, new ContributionRankAdapter(users(6), true).getAdapterItemCount());
        assertEquals(7, new ContributionRankAdapter(users(7), false).getAdapterItemCount());
    }
}
