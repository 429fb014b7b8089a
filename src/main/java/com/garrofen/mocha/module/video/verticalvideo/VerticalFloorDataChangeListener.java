/*
 * Extends the shared floor data-change handling so that adding a floor also signals a
 * comment-count listener. FloorFragment passes its CommentCountController as that listener, which
 * keeps the title count in step with new floors.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.support.v7.widget.RecyclerView;

import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.module.floor.FloorDataChangeHandler;
import com.garrofen.mocha.module.floor.FloorRecyclerAdapter;

/**
 * 单品垂直视频楼层数据变化处理侦听.
 */
public class VerticalFloorDataChangeListener extends FloorDataChangeHandler {

  /**
   * Implemented by the count display, which increments by one per call.
   */
  public interface CommentCountChangeListener {
    void onPlusCommentCount();
  }

  private CommentCountChangeListener commentCountListener;

  public VerticalFloorDataChangeListener(RecyclerView recyclerView, FloorRecyclerAdapter adapter,
                                         CommentCountChangeListener commentCountListener) {
    super(recyclerView, adapter);
    this.commentCountListener = commentCountListener;
  }

  @Override
  public void onAddFloor(ReplySourceResultModel sourceResultModel) {
    // The base handler updates the list first; the count then grows by one, and a null listener is
    // skipped.
    super.onAddFloor(sourceResultModel);

    if (commentCountListener != null) {
      commentCountListener.onPlusCommentCount();
    }
  }
}
