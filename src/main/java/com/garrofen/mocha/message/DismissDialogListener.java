/*
 * Button handler that forces its dialog to close. It sets the private mShowing flag, looked up on
 * the dialog class's direct superclass, to true and then calls dismiss.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final PrivateChatActivity activity;

    DismissDialogListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.valueOf(true));
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
