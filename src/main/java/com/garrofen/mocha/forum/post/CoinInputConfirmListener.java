/*
 * Confirm button of the coin-amount dialog. Non-empty input hides the keyboard, submits the bill
 * through submitMochaBill and removes dialog 2011. Empty input shows a toast and hides the
 * keyboard after 300 ms, without removing the dialog.
 */
package com.garrofen.mocha.forum.post;

import android.content.DialogInterface;

import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.ToastUtil;

final class CoinInputConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailsFloorActivity activity;

    CoinInputConfirmListener(PostDetailsFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the empty string is rejected; any other text, numeric or not, goes on to
        // submitMochaBill.
        String money = this.activity.billValueInput.getText().toString();
        // 先判断输入的是否有效
        if (money != null && !money.equals("")) {
            // 隐藏键盘
            CommonUtils2.hideKeyboard(this.activity);

            // 提交处理
            this.activity.submitMochaBill();

            this.activity.removeDialog(2011);
            return;
        }

        ToastUtil.showLongToast(this.activity.getApplicationContext(),
                "请输入正确的抹茶币数值");
        // 错误后隐藏键盘
        this.activity.handler.postDelayed(
                new CoinDialogKeyboardRunnable(this), 300);
    }
}
