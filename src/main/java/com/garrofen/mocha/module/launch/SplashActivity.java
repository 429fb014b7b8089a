package com.garrofen.mocha.module.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.SplashListModel;
import com.garrofen.mocha.model.SplashModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.web.ApiManager;

/**
 * 启动页: shows the saved splash that is within its time window and fetches the splash list for
 * the next start. When the splash time is over it opens NewGuideActivity on the first run, else
 * MainActivity; a tap on the splash opens MainActivity at once with the splash, whose target
 * MainActivity then opens.
 */
public class SplashActivity extends NewBaseActivity {

    private static final long SPLASH_TIME = 3000;

    private final Handler mHandler = new Handler();

    private final Runnable mEnterRunnable = new Runnable() {
        @Override
        public void run() {
            enter(null);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final SearchHistoryManager historyManager = SearchHistoryManager.getInstance(mContext);
        final SplashListModel splashModel = historyManager.getUsefulSplash();
        if (splashModel != null) {
            SimpleDraweeView splashImage = (SimpleDraweeView) findViewById(R.id.splash_image);
            MyImageLoader.getInstance(mContext).loadUrl(splashImage, splashModel.picURL);
            splashImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    enter(splashModel);
                }
            });
        }

        ApiManager.getInstance(mContext).getSplashData(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object data) {
                historyManager.saveSplashList(((SplashModel) data).getWelcomeList());
            }

            @Override
            public void onTaskFailed(GsonModel result) {
            }

            @Override
            public void onTaskFinish() {
            }
        });
        mHandler.postDelayed(mEnterRunnable, SPLASH_TIME);
    }

    private void enter(SplashListModel clickedSplash) {
        mHandler.removeCallbacks(mEnterRunnable);
        if (mAuthManager.markFirstUseMochaApp()) {
            startActivity(new Intent(this, NewGuideActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("splash_list_model", clickedSplash);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mEnterRunnable);
        super.onDestroy();
    }
}
