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
  
  PostFloorMoreClickListener(PostFloorAdapter paramPostFloorAdapter, PostFloorModel paramPostFloorModel, int paramInt)
  {
    this.adapter = paramPostFloorAdapter;
    this.model = paramPostFloorModel;
    this.position = paramInt;
  }
  
  public final void onClick(View paramView)
  {
    PostFloorAdapter localPostFloorAdapter = this.adapter;
    PostFloorModel localPostFloorModel = this.model;
    int floorId = localPostFloorModel.getId();
    // Authorship unlocks Edit, and also Delete when the user has level-3 privilege.
    boolean bool = localPostFloorModel.getAuthorUserID() == this.adapter.userSession.getUid();
    PostFloorAdapter.showMorePopup(localPostFloorAdapter, paramView, PostFloorAdapter.buildMoreStates(this.adapter, bool), this.model, this.position);
  }
}
