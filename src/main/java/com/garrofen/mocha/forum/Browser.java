/*
 * Hosts an in-app WebView browser with back, forward, reload, close and share controls. openUrl
 * either hands a URL to the system or starts this activity with it in the "url" extra.
 * setupContent then normalizes that URL, writes identity cookies for two web domains, configures
 * the WebView and loads the page. MyWebChromeClient feeds progress, title and touch-icon updates
 * back into the activity, and the title and icon are later passed with the URL to ShareManager.
 * The lifecycle methods pause, resume and finally blank the WebView.
 */
package com.garrofen.mocha.forum;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class Browser extends BaseCoinActivity {

    /**
     * Set to true by onPause; nothing in this class sets it back to false.
     */
    boolean paused;
    /**
     * 底部工具栏 后退, 前进
     */
    private View backButton, forwardButton;
    /**
     * Page-load progress bar driven by MyWebChromeClient: hidden at 100, and shown again when a
     * new load reports less.
     */
    private ProgressBar progressBar;
    /** 要浏览的网址 */
    String url;
    /** 是否隐藏分享，默认显示 */
    private boolean hideShare;
    /**
     * 网页的title
     */
    String pageTitle;

    /**
     * Touch icon URL reported by the page through onReceivedTouchIconUrl and passed as the image
     * to shareLink, so it stays null until a page reports one.
     */
    String touchIconUrl;

    /**
     * Set to true when an intent is handed to another app by one of the two external-launch
     * helpers below.
     */
    boolean externalAppOpened;

    WebView webView;

    /**
     * Created lazily by shareCurrentPage and released in onDestroy; stays null if sharing was
     * never used.
     */
    ShareManager shareManager;


    /**
     * Pauses the WebView on API 11 and above through the public onPause, then also looks up and
     * invokes onPause through reflection, ignoring lookup and invocation failures.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void pauseWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT > 10) {
                webView.onPause();
            }
        }

        // 通过反射调用 onPause
        try {
            Class<?> c = Class.forName("android.webkit.WebView");
            Method m = c.getMethod("onPause", (Class[]) null);
            m.invoke(webView, (Object[]) null);

        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

    /**
     * 打开网址
     */
    public static void openUrl(String url, Context context) {
        // A null URL does nothing. Any URL containing "_outside" anywhere goes to whatever app
        // handles ACTION_VIEW for it; all others open in this activity. FLAG_ACTIVITY_NEW_TASK
        // lets either start work from a non-activity context such as the application context.
        if (url != null) {
            if (url.contains("_outside")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, Browser.class);
                intent.putExtra("url", url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Writes four identity cookies for both web domains: device id, uid, account id, and a source
     * tag with the app version. Each is set with Domain covering subdomains and Max-Age 3600, so
     * it expires after one hour. CookieSyncManager has to be created before use, and its sync at
     * the end pushes the cookies to storage.
     */
    private void syncCookies(Context context) {
        // 同步cookies
        AppPrefs mAppPrefs = AppPrefs.getInstance(context);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Drops existing session cookies first; the cookies written below carry Max-Age, so they
        // are persistent rather than session cookies.
        cookieManager.removeSessionCookie();
        String[] cs = {
                "mocha_did=" + new DeviceInfo(context).getDeviceId(),
                "mocha_uid=" + mAppPrefs.getUid(),
                "mocha_aid=" + mAppPrefs.getString("accountId"),
                "mocha_comefrom=andorid" + getString(R.string.version)
        };
        for (String c : cs) {
            cookieManager.setCookie("webapp.example", c
                    + ";Max-Age=3600;Domain=.webapp.example;Path = /");
        }
        for (String c : cs) {
            cookieManager.setCookie("webhub.example", c
                    + ";Max-Age=3600;Domain=.webhub.example;Path = /");
        }
        CookieSyncManager.getInstance().sync();
    }

    boolean startExternalIntent(String url) {
        boolean open = true;
        try {
            Intent intent;
            if (url.contains("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Fail if the external activity does not exist.
            // Dispatch related action through the external application found.
            startActivity(intent);
            externalAppOpened = true;
        } catch (ActivityNotFoundException e) {
            open = false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            open = false;
        }
        return open;
    }

    /**
     * Tries to open the URL in a fixed external app's item detail screen under one activity class
     * name, then under a second. If neither exists, it shows a toast asking the user to install
     * that app and returns false.
     */
    boolean openTaobao(String url) {
        externalAppOpened = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.detail.activity.detail.DetailActivity");
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Fail if the external activity does not exist.
            // Dispatch related action through the external application found.
            startActivity(intent);
            externalAppOpened = true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.taobao.taobao",
                        "com.taobao.tao.detail.activity.DetailActivity");
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Fail if the external activity does not exist.
                // Dispatch related action through the external application
                // found.
                startActivity(intent);
                externalAppOpened = true;
            } catch (ActivityNotFoundException e1) {
                ToastUtil.showLongToast(this, "安装淘宝客户端，获得更好购物体验！");
                return false;
            }
        }
        return true;
    }

    /**
     * 分享当前网页
     */
    final void shareCurrentPage() {
        // Shares the url field, set once in setupContent, with the most recent title and touch
        // icon; the latter two may still be null if the page has not reported them.
        if (shareManager == null) {
            shareManager = new ShareManager(this);
        }
        shareManager.shareLink(url, touchIconUrl, pageTitle);
    }

    /**
     * Enables each toolbar button only while the WebView has history in that direction. It is
     * called after setup and each time a page title arrives, since navigation changes history.
     */
    final void updateNavButtons() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    /**
     * Mirror of pauseWebView: resumes the WebView on API 11 and above, then invokes onResume
     * reflectively, ignoring reflection failures.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void resumeWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT > 10) {
                webView.onResume();
            }
        }
        try {
            Class<?> c = Class.forName("android.webkit.WebView");
            Method m = c.getMethod("onResume", (Class[]) null);
            m.invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

    @Override
    protected final void setupContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_browser);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        String url = getIntent().getStringExtra("url");
        hideShare = getIntent().getBooleanExtra("hide_share", false);
        if (url != null) {
            if (!url.contains("http")) {
                url = "http://" + url;
            }
            this.url = url;
        } else {
            this.url = "http://webapp.example";
        }
        String pageUrl = this.url;
        View back = findViewById(R.id.back);
        final ImageView share = (ImageView) findViewById(R.id.share);

        back.setOnClickListener(new BrowserCloseListener(this));
        share.setOnClickListener(new BrowserOptionListener(this));
        // 不显示分享
        if (hideShare) {
            share.setVisibility(View.INVISIBLE);
        }
        // Cookies are written before loadUrl so that the first request already carries them.
        syncCookies(this);
        webView = (WebView) findViewById(R.id.webview);
        // Appends an app marker and the version string to the default user agent, so pages can
        // tell requests from this app.
        webView.getSettings()
                .setUserAgentString(
                        webView.getSettings().getUserAgentString()
                                + " Mocha(Android)Version/"
                                + getString(R.string.version));
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // The app cache lives in the app's private "cache" directory and is capped at 1024 * 1024
        // = 1,048,576 bytes.
        String cacheDirPath = getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new BrowserDownloadListener(this));
        webView.loadUrl(pageUrl);

        // The toolbar buttons are looked up after loadUrl. WebView callbacks that call
        // updateNavButtons arrive on the main thread only after this method returns, so these
        // fields are set by then.
        backButton = findViewById(R.id.browser_back);
        backButton.setOnClickListener(new BrowserBackClickListener(this));
        forwardButton = findViewById(R.id.browser_forward);
        forwardButton.setOnClickListener(new BrowserForwardListener(this));
        View refreshButton = findViewById(R.id.browser_reload);
        refreshButton.setOnClickListener(new BrowserReloadListener(this));

        // Both buttons start disabled here because the new WebView has no history yet.
        updateNavButtons();
    }

    @Override
    protected void onDestroy() {
        // Releases the share manager first. After the superclass destroy, the WebView is loaded
        // with an empty HTML page to drop the current page's content.
        if (shareManager != null) shareManager.release();
        super.onDestroy();
        //强制清理webview相关内容
        if (webView != null) {
            webView.loadData("", "text/html", "utf-8");
        }
    }

    @Override
    protected void onPause() {
        pauseWebView(webView);
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeWebView(webView);
    }

    /**
     * Inner class so that it can update the activity's progress bar, title and icon fields
     * directly.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Progress runs from 0 to 100. At 100 the bar hides, and any lower value from a new
            // load shows it again, e.g. 100 then 10 makes it visible.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A new title means a navigation happened, so the buttons are refreshed; the title is
            // kept for shareCurrentPage.
            updateNavButtons();
            pageTitle = title;
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            touchIconUrl = url;
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

}
