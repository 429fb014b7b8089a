/*
 * Announces the user's own achievement. The dialog adds a show type from its arguments that
 * rewrites the score line, loads the user's photo, and offers a button that opens
 * AchieveDetailActivity for the achievement's group tag.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.community.AchieveModel;

/**
 * 我的成就提示对话框
 */

public class MyAchieveFragment extends BaseAchieveFragment {
    private static final String EXTRA_SHOW_TYPE = "show_type";
    private int mShowType;

    public static MyAchieveFragment newInstance(AchieveModel achieveModel, int showType) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ACHIEVE_MODEL, achieveModel);
        // The show type is stored as a boxed Integer through putSerializable. initData reads it
        // back with getInt and gets 0 when absent.
        args.putSerializable(EXTRA_SHOW_TYPE, showType);
        MyAchieveFragment fragment = new MyAchieveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.achieve_mine_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        mShowType = getArguments().getInt(EXTRA_SHOW_TYPE, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after the base class filled mAchieveScore, so handleShowType replaces that text.
        if (mAchieveModel != null) handleShowType();
        // The user's photo from PreferenceStore is loaded resized to mIconWidth, 40 dp. This
        // happens even when there is no model.
        mImageLoader.loadResized(mAchieveIcon, PreferenceStore.getInstance(mAchieveIcon.getContext()).getUserModel().photoURL, mIconWidth);
    }

    private void handleShowType() {
        String name;
        // Type 7 gives a first-join text and types 1 and 6 give a first-publish text, both built
        // from groupTagName. Every other type formats groupTagName with currentAchieveScore.
        switch (mShowType) {
            case 7: // 第一次加入某个圈子
                name = "第一次加入" + mAchieveModel.groupTagName + "类圈子";
                break;
            case 1: // 第一次发表
            case 6:
                name = "第一次在" + mAchieveModel.groupTagName + "类圈子发表内容";
                break;
            default: //升级成就
                name = String.format(getString(R.string.achieve_pop_score), mAchieveModel.groupTagName, mAchieveModel.currentAchieveScore);
                break;
        }
        mAchieveScore.setText(name);
    }

    @OnClick(R.id.achieve_next)
    void onClickNext(View view) {
        // With no model the tap does nothing and the dialog stays open; otherwise the detail
        // screen opens before the dialog is dismissed.
        if (mAchieveModel != null) {
            AchieveDetailActivity.startActivity(view.getContext(), mAchieveModel.groupTagID);
            dismiss();
        }
    }
}
