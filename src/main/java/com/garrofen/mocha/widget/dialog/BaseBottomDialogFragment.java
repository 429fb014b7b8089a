/*
 * Base for bottom-sheet dialogs. onCreateDialog inflates the subclass layout from getLayoutId,
 * binds its ButterKnife fields and sets it as content. It then looks up the sheet's
 * BottomSheetBehavior before calling the init hook, so subclasses can use bound views and
 * getBehavior inside init.
 */
package com.garrofen.mocha.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import butterknife.ButterKnife;

import com.garrofen.mocha.R;

public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {
    private BottomSheetBehavior mBehavior;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), getLayoutId(), null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Must come after setContentView, because the design_bottom_sheet container is looked up
        // through the dialog's delegate.
        initBehavior(dialog);
        init(savedInstanceState);
        // With 0 this leaves the peek height unchanged, since setDialogHeight ignores zero.
        setDialogHeight(0);
        getTheme(dialog);
        return dialog;
    }

    @StyleRes
    protected int getTheme(BottomSheetDialog dialog) {
        return 0;
    }

    private void initBehavior(BottomSheetDialog dialog) {
        View des = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        mBehavior = BottomSheetBehavior.from(des);
    }

    public void init(@Nullable Bundle savedInstanceState) {
    }

    public abstract int getLayoutId();

    /**
     * Any non-zero height is passed straight to setPeekHeight, in pixels.
     */
    public void setDialogHeight(int height) {
        if (mBehavior != null && height != 0) {
            mBehavior.setPeekHeight(height);
        }
    }

    public BottomSheetBehavior getBehavior() {
        return mBehavior;
    }
}
