/*
 * Shows one answer entry in an activity feed: the answer text, its like and reply counts, and the
 * title of the question it answers. The base class handles its part of the model first. This
 * holder then fills the answer fields and makes the question title open that question's detail
 * screen.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.adapter.active.BaseActiveViewHolder;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;

/**
 * 回答
 */

public class AnswerViewHolder extends BaseActiveViewHolder {
    @BindView(R.id.answer_txt_content)
    TextView mContentTxt;
    @BindView(R.id.answer_txt_question)
    TextView mQuestionTxt;
    @BindView(R.id.answer_txt_support_count)
    TextView mSupportCountTxt;
    @BindView(R.id.answer_txt_comment_count)
    TextView mCommentCountTxt;

    public AnswerViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.profile_item_list_answer);
    }

    @Override
    public void showViewContent(final ActiveModel model) {
        super.showViewContent(model);
        // model.reply is read without a null check, so every answer entry must carry a reply.
        mContentTxt.setText(model.reply.content);
        mSupportCountTxt.setText(String.valueOf(model.reply.likeCount));
        mCommentCountTxt.setText(String.valueOf(model.reply.replyCount));
        // A missing question gives an empty title rather than leaving stale text from a recycled
        // row.
        mQuestionTxt.setText(model.dataQuestion == null ? "" : model.dataQuestion.getShowTitle(itemView.getContext()));
        // A new listener is set on every bind, so each click uses this model and not the one shown
        // before the row was recycled.
        mQuestionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The null check is repeated at click time, so the title of an entry without a
                // question does nothing when tapped.
                if (model.dataQuestion != null)
                    QuestionDetailActivity.showQuestionDetails(itemView.getContext(), model.dataQuestion.id);
            }
        });
    }
}
