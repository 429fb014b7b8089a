/*
 * Confirms the coin amount typed in dialog 2021. With reply text present, it hides the keyboard,
 * submits the coin operation and then removes the dialog; otherwise it shows a long toast and
 * hides the keyboard 300 ms later.
 */
package com.garrofen.mocha.danpin.video;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class CoinInputListener
    implements android.content.DialogInterface.OnClickListener
{

    final DanPinVideoDetails details;

    CoinInputListener(DanPinVideoDetails details)
    {
        this.details = details;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog is removed only after submitCoinOperation has been called; in the failure
        // branch it is not removed.
        if(details.hasReplyText())
        {
            CommonUtils2.hideKeyboard(details);
            details.submitCoinOperation();
            details.removeDialog(2021);
        } else
        {
            ToastUtil.showLongToast(details.appContext, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u62B9\u8336\u5E01\u6570\u503C");
            details.handler.postDelayed(new CoinInputErrorRunnable(this), 300L);
        }
    }
}
