/*
 * Shows a replied-to-a-question row: user info with the action label, the reply text and its like
 * count, the creation time, and the question title, which opens the question's detail screen when
 * tapped. The viewed state recolors both the question line and the reply text.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

/**
 * 回复了问题
 */
public class AnswerViewHolder extends BaseActiveViewHolder {

    @BindView(R.id.active_user)
    UserInfoView mUserInfoV;
    @BindView(R.id.answer_txt_question)
    TextView mQuestionTxt;
    @BindView(R.id.answer_txt_content)
    TextView mContentTxt;
    @BindView(R.id.answer_txt_time)
    TextView mTimeTxt;
    @BindView(R.id.answer_txt_support_count)
    TextView mSupportCountTxt;

    public AnswerViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_answer);
    }

    @Override
    public void showViewContent(final ActiveModel model) {
        super.showViewContent(model);
        if (model.activeUser != null) {
            // The user info is set only when activeUser exists, while the description label is set
            // either way.
            mUserInfoV.setUserInfo(model.activeUser);
        }
        mUserInfoV.setUserDes(model.label);
        // reply and dataQuestion are dereferenced directly, so both must be non-null for this
        // entry type.
        mContentTxt.setText(model.reply.content);
        mTimeTxt.setText(TimeUtils.formatTime(model.createTime));
        // The like count is shown as a plain decimal, so 12 becomes "12".
        mSupportCountTxt.setText(String.valueOf(model.reply.likeCount));
        mQuestionTxt.setText(model.dataQuestion.getShowTitle(itemView.getContext()));

        // A new listener replaces the old one on each bind; it captures this call's model, so a
        // recycled row opens the question of the item it currently shows.
        mQuestionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to VdsAgent before the detail screen is opened.
                VdsAgent.onClick(this, v);
                QuestionDetailActivity.showQuestionDetails(v.getContext(), model.dataQuestion.id);
            }
        });
    }

    @Override
    public void setAlreadyShow(boolean alreadyShow) {
        // Viewed entries switch both lines to the already colors; unviewed ones go back to dark
        // grey.
        if (alreadyShow) {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_content));
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }
}
