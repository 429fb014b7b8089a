/*
 * Shows a coupon web page inside a WebView, after writing device, user and token cookies for two
 * web domains so the page can identify the session. init runs its steps in a fixed order: cookies
 * are synced, the phone-binding check may pop a dialog, the title bar and WebView settings are
 * applied, and only then is the page URL read from preferences and loaded. When no phone is bound,
 * the dialog either starts the binding screen or closes this one. onActivityResult then reloads
 * the same mUrl on success or finishes on cancel.
 */
package com.garrofen.mocha.module.profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.mobileim.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.app.NewBaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.module.login.BindPhoneActivity;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.widget.TitleBar;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

public class MyCouponListActivity extends NewBaseActivity {
    /**
     * Kept after init so onActivityResult can reload the same page after a successful phone
     * binding.
     */
    private String mUrl;
    @BindView(com.garrofen.mocha.R.id.coupon_list)
    WebView mWebView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    private static final int BIND_PHONE_REQUET_CODE=272;  //绑定手机的request code
    @Override
    protected int getContentViewId() {
        return com.garrofen.mocha.R.layout.activity_mycoupons;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cookies must be in the CookieManager before loadUrl below, or the first page request
        // goes out without them.
        synCookies(this);
        // The dialog does not block: init carries on and the page still loads behind it.
        isBindPhone();
        initTitleBar();
        initWebView();
        // The URL comes from the "myCouponURL" preference, falling back to the built-in default
        // when that key is absent.
        mUrl=PreferenceUtils.getString(mContext,"myCouponURL","https://h5.shopapp.example/app_embedded/my_coupons.html");
        mWebView.loadUrl(mUrl);
    }

    private void initTitleBar() {
        mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

    }

    private void isBindPhone(){
        // The dialog is built only when PreferenceStore reports no bound phone; otherwise this
        // method does nothing.
        if(!PreferenceStore.getInstance(MyCouponListActivity.this).isBind()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(com.garrofen.mocha.R.string.bind_phone_first)
                    .setPositiveButton(com.garrofen.mocha.R.string.go_binding, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            Intent intent = new Intent(MyCouponListActivity.this, BindPhoneActivity.class);
                            // The binding screen's result comes back through onActivityResult.
                            startActivityForResult(intent,BIND_PHONE_REQUET_CODE);
                        }
                    })
                    .setNegativeButton(com.garrofen.mocha.R.string.give_up, new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Choosing not to bind closes the coupon screen entirely.
                            finish();
                        }
                    });
            final Dialog alerDialog = builder.create();
            // The AlertDialog is wrapped in a DialogFragment so the fragment manager owns it and
            // shows it under the "BindPhone" tag.
            DialogFragment bindPhoneDialog = WrapDialogFragment.newDialogFragment().setDialog(alerDialog);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Because bindPhoneDialog is declared as a DialogFragment, the show call goes through
            // VdsAgent.showDialogFragment for any non-null fragment.
            if (!(bindPhoneDialog instanceof DialogFragment)) {
                bindPhoneDialog.show(fragmentManager,"BindPhone");
            } else {
                VdsAgent.showDialogFragment(bindPhoneDialog, fragmentManager, "BindPhone");
            }
        }
    }
    private void initWebView() {
        String ua = mWebView.getSettings().getUserAgentString();
        // Appends an app marker and version tag to the WebView's default user agent rather than
        // replacing it.
        mWebView.getSettings().setUserAgentString(ua + " Mocha(Android)" + "Version/7.5.1");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        //启用插件支持
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //启用DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //启用应用缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        // 设置缓存目录
        String dir = getApplicationContext().getDir("cache", MODE_PRIVATE).getPath();
        // The path is a private app directory from getDir, which creates the directory if it does
        // not exist yet.
        mWebView.getSettings().setAppCachePath(dir);
        // 默认缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 缓存文件最大值
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode alone: RESULT_OK reloads mUrl so the page is fetched again after
        // binding, RESULT_CANCELED (for example backing out of the binding screen) closes this
        // screen too, and any other code leaves the page as it is.
        switch (resultCode){
            case RESULT_OK:
                mWebView.loadUrl(mUrl);
                break;
            case RESULT_CANCELED:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 同步一下cookie
     */
    public void synCookies(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // createInstance must run before CookieSyncManager.getInstance().sync() at the end, which
        // would otherwise throw.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are cleared before the new ones are set; the new ones carry Max-Age, so
        // they are persistent rather than session cookies.
        cookieManager.removeSessionCookie();// 移除
        DeviceInfo deviceInfo=new DeviceInfo(context);

        // Each cookie is a plain name=value string; the attributes are appended per domain in the
        // loops below.
        String mocha_did = "mocha_did=" + deviceInfo.getDeviceId(context);
        String mocha_uid = "mocha_uid=" + preferenceStore.getUid();
        String mocha_comefrom = "mocha_comefrom="+"andorid7.5.1";
        String mocha_tToken = "mocha_tToken="+preferenceStore.getTToken();
        // Every element of this array is written to each domain in the two loops below.
        String[] cookie = {mocha_did, mocha_uid,mocha_comefrom,mocha_tToken,null};

        for (int i = 0; i < cookie.length; i++) {
            cookieManager.setCookie("https://shop.example", cookie[i] + ";Max-Age=3600" + ";Domain=.shop.example" + ";Path = /" + ";Secure");
        }

        for (int i = 0; i < cookie.length; i++) {
            // Same attributes for the second domain; the five array entries give five setCookie
            // calls in each loop.
            cookieManager.setCookie("https://shopapp.example", cookie[i] +";Max-Age=3600"+ ";Domain=.shopapp.example" +";Path = /" + ";Secure");
        }
        // Flushes the in-memory cookies to persistent storage.
        CookieSyncManager.getInstance().sync();
        //检验一下是否成功了
        String testString = "https://www.shop.example/post";
        // A subdomain URL is queried to confirm the Domain attribute took effect; only whether any
        // cookie came back is logged, not its value.
        String getCookie = cookieManager.getCookie(testString);
        LogUtils2.log("devlog","" + (getCookie != null));

        testString = "https://www.shopapp.example/post";
        getCookie = cookieManager.getCookie(testString);
        LogUtils2.log("devlog","" + (getCookie != null));
    }
}
