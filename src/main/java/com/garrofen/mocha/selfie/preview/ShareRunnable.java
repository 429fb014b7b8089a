/*
 * Runnable that reports a share to MochaApi with the account id and token. When the call returns
 * non-null, it marks the activity's current selfie as shared.
 */
package com.garrofen.mocha.selfie.preview;

import com.garrofen.mocha.net.MochaApi;

/**
 * 子线程-分享。
 */
final class ShareRunnable implements Runnable {
    final SelfieImagePreviewActivity activity;
    final String                   platform;
    final String                   content;
    final int                      shareId;

    ShareRunnable(SelfieImagePreviewActivity activity, String platform, String content, int shareId) {
        this.activity = activity;
        this.platform = platform;
        this.content = content;
        this.shareId = shareId;
    }

    @Override
    public final void run() {
        // Without an accountManager nothing is sent. A null result or a null currentSelfie leaves
        // the share flag unchanged.
        if (activity.accountManager != null) {
            if (MochaApi.shareContent(platform, content, activity.accountManager.getValue("accountId"), activity.accountManager.getToken(), shareId) != null) {
                if (activity.currentSelfie != null) {
                    activity.currentSelfie.setShare(true);

                }
            }
        }
    }
}
