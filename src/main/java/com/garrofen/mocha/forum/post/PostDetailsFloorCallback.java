/*
 * Passes a floor selection from the adapter's FloorCallback to the owning activity's static
 * selectFloor, with the int unchanged.
 */
package com.garrofen.mocha.forum.post;

final class PostDetailsFloorCallback
  implements PostFloorAdapter.FloorCallback
{
  final PostDetailsActivity activity;
  
  PostDetailsFloorCallback(PostDetailsActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onFloorSelected(int productId)
  {
    PostDetailsActivity.loadProduct(this.activity, productId);
  }
}
