/*
 * Controls the live room's bottom input bar, which has a collapsed bar with role-specific buttons
 * and an expanded text field with a barrage switch. Role type 1 shows the host input and settings
 * icons; other roles get the member input and support icons. Tapping an input expands the field,
 * opens the keyboard, and hides surrounding views through IKeyBoardListener. A root-layout resize
 * that does not shrink the height collapses the field and restores those views. Text is sent
 * through ILiveSendMessage as a barrage when the switcher is selected and as plain text otherwise,
 * with length filters of 25 and 45 characters.
 */
package com.garrofen.mocha.module.live;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomManager;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.ResizeFrameLayout;
import com.garrofen.mocha.widget.SwitcherView;

public class InputLayoutControl implements ResizeFrameLayout.OnResizeListener, SwitcherView.OnClickSwitcherListener {
    @BindView(R.id.input_switch_barrage)
    SwitcherView mSwitcherView;

    @BindView(R.id.input_layout_disable)
    View mDisableLayout;
    @BindView(R.id.input_layout_enable)
    View mEnableLayout;
    @BindView(R.id.input_img_support)
    ImageView mSupportImg;
    @BindView(R.id.input_img_host_input)
    View mHostInputV;
    @BindView(R.id.input_edt_content_disable)
    View mMemberInputV;
    @BindView(R.id.input_img_setting)
    ImageView mSettingImg;
    @BindView(R.id.input_edt_content)
    EditText mContentEdt;

    private ILiveOperation operationListener;
    private ILiveSendMessage sendMessageListener;
    private ISwitchBottomLayout switchBottomListener;
    private IKeyBoardListener keyBoardListener;

    /**
     * Set when the input opens and cleared once onShowStuff fires, so views are restored only
     * after this class has hidden them.
     */
    private boolean pendingShowStuff;
    /**
     * Room ID used for the auth check on send; it is zero until setRoomId is called.
     */
    private int roomId;

    public InputLayoutControl(View root) {
        ButterKnife.bind(this, root);

        // The dimension becomes the settings icon's left margin for a host and zero for others,
        // since setMargins takes left, top, right and bottom in that order.
        int topMargin = 0;
        if(isHost()) {
            mHostInputV.setVisibility(View.VISIBLE);
            mMemberInputV.setVisibility(View.GONE);
            mSettingImg.setVisibility(View.VISIBLE);
            mSupportImg.setVisibility(View.GONE);
            topMargin = root.getResources().getDimensionPixelOffset(R.dimen.live_host_setting_margin);
        } else {
            mHostInputV.setVisibility(View.GONE);
            mMemberInputV.setVisibility(View.VISIBLE);
            mSettingImg.setVisibility(View.GONE);
            mSupportImg.setVisibility(View.VISIBLE);
            topMargin = 0;
        }

        LinearLayout.LayoutParams settingParams = (LinearLayout.LayoutParams) mSettingImg.getLayoutParams();
        settingParams.setMargins(topMargin, 0, 0, 0);
        mSettingImg.setLayoutParams(settingParams);

        // Only selection changes are observed here; onClickSend reads mSwitcherView.isSelected()
        // at the moment of the tap.
        mSwitcherView.setOnClickSwitcherListener(this);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSwitchBottomListener(ISwitchBottomLayout listener) {
        this.switchBottomListener = listener;
    }

    public void setSendMessageListener(ILiveSendMessage listener) {
        sendMessageListener = listener;
    }

    public void setOperationListener(ILiveOperation operationListener) {
        this.operationListener = operationListener;
    }

    public void setKeyBoardListener(IKeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    @OnClick(R.id.input_img_setting)
    public void onClickSetting(View view) {
        // switchBottomListener is called without a null check, so it must be set before the
        // settings icon can be tapped.
        switchBottomListener.switchBottomLayout();
    }

    @OnClick(R.id.input_img_support)
    public void onClickSupport(View view) {
        if(operationListener != null) {
            operationListener.onPraise();
        }
    }

    @OnClick(R.id.input_img_share)
    public void OnClickShare(View view) {
        if(operationListener != null) {
            operationListener.onShare();
        }
    }

    @OnClick({R.id.input_edt_content_disable, R.id.input_img_host_input})
    public void onClickShowEnableInput(View view) {
        showEnableInput();
        // The flag is set so that the next collapse restores the views hidden here.
        pendingShowStuff = true;
        if(keyBoardListener != null) {
            keyBoardListener.onHideStuff();
        }
    }

    @OnClick(R.id.input_btn_send)
    public void onClickSend(View view) {
        // A failed auth check ends the send before the empty-text check runs.
        if(!LiveAuthChecker.checkAuth(view.getContext(), roomId)) {
            return;
        }

        if(mContentEdt.length() == 0) {
            ToastUtils.showToast(view.getContext(), R.string.say_something);
        } else {
            // With no listener set, the text is kept and nothing is sent.
            if(sendMessageListener != null) {
                if (mSwitcherView.isSelected()) {
                    // Length filters only limit new edits, so longer text can survive a switch to
                    // barrage mode. For example, type 30 characters, turn the switch on and send:
                    // the limit toast shows and the text is kept.
                    if (mContentEdt.getText().toString().length() > 25) {
                        ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.danmu_length_limite));
                    } else {
                        sendMessageListener.sendBarrage(mContentEdt.getText().toString());
                        mContentEdt.setText("");
                        hideKeyboard();
                    }
                }else {
                    sendMessageListener.sendTextMessage(mContentEdt.getText().toString());
                    mContentEdt.setText("");
                    hideKeyboard();
                }
            }
        }
    }

    /**
     * Reads the role from the LiveRoomManager singleton on each call; role type 1 selects the host
     * layout.
     */
    public boolean isHost() {
        return LiveRoomManager.getInstance().getRoleType() == 1;
    }

    private void showEnableInput() {
        mEnableLayout.setVisibility(View.VISIBLE);
        mDisableLayout.setVisibility(View.GONE);

        mContentEdt.requestFocus();
        ViewUtil.toggleKeyboard(mContentEdt.getContext());
    }

    private void showDisableInput() {
        mEnableLayout.setVisibility(View.GONE);
        mDisableLayout.setVisibility(View.VISIBLE);

        if(keyBoardListener != null && pendingShowStuff) {
            keyBoardListener.onShowStuff();
            pendingShowStuff = false;
        }
    }

    private void hideKeyboard() {
        // The field's context must be an Activity, or this cast throws.
        ViewUtil.hideKeyboard((Activity) mContentEdt.getContext());
    }

    public void setResizeLayout(ResizeFrameLayout rootLayout) {
        rootLayout.setOnResizeListener(this);
    }

    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        // Equal heights also count, so any resize that does not shrink the layout collapses the
        // input, while a shrinking resize is ignored.
        if(h >= oldh) {
            showDisableInput();
        }
    }

    @Override
    public void OnSwitcherSeleted(final View view) {
        // Barrage mode caps new input at 25 characters, the same limit that onClickSend checks.
        mContentEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        mContentEdt.setHint(view.getContext().getString(R.string.barrage_per_bill));

        // checkMyBarrage decides whether barrage mode stays on: failure closes the switcher, and
        // success only sets the same hint again.
        ApiManager.getInstance(view.getContext()).checkMyBarrage(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskFinish() {}

            @Override
            public void onTaskSuccess(Object object) {
                mContentEdt.setHint(view.getContext().getString(R.string.barrage_per_bill));
            }

            @Override
            public void onTaskFailed(GsonModel error) {
                if(mSwitcherView != null) {
                    mSwitcherView.closeSwitcher();
                }
            }
        });
    }

    @Override
    public void OnSwitcherClosed(View view) {
        // Plain-text mode caps new input at 45 characters.
        mContentEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});
        mContentEdt.setHint(view.getContext().getString(R.string.say_something));
    }

    public void updateHint(Context context, int settingType) {
        // Only matters in barrage mode: settingType 0 closes the switcher and restores the plain
        // hint, and any other value keeps the barrage hint.
        if(mSwitcherView.isSelected()) {
            if (settingType == 0) {
                mSwitcherView.closeSwitcher();
                mContentEdt.setHint(context.getString(R.string.say_something));
            } else {
                mContentEdt.setHint(context.getString(R.string.barrage_per_bill));
            }
        }
    }
}
