/*
 * Confirm handler for input dialog 2011. When album.isInputFilled fails, it shows a long error
 * toast and hides the keyboard 300 ms later. Otherwise it hides the keyboard at once, submits the
 * bill and removes the dialog.
 */
package com.garrofen.mocha.youpin.newalbum;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class CoinInputDialogListener implements DialogInterface.OnClickListener {
    final NewAlbum album;

    CoinInputDialogListener(NewAlbum album) {
        this.album = album;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!album.isInputFilled()) {
            ToastUtil.showLongToast(album.appContext, "请输入正确的抹茶币数值");
            album.handler.postDelayed(new InputErrorRetryTask(this), 300);
        } else {
            CommonUtils2.hideKeyboard(album);
            album.submitBill();
            album.removeDialog(2011);
        }
    }
}
