/*
 * Reports a tap on a nested reply row to the adapter's FloorActionListener. It passes the reply
 * container, the tapped row, the floor position, and the reply author's id and name. Nothing
 * happens when no listener is set.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;
import android.widget.LinearLayout;

import com.garrofen.mocha.model.forum.PostFloorReplyModel;

final class PostReplyClickListener
  implements View.OnClickListener
{
  final PostFloorAdapter adapter;
  final LinearLayout layout;
  final int position;
  final PostFloorReplyModel reply;
  
  PostReplyClickListener(PostFloorAdapter adapter, LinearLayout layout, int position, PostFloorReplyModel reply)
  {
    this.adapter = adapter;
    this.layout = layout;
    this.position = position;
    this.reply = reply;
  }
  
  public final void onClick(View view)
  {
    if (this.adapter.listener != null) {
      this.adapter.listener.onReplyClick(this.layout, view, this.position, this.reply.getAuthorUserID(), this.reply.getAuthorUserName());
    }
  }
}
