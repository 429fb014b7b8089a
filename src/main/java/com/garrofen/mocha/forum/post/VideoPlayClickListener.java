/*
 * On click, checks that ChooseVideo has a current video URL and shows a long toast if it does not.
 * Otherwise it shows the loading dialog, pauses the web view and starts a new VideoParseTask.
 */
package com.garrofen.mocha.forum.post;

import android.view.View;

import com.garrofen.mocha.forum.Browser;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

/**
 *  视频播放
 */
final class VideoPlayClickListener implements View.OnClickListener {

    VideoPlayClickListener(ChooseVideo chooseVideo) {
        this.video = chooseVideo;
    }

    final ChooseVideo video;

    @Override
    public final void onClick(View view) {
        if (video.currentUrl == null) {
            ToastUtil.showLongToast(video.getApplicationContext(), "视频地址有误");
        } else {
            if (video.progressDialog == null)
                video.progressDialog = DialogUtils.createLoadingDialog(video);
            Browser.pauseWebView(video.webView);
            video.progressDialog.show();
            video.new VideoParseTask().execute();
        }
    }
}
