/*
 * Shows an in-app browser where the user navigates to a video page and picks it. As pages load,
 * the chrome client updates the progress bar, title, back/forward buttons and the select button. A
 * page counts as selectable only when its URL contains one of VideoSiteInfo.PRIMARY_HOSTS, and
 * that URL is kept in currentUrl. VideoParseTask reads currentUrl in the background and resolves
 * it to a VideoSiteInfo. On success the activity returns that as "video_info" with RESULT_OK;
 * otherwise it resumes the page and shows a toast.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.forum.video.VideoUrlParser;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import java.util.concurrent.TimeoutException;

/**
 * 选择视频
 */
@SuppressLint("NewApi")
public class ChooseVideo extends BaseActivity {
    
    /**
     * Taken from the "url" extra, or a default start page when the extra is absent.
     */
    private String homeUrl;
    private TitleBar titleBar;
    
    //返回按钮 
    private View backButton; 
    //前进按钮 
    private View forwardButton; 
    
    private ProgressBar progressBar;
    WebView webView;
    private TextView selectButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_video);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            if (!url.contains("http")) {
                url = "http://" + url;
            }
            homeUrl = url;
        } else {
            homeUrl = "http://start.example";
        }
        
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBtnClickListener(new ChooseVideoTitleBarListener(this));
        
        webView = (WebView) findViewById(R.id.webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setUseWideViewPort(true); 
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        String appCacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(appCacheDir);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT );
        // Caps the application cache at 1024*1024 = 1048576 bytes, stored in the private "cache"
        // dir set above.
        webView.getSettings().setAppCacheMaxSize(1024*1024);

        
        webView.setWebViewClient(new ChooseVideoWebViewClient(this));
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new ChooseVideoDownloadListener(this));
        webView.loadUrl(homeUrl);
        
        selectButton = (TextView) findViewById(R.id.choose_video);
        selectButton.setOnClickListener(new VideoPlayClickListener(this));
        
        //返回按钮 
        backButton = findViewById(R.id.browser_back);
        backButton.setOnClickListener(new WebViewBackListener(this));
        //前进按钮 
        forwardButton = findViewById(R.id.browser_forward);
        forwardButton.setOnClickListener(new WebViewForwardListener(this));
        //刷新按钮 
        findViewById(R.id.browser_reload).setOnClickListener(new WebViewReloadListener(this));

        // Before any history exists both buttons start disabled; the chrome client calls this
        // again on each received title.
        updateNavigation();
    }
    
    final void updateNavigation(){
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }
        
    /**
     * Non-null only while the last checked page matched a supported host; VideoParseTask reads it.
     */
    String currentUrl;
    /**
     * A null url leaves the button and currentUrl as they were. Matching is by substring anywhere
     * in the URL, and the first matching host ends the loop.
     */
    protected final void updateSelectButton(String url) {
        if (url != null) {
            boolean supported = false;
            for (int index = 0; index < VideoSiteInfo.PRIMARY_HOSTS.length; ++index) {
                if (url.contains(VideoSiteInfo.PRIMARY_HOSTS[index])) {
                    supported = true;
                    break;
                }
            }
            if (supported) {
                selectButton.setText("选择此视频");
                selectButton.setEnabled(true);
                currentUrl = url;
            } else {
                selectButton.setText("请查找视频");
                selectButton.setEnabled(false);
                currentUrl = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView!=null){
            // Replaces the loaded page with an empty document after the activity is destroyed.
            webView.loadData("", "text/html", "utf-8");
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the superclass call and resumed after it in onResume.
        Browser.pauseWebView(webView);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Browser.resumeWebView(webView);
    }
    
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // At 100 the bar hides; any lower value shows it again if it was hidden.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if(progressBar.getVisibility()==View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            updateNavigation();
            titleBar.setTitle(title);
            // A title for the same URL as the previous title triggers one reload and clears
            // lastUrl, so the next title for that URL is not reloaded again. Example: titles for A
            // then A reload once, and the title after the reload records A. Only the else branch
            // rechecks the select button.
            if(view.getUrl().equals(lastUrl)){
                webView.reload();//如果跳转到之前的页面，再刷新一次   
                lastUrl = null;
            }else{
                lastUrl = view.getUrl();
                updateSelectButton(lastUrl);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url,
                boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
        
    }

    /**
     * The URL of the last received title; cleared after it triggers a reload.
     */
    String lastUrl;
    
    /**
     * Resolves currentUrl into video details off the UI thread; videoInfo stays null when the URL
     * matches neither known substring or the lookup fails.
     */
    final class VideoParseTask extends AsyncTask<Object, Object, Object> {

        private VideoSiteInfo videoInfo;
        private boolean timedOut;

        private Void parseVideoUrl() {
            try {
                // For the first substring the video id is extracted and looked up; for the second
                // the full URL is passed. Any other URL leaves videoInfo null.
                if (currentUrl.contains("youku")) {
                    String id = VideoUrlParser.extractVideoId(currentUrl);
                    videoInfo = VideoUrlParser.fetchYoukuVideo(id);
                } else if (currentUrl.contains("tudou")) {
                    videoInfo = VideoUrlParser.fetchVideoInfo(currentUrl);
                }
            } catch (TimeoutException e) {
                timedOut = true;
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        protected final Object doInBackground(Object[] args) {
            return parseVideoUrl();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // The dialog is dismissed here only while the activity is not finishing.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.dismiss();
            }
            if (videoInfo != null) {
                // Stores the page URL in the result so the caller gets the source page along with
                // the parsed info.
                videoInfo.srcUrl = currentUrl;
                Intent data = new Intent();
                data.putExtra("video_info", videoInfo);
                setResult(RESULT_OK, data);
                finish();
            } else {
                Browser.resumeWebView(webView);
                if (timedOut) {
                    ToastUtil.showLongToast(getApplicationContext(), R.string.network_timeout);
                } else {
                    ToastUtil.showLongToast(getApplicationContext(), "系统无法解析该视频");
                }
            }
        }
    }
}
