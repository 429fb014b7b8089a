/*
 * Toggles the post's "more" popup on click. If the activity says the popup is showing, it clears
 * that flag, dismisses the popup if there is one and drops it. Otherwise it asks the activity to
 * show the popup at the stored anchor, using the activity's current moreStates.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

final class PostMorePopupClickListener
  implements View.OnClickListener
{
  final PostDetailsActivity activity;
  final View anchorView;
  
  PostMorePopupClickListener(PostDetailsActivity activity, View anchorView)
  {
    this.activity = activity;
    this.anchorView = anchorView;
  }
  
  public final void onClick(View view)
  {
    if (this.activity.popupShowing)
    {
      this.activity.popupShowing = false;
      if (this.activity.morePopup != null) {
        this.activity.morePopup.dismiss();
      }
      this.activity.morePopup = null;
      return;
    }
    PostDetailsActivity.showMorePopup(this.activity, this.anchorView, this.activity.moreStates);
  }
}
