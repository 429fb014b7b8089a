/*
 * Hosts a ready-made Dialog in a DialogFragment. setDialog stores it and onCreateDialog returns
 * it, falling back to the default dialog when none was set, so setDialog must come before the
 * dialog is created.
 */
package com.garrofen.mocha.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Wrap dialog fragment
 */
public class WrapDialogFragment extends DialogFragment {

    private Dialog mWrapDialog;

    public static WrapDialogFragment newDialogFragment() {
        return new WrapDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return mWrapDialog != null ? mWrapDialog : super.onCreateDialog(savedInstanceState);
    }

    public WrapDialogFragment setDialog(Dialog dialog) {
        mWrapDialog = dialog;
        return this;
    }
}
