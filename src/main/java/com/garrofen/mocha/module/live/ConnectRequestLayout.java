/*
 * Inline panel for a live co-hosting request, with two modes. In the host mode the panel offers
 * accept and refuse for a requesting user. In the applicant mode it offers cancel. show fills the
 * avatar and name, picks the buttons for the mode, and binds each button to hide the panel and
 * send a numeric command through the given LivePresenter. hide and isShow only change or test the
 * panel's own visibility.
 */
package com.garrofen.mocha.module.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.live.ConnectUser;
import com.garrofen.mocha.module.live.tcloud.model.LiveRoomInfo;
import com.garrofen.mocha.module.live.tcloud.presenters.LivePresenter;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * connect request
 */

public class ConnectRequestLayout extends RelativeLayout {
    /**
     * Mode values accepted by show. Any other value shows the header and leaves the three buttons
     * as they were.
     */
    public static final int STATUS_REQUESTING_FOR_HOST = 1;
    public static final int STATUS_REQUESTING_FOR_CONNECTER = 2;
    @BindView(R.id.connect_head)
    UserHeadView mHead;
    @BindView(R.id.connect_txt_name)
    TextView mNameTxt;
    @BindView(R.id.connect_txt_accept)
    TextView mAcceptTxt;
    @BindView(R.id.connect_txt_refuse)
    TextView mRefuseTxt;
    @BindView(R.id.connect_img_close)
    ImageView mCloseImg;
    @BindView(R.id.connect_txt_connecting)
    TextView mConnectingTxt;
    @BindView(R.id.connect_txt_cancel)
    TextView mCancelTxt;

    public ConnectRequestLayout(Context context) {
        super(context);
        init();
    }

    public ConnectRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConnectRequestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view (attachToRoot is true) and then binds the fields to the
     * inflated children. All three constructors run this.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.live_detail_layout_connect, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Call once per request. Each call replaces the click listeners, so they always capture the
     * latest presenter and user. The user's identify is stored as this view's tag.
     */
    public void show(int status, final LivePresenter livePresenter, final ConnectUser user) {
        setTag(user.identify);
        showVisibility(status);
        mHead.setHeadInfo(user);
        mNameTxt.setText(user.name);
        // 接受连麦click
        mAcceptTxt.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Every button hides the panel before sending its command, so a second tap on the
                // hidden panel cannot send again.
                hide();
                // Accept sends command 4099 with an empty payload to the requesting user's
                // identify.
                livePresenter.sendCommand(4099, ""
                        , user.identify);
            }
        });
        // 拒绝连麦click
        mRefuseTxt.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hide();
                // Refuse sends command 4100 to the same user, also with an empty payload.
                livePresenter.sendCommand(4100, ""
                        , user.identify);
            }
        });
        // 取消连麦click
        mCancelTxt.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hide();
                // Cancel sends command 4098 addressed to the current room id rather than a user,
                // since the applicant is withdrawing from the room's host.
                livePresenter.sendCommand(4098
                        , ""
                        , LiveRoomInfo.getRoomId());
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Shows the panel with the avatar, name and connecting text, and always hides the close image.
     * The status then decides which buttons appear.
     */
    private void showVisibility(int status) {
        setVisibility(VISIBLE);
        mCloseImg.setVisibility(GONE);
        mHead.setVisibility(VISIBLE);
        mNameTxt.setVisibility(VISIBLE);
        mConnectingTxt.setVisibility(VISIBLE);
        switch (status) {
            case STATUS_REQUESTING_FOR_HOST:
                // 主播操作
                mCancelTxt.setVisibility(GONE);
                mAcceptTxt.setVisibility(VISIBLE);
                mRefuseTxt.setVisibility(VISIBLE);
                break;
            case STATUS_REQUESTING_FOR_CONNECTER:
                // 申请连麦
                mCancelTxt.setVisibility(VISIBLE);
                mAcceptTxt.setVisibility(GONE);
                mRefuseTxt.setVisibility(GONE);
                break;
        }
    }
}
