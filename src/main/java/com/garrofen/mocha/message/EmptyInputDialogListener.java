/*
 * Confirm handler for the bill amount dialog. With text entered, it starts the bill task and
 * closes the dialog; with an empty box, it shows a toast and keeps the dialog open.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.Field;

final class EmptyInputDialogListener implements DialogInterface.OnClickListener {
    final PrivateChatActivity activity;

    EmptyInputDialogListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Setting the dialog's private mShowing flag decides whether dismiss() closes it (true) or leaves it open (false)
        if (!TextUtils.isEmpty(activity.billValueInput.getText().toString())) {
            // Only emptiness is checked, so input of just spaces passes and starts the bill task.
            PrivateChatActivity.startBillTask(activity);
            // The task is started before the dialog is closed.
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(true));
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShortToast(activity, R.string.enter_correct_value);
            try {
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, Boolean.valueOf(false));
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
