/*
 * Opens a floor's more menu when its button is clicked. Authorship is decided by comparing the
 * floor's author id with the session uid. buildMoreStates turns that into menu entries, and
 * showMorePopup anchors the popup on the clicked view.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.model.forum.PostFloorModel;

final class PostFloorMoreClickListener
  implements View.OnClickListener
{
  final PostFloorAdapter adapter;
  final PostFloorModel model;
  final int position;
  
  PostFloorMoreClickListener(PostFloorAdapter adapter, PostFloorModel model, int position)
  {
    this.adapter = adapter;
    this.model = model;
    this.position = position;
  }
  
  public final void onClick(View view)
  {
    // Authorship unlocks Edit, and also Delete when the user has level-3 privilege.
    boolean isAuthor = this.model.getAuthorUserID() == this.adapter.userSession.getUid();
    PostFloorAdapter.showMorePopup(this.adapter, view, PostFloorAdapter.buildMoreStates(this.adapter, isAuthor), this.model, this.position);
  }
}
