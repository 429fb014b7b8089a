/*
 * Fills one feed row for a question activity. After the base holder's own binding, it shows the
 * acting user with the activity label, the question title, two counters and the formatted creation
 * time. It also recolours the title when the row is marked as already seen.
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
import com.garrofen.mocha.widget.UserInfoView;

/**
 * Description:问答动态适配器
 */

public class QuestionViewHolder extends BaseActiveViewHolder {

    @BindView(R.id.active_user)
    UserInfoView mUserInfoV;

    @BindView(R.id.question_txt_content)
    TextView mContentTxt;

    @BindView(R.id.question_txt_follow_count)
    TextView mFollowCountTxt;

    @BindView(R.id.question_txt_comment_count)
    TextView mCommentCountTxt;

    @BindView(R.id.question_txt_time)
    TextView mTimeTxt;
    public QuestionViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_question);
    }

    @Override
    public void showViewContent(ActiveModel active) {
        super.showViewContent(active);

        // The user block is replaced only when an acting user is present, but the label under it
        // is set on every bind.
        if (active.activeUser != null) {
            mUserInfoV.setUserInfo(active.activeUser);
        }

        mUserInfoV.setUserDes(active.label);

        mContentTxt.setText(active.dataQuestion.getShowTitle(itemView.getContext()));
        mFollowCountTxt.setText(String.valueOf(active.dataQuestion.followCount));
        // This counter is filled from the question's answer count, whatever the view id suggests.
        mCommentCountTxt.setText(String.valueOf(active.dataQuestion.answerCount));
        mTimeTxt.setText(TimeUtils.formatTime(active.createTime));
    }

    @Override
    public void setAlreadyShow(boolean already) {
        // Both branches set a colour, so a recycled row never keeps the previous item's read
        // state: seen rows get the already-read colour and others dark grey.
        if(already){
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_already_title));
        }else{
            mContentTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.mocha_text_dark_grey));
        }
    }
}
