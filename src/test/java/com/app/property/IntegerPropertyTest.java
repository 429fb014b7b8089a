/*
 * Checks that calling set(box, 42) on a property built only from setIntValue and get writes the
 * value into the target's field.
 */
package com.app.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegerPropertyTest {

    static final class Box {
        int width;
    }

    @Test(timeout = 5000)
    public void setStoresTheValueOnTheTarget() {
        IntegerProperty<Box> width = new IntegerProperty<Box>("width") {
            @Override
            public void setIntValue(Box target, int value) {
                target.width = value;
            }

            @Override
            public Object get(Object target) {
                return ((Box) target).width;
            }
        };
        Box box = new Box();

        // The 42 is boxed here, so the assertion below holds only if set unboxes it and passes it
        // on to setIntValue.
        width.set(box, 42);

        assertEquals(42, box.width);
    }
}
