/*
 * Shows a private-message row with the sender's user info, the action label, the message text and
 * the creation time. It keeps the empty base setAlreadyShow, so read and unread messages look the
 * same.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.utils.TimeUtils;
import com.garrofen.mocha.widget.UserInfoView;

/**
 * 私信
 */
public class LetterViewHolder extends BaseActiveViewHolder {

    @BindView(R.id.letter_user)
    UserInfoView mUserInfoV;
    @BindView(R.id.letter_txt_content)
    TextView mContentTxt;
    @BindView(R.id.letter_txt_time)
    TextView mTimeTxt;

    public LetterViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.active_item_list_letter);
    }

    @Override
    public void showViewContent(ActiveModel model) {
        super.showViewContent(model);
        // The user info is set only when activeUser exists; the label below is set in every case.
        if (model.activeUser != null) {
            mUserInfoV.setUserInfo(model.activeUser);
        }
        mUserInfoV.setUserDes(model.label);
        // dataSubscribeBL is read without a null check, so message entries must carry it.
        mContentTxt.setText(model.dataSubscribeBL.subscribeContent);
        mTimeTxt.setText(TimeUtils.formatTime(model.createTime));
    }
}
