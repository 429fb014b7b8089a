/*
 * Handles the confirm button of the exchange-code dialog. A non-empty code in the activity's
 * codeInput is passed to NewProfileActivity.sendVerifyCode and the field is then cleared; an empty
 * field only shows the exchange_fail toast.
 */
package com.garrofen.mocha.profile;

import android.content.DialogInterface;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.ToastUtil;

final class ExchangeClickListener implements DialogInterface.OnClickListener {
    final NewProfileActivity profileActivity;
    ExchangeClickListener(NewProfileActivity profileactivity) {
        profileActivity = profileactivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (!profileActivity.codeInput.getText().toString().equals("")) {
            profileActivity.sendVerifyCode(profileActivity.codeInput.getText().toString());
            // Cleared only after the code has been read and sent, so the next time the dialog
            // opens it starts empty.
            profileActivity.codeInput.setText("");
        } else {
            ToastUtil.showLongToast(profileActivity.getApplicationContext(), R.string.exchange_fail);
        }
    }
}
