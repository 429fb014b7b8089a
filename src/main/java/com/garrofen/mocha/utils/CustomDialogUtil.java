/*
 * The loading dialog of the module screens: util.DialogUtils builds it with the loading text,
 * shows it and returns it, so callers can dismiss it when their task ends. context must be an
 * Activity.
 */
package com.garrofen.mocha.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.garrofen.mocha.util.DialogUtils;

public final class CustomDialogUtil {

    public static ProgressDialog showCustomDialog(Context context) {
        return DialogUtils.createLoadingDialog(context);
    }
}
