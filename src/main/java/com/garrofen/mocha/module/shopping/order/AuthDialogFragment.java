/*
 * Keeps the prefilled name and ID card number in fields that are set before the dialog is built,
 * and copies them into the two edit texts in init. Commit checks that both trimmed values are
 * non-empty before handing them to the listener. The commit handler itself never dismisses, and
 * only cancel dismisses directly.
 */
package com.garrofen.mocha.module.shopping.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.utils.ToastUtils;

/**
 * Asks for the consignee's real name and ID card number before a cross-border order is paid. The
 * fields start with what the order already holds; commit hands both values to the listener, which
 * dismisses the dialog and sends them for checking.
 */
public class AuthDialogFragment extends BaseDialogFragment {

    public interface OnClickCommitListener {
        void onClickCommit(AuthDialogFragment dialog, String name, String idCard);
    }

    /**
     * Read only once, in init. Setting either value after the view is built does not change the
     * visible text.
     */
    private String mName;
    private String mIDCard;
    private OnClickCommitListener mOnClickCommitListener;

    private EditText mEdtName;
    private EditText mEdtIDCard;

    public void setName(String name) {
        mName = name;
    }

    public void setIDCard(String idCard) {
        mIDCard = idCard;
    }

    public void setOnClickCommitListener(OnClickCommitListener listener) {
        mOnClickCommitListener = listener;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.order_dialog_auth;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        // The base init runs first, then the views are looked up in this dialog's own content
        // view.
        super.init(inflater, contentView, savedInstanceState);
        mEdtName = (EditText) contentView.findViewById(R.id.auth_edt_name);
        mEdtIDCard = (EditText) contentView.findViewById(R.id.auth_edt_idcard);
        // A null value shows an empty field.
        mEdtName.setText(mName);
        mEdtIDCard.setText(mIDCard);

        contentView.findViewById(R.id.auth_txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.auth_txt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty. For example, "   " becomes
                // "" and triggers the toast instead of a commit.
                String name = mEdtName.getText().toString().trim();
                String idCard = mEdtIDCard.getText().toString().trim();
                // If either value is empty, a toast is shown and the dialog stays open with its
                // text kept.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
                    ToastUtils.show(getContext(), R.string.order_auth_empty);
                    return;
                }
                // With no listener set, a valid commit does nothing and the dialog stays open.
                if (mOnClickCommitListener != null) {
                    // Passes this dialog so the listener can dismiss it once its own check is
                    // done.
                    mOnClickCommitListener.onClickCommit(AuthDialogFragment.this, name, idCard);
                }
            }
        });
    }
}
