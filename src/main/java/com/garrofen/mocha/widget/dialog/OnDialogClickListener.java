/*
 * Callback for a dialog button click, handed the DialogFragment on which the click happened.
 */
package com.garrofen.mocha.widget.dialog;

import android.support.v4.app.DialogFragment;

public interface OnDialogClickListener {
    void onClick(DialogFragment dialogFragment);
}
