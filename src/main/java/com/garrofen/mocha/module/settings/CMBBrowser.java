/*
 * Runs bank card payment in a WebView. init reads the CMBPayParamModel from the intent, sets up
 * the WebView and loads an HTML page whose form posts the payment JSON to the pay URL on load.
 * Navigation to CALLBACK_URL is treated as success: the result is RESULT_OK and the activity
 * finishes. Other URLs are first offered to the bank's keyboard helper. Callers start it through
 * startActivityForResult and read the result code.
 */
package com.garrofen.mocha.module.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cmb.pb.util.CMBKeyboardFunc;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseInitActivity;
import com.garrofen.mocha.model.shopping.pay.CMBPayParamModel;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.widget.TitleBar;

public class CMBBrowser extends BaseInitActivity {

    public static final String EXTRA_CMB_PAY_PARAM = "extra_cmb_pay_param";

    private boolean mIsPaySuccess = false;

    /**
     * Loading exactly this URL signals a finished payment; the match is string equality, so an
     * added path or query does not count.
     */
    private static final String CALLBACK_URL="http://cmbnprm/";

    private static final String KEY_PAY_PARAM = "#PAY_DATA#";

    private static final String KEY_PAY_URL = "#PAY_URL#";

    /**
     * Template whose two placeholders loadHtml fills with the pay URL (form action) and the pay
     * parameters (hidden jsonRequestData value); its inline script submits the form as soon as it
     * loads.
     */
    private static final  String ENTRANCE_HTML_CODE=
            "<html><title>招商银行一网通支付</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                    + "<form action=\"" + KEY_PAY_URL +"\" method=\"post\" name=\"pay\">"
                    + "<input type=\"hidden\" name=\"jsonRequestData\" value='" + KEY_PAY_PARAM +"' />"
                    + "</form><script type=\"text/javascript\">document.pay.submit();</script></html>";

    /**
     * 显示webview的控件
     */
    @BindView(R.id.cmb_browser_webview)
    WebView mWebView;

    @BindView(R.id.cmb_browser_titlebar)
    TitleBar mTitleBar;
    private CMBPayParamModel mCMBPayParamModel;

    final class JsPayBridge {


    }

    public static void startActivityForResult(Activity activity, int requestCode, CMBPayParamModel cmbPayParamModel) {
        Intent intent = new Intent(activity, CMBBrowser.class);
        intent.putExtra(CMBBrowser.EXTRA_CMB_PAY_PARAM, cmbPayParamModel);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.order_activity_cmb_browser;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // May be null if the extra is missing, in which case loadHtml loads nothing.
        mCMBPayParamModel = (CMBPayParamModel) getIntent().getSerializableExtra(EXTRA_CMB_PAY_PARAM);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);

        // Exposed to page scripts under the name "local_obj", which onPageFinished calls.
        mWebView.addJavascriptInterface(new JsPayBridge(), "local_obj");

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback URL is consumed and never loaded; it only triggers the success
                // result.
                if (CALLBACK_URL.equals(url)) {
                    paySuccessBack();
                } else {
                    // HandleUrlCall returns whether the URL was a data-fetch or keyboard call it
                    // handled; only unhandled URLs fall back to the default behaviour.
                    CMBKeyboardFunc keyobardFunc = new CMBKeyboardFunc(CMBBrowser.this);

                    //判断结果是否为取数和键盘调起的url
                    if (!keyobardFunc.HandleUrlCall(mWebView, url))
                        return super.shouldOverrideUrlLoading(view, url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //判断页面是否已经准备完毕，若准备完毕则进行取数
                if (url.contains("MB_EUserP_PayOK")) {
                    view.loadUrl("javascript:window.local_obj.showStatus(window.payData.pay_status);");
                }
                if (!TextUtils.isEmpty(view.getTitle())){
                    mTitleBar.setTitle(view.getTitle());
                }
            }

        });

        loadHtml();
    }

    @Override
    public void initListener() {
        super.initListener();
         mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
            @Override
            public void onLeftBtnClick() {
                onBackPressed();
            }

            @Override
            public void onRightBtnClick(View v) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Without the success flag the activity finishes with no result set, so the caller gets
        // Activity.RESULT_CANCELED.
        if (mIsPaySuccess){
            paySuccessBack();
        } else {
            finish();
        }
    }

    /**
     * The result must be set before finish, or the caller would not get RESULT_OK.
     */
    private void paySuccessBack(){
        setResult(Activity.RESULT_OK);
        finish();

        ToastUtils.show(this, "支付成功");
    }

    private void loadHtml(){
        try {
            // Cookies from any earlier session are removed before each payment page loads; a
            // failure here is logged and loading goes on.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCMBPayParamModel != null){
            // A null base URL loads the page as about:blank. String.replace swaps every literal
            // placeholder occurrence with no escaping.
            mWebView.loadDataWithBaseURL(null,
                ENTRANCE_HTML_CODE.replace(KEY_PAY_URL, mCMBPayParamModel.payURL).
                        replace(KEY_PAY_PARAM, mCMBPayParamModel.payParam),
                "text/html", "UTF-8", null);
        }
    }

}
