/*
 * Hosts a web page inside a fragment and links it to native app features through a
 * WVJBWebViewClient bridge. During init, the subclass builds the views first. Identity cookies are
 * then written, the web view is configured and loads mPageURL, JavaScript handlers are registered,
 * and two broadcast receivers start listening for share and login results. A page on one of the
 * app's own hosts that calls mocha_h5_verify switches the fragment into H5 mode and receives
 * device and auth data. After that, share results, login changes and dialog answers are pushed
 * back to the page by calling named JavaScript handlers. File uploads, external app links and
 * native navigation leave the web view through startActivity or startActivityForResult, and their
 * outcomes return through onActivityResult or broadcasts.
 */
package com.garrofen.mocha.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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
import android.view.LayoutInflater;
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
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.MochaH5Alert;
import com.garrofen.mocha.model.browser.GoToPageInfo;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.upgrade.MochaH5Device;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.PageRouter;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.widget.dialog.DecideDialogFragment;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for browser screens. Subclasses supply the WebView, the progress bar and the page URL in
 * initUI, and the bridge client in getWebViewClient. The empty protected methods are hooks they
 * may override.
 */
public class BaseBrowserFragment extends NewBaseFragment {

    protected String mPageURL;
    protected ProgressBar mProgressBar;
    protected WebView mWebView;
    protected WVJBWebViewClient mWebViewClient;
    /**
     * Single-file callback used by older WebView versions through openFileChooser. It is answered
     * and cleared when a FILECHOOSER_RESULTCODE result arrives.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * The file: URI of the temp photo created for the camera option. It becomes the upload result
     * when the camera returns no intent data.
     */
    protected String mCameraPhotoPath;
    /**
     * Multi-file callback from onShowFileChooser. It is nulled after its one answer and answered
     * with null if a newer request replaces it, so each request gets exactly one reply.
     */
    protected ValueCallback<Uri[]> mFilePathCallback;
    protected boolean mPaused;
    protected String mTitle;
    /**
     * The three request codes differ, so onActivityResult can tell single-file, multi-file and
     * child-browser results apart.
     */
    private static final int FILECHOOSER_RESULTCODE = 10000;
    private static final int INPUT_FILE_REQUEST_CODE = 10001;
    public static final int OPEN_BROWSER_RESULT_CODE = 10002;
    /**
     * Finishes the activity when the order-pay broadcast arrives. Only processGoToPage sets it,
     * and only when the target page asks for destroy.
     */
    private BroadcastReceiver mDestroyBroadcastReceiver;
    protected ShareManager mShareManager;
    /**
     * True after openClient or openTaoBaoClient has started an external activity. The
     * mocha_app_refresh handler resets it.
     */
    protected boolean mClientOpened;
    /**
     * Last touch icon URL reported by the page through MyWebChromeClient.
     */
    protected String mTouchIocnUrl;
    protected BroadcastReceiver mShareBroadcastReceiver;
    protected BroadcastReceiver mLoginBroadcastReceiver;
    /**
     * Set once a page on an own host passes the mocha_h5_verify handshake. From then on, webFinish
     * leaves closing to the page instead of finishing the activity.
     */
    protected boolean isMochaH5 = false;

    @Override
    protected void init(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.init(inflater, rootView, savedInstanceState);
        // initUI runs first because the later steps use mWebView. Cookies are set before
        // initWebView because that call already loads mPageURL. The JS handlers are registered
        // after it because they need the client that initWebView creates.
        initUI(rootView, savedInstanceState);
        synCookies(mContext);
        initWebView();
        JavaToJsCallHandler();
        JsToJavaRegister();
        initBroadcast();
    }

    /**
     * Hook where subclasses must assign mWebView, and mProgressBar for the chrome client, before
     * the rest of init runs.
     */
    protected void initUI(View rootView, Bundle savedInstanceState) {

    }

    /**
     * here we should call pause in this way, because the onPause function of WebView is only introduced form API LEVEL 11
     */
    @TargetApi(11)
    public static void pause(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT > 10) {
                webView.onPause();
            }
        }
        // The same onPause is then looked up by reflection and invoked. The four reflection
        // exceptions are swallowed, so on a platform lacking the method this step does nothing.
        try {
            Class<?> webViewClass = Class.forName("android.webkit.WebView");
            Method pauseMethod = webViewClass.getMethod("onPause");
            pauseMethod.invoke(webView);
        } catch (ClassNotFoundException e) {
            // do nothing
        } catch (NoSuchMethodException e) {
            // do nothing
        } catch (InvocationTargetException e) {
            // do nothing
        } catch (IllegalAccessException e) {
            // do nothing
        }
    }

    /**
     * here we should call resume in this way, because the onResume function of WebView is only introduced form API LEVEL
     * 11
     */
    @TargetApi(11)
    public static void resume(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT > 10) {
                webView.onResume();
            }
        }
        // Same pattern as pause: a direct onResume call on newer APIs, then a reflective call
        // whose reflection exceptions are ignored.
        try {
            Class<?> webViewClass = Class.forName("android.webkit.WebView");
            Method resumeMethod = webViewClass.getMethod("onResume");
            resumeMethod.invoke(webView);
        } catch (ClassNotFoundException e) {
            // do nothing
        } catch (NoSuchMethodException e) {
            // do nothing
        } catch (InvocationTargetException e) {
            // do nothing
        } catch (IllegalAccessException e) {
            // do nothing
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A child browser started with this request code has returned, so both receivers are
        // dropped and initBroadcast registers new ones. Unregistering first keeps the activity
        // from holding two registrations of each.
        if (requestCode == OPEN_BROWSER_RESULT_CODE) {
            if (mShareBroadcastReceiver != null) {
                getActivity().unregisterReceiver(mShareBroadcastReceiver);
            }
            if (mLoginBroadcastReceiver != null) {
                getActivity().unregisterReceiver(mLoginBroadcastReceiver);
            }
            initBroadcast();
        }
        // Upload path for older WebView versions. A cancelled pick or a missing intent yields
        // null, which tells the page nothing was chosen. When no such callback is pending the
        // method returns here, before the multi-file branch below is reached.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // 上传回调处理
            Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // A pending multi-file callback is answered by whichever result arrives next. Its results
        // stay null unless the result is OK and came from INPUT_FILE_REQUEST_CODE.
        if (mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
        } else {
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == getActivity().RESULT_OK) {
                if (requestCode == INPUT_FILE_REQUEST_CODE) {
                    // Example: the camera writes to EXTRA_OUTPUT and returns no intent, so the
                    // page gets one Uri parsed from mCameraPhotoPath. A gallery pick returns an
                    // intent whose data string becomes the single Uri instead.
                    if (intent == null) {
                        // If there is not data, then we may have taken a photo
                        if (mCameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                        }
                    } else {
                        String dataString = intent.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    protected void webFinish() {
        // In H5 mode the page is told through mocha_h5_close_before and the activity stays open,
        // so the page can end it later through mocha_app_close. Any other page finishes the
        // activity at once.
        if (isMochaH5) {
            try {
                mWebViewClient.callHandler("mocha_h5_close_before", new JSONObject("{}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Registers on the host activity, so each call must be matched by unregisterReceiver, as in
     * onActivityResult and onDestroy. The share filter carries the concrete subclass's simple name
     * as a category, so a share broadcast tagged with another class's name does not match, while
     * one with no category still does. The login filter has no category.
     */
    private void initBroadcast() {
        mShareBroadcastReceiver = new ShareBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wxshare_result");
        filter.addCategory(getClass().getSimpleName());
        getActivity().registerReceiver(mShareBroadcastReceiver, filter);
        mLoginBroadcastReceiver = new LoginBroadcast();
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("action_login_result");
        getActivity().registerReceiver(mLoginBroadcastReceiver, filterLogin);
    }

    /**
     * Writes the app identity cookies before any page loads. removeSessionCookie first clears
     * earlier session cookies. Each of the six name=value pairs is then set on both app domains
     * with Max-Age 3600, so it expires after one hour and is rewritten on the next init.
     * createInstance must come before the getInstance().sync() call that flushes the cookies to
     * storage.
     */
    public void synCookies(Context context) {
        PreferenceStore pStore = PreferenceStore.getInstance(context);
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        DeviceInfo info = new DeviceInfo(context);
        String[] cookies = new String[]{
                "mocha_did=" + info.getDeviceId(context),
                "mocha_uid=" + pStore.getUid(),
                "mocha_platform=" + "2",
                "mocha_tToken=" + pStore.getTToken(),
                "mocha_version=" + "7.5.1",
                "mocha_accountId=" + pStore.getAccountIdValue(),
        };

        for (int i = 0; i < cookies.length; i++) {
            cookieManager.setCookie("mocha.cn", cookies[i] + ";Max-Age=3600;Domain=.mocha.cn;Path = /");
        }
        for (int i = 0; i < cookies.length; i++) {
            cookieManager.setCookie("immocha.com", cookies[i] + ";Max-Age=3600;Domain=.immocha.com;Path = /");
        }

        CookieSyncManager.getInstance().sync(); // 同步cookie
        // Logs the cookie header each domain now produces, to check the writes above.
        LogUtils2.log("devlog", cookieManager.getCookie("http://www.mocha.cn/post") + "");
        LogUtils2.log("devlog", cookieManager.getCookie("http://www.immocha.com/post") + "");
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own onPause, so page processing stops
        // together with the fragment.
        pause(mWebView);
        mPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume(mWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 硬件加速
        if (Build.VERSION.SDK_INT == 19) {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 设定UserAgent
        String userAgent = mWebView.getSettings().getUserAgentString() + " Mocha(Android)Version/" + "7.5.1";
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        // An app cache path and a 1024 * 1024 byte (1 MB) limit are configured, but the cache is
        // disabled. LOAD_NO_CACHE makes every load skip the HTTP cache and go to the network.
        String appCachePath = mContext.getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The base getWebViewClient returns null, so a subclass must override it before this line
        // can call enableLogging on the result.
        mWebViewClient = getWebViewClient();
        mWebViewClient.enableLogging();
        mWebView.setWebViewClient(mWebViewClient);
        WebView webView = mWebView;
        // MyWebChromeClient drives the progress bar and answers the page's file inputs.
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        if (!(webView instanceof WebView)) {
            webView.setWebChromeClient(myWebChromeClient);
        } else {
            VdsAgent.setWebChromeClient(webView, myWebChromeClient);
        }
        // Downloads are not saved in the app. The URL is handed to any activity that can view it,
        // and when none exists the exception is printed and the download is dropped.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Subclass hook that runs after both clients are set and before the first load, so its
        // changes already apply to mPageURL.
        initWebViewClient();
        mWebView.loadUrl(mPageURL);
    }

    protected void initWebViewClient() {

    }

    /**
     * Chrome client that tracks load progress and the touch icon, and serves page file inputs with
     * image pickers. It reads and writes the outer fragment's fields.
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
            // Example: progress 30 shows the bar at 30, progress 100 hides it, and a new load
            // reporting 10 makes it visible again.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Double check that we don't have any existing callbacks
            if (mFilePathCallback != null) {
                // A callback that is still pending is answered with null before being replaced,
                // which closes the earlier request.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera option is offered only when some activity handles image capture and the
            // temp file could be created. Otherwise takePictureIntent ends up null and only the
            // gallery is offered.
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e("Browser", "Unable to create Image File", ex);
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The file: prefix lets onActivityResult parse the stored path straight into a
                    // file Uri.
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            // Gallery intent limited to openable images. It is the chooser's main target, and the
            // camera, if present, is added as an extra initial intent.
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
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

            // The result comes back to onActivityResult under INPUT_FILE_REQUEST_CODE. Returning
            // true tells the WebView that this client has taken the request and will answer
            // filePathCallback.
            startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

            return true;
        }

        /**
         * createTempFile puts a unique random part between prefix and suffix, giving
         * JPEG_<stamp>_<random>.jpg in the public Pictures directory. It throws IOException when
         * that directory cannot be written.
         */
        private File createImageFile() throws IOException {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File imageFile = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            return imageFile;
        }

        /**
         * The three openFileChooser overloads match the signatures that older WebView versions
         * call by name. Each stores the single-file callback and opens an image picker whose
         * result arrives under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"),
                    FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "完成操作需要使用"),
                    FILECHOOSER_RESULTCODE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the lazily created ShareManager, then unregisters each receiver that was
        // registered. They are bound to the host activity and would otherwise outlive the
        // fragment.
        if (mShareManager != null) {
            mShareManager.release();
        }
        // Sets the activity's result code to the same constant that openUrlResult uses as its
        // request code.
        getActivity().setResult(OPEN_BROWSER_RESULT_CODE);
        if (mShareBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mShareBroadcastReceiver);
        }

        if (mLoginBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mLoginBroadcastReceiver);
        }
        if (mDestroyBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mDestroyBroadcastReceiver);
        }

        super.onDestroy();
        // After super.onDestroy the web view is given an empty document, so the page content is
        // dropped.
        if (mWebView != null) {
            mWebView.loadData("", "text/html", "utf-8");
        }
    }


    /**
     * Returns true when an activity was started for the URL. It returns false when no activity
     * could handle it or an intent: URL failed to parse. mClientOpened is set only on success and
     * is not cleared here on failure.
     */
    protected boolean openClient(String url) {
        LogUtils2.logFrom(this, "OpenClient() = " + url);
        boolean result = true;
        try {
            Intent intent;
            if (url.contains("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= 15) {
                    intent.setSelector(null);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            // BROWSABLE limits the targets to activities that accept being opened from a link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            mClientOpened = true;
        } catch (ActivityNotFoundException e) {
            LogUtils2.logFrom(this, "没有安装相关客户端，不能自动跳转！！！");
            result = false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected boolean openTaoBaoClient(String url) {
        // Opens the URL in one fixed external package, trying a second activity class name when
        // the first is not found. mClientOpened is cleared first, so it ends false when both
        // attempts fail and the install prompt toast is shown.
        LogUtils2.logFrom(this, "OpenClient() = " + url);
        boolean result = true;
        mClientOpened = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.detail.DetailActivity");
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);
            mClientOpened = true;
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
                mClientOpened = true;
            } catch (ActivityNotFoundException e1) {
                ToastUtils.showToast(mContext, "安装淘宝客户端，获得更好购物体验！");
                result = false;
            }
        }
        return result;
    }

    /**
     * Hook for subclasses to set up calls from Java into the page; it is empty here.
     */
    protected void JavaToJsCallHandler() {
    }

    /**
     * Whether the page is on one of the app's own web hosts (its .example domains, mocha.cn and
     * immocha.com): only those pages are handed the user's token, uid and account id.
     */
    public static boolean isOwnPage(String url) {
        // Example: a sub.<domain> host passes the dotted suffix test and the bare domain passes
        // the equality test. A host like x<domain> fails both, because the suffix includes the
        // leading dot. A null URL, or one without a host, returns false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.endsWith(".example") || host.equals("mocha.cn") || host.endsWith(".mocha.cn")
                || host.equals("immocha.com") || host.endsWith(".immocha.com"));
    }

    protected void JsToJavaRegister() {
        // Page handshake: ver must be a positive int and the current URL an own page. Example:
        // {"ver":1} from an own host turns on H5 mode and sends device id, token, uid, version, OS
        // release, channel, connection and account id as mocha_h5_device_ready. {"ver":0}, a
        // foreign host, or a missing ver (JSONException, caught) leaves everything unchanged.
        mWebViewClient.registerHandler("mocha_h5_verify", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                JSONObject jsonObject = (JSONObject) data;
                try {
                    int ver = jsonObject.getInt("ver");
                    if (ver > 0 && isOwnPage(mWebView.getUrl())) {
                        isMochaH5 = true;
                        MochaH5Device device = new MochaH5Device(DeviceInfo.getDeviceId(mContext),
                                mAuthManager.getTToken(), mAuthManager.getUid(), "7.5.1",
                                2, Build.VERSION.RELEASE,
                                DeviceInfo.getChannelName(mContext), DeviceInfo.getConn(mContext), mAuthManager.getAccountIdValue());
                        String deviceString = GsonUtils.toJson(device);
                        try {
                            mWebViewClient.callHandler("mocha_h5_device_ready",
                                    new JSONObject(deviceString));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // The reload also clears mClientOpened, so the page starts again as if no external app had
        // been opened.
        mWebViewClient.registerHandler("mocha_app_refresh", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                mClientOpened = false;
                mWebView.reload();
            }
        });
        // The ShareManager is created on first use and reused for later share sheets, and
        // onDestroy releases it. A null payload is ignored.
        mWebViewClient.registerHandler("mocha_app_render_share", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                if (data != null) {
                    AllShareModel model = GsonUtils.fromJson(data.toString(), AllShareModel.class);
                    if (mShareManager == null) {
                        mShareManager = new ShareManager(getActivity());
                    }
                    mShareManager.showBrowserShareSheetWithModel(model, mWebView, mWebViewClient);
                }
            }
        });

        // Finishes directly, even in H5 mode; this is how a page ends the screen after receiving
        // mocha_h5_close_before.
        mWebViewClient.registerHandler("mocha_app_close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                getActivity().finish();
            }
        });

        mWebViewClient.registerHandler("mocha_app_alert", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // type 1 shows a one-button dialog that answers result 1. type 2 shows a
                // two-button dialog that answers 1 for positive and 0 for negative. type 3 only
                // toasts the content when it is not null, and any other type is ignored. Each
                // answer goes to mocha_h5_alert_callback and echoes the page's func value.
                MochaH5Alert alert = GsonUtils.fromJson(data.toString(), MochaH5Alert.class);
                int type = alert.type;
                String title = alert.title;
                String message = alert.content;
                final String func = alert.func;
                switch (type) {
                    case 1:
                        MessageDialogFragment dialog = new DialogFactory(getContext()).newMessageDialog(title, message).setPositiveListener(new OnDialogClickListener() {
                            @Override
                            public void onClick(DialogFragment dialog) {
                                dialog.dismiss();
                                try {
                                    mWebViewClient.callHandler("mocha_h5_alert_callback",
                                            new JSONObject("{\"type\":1," +
                                                    "\"result\": 1," +
                                                    "\"func\": "+ func +"}"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The dialogs are hosted by the child fragment manager under fixed tags,
                        // so they belong to this fragment rather than to the activity.
                        FragmentManager fm = getChildFragmentManager();
                        if (!(dialog instanceof DialogFragment)) {
                            dialog.show(fm, "H5Dialog");
                        } else {
                            VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "H5Dialog");
                        }
                        break;
                    case 2:
                        DecideDialogFragment decideDialog = new DialogFactory(getContext()).newDecideDialog(title, message, null)
                                .setPositiveListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        try {
                                            mWebViewClient.callHandler("mocha_h5_alert_callback",
                                                    new JSONObject("{\"type\":2," +
                                                            "\"result\": 1," +
                                                            "\"func\": "+ func +"}"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeListener(new OnDialogClickListener() {
                                    @Override
                                    public void onClick(DialogFragment dialog) {
                                        dialog.dismiss();
                                        try {
                                            mWebViewClient.callHandler("mocha_h5_alert_callback",
                                                    new JSONObject("{\"type\":2," +
                                                            "\"result\": 0," +
                                                            "\"func\": "+ func +"}"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        FragmentManager fragmentManager = getChildFragmentManager();
                        if (!(decideDialog instanceof DialogFragment)) {
                            decideDialog.show(fragmentManager, "H5SelectDialog");
                        } else {
                            VdsAgent.showDialogFragment((DialogFragment) decideDialog, fragmentManager, "H5SelectDialog");
                        }
                        break;
                    case 3:
                        if (message != null) {
                            ToastUtils.showMessage(mContext, message);
                        }
                        break;
                }
            }
        });

        mWebViewClient.registerHandler("mocha_app_pay", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

            }
        });

        mWebViewClient.registerHandler("mocha_app_initTitleBar", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                Log.e("h5log", data.toString());
            }
        });

        mWebViewClient.registerHandler("mocha_app_goto_appPage", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Native page navigation is delegated to processGoToPage.
                processGoToPage(data);
            }
        });
        mWebViewClient.registerHandler("mocha_app_new_webview", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // Opens the given url in a new BrowserActivity. A payload without url raises
                // JSONException, which is caught, and nothing opens.
                JSONObject jsonObject = (JSONObject) data;
                try {
                    String url = jsonObject.getString("url");
                    openUrlResult(url, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void openUrlResult(String url, Activity activity) {
        // Started from the passed activity with OPEN_BROWSER_RESULT_CODE, the request code
        // onActivityResult checks before re-registering the receivers.
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, BaseBrowserFragment.OPEN_BROWSER_RESULT_CODE);
    }

    private void processGoToPage(Object data) {
        // Navigates with PageRouter first. If the payload's dataIDParam asks for destroy, it then
        // sets up a receiver that finishes this activity when an action_order_pay broadcast
        // arrives. Any earlier destroy receiver is unregistered first, so only one stays
        // registered, and onDestroy removes the last one. A null parse result does nothing.
        GoToPageInfo goToPageInfo = GsonUtils.fromJson(data.toString(), GoToPageInfo.class);
        if (goToPageInfo != null) {
            boolean destroy = false;
            if (goToPageInfo.dataIDParam != null) {
                destroy = goToPageInfo.dataIDParam.destroy;
            }

            PageRouter.navigateTo(getActivity(), goToPageInfo);
            if (destroy) {
                IntentFilter filter = new IntentFilter("action_order_pay");
                if (mDestroyBroadcastReceiver != null) {
                    getActivity().unregisterReceiver(mDestroyBroadcastReceiver);
                }
                mDestroyBroadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        getActivity().finish();
                    }
                };
                getActivity().registerReceiver(mDestroyBroadcastReceiver, filter);
            }
        }
    }

    /**
     * Relays share outcomes to the page. share_state 2 sends mocha_h5_share_cancel, and any other
     * value, including 0 when the extra is missing, sends mocha_h5_shared. Example: state 1 with
     * platform "3" sends {"platform":3,"result":1}. share_platform must hold an integer string,
     * since Integer.parseInt throws otherwise.
     */
    public class ShareBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("share_state", 0);
            int platform = Integer.parseInt(intent.getStringExtra("share_platform"));
            try {
                if (result == 2) {
                    mWebViewClient.callHandler("mocha_h5_share_cancel", new JSONObject("{}"));
                } else {
                    mWebViewClient.callHandler("mocha_h5_shared",
                            new JSONObject("{\"platform\":" + platform + "," +
                                    "\"result\": " + result + "}"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public class LoginBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only own pages receive the new account's device data, through mocha_h5_switch_user.
            // This check does not depend on isMochaH5.
            if (!isOwnPage(mWebView.getUrl())) {
                return;
            }
            MochaH5Device device = new MochaH5Device(DeviceInfo.getDeviceId(context),
                    mAuthManager.getTToken(), mAuthManager.getUid(), "7.5.1",
                    2, Build.VERSION.RELEASE,
                    DeviceInfo.getChannelName(context), DeviceInfo.getConn(context), mAuthManager.getAccountIdValue());
            String deviceString = GsonUtils.toJson(device);
            try {
                mWebViewClient.callHandler("mocha_h5_switch_user",
                        new JSONObject(deviceString));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Subclasses must override this to return the bridge client, because initWebView calls methods
     * on the result straight away.
     */
    protected WVJBWebViewClient getWebViewClient() {
        return null;
    }
}
