package com.garrofen.mocha.app;

public class BaseDialogFragment extends android.support.v4.app.DialogFragment {
}
