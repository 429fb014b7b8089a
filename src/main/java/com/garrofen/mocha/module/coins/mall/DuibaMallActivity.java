/*
 * Hosts a points-mall web page in a WebView. The page URL comes from the "url" intent extra, or,
 * when that is empty, from an ApiManager request whose result arrives in onTaskSuccess. Every open
 * instance is pushed onto one static stack. The mall page steers navigation by putting tokens such
 * as dbnewopen, dbback and dbbackrootrefresh into the URLs it loads, which open a new instance for
 * result, finish instances or mark the root one for refresh. The page can also call the
 * "duiba_app" JavaScript bridge, whose calls are posted to the WebView and routed to a
 * CreditsListener. A login request starts the login page, and a successful result fetches the mall
 * URL again. The flags ifRefresh and delayRefresh are consumed in onResume.
 */
package com.garrofen.mocha.module.coins.mall;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseNetActivity;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.coin.DuibaMallUrlModel;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.TitleBar;

import java.util.Stack;

public class DuibaMallActivity extends BaseNetActivity {

    /**
     * This id comes from com.alibaba.mobileim.R, the same id the view binding looks up; the other
     * two come from the app's own R.
     */
    @BindView(com.alibaba.mobileim.R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Appended to the WebView user agent as " Duiba/" + VERSION when the static ua is first built.
     */
    public static final String VERSION = "1.0.7"; //与声明的版本一致
    /**
     * Shared by every open instance, with the first-opened one at index 0 as the root. Instances
     * are pushed in init and removed by finishActivity, finishUpActivity and onDestroy.
     */
    private static Stack<DuibaMallActivity> mActivityStack;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_duiba_mall;
    }

    /**
     * Null until a login request records the page URL; loadData passes it to the mall-URL request
     * so the fetch after login can refer to that page.
     */
    protected String mCurrentURL;
    /**
     * The page this instance shows; shouldOverrideUrlByDuiba compares against it, and refresh
     * paths overwrite it.
     */
    protected String mMallURL;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, DuibaMallActivity.class);
        // NEW_TASK lets callers start the mall from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Asynchronous: the URL arrives through onTaskSuccess, which loads it only when it is
        // non-empty.
        ApiManager.getInstance(mContext).getDuibaMallUrl(this, mCurrentURL);
    }

    @Override
    public void onTaskFinish() {
        super.onTaskFinish();
    }

    @Override
    public void onTaskFailed(GsonModel model) {
        super.onTaskFailed(model);
    }

    @Override
    public void onTaskSuccess(Object result) {
        super.onTaskSuccess(result);
        DuibaMallUrlModel mallUrlModel = (DuibaMallUrlModel)result;
        if (mallUrlModel != null) {
            mMallURL = mallUrlModel.URL;
            if (!TextUtils.isEmpty(mMallURL)) {
                mWebView.loadUrl(mMallURL);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Created lazily by the first instance and kept across all later ones.
        if (mActivityStack == null){
            mActivityStack = new Stack<DuibaMallActivity>();
        }
        mActivityStack.push(this);
        // The bound TitleBar shows the page title instead, fed by onReceivedTitle.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        initTitleBar();
        initWebView();
        // Instances opened by a dbnewopen link get their URL here and load at once; otherwise the
        // loading layout stays up until the fetch returns.
        mMallURL = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(mMallURL)) {
            showFullLoadingLayout();
            loadData();
        }
        else {
            hideLoadingLayout();
            mWebView.loadUrl(mMallURL);
        }
    }

    private void initTitleBar(){
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick(){
                onBackClick();
            }

            @Override
            public void onRightBtnClick(View v) {
                // 这里是内部有的功能分享
                if (mCreditsListener != null) {
                    mCreditsListener.onShareClick(mWebView, shareUrl, shareThumbnail, shareTitle, shareSubtitle);
                }
            }
        });
    }

    /**
     * Removes this instance from the stack before finishing, with result 99 and an empty intent.
     */
    protected void onBackClick(){
        setResult(99, new Intent());
        finishActivity(this);
    }

    @SuppressLint("JavascriptInterface")
    protected void initWebView(){
        WebSettings settings = mWebView.getSettings();
        // 使用js代码
        settings.setJavaScriptEnabled(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 有些网页需要用到
        settings.setUseWideViewPort(true);
        // 设置为true的话，表明设置页面大小为WebView大小
        settings.setLoadWithOverviewMode(true);

        // 设置可以保存页面的表单密码信息
        settings.setSaveFormData(true);
        settings.setSavePassword(true);

        // 用户可以通过用户手势使用缩放控制
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);

        CookieManager.getInstance().setAcceptCookie(true);
        // 播放视频信息
        if (Build.VERSION.SDK_INT > 8)
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 支持多窗口
        settings.setSupportMultipleWindows(true);

        mWebView.setLongClickable(true);
        mWebView.setScrollbarFadingEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setDrawingCacheEnabled(true);

        // 开启离线加载
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Page scripts reach the JsInteration methods through the global name "duiba_app".
        mWebView.addJavascriptInterface(new JsInteration(), "duiba_app");

        // 自定义 ua
        if(ua == null) {
            ua = mWebView.getSettings().getUserAgentString();
            ua += " Duiba/" + VERSION;
        }
        mWebView.getSettings().setUserAgentString(ua);

        // 添加进度条的控制和标题设置
        WebChromeClient chromeClient = new WebChromeClient() {
            // 接受网页加载的进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a following load reports less than
                // 100.
                if (newProgress == 100){
                    mProgressBar.setVisibility(View.GONE);
                }
                else {
                    if (mProgressBar.getVisibility() ==View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                DuibaMallActivity.this.onReceivedTitle(view, title);
            }
        };
        VdsAgent.setWebChromeClient(mWebView, chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                // Any URL containing the bill-task scheme opens that app link instead of going
                // through the mall rules.
                if(url.contains("mocha://billtask")){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mocha://billtask")));
                    result = true;
                }else{
                    result = shouldOverrideUrlByDuiba(view, url);
                }
                return result;
            }
        });
    }

    protected void onReceivedTitle(WebView view, String title){
        mTitleBar.setTitle(title);
    }

    /**
     * The checks run in order and the navigation tokens are matched with contains. That is why
     * "dbbackrootrefresh" must be tested before "dbbackroot" and both before "dbback": a URL
     * ending in "?dbbackrootrefresh" also contains the shorter tokens. A URL other than the mall
     * URL that is neither tel: nor http(s) returns false, leaving it to the WebView.
     */
    protected boolean shouldOverrideUrlByDuiba(WebView view, String url){
        boolean result = false;
        final Uri uri = Uri.parse(url);
        // The mall URL itself is loaded in this same WebView rather than opening a new instance.
        if (mMallURL.equals(url)) {
            view.loadUrl(url);
            result = true;
        } else if(url.startsWith("tel:")){
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            result = true;
        }else if (url.startsWith("http://") || url.startsWith("https://")) {
            //显示header html内部分享
            if ("/client/dbshare".equals(uri.getPath())) {
                String content = uri.getQueryParameter("content");
                if (mCreditsListener != null && content != null){
                    String [] array =  content.split("\\|");
                    if (array.length ==4) {
                        setShareInfo(array[0], array[1], array[2], array[3]);
                    }
                }
                result = true;
            }
            //显示header html登陆
            else if ("/client/dblogin".equals(uri.getPath())) {
                if (mCreditsListener != null) {
                    // Posted so the login page is started from the WebView's thread.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mCreditsListener.onLoginClick(mWebView,mWebView.getUrl());
                        }
                    });
                }
                result = true;
            } else  if(url.contains("dbnewopen")){
                Intent intent = new Intent();
                intent.setClass(this, this.getClass());
                String newURL = url.replace("dbnewopen","none");
                intent.putExtra("url", newURL);
                startActivityForResult(intent, RESULT_CODE_PAGE);
                result = true;
            }else if (url.contains("dbbackrefresh")){
                String newUrl = url.replace("dbbackrefresh","none");
                Intent intent = new Intent();
                intent.putExtra("url", newUrl);
                setResult(RESULT_CODE_PAGE, intent);
                finishActivity(this);
                result = true;
            }
            //跳转到最后一个页面并刷新
            else if (url.contains("dbbackrootrefresh")){
                String newUrl = url.replace("dbbackrootrefresh","none");
                if (mActivityStack.size() == 1){
                    finishActivity(this);
                }else {
                    mActivityStack.get(0).ifRefresh = true;
                    mActivityStack.get(0).getIntent().putExtra("url", newUrl);
                    finishUpActivity();
                }

                result = true;
            }
            // 跳转到最后一个页面
            else if (url.contains("dbbackroot")){
                String newUrl = url.replace("dbbackroot","none");
                if (mActivityStack.size() == 1){
                    finishActivity(this);
                }else {
                    finishUpActivity();
                }
                result = true;
            }
            // 返回页面
            else if (url.contains("dbback")){
                String newUrl = url.replace("dbback","none");
                finishActivity(this);
                result = true;
            }else if(url.endsWith(".apk") || url.contains(".apk?")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                result = true;
            }else{
                // After an autologin link, every other open instance reloads its page when it next
                // resumes; this one loads the URL directly.
                if (url.contains("autologin") && mActivityStack.size() > 1){
                    setAllActivityDelayRefresh();
                }
                view.loadUrl(url);
                result = true;
            }

        }
        return result;
    }

    /**
     * A child that returned through dbbackrefresh hands back a URL, which is loaded here and
     * clears ifRefresh. A successful login instead fetches the mall URL again, using mCurrentURL.
     */
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == RESULT_CODE_PAGE) {
            if (data != null && data.getStringExtra("url") != null) {
                mMallURL = data.getStringExtra("url");
                mWebView.loadUrl(mMallURL);
                ifRefresh = false;
            }
        }else if(requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK){
            showLoadingLayout();
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh paths take precedence: a root marked by dbbackrootrefresh loads the URL from its
        // intent, an instance marked by setAllActivityDelayRefresh reloads. Otherwise the page's
        // onDBNewOpenBack hook is called if it exists, through evaluateJavascript from KitKat on
        // and a javascript: URL before that. This last case also runs on the first resume.
        if(ifRefresh) {
            mMallURL = getIntent().getStringExtra("url");
            mWebView.loadUrl(mMallURL);
            ifRefresh = false;
        } else if(delayRefresh) {
            mWebView.reload();
            delayRefresh =false;
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
    }

    @Override
    protected void onDestroy() {
        // Covers instances finished without going through finishActivity, so the stack lists only
        // live instances.
        if (mActivityStack != null) {
            mActivityStack.remove(this);
        }
        super.onDestroy();
    }

    /**
     * The back key always finishes the instance through onBackClick; it never steps back through
     * WebView history.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            result = true;
        }else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Stored for the title bar's right button, which passes them to the listener's onShareClick.
     */
    protected void setShareInfo(String url, String thumbnail, String title, String subtitle){
        shareUrl =  url;
        shareThumbnail = thumbnail;
        shareSubtitle = subtitle;
        shareTitle = title;
    }

    /**
     * Pops size − 1 instances from the top, leaving only the root; with four instances, three are
     * popped and finished, including the caller when it is on top.
     */
    public void finishUpActivity(){
        int size = mActivityStack.size() ;
        for (int i= 0; i< size - 1;i++) {
            mActivityStack.pop().finish();
        }
    }

    /**
     * Removing first keeps a finishing instance out of the stack before its onDestroy runs.
     */
    public void finishActivity(Activity activity){
        if(activity != null){
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * This instance is skipped because its caller loads the new URL right away.
     */
    public void setAllActivityDelayRefresh(){
        int size = mActivityStack.size() ;
        for (int i= 0; i< size ;i++) {
            if (mActivityStack.get(i) != this){
                mActivityStack.get(i).delayRefresh = true;
            }
        }
    }

    private CreditsListener mCreditsListener = new CreditsListener() {
        @Override
        public void onShareClick(WebView webView, String url, String thumbnail, String title, String subtitle) {

        }

        @Override
        public void onLoginClick(WebView webView, String url) {
            // Saved so that loadData, run after a successful login, sends this page URL with the
            // mall-URL request.
            mCurrentURL = url;
            Login.startLoginPage(DuibaMallActivity.this, REQUEST_CODE_LOGIN);
        }

        @Override
        public void onCopyCode(WebView webView, String code) {
            // Both buttons have null listeners, so either one only dismisses the dialog.
            new AlertDialog.Builder(webView.getContext())
                    .setTitle("复制券码")
                    .setMessage("已复制，券码为："+code)
                    .setPositiveButton("是",null)
                    .setNegativeButton("否",null)
                    .show();
        }

        @Override
        public void onLocalRefresh(WebView webView, String url) {

        }
    };

    protected  String shareUrl;

    protected String shareThumbnail;

    protected String shareTitle;

    protected String shareSubtitle;

    /**
     * Boxed flags, unboxed in onResume; ifRefresh is set on the root by dbbackrootrefresh, and
     * delayRefresh by setAllActivityDelayRefresh.
     */
    protected Boolean ifRefresh = false;

    protected  Boolean delayRefresh  =false;

    private static  String ua = null;

    /**
     * Used both as the request code for dbnewopen and as the result code from dbbackrefresh;
     * onActivityResult checks only the result code for it.
     */
    private static  int RESULT_CODE_PAGE = 10001;

    private static  int REQUEST_CODE_LOGIN = 10002;

    public interface CreditsListener{

        void onShareClick(WebView webView, String url, String thumbnail, String title, String subtitle);

        void onLoginClick(WebView webView, String url);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String url);
    };

    /**
     * JavascriptInterface methods run on a WebView background thread, so each one posts its
     * callback to mWebView to reach the listener on the UI thread.
     */
    public  class JsInteration {
        @JavascriptInterface
        public void login() {
            if (mCreditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCreditsListener.onLoginClick(mWebView,mWebView.getUrl());
                    }
                });
            }
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            if (mCreditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCreditsListener.onCopyCode(mWebView,code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String code) {
            if (mCreditsListener != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mCreditsListener.onLocalRefresh(mWebView, code);
                    }
                });
            }
        }
    }
}
