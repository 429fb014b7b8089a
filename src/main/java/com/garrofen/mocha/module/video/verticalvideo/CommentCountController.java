/*
 * Stores the comment count and writes it into the title through the vv_comment_count format
 * string. Plus-one events go through setCommentCount, so the text and the stored number change
 * together.
 */
package com.garrofen.mocha.module.video.verticalvideo;

import android.widget.TextView;

import com.garrofen.mocha.R;

/**
 * 评论层标题上的评论数; 发出一条评论后加一
 */
public class CommentCountController implements VerticalFloorDataChangeListener.CommentCountChangeListener {
  private final TextView mTitleTxt;
  private int mCommentCount;

  public CommentCountController(TextView titleTxt) {
    mTitleTxt = titleTxt;
  }

  public void setCommentCount(int count) {
    mCommentCount = count;
    // For example, a count of 12 is passed as the format argument, and the title is rebuilt each
    // time.
    mTitleTxt.setText(mTitleTxt.getContext().getString(R.string.vv_comment_count, count));
  }

  public int getCommentCount() {
    return mCommentCount;
  }

  @Override
  public void onPlusCommentCount() {
    // Builds on the stored count, so setCommentCount must be called with the loaded total before
    // any increment.
    setCommentCount(mCommentCount + 1);
  }
}
