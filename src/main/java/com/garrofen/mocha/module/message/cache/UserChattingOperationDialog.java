/*
 * Bottom-anchored dialog for a chat partner, with report, cancel and optionally a block or unblock
 * action. newInstance stores two flags in the arguments. onCreateView binds views and then uses
 * the flags to pick the block button's icon and text or hide it. onResume sets the window to full
 * width at the bottom with a transparent background. Each click forwards to the optional listener
 * and then dismisses the dialog.
 */
package com.garrofen.mocha.module.message.cache;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrofen.mocha.R;

/**
 * 聊天屏蔽操作
 */

public class UserChattingOperationDialog extends DialogFragment {

    @BindView(R.id.chatting_txt_block)
    TextView mUserBlockView;

    /**
     * Copied from arguments in initView. It decides whether a block click calls onClickUnblock or
     * onClickBlock.
     */
    private boolean mIsBloack;
    private OnDialogCLickListener mDialogClickListener;

    /**
     * Flags go into the arguments Bundle rather than fields so a recreated fragment still has
     * them.
     */
    public static UserChattingOperationDialog newInstance(boolean isFromChatting, boolean isBlocked) {
        UserChattingOperationDialog chattingOperationDialog = new UserChattingOperationDialog();
        Bundle args = new Bundle();
        args.putBoolean("is_from_chatting", isFromChatting);
        args.putBoolean("is_blocked", isBlocked);
        chattingOperationDialog.setArguments(args);
        return chattingOperationDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatting_dialog_operation, container, false);
        // Must run before initView, which reads mUserBlockView.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    private void initView(View view, Bundle bandle) {
        // Removes the title bar. It is requested here, before the fragment's view is placed in the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mIsBloack = getArguments().getBoolean("is_blocked");
        // When not opened from chat, the block option is hidden and only report and cancel stay
        // usable.
        if (getArguments().getBoolean("is_from_chatting")) {
            if (mIsBloack) {
                // setCompoundDrawables draws nothing without bounds, which getIcon sets.
                mUserBlockView.setCompoundDrawables(null, getIcon(view.getContext(), R.drawable.private_letter_relieve), null, null);
                mUserBlockView.setText("解除屏蔽");
            } else {
                mUserBlockView.setCompoundDrawables(null, getIcon(view.getContext(), R.drawable.private_letter_shield), null, null);
                mUserBlockView.setText("屏蔽Ta的消息");
            }
        } else {
            mUserBlockView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Window settings are applied here, after the dialog window exists, to span full width
        // with content height at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.popWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    @OnClick(R.id.cancel)
    public void onCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.profile_dialog_other_txt_report)
    public void onReport(View view) {
        if (mDialogClickListener != null) {
            mDialogClickListener.onClickReport();
        }
        // Dismisses even when no listener is set.
        dismiss();
    }

    @OnClick(R.id.chatting_txt_block)
    public void onClickBlock(View view) {
        if (mIsBloack) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onClickUnblock();
            }
        } else {
            if (mDialogClickListener != null) {
                mDialogClickListener.onClickBlock();
            }
        }
        dismiss();
    }

    private Drawable getIcon(Context context, int id) {
        Drawable drawable = ContextCompat.getDrawable(context, id);
        // Sets bounds to the drawable's intrinsic size, as setCompoundDrawables requires.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * A plain field kept outside the arguments, so a recreated dialog has no listener until this
     * is called again.
     */
    public void setOnDialogClickListener(OnDialogCLickListener listener) {
        mDialogClickListener = listener;
    }

    public interface OnDialogCLickListener {
        void onClickReport();

        void onClickBlock();

        void onClickUnblock();
    }
}
