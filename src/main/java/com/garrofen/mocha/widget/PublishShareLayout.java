/*
 * A pair of checkboxes that choose whether a new post is also shared to WeChat Moments and to
 * Weibo. Ticking Weibo needs authorization: a tap while unauthorized launches the Weibo SSO flow,
 * and the box is ticked only when that flow completes. init(activity) must run before any Weibo
 * tap or share. The host activity must forward its onActivityResult through weiBoAuthorizeCallBack
 * for the SSO result to arrive.
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.weiboopenapi.WeiboSSO;
import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;

/**
 * 处理朋友圈/微博分享的功能控件
 */
public class PublishShareLayout extends LinearLayout {

    @BindView(R.id.wchat)
    CheckBox mCheckBoxWChat;
    @BindView(R.id.weibo)
    CheckBox mCheckBoxWeibo;

    private WeiboSSO mWeiboSSO; //微博授权
    private FragmentActivity mActivity;

    public PublishShareLayout(Context context)
    {
        super(context);
        init();
    }

    public PublishShareLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();

    }

    public PublishShareLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_share, this, true);
        // Runs after inflation so the bound views exist. It fills both checkbox fields and
        // installs the Weibo touch handler.
        ButterKnife.bind(this, this);
    }

    public void init(FragmentActivity activity)
    {
        mActivity = activity;
        // Replaces any earlier SSO helper. The activity is kept for the ShareManager that share
        // creates.
        mWeiboSSO = new WeiboSSO(activity, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example/", "all");
    }

    @OnTouch(R.id.weibo)
    public boolean onTouchCheckBoxWeibo(View view, MotionEvent event) {

        // Acts only on the press. Every event returns true, so the checkbox's own click toggle
        // never runs and this handler alone changes its state.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(WeiboTokenStore.isAuthorized(view.getContext())) {
                mCheckBoxWeibo.setChecked(!mCheckBoxWeibo.isChecked());
            } else {
                // If the box is unauthorized but already ticked, it is unticked without asking for
                // authorization.
                if(mCheckBoxWeibo.isChecked()) {
                    mCheckBoxWeibo.setChecked(false);
                } else {
                    // A new listener is set for each attempt. It ticks the box on success and
                    // leaves it unticked on failure.
                    mWeiboSSO.setListener(new WeiboSSO.SSOListener() {
                        @Override
                        public void onComplete() {
                            mCheckBoxWeibo.setChecked(true);
                        }

                        @Override
                        public void onFailed() {
                            mCheckBoxWeibo.setChecked(false);
                        }
                    });
                    mWeiboSSO.authorize();
                }
            }

        }
        return true;
    }



    /**
     *
     *  发帖分享
     * */
    public void share(AllShareModel shareModel, String topicName)
    {
        // Each ticked target gets its own share, so one call can post to both.
        ShareManager manager = new ShareManager(mActivity);
        if (mCheckBoxWChat.isChecked())
        {
            manager.shareToWxCircle(shareModel.getWeixinCircles());
        }
        if (mCheckBoxWeibo.isChecked())
        {
            manager.shareToWeiboWithTitle(shareModel.getWeibo(), topicName);
        }
    }

    public boolean isNeedShare() {
        return mCheckBoxWChat.isChecked() || mCheckBoxWeibo.isChecked();
    }

    /**
     * Does nothing until init(activity) has created the SSO helper.
     */
    public void weiBoAuthorizeCallBack(int requestCode, int resultCode, Intent data) {
        if(mWeiboSSO != null) {
            mWeiboSSO.onActivityResult(requestCode, resultCode, data);
        }
    }
}
