/*
 * In-app web page screen. openUrl sends links marked "_outside" to an external viewer and
 * otherwise starts this activity with URL, title, share and bind-phone extras. init takes the URL
 * from a view-action link's "url" query parameter or from the extra, adds a missing scheme, and
 * wires the title bar's back and share buttons. Bridge handlers let page scripts open another
 * browser screen for a result or replace the title and right button. The nested client updates the
 * title after each load, sends non-http links and matching shop item links to native clients, and
 * shows a retry layout on load errors.
 */
package com.garrofen.mocha.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.H5TitleBar;
import com.garrofen.mocha.module.login.BindPhoneActivity;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.settings.BrowserBaseActivity;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.widget.TitleBar;
import com.lorvirex.mlink.annotation.MLinkRouter;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@MLinkRouter(keys = {"native_h5"})
public class BrowserActivity extends BrowserBaseActivity {

    private ImageView mCloseImg;

    private TitleBar mTitleBar;

    private String mTitleName;

    // When true, the share button first requires a bound phone and opens the bind screen if there
    // is none.
    private boolean isBoundPhone = false; // 是否重新绑定手机号

    private boolean mShowShare = false;

    // True when the intent's "type" extra is "push"; finish then returns to MainActivity.
    private boolean mFromPush = false;

    public static final String EXTRA_SHOW_SHARE = "share";

    public static final String EXTRA_TITLE_NAME = "title_name";

    public static final String EXTRA_BOUND_PHONE = "bound_phone";

    public static final String EXTRA_PERSONAL_DETAIL = "personal_detail";

    private static final String HTTP = "http://";

    public static final int OPEN_BROWSER_RESULT_CODE = 10002;

    private boolean mIsMochaDashang = false;

    public static void openUrl(String url, boolean showShare, Context context) {
        openUrl(url, showShare, context, null, false);
    }

    public static void openUrl(String url, boolean showShare, Context context, String titleName, boolean boundPhone) {
        if (url != null) {
            // A URL containing "_outside" anywhere, including in its query, goes to an external
            // ACTION_VIEW handler; any other URL starts this activity. A null URL starts nothing.
            if (url.contains("_outside")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("url", url);
                intent.putExtra(EXTRA_SHOW_SHARE, showShare);
                intent.putExtra(EXTRA_TITLE_NAME, titleName);
                intent.putExtra(EXTRA_BOUND_PHONE, boundPhone);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    // Only opens the URL with sharing off; EXTRA_PERSONAL_DETAIL is set by openUrlResult alone.
    public static void openPersonalDetailUrl(String url, Context context) {
        openUrl(url, false, context);
    }

    // Starts another browser screen for a result, marked with EXTRA_PERSONAL_DETAIL. It first
    // unregisters the share and login receivers, so it must run at most once per instance:
    // unregistering a receiver that is already removed throws IllegalArgumentException.
    public void openUrlResult(String url, boolean showShare, Activity activity) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_SHOW_SHARE, showShare);
        intent.putExtra(EXTRA_PERSONAL_DETAIL, true);

        unregisterReceiver(mShareBroadcastReceiver);
        unregisterReceiver(mLoginBroadcastReceiver);

        activity.startActivityForResult(intent, OPEN_BROWSER_RESULT_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.webview);
        mTitleBar = (TitleBar) findViewById(R.id.browser_titlebar);
        mProgressbar = (ProgressBar) findViewById(R.id.progress);
        mCloseImg = (ImageView) findViewById(R.id.close);

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                webFinish();
            }
        });

        Intent intent = getIntent();
        String action = intent.getAction();
        String url = null;
        // A view-action link carries the target in its "url" query parameter; any other launch
        // uses the "url" extra.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            Uri uri = intent.getData();
            try {
                url = uri.getQueryParameter("url");
            } catch (NumberFormatException e) {
                LogUtils2.logError(this, e.getMessage());
            }
        } else {
            url = intent.getStringExtra("url");
        }

        if (url != null) {
            mUrl = url.contains("http") ? url : HTTP + url;
        } else {
            mUrl = "http://home.example";
        }

        mShowShare = intent.getBooleanExtra(EXTRA_SHOW_SHARE, mShowShare);
        mTitleName = intent.getStringExtra(EXTRA_TITLE_NAME);
        isBoundPhone = intent.getBooleanExtra(EXTRA_BOUND_PHONE, false);
        String key = intent.getStringExtra("type");
        // Comparing from the constant side makes a missing "type" extra give false.
        mFromPush = "push".equals(key);

        mTitleBar.setTitle(mTitleName);

        // A title equal to the localized awards string marks the page for the awards statistics
        // event and for its fixed data id.
        if (mTitleName != null && mTitleName.equals(getString(R.string.mocha_awards))) {
            mIsMochaDashang = true;
            TCAgent.onEvent(this, "抹茶大赏详情页展现次数");
        }

        if (mShowShare) {
            mTitleBar.setRightButton(R.drawable.share_white);
        }

        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View view) {
                // With the bind-phone flag, sharing waits until PreferenceStore reports a bound
                // phone; until then the bind screen opens, and the share event is counted only
                // once the phone is bound.
                if (isBoundPhone) {
                    if (!PreferenceStore.getInstance(BrowserActivity.this).isBind()) {
                        BindPhoneActivity.openBindPhoneActivity(BrowserActivity.this);
                        return;
                    }

                    TCAgent.onEvent(BrowserActivity.this, "支付后分享次数");
                }

                shareLink();
            }
        });
        // Must come after the title and mUrl are set, because the data id is derived from them.
        setDataID();
    }

    private void setDataID() {
        //页面添加id
        if (mTitleName != null && mTitleName.equals(getString(R.string.mocha_awards))) {
            mDataID = "百大赏详情页";
        } else {
            mDataID = mUrl;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onBackPressed() {

        // Back first walks the WebView history. After a step back, the close button appears so the
        // user can leave in one tap, and later titles are cut to 9 characters.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            mCloseImg.setVisibility(View.VISIBLE);
            mTitleBar.getTitleTextView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        } else {
            webFinish();
        }
    }

    @Override
    protected WVJBWebViewClient getWebViewClient() {
        return new MyWebViewClient(mWebView);
    }

    @Override
    protected void JavaToJsCallHandler() {
        super.JavaToJsCallHandler();
    }

    @Override
    protected void JsToJavaRegister() {
        super.JsToJavaRegister();
        // Page request to open a new browser screen. data must be a JSONObject with a string "url"
        // and a boolean "showShareIcon". A missing key throws JSONException, which is only
        // printed, and the callback is never answered.
        mWebViewClient.registerHandler("mocha_app_new_webview", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                JSONObject jsonObject = (JSONObject) data;
                try {
                    String url = jsonObject.getString("url");
                    boolean showShare = jsonObject.getBoolean("showShareIcon");
                    openUrlResult(url, showShare, BrowserActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Page request to set the title bar. data is mapped to H5TitleBar through Gson, title and
        // button text are URL-decoded as UTF-8, and only non-empty values are applied.
        mWebViewClient.registerHandler("mocha_app_initTitleBar", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("mocha_init_titlebar", data + "");
                JSONObject jsonObject = (JSONObject) data;
                String json = jsonObject.toString();
                final H5TitleBar h5TitleBar = GsonUtils.fromJson(json, H5TitleBar.class);
                String title = h5TitleBar.title;
                String btnText = h5TitleBar.btnText;
                try {
                    // If decoding the title throws (for example on a null title), btnText is never
                    // decoded and stays raw; the exception is only printed.
                    title = URLDecoder.decode(title, "utf-8");
                    btnText = URLDecoder.decode(btnText, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(title)) {
                    mTitleBar.setTitle(title);
                }
                if (!TextUtils.isEmpty(btnText)) {
                    mTitleBar.showRightText(btnText);
                    // This replaces the listener set in init. Back now calls finish directly
                    // instead of walking history, and the right button opens h5TitleBar.url, when
                    // given, in a new browser screen instead of sharing.
                    mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
                        @Override
                        public void onLeftBtnClick() {
                            finish();
                        }

                        @Override
                        public void onRightBtnClick(View view) {
                            if (h5TitleBar.url != null) {
                                BrowserActivity.openPersonalDetailUrl(h5TitleBar.url, BrowserActivity.this);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void finish() {
        if (mFromPush) {
            // A page opened from a push returns to MainActivity; CLEAR_TOP removes any activities
            // stacked above an existing MainActivity.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    public class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils2.logDebug(this, "onPageFinished-----------------------------------------");
            // A matching shop item page opens the native client and skips the base's finished
            // handling; any other page gets it as usual.
            if (!autoJumpToTaobao(url)) {
                super.onPageFinished(view, url);
            }
            // Every finished load overwrites the title bar, including a title set earlier by the
            // title-bar bridge handler.
            final String pageTitle = BrowserActivity.this.mWebView.getTitle();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTitleBar.setTitle(pageTitle);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.logDebug(this, "----------------shouldOverrideUrlLoading---------------------");
            LogUtils2.logDebug(this, "url = " + url);

            // The base client decides first. Then any non-http link goes to openClient, then shop
            // item links; returning false lets the WebView load the page itself.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            if (url != null && !url.startsWith("http")) {
                openClient(url);
                return true;
            }
            return autoJumpToTaobao(url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            LogUtils2.logDebug(this, "onReceivedError-----------------------------------------");
            LogUtils2.logDebug(this, "failingUrl = " + failingUrl);
            LogUtils2.logDebug(this, "description = " + description);
            // A description matching the fixed unsupported-protocol message shows a toast asking
            // the user to install the client first.
            if (description.contains("不支持该协议")) {
                Toast toast = Toast.makeText(getApplicationContext(), "请先下载相关客户端", Toast.LENGTH_LONG);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }
            // Any error shows the retry layout, which must exist in the content view; tapping it
            // reloads the page and hides the layout again.
            final LinearLayout badNetworkLayout = (LinearLayout) findViewById(R.id.bad_network_layout);
            badNetworkLayout.setVisibility(View.VISIBLE);
            badNetworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    BrowserActivity.this.mWebView.reload();
                    badNetworkLayout.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Any certificate error cancels the load, so that page is not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //SSL证书问题
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        private boolean autoJumpToTaobao(String url) {
            LogUtils2.logDebug(this, "url = " + url);

            boolean canJumpToTaobao = false;
            // Both branches open the client the same way and differ only in which statistic is
            // recorded, depending on whether the URL carries "ali_trackid".
            if (isItem(url)) {
                if (url.contains("ali_trackid")) {
                    TCAgent.onEvent(getApplicationContext(),"带淘宝客信息的跳转次数");
                    canJumpToTaobao = openTaoBaoClient(url);
                } else {
                    TCAgent.onEvent(getApplicationContext(), "没有带淘宝客信息的跳转次数");
                    canJumpToTaobao = openTaoBaoClient(url);
                }

            }
            return canJumpToTaobao;
        }

        /**
         * True only while mPaused and mClientOpened are both false, the URL contains "id=" and one
         * of the two shop domains followed by a slash, and "http" occurs only at index 0. A shop
         * link wrapped inside another http URL is therefore rejected.
         */
        private boolean isItem(String url) {
            return !mPaused && !mClientOpened && url != null && url.contains("id=") &&
                    (url.contains("tmall.com/") || url.contains("taobao.com/"))
                    && (url.lastIndexOf("http") == 0);
        }
    }
}
