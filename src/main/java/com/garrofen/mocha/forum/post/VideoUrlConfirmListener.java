/*
 * Handles confirmation of the video-link dialog in MakePostActivity by copying the typed URL into
 * the activity's videoPageUrl. For two specific hosts it starts an asynchronous parse. For any
 * other host listed in VideoSiteInfo.ALL_HOSTS it attaches the link directly as a type 99
 * VideoSiteInfo. Otherwise it shows an error toast. Dialog 1002 is removed on every path.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class VideoUrlConfirmListener
        implements DialogInterface.OnClickListener {
    final MakePostActivity activity;

    VideoUrlConfirmListener(MakePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.videoPageUrl = this.activity.videoUrlInput.getText().toString();
        String host;
        if (this.activity.videoPageUrl == null || this.activity.videoPageUrl.trim().length() == 0) {
            ToastUtil.showLongToast(this.activity.getApplicationContext(), "视频地址有误");
        }
        else if ((this.activity.videoPageUrl.contains("youku")) || (this.activity.videoPageUrl.contains("tudou")))
        {
            // The loading dialog is created once and reused on later confirmations.
            if (this.activity.loadingDialog == null)
                this.activity.loadingDialog = DialogUtils.createLoadingDialog(this.activity);

            this.activity.loadingDialog.show();
            // VideoParseTask is an inner class of the activity, so it is created through the
            // activity instance; it starts after the loading dialog is shown.
            this.activity.new VideoParseTask().execute(new Void[0]);
        }
        else
        {
            // Other supported hosts are attached directly as type 99
            for (int i = 0; i < VideoSiteInfo.ALL_HOSTS.length; i++) {
                host = VideoSiteInfo.ALL_HOSTS[i];
                // Matching is a substring test, so the first listed host found anywhere in the URL
                // wins.
                if (this.activity.videoPageUrl.contains(host)) {
                    VideoSiteInfo siteInfo = new VideoSiteInfo();
                    siteInfo.type = 99;
                    siteInfo.description = this.activity.videoPageUrl;
                    this.activity.addVideoAttachment(siteInfo);
                    // The dialog is removed here as well, because this branch returns before the
                    // shared removal below.
                    this.activity.removeDialog(1002);
                    return;
                }
            }
            ToastUtil.showLongToast(this.activity.getApplicationContext(), "暂不支持该链接格式");
        }
        this.activity.removeDialog(1002);
    }
}
