/*
 * Confirms the like adjustment typed in dialog 2022. With reply text present, it hides the
 * keyboard, submits through submitLikeCount and removes the dialog; otherwise it shows a long
 * toast.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class LikeCountListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    LikeCountListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(details.hasReplyText())
        {
            CommonUtils2.hideKeyboard(details);
            details.submitLikeCountOperation();
            details.removeDialog(2022);
        } else
        {
            ToastUtil.showLongToast(details.appContext, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u52A0\u51CF\u8D5E\u6570");
        }
        // Unlike CoinInputListener, this delayed keyboard hide is posted in both branches, so a
        // successful submit hides the keyboard twice.
        details.handler.postDelayed(new LikeCountErrorRunnable(this), 300L);
    }
}
