/*
 * Dialog fragment built from a layout id. onCreateView drops the title bar, inflates and binds the
 * layout, then calls init. onStart applies the outside-touch flag and a key listener to the
 * dialog. setCanceledOnTouchOutside may be called before or after showing, since the flag is
 * stored and applied again in onStart.
 */
package com.garrofen.mocha.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 对话框Fragment基类：布局由getContentViewLayoutId给出，黄油刀绑定后调用init
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private boolean mCanceledOnTouchOutside = true;
    private OnKeyBackListener mOnKeyBackListener;

    /**
     * 返回键监听：返回true表示已处理
     */
    public interface OnKeyBackListener {
        boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event);
    }

    protected abstract int getContentViewLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // a dialog whose content onCreateDialog already set can take no window feature any more
        if (dialog != null && dialog.getWindow().peekDecorView() == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View contentView = inflater.inflate(getContentViewLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        init(inflater, contentView, savedInstanceState);
        return contentView;
    }

    /**
     * 子类在此初始化视图
     */
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key reaches the listener, and only a true result consumes it.
                    // Otherwise the dialog handles the key as usual. The listener is read at key
                    // time, so one set after onStart still applies.
                    return keyCode == KeyEvent.KEYCODE_BACK && mOnKeyBackListener != null
                            && mOnKeyBackListener.onKeyBack(dialog, keyCode, event);
                }
            });
        }
    }

    public void setOnKeyBackListener(OnKeyBackListener listener) {
        mOnKeyBackListener = listener;
    }

    public BaseDialogFragment setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        // Applied at once if the dialog exists, else in onStart; returns this for chaining.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
        return this;
    }
}
