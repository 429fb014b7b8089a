/*
 * Dialog button handler for EditImgActivity. Any button opens product choosing through
 * gotoChooseProducts and then dismisses the dialog, because the button index is never checked.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

/**
 * 提示对话框点击事件
 */
final class EditImgDialogClickListener implements DialogInterface.OnClickListener {

    EditImgDialogClickListener(EditImgActivity editImgActivity) {
        this.activity = editImgActivity;
    }

    final EditImgActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.gotoChooseProducts();
        dialogInterface.dismiss();
    }

}
