/*
 * Dialog button handler that closes the dialog by setting the private mShowing field, declared on
 * the dialog's superclass, through reflection before calling dismiss.
 */
package com.garrofen.mocha.message;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class ForceDismissListener implements DialogInterface.OnClickListener {
    ForceDismissListener(PrivateChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Mark the dialog as showing again so that dismiss() really closes it
            Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, true);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final PrivateChatActivity activity;
}
