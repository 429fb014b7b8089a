/*
 * Activity base that shows coin rewards after a comment returns or a Wx share result is broadcast.
 * Comment results arrive through onActivityResult with request 2013 or through onNewIntent
 * carrying a serialized bill, and they are animated after a one-second delay. Share results come
 * through a receiver that is registered in init and filtered by this class's simple name; it asks
 * the server for the bill on a background thread, then animates on the UI thread. gainCoins sends
 * the bill to the hosting MainActivity when the screen was opened from home, and to the local
 * CoinView otherwise.
 */
package com.garrofen.mocha.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.CoinView;

/**
 * 带金币动画功能 Activity 基类
 */

public abstract class NewBaseCoinActivity extends BaseNetActivity {
    private static final long GAIN_COINS_DELAY = 1000;

    /**
     * Bound by NewBaseCoinActivity_ViewBinding as a required view, so every subclass layout needs
     * coin_view or binding throws.
     */
    @BindView(R.id.coin_view)
    protected CoinView mCoinView;

    /**
     * Read from the from_home extra; when true the local CoinView is hidden and coins go to the
     * parent activity.
     */
    protected boolean mFromHome;

    /**
     * May stay null; every use checks it first.
     */
    protected OnShareCallBack mListener;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Views were already bound in setContentView before init, so mCoinView can be used here.
        Intent intent = getIntent();
        mFromHome = intent.getBooleanExtra("from_home", false);
        if(mFromHome) {
            mCoinView.setVisibility(View.GONE);
        }

        // Registered in every init and unregistered in onDestroy, so the receiver lives as long as
        // the activity.
        registerWxShareReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 2013 is handled here; every result is still passed to
        // super afterwards.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 2013: // 评论回调
                    // 更新金币
                    onCommentSucess(data);
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // 注销广播
        unregisterReceiver(mWxShareReciever);
        super.onDestroy();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        LogUtils2.info(this, "onNewIntent()--------------------");
        super.onNewIntent(intent);
        // A new intent for the running activity is treated like a comment result; without
        // extra_mocha_bill it does nothing.
        onCommentSucess(intent);
    }


    /**
     * 注册微信分享broadcast接收器
     */
    private void registerWxShareReceiver() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        // Adds the concrete subclass name as a category, so broadcasts tagged for another screen
        // don't match; a broadcast with no category still matches.
        filter.addCategory(this.getClass().getSimpleName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the receiver is registered as not exported, so other apps'
            // broadcasts can't reach it.
            registerReceiver(mWxShareReciever, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWxShareReciever, filter);
        }
    }

    /**
     * 微信分享 回调
     */
    private BroadcastReceiver mWxShareReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String shareType = intent.getStringExtra("share_type");
            String sharePlatform = intent.getStringExtra("share_platform");

            LogUtils2.debug(this, "Wx share reciever !!! onReceive() share_type = "
                    + shareType);
            LogUtils2.debug(this, "Wx share reciever !!! onReceive() share_platform = "
                    + sharePlatform);

            // Defaults to 0 when the broadcast carries no share_id.
            final int resourceId = intent.getIntExtra("share_id", 0);

            // A null or empty share_type ignores the broadcast entirely, including the listener
            // callback.
            if (shareType != null && !shareType.equals("")) {
                onWxShareSucess(shareType, sharePlatform, resourceId);

                // 分享成功后进行类似刷新的操作
                if(mListener!=null) {
                    // The listener hears of success at once, before the server sync on the other
                    // thread finishes.
                    mListener.onShareSucess();
                }
            }
        }
    };

    /**
     * 微信分享回调
     * 同步服务器，获取金币
     *
     * @param shareType
     * @param sharePlatform
     * @param resourceId
     */
    private void onWxShareSucess(final String shareType, final String sharePlatform, final int resourceId) {

        // The sync and the pause below run on a new thread; only gainCoins is posted back to the
        // UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Nothing is synced when mAuthManager is null or the user is logged out, so no
                // coins appear.
                if(mAuthManager!=null && mAuthManager.isLoggedIn()) {

                    final UserMochaBillSyncModel model = WebServiceHelper.syncMochaBill(shareType,
                            sharePlatform, resourceId);

                    if (model != null) {

                        try {
                            // Waits one second, the same as GAIN_COINS_DELAY for comment results;
                            // an interrupt just cuts the wait short.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gainCoins(model.mochaBill);
                            }
                        });
                    }
                }

            }
        }).start();

    }

    public void onCommentSucess(Intent intent) {
        final MochaBillModel bill = (MochaBillModel) intent.getSerializableExtra("extra_mocha_bill");
        // Posting on the CoinView runs gainCoins on the UI thread after GAIN_COINS_DELAY, 1000 ms;
        // a missing bill or view makes this a no-op.
        if(bill!=null && mCoinView!=null) {
            // 评论成功获取更新金币信息
            mCoinView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gainCoins(bill);
                }
            }, GAIN_COINS_DELAY);
        }
    }

    public void gainCoins(MochaBillModel bill) {
        // A null mCoinView stops everything, even forwarding to MainActivity.
        if (mCoinView != null) {
            // Only positive amounts reach the listener: actionValue 5 calls onGetShareBill(5),
            // while 0 skips it but the bill is still shown.
            if(bill!=null && bill.actionValue > 0 && mListener!=null) {
                mListener.onGetShareBill(bill.actionValue);
            }

            if(mFromHome) {
                // getParent is the activity embedding this one; when it is null nothing is shown.
                MainActivity mainActivity = (MainActivity)getParent();
                if(mainActivity!=null) {
                    mainActivity.gainCoins(bill);
                }
            } else {
                mCoinView.gainCoins(bill);

            }
        }
    }

    public void showCoinView(boolean isShow) {
        if(mCoinView!=null) {
            if(isShow) {
                mCoinView.setVisibility(View.VISIBLE);
            } else {
                mCoinView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Optional subclass hooks: onShareSucess right after a non-empty share result, onGetShareBill
     * with the positive coin amount.
     */
    public interface OnShareCallBack {
        // 分享成功后进行类似刷新的操作
        void onShareSucess();
        void onGetShareBill(int coin);
    }
}
