/*
 * Shows a question entry in a profile list. The base class fills the shared parts, then the title
 * is highlighted with a type span built from the post class, and the follow and answer counts are
 * written out.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.CommunityViewHelper;
import com.garrofen.mocha.module.community.adapter.active.BaseActiveViewHolder;
import com.garrofen.mocha.utils.HighlightUtils;

/**
 * 问题item
 */

public class QuestionViewHolder extends BaseActiveViewHolder {

  @BindView(R.id.question_txt_content)
  TextView mContentTxt;
  @BindView(R.id.question_txt_follow_count)
  TextView mFollowCountTxt;
  @BindView(R.id.question_txt_comment_count)
  TextView mCommentCountTxt;

  public QuestionViewHolder(@NonNull ViewGroup parent) {
    super(parent, R.layout.profile_item_list_question);
  }

  @Override
  public void showViewContent(ActiveModel activeModel) {
    // The base binding runs first. When dataQuestion is null, the three question views keep
    // whatever they showed before.
    super.showViewContent(activeModel);
    if (activeModel.dataQuestion != null) {
      // The title is passed together with the "<h>" tag and a span built from postClass.
      HighlightUtils.highlight(mContentTxt, activeModel.dataQuestion.title, "<h>",
          CommunityViewHelper.buildTypeSpan(getContext(), activeModel.dataQuestion.postClass));
      mFollowCountTxt.setText(String.valueOf(activeModel.dataQuestion.followCount));
      // The comment-count view shows answerCount, not a comment total.
      mCommentCountTxt.setText(String.valueOf(activeModel.dataQuestion.answerCount));
    }
  }
}
