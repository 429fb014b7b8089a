/*
 * Robolectric tests of AlreadyManager. Before each test the singleton is reset by reflection so it
 * opens on the new application's database, and row counts are read from its private dao. The tests
 * check that markAlready stores an item's type, id and other once and flags the item. isStored
 * must match on all three keys, with a null other matching any. refreshAlready must set or clear
 * each item's flag from the store and accept null.
 */
package com.garrofen.mocha.module.already;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlreadyManagerTest {
    private AlreadyManager manager;

    /**
     * A minimal BaseAlreadyModel whose three keys are fixed at construction.
     */
    static class Item extends BaseAlreadyModel {
        final int type, id;
        final String other;
        Item(int type, int id, String other) { this.type = type; this.id = id; this.other = other; }
        public int getAlreadySourceType() { return type; }
        public int getAlreadySourceId() { return id; }
        public String getAlreadyOther() { return other; }
    }

    @Before
    public void freshStore() throws Exception {
        // The singleton outlives each test's application, so a new one is made on the new database.
        Field instance = AlreadyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = AlreadyManager.getInstance(RuntimeEnvironment.application);
    }

    /**
     * Reads the private dao by reflection and returns how many rows it holds.
     */
    private long rows() throws Exception {
        Field dao = AlreadyManager.class.getDeclaredField("dao");
        dao.setAccessible(true);
        return ((AlreadySourceModelDao) dao.get(manager)).count();
    }

    @Test
    public void markedItemsAreStoredOnceAndMatchedByTypeIdAndOther() throws Exception {
        Item seen = new Item(1, 7, "a");
        manager.markAlready(seen);
        // Marking the same type, id and other a second time must not add a row, so the count stays
        // 1.
        manager.markAlready(new Item(1, 7, "a"));

        assertTrue(seen.isAlready());
        assertEquals(1, rows());
        assertTrue(manager.isStored(new Item(1, 7, "a")));
        assertFalse(manager.isStored(new Item(1, 7, "b")));
        assertFalse(manager.isStored(new Item(2, 7, "a")));
        // A null other is no condition: it matches the stored row whatever its other.
        assertTrue(manager.isStored(new Item(1, 7, null)));
    }

    @Test
    public void refreshSetsAndClearsFlagsFromTheStore() {
        // Stores type 3, id 1 with a null other.
        manager.markAlready(new Item(3, 1, null));
        Item stored = new Item(3, 1, null);
        Item fresh = new Item(3, 2, null);
        // This item is flagged but not stored, so refreshing must clear its flag.
        fresh.setAlready(true);

        manager.refreshAlready(Arrays.asList(stored, fresh));
        // A null list must be accepted without throwing and must change no flags.
        manager.refreshAlready(null);

        assertTrue(stored.isAlready());
        assertFalse(fresh.isAlready());
    }
}
