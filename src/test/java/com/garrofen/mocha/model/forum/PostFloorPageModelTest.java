/*
 * A JUnit test of PostFloorPageModel.getMaxFloorIndex. It must return the largest floorIndex in
 * the list, skip null entries, and return 0 for a null or empty list.
 */
package com.garrofen.mocha.model.forum;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostFloorPageModelTest {

    private static PostFloorModel floor(int index) {
        PostFloorModel floor = new PostFloorModel();
        floor.floorIndex = index;
        return floor;
    }

    @Test
    public void maxFloorIndexSkipsNullFloorsAndIsZeroForNoFloors() {
        // The largest of 3, 7 and 5 is 7, and the null entry in between is skipped.
        List<PostFloorModel> floors = Arrays.asList(floor(3), null, floor(7), floor(5));
        assertEquals(7, PostFloorPageModel.getMaxFloorIndex(floors));
        // A null list gives 0, the same as an empty one.
        assertEquals(0, PostFloorPageModel.getMaxFloorIndex(null));
        assertEquals(0, PostFloorPageModel.getMaxFloorIndex(new ArrayList<PostFloorModel>()));
    }
}
