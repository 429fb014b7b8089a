/*
 * Hosts a WebView whose page talks to native code through a JavaScript bridge client, and forms
 * the base that concrete browser screens extend. setContentView(Bundle) fixes the startup order:
 * layout, the subclass init hook, cookie sync, WebView setup and first load, bridge handler
 * registration, then broadcast receivers. Page scripts call the named handlers registered in
 * JsToJavaRegister, and native code answers through callHandler on the same client. File picks
 * started by the chrome client come back through onActivityResult to the one pending callback.
 * Share and login broadcasts are forwarded into the page as bridge calls.
 */
package com.garrofen.mocha.module.settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.garrofen.mocha.app.BaseBrowserFragment;
import com.garrofen.mocha.app.BaseCoinActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.MochaH5Alert;
import com.garrofen.mocha.model.browser.GoToPageInfo;
import com.garrofen.mocha.model.main.SectionListModel;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.upgrade.MochaH5Device;
import com.garrofen.mocha.model.web.App2WebModel;
import com.garrofen.mocha.model.web.Web2AppModel;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PageRouter;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must make mWebView, mProgressbar and getWebViewClient() non-null before initWebView
 * runs, because the setup code dereferences all three without checks.
 */
public class BrowserBaseActivity extends BaseCoinActivity {

    /**
     * Request code for the single-Uri chooser started by the openFileChooser overloads; its result
     * goes to mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 10000;
    /**
     * Request code for the chooser started by onShowFileChooser; its result goes to
     * mFilePathCallback as a Uri array.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 10001;

    /**
     * Used two ways: onDestroy passes it to setResult, and onActivityResult treats it as a request
     * code after which the broadcast receivers are rebuilt.
     */
    public static final int OPEN_BROWSER_RESULT_CODE = 10002;

    /**
     * Set to true only by the mocha_h5_verify handler, when the page reports a positive ver and
     * isOwnPage accepts the current URL; once set, webFinish asks the page instead of finishing.
     */
    protected boolean isMochaH5 = false;
    /**
     * Holds the ver the verified page reported; a value of 3 lets mocha_app_render_share with null
     * data fall back to shareLink().
     */
    protected int mVersion = 0;

    //record the tag is webview pause or not
    protected boolean mPaused;
    /**
     * Handler name saved by mocha_app_goto_appPage and called again when request 1003 returns with
     * extra_choose_address set to true.
     */
    private String mCallName;

    protected String mUrl;
    protected String mTitle;
    /**
     * Touch-icon URL captured by MyWebChromeClient, later passed to shareWebLink as the share
     * image.
     */
    protected String mTouchIocnUrl;

    protected WebView mWebView;
    protected WVJBWebViewClient mWebViewClient;
    protected ProgressBar mProgressbar;

    protected ShareManager mShareManager;

    /**
     * Pending callback for the older single-Uri file chooser; cleared after one value is
     * delivered.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; each request must get exactly one onReceiveValue
     * call, so any earlier callback is answered with null first and the field is cleared after
     * delivery.
     */
    protected ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Set to "file:" plus the absolute path of the camera target file, and used as the result when
     * the camera returns no Intent data.
     */
    protected String mCameraPhotoPath;

    //record is used fo 3rd client opened
    protected boolean mClientOpened;

    /**
     * Created in initBroadcast; forwards login results into own pages as mocha_h5_switch_user.
     */
    protected BroadcastReceiver mLoginBroadcastReceiver;
    /**
     * Created in initBroadcast; forwards share results into the page.
     */
    protected BroadcastReceiver mShareBroadcastReceiver;
    /**
     * Registered only when a goto_appPage request asks for destroy; it finishes this activity on
     * the action_order_pay broadcast.
     */
    private BroadcastReceiver mDestroyBroadcastReceiver;


    /**
     * On API levels above 10 the WebView is paused directly, and onPause is then invoked again by
     * reflection; the reflective exceptions listed are ignored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void pause(WebView view) {
        // If we are running on Honeycomb or newer, then pause the view
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) view.onPause();

        // And always call onPause reflectively as well
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(view, (Object[]) null);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                | IllegalAccessException ignored) {
        }
    }

    /**
     * Mirror of pause: a direct onResume on API levels above 10, then a reflective call whose
     * listed exceptions are ignored.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void resume(WebView view) {
        // If we are running on Honeycomb or newer, then resume the view
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) view.onResume();

        // And always call onResume reflectively as well
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onResume", (Class[]) null)
                    .invoke(view, (Object[]) null);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                | IllegalAccessException ignored) {
        }
    }

    /**
     * The request-code checks are not exclusive; every result, including the 1003, browser and
     * single-Uri cases, still reaches the Uri[] block at the end whenever mFilePathCallback is
     * pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The saved handler is invoked only when the returned Intent carries extra_choose_address
        // as true; a null Intent or a false flag does nothing.
        if (requestCode == 1003) {
            if(data != null && data.getBooleanExtra("extra_choose_address", false)) {
                mWebViewClient.callHandler(mCallName);
            }
        }
        // Old receivers are unregistered before initBroadcast makes new ones, because
        // initBroadcast overwrites the fields and would otherwise leave the old receivers
        // registered.
        if (requestCode == OPEN_BROWSER_RESULT_CODE) {
            if (mShareBroadcastReceiver != null) {
                unregisterReceiver(mShareBroadcastReceiver);
            }
            if (mLoginBroadcastReceiver != null) {
                unregisterReceiver(mLoginBroadcastReceiver);
            }
            initBroadcast();
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A canceled pick or a missing Intent delivers null, which tells the page no file was
            // chosen.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }

        // super only runs when no Uri[] callback is waiting; otherwise the result is consumed
        // here.
        if (mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {
            // A camera capture that wrote to EXTRA_OUTPUT can come back with no Intent, so the
            // stored path is used instead, e.g. "file:/…/JPEG_…_123.jpg" becomes a one-element
            // array.
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                // A gallery pick comes back as a content or file URI string in the Intent data.
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // Null is delivered on cancel, on any non-OK result and on any other request code, so the
        // WebView's pending request is always closed.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    /**
     * Order matters: init must set mWebView before initWebView uses it, cookies are written before
     * the first load, and handler registration needs mWebViewClient, which initWebView assigns.
     */
    @Override
    protected void setContentView(Bundle bundle) {
        // getContentViewId() returns 0 unless a subclass overrides it.
        setContentView(getContentViewId());
        init(bundle);
        synCookies(this);
        initWebView();
        // set webview js/java communication listeners.
        JavaToJsCallHandler();
        // The page-to-native handlers are registered after JavaToJsCallHandler, so a subclass hook
        // runs first.
        JsToJavaRegister();
        // Receivers are registered last, once mWebViewClient exists for their callHandler calls.
        initBroadcast();
    }

    /**
     * Empty hook for subclasses; it runs after the layout is set and before cookies and the
     * WebView are set up.
     */
    protected void init(Bundle bundle) {

    }

    protected int getContentViewId() {
        return 0;
    }

    /**
     * For a verified page, closing becomes a request: the page gets mocha_h5_close_before with an
     * empty object, and the activity stays open until the page calls mocha_app_close, which runs
     * finish().
     */
    protected void webFinish() {
        if(isMochaH5) {
            JSONObject webviewClose;
            try {
                webviewClose = new JSONObject("{}");
                mWebViewClient.callHandler("mocha_h5_close_before", webviewClose);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    /**
     * Creates new receivers on every call, so callers must unregister the previous pair first, as
     * onActivityResult and onDestroy do.
     */
    private void initBroadcast() {
        // broadcast receiver for weixin-share.
        mShareBroadcastReceiver = new ShareBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        // The category is the runtime simple class name of the concrete subclass, so only share
        // broadcasts tagged for that class reach this receiver.
        filter.addCategory(this.getClass().getSimpleName());
        registerReceiver(mShareBroadcastReceiver, filter);
        //broadcast receiver for login
        mLoginBroadcastReceiver = new LoginBroadcast();
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("action_login_result");
        // The login filter has no category, so every action_login_result broadcast arrives;
        // LoginBroadcast then filters by page.
        registerReceiver(mLoginBroadcastReceiver, filterLogin);
    }

    /**
     * Session cookies are cleared, and then the same six cookies are written to each of two
     * domains, each with Max-Age 3600 (one hour) and a leading-dot Domain so subdomains share
     * them.
     */
    public void synCookies(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        DeviceInfo info = new DeviceInfo(context);
        // Values come from the device id and the stored account data; e.g. a uid of 42 gives
        // "mocha_uid=42", followed by the attributes added in the loops below.
        String[] cookies = {"mocha_did=" + DeviceInfo.getDeviceId(context),
                "mocha_uid=" + preferenceStore.getUid(),
                "mocha_platform=2",
                "mocha_tToken=" + preferenceStore.getTToken(),
                "mocha_version=7.5.1",
                "mocha_accountId=" + preferenceStore.getAccountIdValue()};
        for (int index = 0; index < cookies.length; index++) {
            cookieManager.setCookie("web-one.example", cookies[index] + ";Max-Age=3600;Domain=.web-one.example;Path = /");
        }
        for (String cook : cookies) {
            cookieManager.setCookie("web-two.example", cook + ";Max-Age=3600;Domain=.web-two.example;Path = /");
        }
        // Flushes the cookies to storage so the WebView sees them on its next request.
        CookieSyncManager.getInstance().sync();
        // only log whether the cookies are present, they hold the session token
        LogUtils2.debug("tester", "" + (cookieManager.getCookie("http://www.web-one.example/post") != null));
        LogUtils2.debug("tester", "" + (cookieManager.getCookie("http://www.web-two.example/post") != null));
    }

    /**
     * The WebView is paused before super.onPause so page timers and media stop while the activity
     * is still valid.
     */
    @Override
    protected void onPause() {
        pause(mWebView);
        mPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Unlike onPause, super runs first, so the activity is fully resumed before the WebView
        // restarts.
        super.onResume();
        resume(mWebView);
    }

    /**
     * Creates the ShareManager lazily and shares it with the render_share handler; it shares the
     * WebView's current URL rather than mUrl, so redirects are reflected.
     */
    protected void shareLink() {
        if(mShareManager == null) {
            mShareManager = new ShareManager(BrowserBaseActivity.this);
        }
        mShareManager.shareWebLink(mWebView.getUrl(), mTouchIocnUrl, mTitle, mWebView, mWebViewClient);
    }

    /**
     * Configures settings, installs the bridge and chrome clients and a download handler, and only
     * then loads mUrl, so the first request already has every setting and client in place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //software layer on API 19
        if (Build.VERSION.SDK_INT == 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Appends an app tag to the default user agent rather than replacing it, so servers still
        // see the normal WebView string.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " Mocha(Android)Version/7.5.1");

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // File access is allowed, which the file:-scheme camera paths from the chooser may rely
        // on.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //some html5 support
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The application cache lives in a private app directory, capped below at 1024 * 1024
        // bytes = 1 MiB.
        mWebView.getSettings().setAppCacheEnabled(true);
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024);
        //set webview js/java communication listener.
        mWebViewClient = getWebViewClient();
        mWebViewClient.enableLogging();

        mWebView.setWebViewClient(mWebViewClient);
        WebView webView = mWebView;
        final MyWebChromeClient client = new MyWebChromeClient();
        // webView is declared as WebView, so the check is true whenever it is non-null and the
        // client is installed through VdsAgent.setWebChromeClient.
        if(!(webView instanceof WebView))
            webView.setWebChromeClient(client);
        else
            VdsAgent.setWebChromeClient(webView,client);
        // Downloads are not saved in-app; the URL goes to whatever app handles ACTION_VIEW, and if
        // none exists the exception is only printed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //load url here...
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets OPEN_BROWSER_RESULT_CODE as the result and unregisters every receiver this class
     * registered; all three are null-checked because the destroy receiver may never have been
     * created.
     */
    @Override
    protected void onDestroy() {
        if (mShareManager != null) {
            mShareManager.release();
        }
        setResult(OPEN_BROWSER_RESULT_CODE);
        if (mShareBroadcastReceiver != null) {
            unregisterReceiver(mShareBroadcastReceiver);
        }
        if (mLoginBroadcastReceiver != null) {
            unregisterReceiver(mLoginBroadcastReceiver);
        }
        if (mDestroyBroadcastReceiver != null) {
            unregisterReceiver(mDestroyBroadcastReceiver);
        }
        super.onDestroy();
        if (mWebView != null) {
            // After super, the WebView is emptied with blank HTML so the page stops running.
            mWebView.loadData("", "text/html", "utf-8");
        }
    }

    /**
     * Returns true only when an activity was started; a missing handler app or an unparsable
     * intent URI returns false.
     */
    protected boolean openClient(String url) {
        LogUtils2.debugFrom(this, "OpenClient() = " + url);
        try {
            Intent intent;
            if (url.contains("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Clearing the component and the selector makes the parsed intent resolve only
                // through intent filters, not through a class named in the URI.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= 15) {
                    intent.setSelector(null);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            // BROWSABLE limits the targets to activities that declare they can be opened from
            // links.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            mClientOpened = true;
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils2.debugFrom(this, "没有安装相关客户端，不能自动跳转！！！");
            return false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tries two explicit activity classes in one external package, in order, and falls back to a
     * toast when neither exists; mClientOpened is set before the attempts, so it stays true even
     * when both fail.
     */
    protected boolean openTaoBaoClient(String url) {
        LogUtils2.debugFrom(this, "OpenClient() = " + url);
        mClientOpened = true;

        try {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.detail.DetailActivity");
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            mClientOpened = true;
            return true;
        } catch (ActivityNotFoundException e) {
        }

        try {
            Intent intent =
                    new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            mClientOpened = true;
            return true;
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(this, "安装淘宝客户端，获得更好购物体验！");
        }
        return false;
    }

    /**
     * Default returns null; subclasses supply the bridge client that initWebView installs.
     */
    protected WVJBWebViewClient getWebViewClient() {
        return null;
    }

    /**
     * Empty hook for subclasses, run just before JsToJavaRegister.
     */
    protected void JavaToJsCallHandler() {

    }

    /*
     * registers the handlers that the page's js can call on the native side.
     */
    protected void JsToJavaRegister(){
        // The page must call mocha_h5_verify with a JSONObject holding ver; e.g. {"ver":3} on an
        // own page sets isMochaH5 to true and mVersion to 3, then sends device info.
        mWebViewClient.registerHandler("mocha_h5_verify", new WVJBWebViewClient.WVJBHandler(){
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                JSONObject mochaH5;
                try {
                    mochaH5 = (JSONObject) data;
                    // Both conditions are needed: a positive ver alone is not enough if isOwnPage
                    // rejects the current URL.
                    if (mochaH5.getInt("ver") > 0 && BaseBrowserFragment.isOwnPage(mWebView.getUrl())) {
                        isMochaH5 = true;//only for mocha-h5 page!
                        mVersion = mochaH5.getInt("ver");
                        // The device model is serialized with Gson and parsed back into a
                        // JSONObject because callHandler takes a JSONObject.
                        String mochaH5Device = GsonUtils.toJson(new MochaH5Device(DeviceInfo.getDeviceId(BrowserBaseActivity.this),
                                mAuthManager.getTToken(),
                                mAuthManager.getUid(), "7.5.1", 2, Build.VERSION.RELEASE,
                                DeviceInfo.getChannelName(BrowserBaseActivity.this),
                                DeviceInfo.getConn(BrowserBaseActivity.this), mAuthManager.getAccountIdValue()));
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(mochaH5Device);
                            mWebViewClient.callHandler("mocha_h5_device_ready", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebViewClient.registerHandler("mocha_app_refresh", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // Clears the third-party flag, reloads the page and then rewrites the cookies from
                // the current stored values.
                mClientOpened = false;
                mWebView.reload();
                synCookies(BrowserBaseActivity.this);
            }
        });
        mWebViewClient.registerHandler("mocha_app_render_share", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // With no data, only a version-3 page falls back to shareLink; other pages get
                // nothing.
                if (data == null) {
                    if (mVersion == 3) {
                        shareLink();
                    }
                    return;
                }
                // Otherwise the payload describes the share sheet; the ShareManager is created
                // lazily as in shareLink.
                AllShareModel model = GsonUtils.fromJson(data.toString(), AllShareModel.class);
                if (mShareManager == null) {
                    mShareManager = new ShareManager(BrowserBaseActivity.this);
                }
                mShareManager.showBrowserShareSheetWithModel(model, mWebView, mWebViewClient);
            }
        });
        mWebViewClient.registerHandler("mocha_app_close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // This is how a verified page completes the close request that webFinish sends.
                finish();
            }
        });
        mWebViewClient.registerHandler("mocha_app_alert", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // type picks the UI: 1 is a one-button message, 2 is a confirm with result 1 or 0,
                // 3 is a toast of content, and any other value does nothing.
                final MochaH5Alert mochaH5Alert = GsonUtils.fromJson(data.toString(), MochaH5Alert.class);
                int type = mochaH5Alert.type;
                String title = mochaH5Alert.title;
                String content = mochaH5Alert.content;
                final String func = mochaH5Alert.func;
                switch (type) {
                    case 1:
                        MessageDialogFragment dialogFragment = new DialogFactory(BrowserBaseActivity.this).newMessageDialog(title, content)
                                .setPositiveListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        JSONObject webviewAlert;
                                        try {
                                            // func is placed into the JSON text as it is, e.g.
                                            // {"type":1,"result": 1,"func": …}, and the result
                                            // goes to mocha_h5_alert_callback.
                                            webviewAlert = new JSONObject("{\"type\":1,\"result\": 1,\"func\": " + func + "}");
                                            mWebViewClient.callHandler("mocha_h5_alert_callback", webviewAlert);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        FragmentManager alertFragmentManager = getSupportFragmentManager();
                        // dialogFragment is statically a DialogFragment subtype, so this check is
                        // true for any non-null value and VdsAgent shows it.
                        if(!(dialogFragment instanceof DialogFragment))
                            dialogFragment.show(alertFragmentManager, "H5Dialog");
                        else
                            VdsAgent.showDialogFragment((DialogFragment)dialogFragment,alertFragmentManager, "H5Dialog");

                        break;
                    case 2:
                        DecideDialogFragment selectFragment = new DialogFactory(BrowserBaseActivity.this).newDecideDialog(title, content, null)
                                .setPositiveListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        JSONObject webviewAlert;
                                        try {
                                            webviewAlert = new JSONObject("{\"type\":2,\"result\": 1,\"func\": " + func + "}");
                                            mWebViewClient.callHandler("mocha_h5_alert_callback", webviewAlert);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        JSONObject webviewAlert;
                                        try {
                                            // The negative button reports result 0, so the page
                                            // can tell cancel from confirm.
                                            webviewAlert = new JSONObject("{\"type\":2,\"result\": 0,\"func\": " + func + "}");
                                            mWebViewClient.callHandler("mocha_h5_alert_callback", webviewAlert);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        FragmentManager selectFragmentManager = getSupportFragmentManager();
                        if(!(selectFragment instanceof DialogFragment))
                            selectFragment.show(selectFragmentManager, "H5SelectDialog");
                        else
                            VdsAgent.showDialogFragment((DialogFragment)selectFragment,selectFragmentManager, "H5SelectDialog");
                        break;
                    case 3:
                        // A null content produces no toast.
                        if (content != null)
                            ToastUtils.showMessage(BrowserBaseActivity.this, content);
                        break;
                    default:
                        break;
                }
            }
        });
        mWebViewClient.registerHandler("mocha_app_pay", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
            }
        });
        mWebViewClient.registerHandler("mocha_app_initTitleBar", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                Log.e("devuser", data.toString());
            }
        });
        // Routes to a native page; when dataIDParam asks for destroy, this activity also waits for
        // action_order_pay to finish itself.
        mWebViewClient.registerHandler("mocha_app_goto_appPage", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                boolean needFinish = false;
                GoToPageInfo goToPageInfo = GsonUtils.fromJson(data.toString(), GoToPageInfo.class);
                if (goToPageInfo != null) {
                    if (goToPageInfo.dataIDParam != null) {
                        needFinish = goToPageInfo.dataIDParam.destroy;
                        // The saved name is called back when request 1003 returns with
                        // extra_choose_address set to true.
                        mCallName = goToPageInfo.dataIDParam.callback;
                    }
                    PageRouter.navigateTo(BrowserBaseActivity.this, goToPageInfo);
                    if (needFinish) {
                        IntentFilter filter = new IntentFilter("action_order_pay");
                        // Any earlier destroy receiver is unregistered before the field is
                        // overwritten, so repeated requests never leave two registered.
                        if (mDestroyBroadcastReceiver != null) {
                            unregisterReceiver(mDestroyBroadcastReceiver);
                        }
                        mDestroyBroadcastReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                finish();
                            }
                        };
                        registerReceiver(mDestroyBroadcastReceiver, filter);
                    }
                }


            }
        });
        // Forwards a homeSignSection object from the page as an app-wide broadcast_h5_sign
        // broadcast; null data or a missing section sends nothing.
        mWebViewClient.registerHandler("mocha_app_sign_after", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                if (data == null) return;

                try {
                    JSONObject json = new JSONObject(data.toString());
                    // isNull is true both when the key is absent and when it holds JSON null.
                    if (!json.isNull("homeSignSection")) {
                        SectionListModel signModel = GsonUtils.fromJson(json.get("homeSignSection").toString(), SectionListModel.class);
                        Intent intent = new Intent();
                        intent.setAction("broadcast_h5_sign");
                        Bundle bundle = new Bundle();
                        // The model goes through urlDecode() and travels as a Serializable inside
                        // a Bundle extra under the same key as the action.
                        bundle.putSerializable("broadcast_h5_sign", signModel.urlDecode());
                        intent.putExtra("broadcast_h5_sign", bundle);
                        sendBroadcast(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Answers two task keys through mocha_app_notify with a callbackKey and "1" or "0"; any
        // other taskKey gets no reply.
        mWebViewClient.registerHandler("mocha_app_notify", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {

                Web2AppModel model = GsonUtils.fromJson(data.toString(), Web2AppModel.class);
                //数据解析

                if ("pop_guide_notify".equals(model.taskKey)) {
                    App2WebModel info = new App2WebModel();
                    info.setCallbackKey("is_first_time_open");
                    // The boolean returned by markOpenSign becomes "1" or "0" in the reply under
                    // is_first_time_open.
                    info.setCallbackParam(PreferenceStore.getInstance(BrowserBaseActivity.this).markOpenSign() ? "1" : "0");
                    try {
                        mWebViewClient.callHandler("mocha_app_notify", new JSONObject(GsonUtils.toJson(info)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if ("new_function_notify".equals(model.taskKey)) {
                    App2WebModel info = new App2WebModel();
                    info.setCallbackKey("is_first_show");
                    // taskParam is appended to the key, e.g. taskParam "v2" gives
                    // "new_function_notifyv2", so each parameter value is tracked on its own.
                    info.setCallbackParam(PreferenceStore.getInstance(BrowserBaseActivity.this).markShownOnce("new_function_notify" + model.taskParam) ? "1" : "0");
                    try {
                        mWebViewClient.callHandler("mocha_app_notify", new JSONObject(GsonUtils.toJson(info)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A share_state of 2 goes to mocha_h5_share_cancel; any other state, e.g. 1 with platform "3",
     * goes to mocha_h5_shared as {"platform":3,"result": 1}.
     */
    public class ShareBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int shareState = intent.getIntExtra("share_state", 0);
            // parseInt throws NumberFormatException when share_platform is missing or not numeric.
            int sharePlatform = Integer.parseInt(intent.getStringExtra("share_platform"));
            JSONObject mochaShared;
            try {
                if (shareState == 2) {
                    mochaShared = new JSONObject("{}");
                    mWebViewClient.callHandler("mocha_h5_share_cancel", mochaShared);
                } else {
                    mochaShared = new JSONObject("{\"platform\":" + sharePlatform + ",\"result\": " + shareState + "}");
                    mWebViewClient.callHandler("mocha_h5_shared", mochaShared);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the progress bar, the touch icon and the file-chooser callbacks of this activity in
     * step with the page.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            mTouchIocnUrl = url;
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears once a new load reports less than 100.
            mProgressbar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressbar.setVisibility(View.GONE);
            } else {
                if (mProgressbar.getVisibility() == View.GONE) {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }


        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                // The WebView expects one answer per request, so a still-pending callback is
                // answered with null before it is replaced.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    // This extra is set before mCameraPhotoPath is updated below, so it carries
                    // the path from any earlier request.
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("Browser", "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // Stored with the "file:" prefix so onActivityResult can turn it straight into
                    // a Uri.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    // Without a file to write to, the camera option is dropped and only the
                    // gallery is offered.
                    takePictureIntent = null;
                }
            }

            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            // The camera intent, if any, is offered next to the content picker; an empty array
            // leaves only the picker.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            return true;
        }

        /**
         * Names the file from a yyyyMMdd_HHmmss timestamp; createTempFile adds a unique suffix, so
         * two calls in the same second do not collide.
         */
        private File createImageFile() throws IOException {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            // The image goes to the shared public Pictures directory, so the camera app can write
            // to it.
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
            return imageFile;

        }

        /**
         * These overloads are not overrides; older WebView versions look them up by name. Each
         * stores the single-Uri callback and ignores acceptType and capture.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Ignores pages that isOwnPage rejects; for own pages it resends current device and account
     * data as mocha_h5_switch_user after a login result.
     */
    public class LoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BaseBrowserFragment.isOwnPage(mWebView.getUrl())) {
                return;
            }
            JSONObject switchUser;
            // The data is read when the broadcast arrives, so the page gets the identity stored
            // after the login.
            String mochaH5Device = GsonUtils.toJson(new MochaH5Device(DeviceInfo.getDeviceId(BrowserBaseActivity.this),
                    mAuthManager.getTToken(),
                    mAuthManager.getUid(), "7.5.1", 2, Build.VERSION.RELEASE,
                    DeviceInfo.getChannelName(BrowserBaseActivity.this),
                    DeviceInfo.getConn(BrowserBaseActivity.this), mAuthManager.getAccountIdValue()));
            try {
                switchUser = new JSONObject(mochaH5Device);
                mWebViewClient.callHandler("mocha_h5_switch_user", switchUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
