/*
 * Runs an in-app browser activity on top of BrowserBaseActivity, with a title bar, back and close
 * buttons and a more/share button. The static openUrl helpers send URLs containing "_outside" to
 * the system viewer and open every other URL in this activity under the "url" extra. On start,
 * init puts a scheme on the URL, stores it and wires the bar. The JS bridge adds handlers that let
 * the page open a nested browser for a result or set the title. MyWebViewClient sends non-http
 * schemes and Taobao/Tmall item links to outside clients instead of loading them.
 */
package com.garrofen.mocha.module.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.H5TitleBar;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.web.WVJBWebViewClient;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Browser extends BrowserBaseActivity {
    private TextView mTitleTxt;

    private static final String HTTP="http://";
    /**
     * Intent extra flagging whether the title bar is shown; only the three-argument openUrl sets
     * it.
     */
    public static final String EXTRA_TITLEBAR_SHOWABLE = "extra_titlebar_showable";
    private ImageView mCloseImg;
    /**
     * Request code that openUrlResult uses when it starts a nested browser.
     */
    public static final int OPEN_BROWSER_RESULT_CODE= 10002;

    /**
     * Null URLs are ignored. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such
     * as the application context.
     */
    public static void openUrl(String url,boolean showTitlebar,Context context) {
        if (url != null) {
                LogUtils2.logWithTag("browser_log","openurl() ---------------------- + " + url.contains("_outside"));
            // "_outside" may appear anywhere in the URL, e.g. as a query parameter, to force the
            // external viewer.
            if ((url.contains("_outside"))) {
                LogUtils2.logWithTag("browser_log","contains");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }else{
                LogUtils2.logWithTag("browser_log","contains");
                Intent intent = new Intent(context, Browser.class);
                intent.putExtra("url", url);
                intent.putExtra(Browser.EXTRA_TITLEBAR_SHOWABLE,showTitlebar);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
    /**
     * Same routing as the three-argument overload, but adds no title-bar extra.
     */
    public static void openUrl(String url,Context context){
        if (url != null) {
            LogUtils2.logWithTag("browser_log","openurl() ---------------------- + " + url.contains("_outside"));
            if ((url.contains("_outside"))) {
                LogUtils2.logWithTag("browser_log","contains");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }else{
                LogUtils2.logWithTag("browser_log","contains");
                Intent intent = new Intent(context, Browser.class);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Starts another Browser for a result with OPEN_BROWSER_RESULT_CODE. Before that it
     * unregisters this instance's share and login receivers, so the new page's broadcasts do not
     * also reach this one.
     */
    public void openUrlResult(String url,Activity activity){
        Intent intent = new Intent(activity, Browser.class);
        intent.putExtra("url", url);
        unregisterReceiver(mShareBroadcastReceiver);
        unregisterReceiver(mLoginBroadcastReceiver);
        activity.startActivityForResult(intent, OPEN_BROWSER_RESULT_CODE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTitleTxt= (TextView) findViewById(R.id.title);
        mWebView= (WebView) findViewById(R.id.webview);
        mProgressbar= (ProgressBar) findViewById(R.id.progress);

        String url=getIntent().getStringExtra("url");
        if (url != null) {
            mUrl = url.contains("http") ? url : HTTP + url;
        }else{
            mUrl="http://home.example";
        }
        // The final URL also serves as the data ID for this page.
        mDataID =mUrl;
        initBar();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_browser;
    }

    @Override
    protected WVJBWebViewClient getWebViewClient() {
        return new MyWebViewClient(mWebView);
    }

    private void initBar(){
        mCloseImg = (ImageView)findViewById(R.id.close);

        ImageView moreView = (ImageView)findViewById(R.id.more);

        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webFinish();
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mocha_h5_share_before
                JSONObject txt = null;
                // Pages flagged isMochaH5 get the share request through the
                // "mocha_h5_share_before" JS handler with an empty JSON object; for other pages
                // shareLink runs natively.
                if (isMochaH5){
                    try {
                        txt = new JSONObject("{}");
                        mWebViewClient.callHandler("mocha_h5_share_before", txt);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    shareLink();
                }

            }
        });

        findViewById(R.id.browser_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void JavaToJsCallHandler() {
        super.JavaToJsCallHandler();
    }

    @Override
    protected void JsToJavaRegister() {
        super.JsToJavaRegister();

        // Expects a JSON object with a "url" key; if the key is missing the JSONException is
        // caught and nothing opens.
        mWebViewClient.registerHandler("mocha_app_new_webview", new WVJBWebViewClient.WVJBHandler(){
            @Override
            public void request(Object data,
                WVJBWebViewClient.WVJBResponseCallback callback) {
                JSONObject txt = (JSONObject)data;
                try {
                    String url = txt.getString("url");
                    openUrlResult(url,Browser.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        //mocha_app_initTitleBar
        mWebViewClient.registerHandler("mocha_app_initTitleBar", new WVJBWebViewClient.WVJBHandler(){
            @Override
            public void request(Object data,
                WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("mocha_init_titlebar",""+data);
                JSONObject txt = (JSONObject)data;
                // The title arrives URL-encoded, e.g. "My%20Page" becomes "My Page". If decoding
                // fails the raw title stays; a null title throws inside the try, is caught, and
                // leaves the text unchanged.
                H5TitleBar h5TitleBar = GsonUtils.fromJson(txt.toString(),H5TitleBar.class);
                String title = h5TitleBar.title;
                try {
                    title = URLDecoder.decode(title,"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (title!=null)
                    mTitleTxt.setText(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and shows the close button so the user can leave
        // in one tap; only with no history does it finish.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            mCloseImg.setVisibility(View.VISIBLE);
        } else {
            webFinish();
        }
    }

    public class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
                // The default handler does nothing, so bridge messages with no specific handler
                // get no response from here.
                super(webView, new WVJBHandler() {
                    @Override
                    public void request(Object data, WVJBResponseCallback callback) {

                    }
                });

            }

            /**
             * 在打开url之前判断是否要跳转到app或app store并打开
             */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.logWithSource(this, "----------------shouldOverrideUrlLoading---------------------");
            LogUtils2.logWithSource(this, "url = " + url);
            // The base client decides first; this override acts only when the base did not handle
            // the URL.
            boolean result=super.shouldOverrideUrlLoading(view, url);

            if (!result){
                if (url != null && !url.startsWith("http")) {
                    openClient(url);
                    result=true;
                } else if (!autoJumpToTaobao(url)) { // 条件满足，如果不会跳转到淘宝，就继续打开本url
                    result=false;
                }else{
                    result=true;
                }
            }

            return result;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils2.logWithSource(this,"onPageFinished-----------------------------------------");


            // If the finished page is an item link and the client opens, the base finish handling
            // is skipped. The title is still copied from the WebView either way.
            if (!autoJumpToTaobao(url)){
                super.onPageFinished(view, url);
            }
            mTitle = mWebView.getTitle();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTitleTxt.setText(mTitle);
                }
            });
        }

        /**
         * 若为淘宝/天猫商品链接，就尝试打开淘宝客户端，返回是否已打开 <br/>
         * 其他页面不去处理，返回false
         */
        private boolean autoJumpToTaobao(String url){
            boolean result = false;

            LogUtils2.logWithSource(this, "url = " + url);
            boolean isTao = isItem(url);
            if (isTao){

                // Both branches call openTaoBaoClient; they differ only in the analytics event
                // recorded, with or without "ali_trackid".
                if (url.contains("ali_trackid")){ // 如果有些内容，说明有淘宝客信息，就进入单独的记录（有跳转次数的计算）
                    TCAgent.onEvent(getApplicationContext(), "带淘宝客信息的跳转次数");
                    result = openTaoBaoClient(url);
                }else {
                    TCAgent.onEvent(getApplicationContext(), "没有带淘宝客信息的跳转次数");
                    // 没有内容，就走正常跳转
                    result = openTaoBaoClient(url);
                }

            }

            return result;
        }

        /**
         * 判断是不是tmall.com或taobao.com的链接，并且页面未暂停、客户端未打开
         */
        private boolean isItem(String url){
            boolean result  = false;
            // New item links are acted on only while the page is not paused and no client has been
            // opened yet, which stops repeat launches.
            boolean isLoadNewUrl = !mPaused && !mClientOpened;
            if (isLoadNewUrl && url != null && url.contains("id=") &&
                    (url.contains("tmall.com/") || url.contains("taobao.com/"))){
                int index = url.lastIndexOf("http");
                // 1. 开头只有一个http
                // 2. 包含“id=”
                return index == 0;
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils2.logWithSource(this, "onReceivedError-----------------------------------------");
            LogUtils2.logWithSource(this, "failingUrl = " + failingUrl);
            LogUtils2.logWithSource(this, "description = " + description);

            //地址的协议不被支持时，提示先下载相关客户端
            if (description.contains("不支持该协议")){
                Toast.makeText(getApplicationContext(), "请先下载相关客户端", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load for any certificate error.
            handler.cancel(); // 证书无效时不继续加载
            super.onReceivedSslError(view, handler, error);
        }
    }

}
