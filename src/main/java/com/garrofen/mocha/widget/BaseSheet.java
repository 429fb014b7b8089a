/*
 * A sheet that slides up from the bottom of the screen with the view that the subclass builds in
 * createView (called from this constructor, so the subclass's views exist once super returns).
 */
package com.garrofen.mocha.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSheet {
    private final BottomSheetDialog mDialog;

    public BaseSheet(Context context) {
        mDialog = new BottomSheetDialog(context);
        mDialog.setContentView(createView(context));
    }

    public abstract View createView(Context context);

    /** Shows the sheet over the screen whose root layout is given. */
    public void show(ViewGroup root) {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isDismissed() {
        return !mDialog.isShowing();
    }
}
