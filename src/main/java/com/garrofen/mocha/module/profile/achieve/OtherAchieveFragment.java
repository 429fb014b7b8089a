/*
 * Shows another user's achievement as a dialog fragment. newInstance packs the model, head URL and
 * user name into the arguments, initData reads the two strings back after the base setup, and
 * initView shows the name and loads the head image.
 */
package com.garrofen.mocha.module.profile.achieve;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.community.AchieveModel;

/**
 * 他人成就展示
 *
 */
public class OtherAchieveFragment extends BaseAchieveFragment {

    private final static String EXTRA_USER_URL = "user_head";
    private final static String EXTRA_USER_NAME = "user_name";
    @BindView(R.id.user_name)
    TextView mUserNameTxt;

    private String mUserHeadUrl;
    private String mUserName;

    public static OtherAchieveFragment newInstance(AchieveModel achieveModel, String headUrl, String userName) {
        Bundle bundle = new Bundle();
        // The model goes under a literal key, unlike the two user extras that use the constants
        // above; code that reads it back must use the same string.
        bundle.putSerializable("achieve_model", achieveModel);
        bundle.putString(EXTRA_USER_URL, headUrl);
        bundle.putString(EXTRA_USER_NAME, userName);
        OtherAchieveFragment fragment = new OtherAchieveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.achieve_other_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // Either value is null when the caller passed null; initView shows a null name as an empty
        // string.
        mUserHeadUrl = getArguments().getString(EXTRA_USER_URL);
        mUserName = getArguments().getString(EXTRA_USER_NAME);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mUserNameTxt.setText(mUserName == null ? "" : mUserName);
        // The other user's head URL is loaded into the inherited achievement icon view, resized to
        // the inherited icon width.
        mImageLoader.loadResized(mAchieveIcon, mUserHeadUrl, mIconWidth);
    }

    /**
     * 点亮积分说明
     */
    @OnClick(R.id.achieve_txt_score_explain)
    void onClickExplain(View v) {
        BrowserActivity.openUrl("https://h5.app.example/app/MClub/view/yanzhifen.html", false, v.getContext());
        // The dialog closes right after the browser page with the score explanation is opened.
        dismiss();
    }

}
