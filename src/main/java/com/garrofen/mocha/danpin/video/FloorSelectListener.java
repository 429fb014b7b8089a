/*
 * Passes the floor number chosen through the floor adapter's callback straight to scrollToFloor on
 * the details screen.
 */
package com.garrofen.mocha.danpin.video;

final class FloorSelectListener
    implements com.garrofen.mocha.forum.post.PostFloorAdapter.FloorCallback
{

    final DanPinVideoDetails details;

    FloorSelectListener(DanPinVideoDetails danpinvideodetails)
    {
        details = danpinvideodetails;
    }

    @Override
    public final void onFloorSelected(int floor)
    {
        details.scrollToFloor(floor);
    }
}
