/*
 * Shows the user's free-try list as a web page inside a WebView, reusing the browser base activity
 * for loading and progress. init first lets the base class set up, then points the inherited
 * mWebView, mProgressbar and mUrl at this layout's views and a fixed page address. It also wires
 * the title bar's back button and sets the page name. Link handling goes through MyWebViewClient:
 * the bridge client decides first, non-http schemes go to openClient, and load errors reveal a
 * tap-to-retry layout.
 */
package com.garrofen.mocha.module.freetry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.mobileim.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.module.settings.BrowserBaseActivity;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.widget.TitleBar;

public class ProfileTryActivity extends BrowserBaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    // Page name for statistics; this screen's base class has no such field.
    protected String mDataID;


    public static void showActivity(Context context) {
        Intent intent = new Intent(context, ProfileTryActivity.class);
        // NEW_TASK lets callers pass a Context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        // The layout comes from the app's R class, while the title bar id used for binding comes
        // from the other imported R class.
        return com.garrofen.mocha.R.layout.freetry_activity_profile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mWebView = (WebView) findViewById(com.garrofen.mocha.R.id.try_profile_webview);
        mProgressbar = (ProgressBar) findViewById(com.garrofen.mocha.R.id.progress_bar);
        mUrl = "http://h5.app.example/app/freetry/my.html";
        initTitleBar();
        mDataID="我的试用列表";
    }

    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View rightButton) {

            }
        });
    }

    @Override
    protected WVJBWebViewClient getWebViewClient() {
        return new MyWebViewClient(mWebView);
    }

    /**
     * Bridge client whose JS handler has an empty body, so requests from the page get no answer;
     * only the base client's handling and the overrides below take effect.
     */
    public class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {

                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.debug(this, "----------------shouldOverrideUrlLoading---------------------");
            LogUtils2.debug(this, "url = " + url);

            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            } else if (url != null && !url.startsWith("http")) {
                openClient(url);
                return true;
            }
            return false;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            LogUtils2.debug(this, "onReceivedError-----------------------------------------");
            LogUtils2.debug(this, "failingUrl = " + failingUrl);
            LogUtils2.debug(this, "description = " + description);


            // The error text is matched against a fixed Chinese phrase, so the toast only appears
            // for that exact message. The retry layout below is shown for every error.
            if (description.contains("不支持该协议")) {
                Toast toast = Toast.makeText(ProfileTryActivity.this, "请先下载相关客户端", Toast.LENGTH_LONG);
                VdsAgent.showToast(toast);
            }

            // The layout's click listener is replaced on each error rather than added, so
            // listeners do not stack up. A tap reloads the page and hides the layout again.
            final LinearLayout layout = (LinearLayout) findViewById(com.garrofen.mocha.R.id.bad_network_layout);
            layout.setVisibility(View.VISIBLE);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mWebView.reload();
                    layout.setVisibility(View.GONE);
                }
            });
        }

    }
}
