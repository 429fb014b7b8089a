// Stand-in for the MLink share library's loading-dialog helper
// (com.lorvirex.common.util.LoadingDialogUtils): dismisses the loading dialog it holds, if any.
package com.lorvirex.common.util;

import android.app.Dialog;

public class LoadingDialogUtils {
    private static Dialog loadingDialog;

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
