/*
 * Runnable that only hides the soft keyboard for the activity held by its owning MochaCoinTask.
 */
package com.garrofen.mocha.forum.post;

import com.garrofen.mocha.util.CommonUtils2;

final class PostDetailsRunnable
  implements Runnable
{
  final PostDetailsActivity.MochaCoinTask owner;
  
  PostDetailsRunnable(PostDetailsActivity.MochaCoinTask task)
  {
    this.owner = task;
  }
  
  public final void run()
  {
    CommonUtils2.hideKeyboard(this.owner.activity);
  }
}
