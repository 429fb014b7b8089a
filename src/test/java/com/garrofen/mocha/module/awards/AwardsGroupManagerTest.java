/*
 * Checks how AwardsGroupManager flattens award tags into one list where each tag takes a title row
 * followed by its feed rows, and how it maps list positions back to groups, tabs and feed indexes.
 */
package com.garrofen.mocha.module.awards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrofen.mocha.model.Tab;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.awards.Awards;
import com.garrofen.mocha.model.awards.AwardsTag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class AwardsGroupManagerTest {

    /**
     * Builds a tag named name with feeds empty VideoListModel entries, so only the row counts
     * matter.
     */
    private static AwardsTag tag(String name, int feeds) {
        AwardsTag tag = new AwardsTag();
        tag.tag = new Tab();
        tag.tag.name = name;
        tag.feedList = new ArrayList<>();
        for (int i = 0; i < feeds; i++) {
            tag.feedList.add(new VideoListModel());
        }
        return tag;
    }

    @Test
    public void eachTagTakesATitleRowBeforeItsFeeds() {
        Awards awards = new Awards();
        // Rows come out as 0 Lips title, 1-3 Lips feeds, 4 Eyes title, 5-6 Eyes feeds.
        awards.tagList = Arrays.asList(tag("Lips", 3), tag("Eyes", 2));
        AwardsGroupManager manager = new AwardsGroupManager(awards);

        assertTrue(manager.isGroupStart(0));
        assertTrue(manager.isGroupStart(4));
        assertFalse(manager.isGroupStart(3));
        // A title row maps to -1, and row 5 is the fourth feed overall (Lips 0-2, Eyes 3), so it
        // maps to 3.
        assertEquals(-1, manager.toItemPosition(4));
        assertEquals(3, manager.toItemPosition(5));
        assertEquals(0, manager.getGroupIndex(3));
        // Row 9 lies past the last row, yet it still falls in the last group.
        assertEquals(1, manager.getGroupIndex(9));
        assertEquals("Eyes", manager.getTab(6).name);
        // The manager writes each feed's title row back into the feed model, here row 4 for the
        // Eyes feeds.
        assertEquals(4, awards.tagList.get(1).feedList.get(0).groupTitlePosition);
    }

    @Test
    public void withoutTagsThereAreNoGroups() {
        AwardsGroupManager manager = new AwardsGroupManager(new Awards());
        assertFalse(manager.isGroupStart(0));
        // With no tags, positions pass through unchanged and group lookups give -1.
        assertEquals(2, manager.toItemPosition(2));
        assertEquals(-1, manager.getGroupIndex(0));
        assertEquals(-1, manager.getGroupStart(0));
    }
}
