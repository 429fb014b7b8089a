/*
 * Handles confirmation of the video-link dialog. The typed link is stored on the activity, then it
 * is resolved in the background, attached as a generic link, or rejected with a toast. Managed
 * dialog 1002 is removed in every case.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

import com.garrofen.mocha.forum.post.VideoSiteInfo;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

final class VideoUrlDialogListener implements DialogInterface.OnClickListener {
  final SubjectEditFloorActivity activity;

  VideoUrlDialogListener(SubjectEditFloorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.videoUrl = activity.videoUrlEditText.getText().toString();
    if (activity.videoUrl == null || activity.videoUrl.trim().length() == 0) {
      ToastUtil.showLongToast(activity.getApplicationContext(), "视频地址有误");
    } else {
      // Links containing either of these two substrings go through VideoParseTask behind a loading
      // dialog that is created once and reused.
      if (activity.videoUrl.contains("youku") || activity.videoUrl.contains("tudou")) {
        if (activity.loadingDialog == null) {
          activity.loadingDialog = DialogUtils.createLoadingDialog(activity);
        }
        activity.loadingDialog.show();
        activity.new VideoParseTask().execute();
      } else {
        // The labelled block lets a matched host skip the rejection toast; a link that matches no
        // entry of ALL_HOSTS falls through to it.
        checkValid:
        {
          for (String host : VideoSiteInfo.ALL_HOSTS) {
            if (activity.videoUrl.contains(host)) {
              VideoSiteInfo siteInfo = new VideoSiteInfo();
              siteInfo.type = 99;
              siteInfo.description = activity.videoUrl;
              activity.addVideoItem(siteInfo);
              break checkValid;
            }
          }
          ToastUtil.showLongToast(activity.getApplicationContext(), "暂不支持该链接格式");
        }
      }
    }
    activity.removeDialog(1002);
  }
}
