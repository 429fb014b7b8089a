/*
 * Share results arrive as wxshare_result broadcasts filtered with this screen's class name as
 * category. A non-empty share type notifies the ShareListener, then a signed-in account has its
 * bill fetched on a background thread and shown on the UI thread through gainCoins. Coins passed
 * in a starting intent take the same gainCoins path. The receiver is registered in onCreate after
 * setupContent and released in onDestroy.
 */
package com.garrofen.mocha.abs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.CoinView;

/**
 * 旧版带金币功能的页面基类：内容在setupContent中创建；
 * 收到本页面的微信分享结果后回调ShareListener，并同步服务器获得的金币
 */
public abstract class BaseCoinActivity extends BaseActivity {

    /**
     * Set before setupContent is called, so subclass content setup can rely on it.
     */
    public AppPrefs prefs2;

    /**
     * Set by subclasses; while null, shares and rewards are not reported to anyone.
     */
    protected ShareListener shareListener;

    private BroadcastReceiver shareResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shareType = intent.getStringExtra("share_type");
            String sharePlatform = intent.getStringExtra("share_platform");
            // Missing extras give share_id 0 and a null platform; only a missing or empty
            // share_type makes the broadcast ignored.
            int shareId = intent.getIntExtra("share_id", 0);
            if (!TextUtils.isEmpty(shareType)) {
                if (shareListener != null) {
                    shareListener.onShared();
                }
                // The listener is told before the sync, so onShared fires even when there is no
                // account or the server call gives no bill.
                syncShareBill(shareType, sharePlatform, shareId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs2 = AppPrefs.getInstance(this);
        setupContent(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        // The category is the runtime class's simple name, so each subclass registers under its
        // own name.
        filter.addCategory(getClass().getSimpleName());
        // On Android 13 and later the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(shareResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(shareResultReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate; the receiver must be released before
        // the activity goes.
        unregisterReceiver(shareResultReceiver);
        super.onDestroy();
    }

    /**
     * 创建页面内容
     */
    protected abstract void setupContent(Bundle savedInstanceState);

    private void syncShareBill(final String shareType, final String sharePlatform, final int shareId) {
        if (!prefs2.hasAccount()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A network call on a plain thread; a null model or a model without a bill shows
                // nothing.
                final UserMochaBillSyncModel model = WebServiceHelper.syncMochaBill(shareType, sharePlatform, shareId);
                if (model != null && model.mochaBill != null) {
                    // gainCoins touches views, so it is posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gainCoins(model.mochaBill);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 显示启动页面时带来的金币账单(extra_mocha_bill)
     */
    public void handleShareBill(Intent intent) {
        // Nothing happens when the intent has no extra_mocha_bill.
        MochaBillModel bill = (MochaBillModel) intent.getSerializableExtra("extra_mocha_bill");
        if (bill != null) {
            gainCoins(bill);
        }
    }

    /**
     * 显示获得金币的动画，并通知ShareListener
     */
    public void gainCoins(MochaBillModel bill) {
        // Layouts without a coin_view skip the animation, yet the listener is still told of the
        // reward.
        CoinView coinView = (CoinView) findViewById(R.id.coin_view);
        if (coinView != null) {
            coinView.gainCoins(bill);
        }
        // The bill must be non-null because actionValue is read; a value of 0 or less plays the
        // animation but reports no reward.
        if (shareListener != null && bill.actionValue > 0) {
            shareListener.onSharedReward(bill.actionValue);
        }
    }

    public interface ShareListener {
        void onShared();

        void onSharedReward(int coins);
    }
}
