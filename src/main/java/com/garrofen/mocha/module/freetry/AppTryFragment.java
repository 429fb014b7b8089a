/*
 * Shows a web page inside a fragment built on BaseBrowserFragment and keeps its URL across
 * recreation. The URL comes from the constructor, is written to the "url" state key, and is read
 * back in initUI, which also binds the web view and progress bar. MyWebViewClient lets the JS
 * bridge handle a URL first and hands non-http schemes to openClient. It also shows a retry layout
 * on load errors and cancels loads on SSL errors. showWxHintDialog separately displays a hint
 * dialog with a single OK button.
 */
package com.garrofen.mocha.module.freetry;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseBrowserFragment;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.widget.dialog.WrapDialogFragment;

public class AppTryFragment extends BaseBrowserFragment {

	public AppTryFragment() {
	}

	/**
	 * Sets the URL directly on the base field; after recreation the no-argument constructor runs
	 * and the URL comes back from saved state instead.
	 */
	public AppTryFragment(String pageUrl) {
		super.mPageURL = pageUrl;	
	}
	private View mRootView;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under "url" so that initUI can restore it when the fragment is recreated.
		outState.putString("url", mPageURL);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.freetry_fragment_app_try;
	}

	@Override
	protected void initUI(View rootView,Bundle savedInstanceState) {
		super.initUI(rootView, savedInstanceState);
		mRootView=rootView;
		mWebView = (WebView) rootView.findViewById(R.id.web_view);
		mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		
		// Only a restored fragment overwrites the URL; a fresh one keeps the constructor value.
		if(savedInstanceState!=null){
			mPageURL=savedInstanceState.getString("url");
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
		//可以注册h5的处理
		super.JsToJavaRegister();
	}

	
	
	public class MyWebViewClient extends WVJBWebViewClient {

        /**
         * The bridge handler given to the base client ignores every request and never calls
         * jsCallback.
         */
        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                }
            });
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	LogUtils2.log(this,"----------------shouldOverrideUrlLoading---------------------");
        	LogUtils2.log(this,"url = " + url);
			// The base bridge client gets the first say; if it claims the URL, no further check
			// runs.
			if(super.shouldOverrideUrlLoading(view, url)) {
				return true;
			}
			
			if(url != null && !url.startsWith("http")) {
				openClient(url);
				return true;
			}
			
        	return false;
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	LogUtils2.log(this,"onReceivedError-----------------------------------------");
        	LogUtils2.log(this,"failingUrl = " + failingUrl);
        	LogUtils2.log(this,"description = " + description);
        	
        	// The phrase means the protocol is unsupported, and the toast asks the user to
        	// download the related client first, shown through VdsAgent.showToast. The retry
        	// layout below is shown for every error, this one included.
        	if (description.contains("不支持该协议")) {
        		Toast toast = Toast.makeText(mContext, "请先下载相关客户端", Toast.LENGTH_LONG);
        		if (!(toast instanceof Toast)) {
        			toast.show();
        		} else {
        			VdsAgent.showToast(toast);
        		}
        	}
        	final LinearLayout badNetworkLayout = (LinearLayout) mRootView.findViewById(R.id.bad_network_layout);
        	badNetworkLayout.setVisibility(View.VISIBLE);
        	// Tapping the layout reloads the page and hides the layout again; a new listener is
        	// set on each error.
        	badNetworkLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@Instrumented
				public void onClick(View clickedView) {
					VdsAgent.onClick(this, clickedView);
					mWebView.reload();
					badNetworkLayout.setVisibility(View.GONE);
				}
			});
        }
        
        @Override
        public void onReceivedSslError(WebView view,
        		SslErrorHandler handler, SslError error) {
			// The load is cancelled before the base class sees the error, so the page with the
			// certificate error is not continued.
			handler.cancel();
			super.onReceivedSslError(view, handler, error);
		}
    }
	
	public void showWxHintDialog() {// 安装微信提示框
		// The dialog is wrapped in WrapDialogFragment so it can be shown through the fragment
		// manager; the inner dialog draws a title-less, transparent window holding the hint
		// layout.
		DialogFragment dialog = WrapDialogFragment.newDialogFragment().setDialog(new Dialog(getActivity()) {
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				Window window = getWindow();
				// requestWindowFeature must come before content is added, so it sits here before
				// setContentView.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
				View     root     = getLayoutInflater().inflate(R.layout.freetry_view_wx_hint_dialog, null);
				View     okButton = root.findViewById(R.id.ok_btn);
				okButton.setOnClickListener(new View.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(View view) {
						VdsAgent.onClick(this, view);
						// The OK button only dismisses the dialog.
						dismiss();
					}
				});

				setContentView(root);
			}
		});
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// The class name serves as the fragment tag.
		String          tag = getClass().getName();
		if (!(dialog instanceof DialogFragment)) {
			dialog.show(fm, tag);
		} else {
			VdsAgent.showDialogFragment(dialog, fm, tag);
		}
	}

}
