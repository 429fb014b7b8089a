/*
 * A Robolectric test of Tag. setName must strip one leading and one trailing hash and set dataType
 * to 1. equals must compare names without regard to case, and two unnamed tags must not be equal.
 */
package com.garrofen.mocha.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagTest {

    @Test
    public void setNameStripsOneHashAtEachEndAndTagsMatchByNameIgnoringCase() {
        Tag tag = new Tag();
        tag.setName("#Mocha#");
        assertEquals("Mocha", tag.name);
        assertEquals(1, tag.dataType);

        Tag lone = new Tag();
        lone.setName("#");
        // The one hash counts for both ends, which leaves an empty name.
        assertEquals("", lone.name);

        Tag other = new Tag();
        other.setName("mocha");
        assertTrue(tag.equals(other));
        // Two tags with no name are unequal, so a missing name never matches.
        assertFalse(new Tag().equals(new Tag()));
    }
}
