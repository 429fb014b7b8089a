/*
 * Passes the product ID chosen through the floor adapter's callback straight to loadProductInfo on
 * the details screen.
 */
package com.garrofen.mocha.danpin.video;

final class FloorSelectListener
    implements com.garrofen.mocha.forum.post.PostFloorAdapter.FloorCallback
{

    final DanPinVideoDetails details;

    FloorSelectListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onFloorSelected(int floor)
    {
        details.loadProductInfo(floor);
    }
}
