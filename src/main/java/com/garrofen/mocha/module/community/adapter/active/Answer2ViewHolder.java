/*
 * Shows a liked-a-reply row: the acting user's name, the action label, the question title and the
 * formatted creation time, and recolors the question title once the entry has been viewed.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.utils.TimeUtils;

/**
 * 赞了回复
 */
public class Answer2ViewHolder extends BaseActiveViewHolder {

    @BindView(R.id.answer_txt_name)
    TextView mNameTxt;
    @BindView(R.id.answer_txt_action)
    TextView mActionTxt;
    @BindView(R.id.answer_txt_question)
    TextView mQuestionTxt;
    @BindView(R.id.answer_txt_time)
    TextView mTimeTxt;

    public Answer2ViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_answer2);
    }

    @Override
    public void showViewContent(ActiveModel model) {
        super.showViewContent(model);
        // With no activeUser the name view is not written, so a recycled row keeps whatever name
        // it held before.
        if (model.activeUser != null) {
            mNameTxt.setText(model.activeUser.name);
        }
        mActionTxt.setText(model.label);
        // dataQuestion is read without a null check, so entries of this type must carry a
        // question.
        mQuestionTxt.setText(model.dataQuestion.getShowTitle(itemView.getContext()));
        mTimeTxt.setText(TimeUtils.formatTime(model.createTime));
    }

    @Override
    public void setAlreadyShow(boolean alreadyShow) {
        // Only the question line changes color: viewed entries use the already-title color,
        // unviewed ones dark grey.
        if (alreadyShow) {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        } else {
            mQuestionTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }

}
