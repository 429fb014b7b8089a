/*
 * Shows a hint screen whose back button closes it and whose request button opens the feedback
 * service through NavigationHelper. Both views are injected by the binding before init uses them,
 * so neither is null here.
 */
package com.garrofen.mocha.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.widget.TitleBar;

public class ChangePhoneHintActivity extends NewBaseActivity {

    /**
     * The title bar id comes from the com.alibaba.mobileim R class, not this app's R class, and
     * the binding looks it up there too.
     */
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.request_button)
    TextView mRequestButton;

    @Override
    protected int getContentViewId() {
        return R.layout.login_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceBundle) {
        super.init(savedInstanceBundle);

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

        mRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openFeedbackService(ChangePhoneHintActivity.this, "");
            }
        });
    }
}
