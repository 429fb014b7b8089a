/*
 * Checks that splitTags splits on only the strongest separator found in the text, and that
 * joinTags joins tags with single spaces.
 */
package com.garrofen.mocha.danpin.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class TagTextUtilsTest {

    @Test
    public void splitsOnlyOnTheStrongestSeparatorPresent() {
        assertEquals(Arrays.asList("a", "b", "c"), TagTextUtils.splitTags("a b c"));
        assertEquals(Arrays.asList("a b", "c"), TagTextUtils.splitTags("a b,c"));
        assertEquals(Arrays.asList("a,b", "c"), TagTextUtils.splitTags("a,b\uff0cc"));
        assertEquals(Collections.singletonList("abc"), TagTextUtils.splitTags("abc"));
    }

    @Test
    public void joinsWithSpacesAndGivesNullForNoTags() {
        assertEquals("a b", TagTextUtils.joinTags(Arrays.asList("a", "b")));
        // An empty list gives null, not an empty string.
        assertNull(TagTextUtils.joinTags(Collections.<String>emptyList()));
    }
}
