/*
 * Shows a message dialog with an optional title, a text body and one positive button, configured
 * through chained setters. The setters only store values, and init copies them into the bound
 * views, so setters called after init do not update views already shown. Positive clicks go to an
 * optional OnDialogClickListener. Dismissal is reported to an optional OnDialogDismissListener.
 */
package com.garrofen.mocha.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment {

    @BindView(R.id.content)
    TextView mTxtContent;
    @BindView(R.id.positive)
    Button mBtnPositive;
    @BindView(R.id.title)
    TextView mTxtTitle;

    private String mMessage;
    private SpannableString mSpannableString;
    private String mPositive;
    private String mTitleText;
    private OnDialogClickListener mOnPositiveClickListener;
    private OnDialogDismissListener mOnDialogListener;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.init(inflater, contentView, savedInstanceState);
        mBtnPositive.setText(mPositive);
        // A non-empty SpannableString takes precedence over the plain message; when it is empty
        // the body comes from mMessage, which may be null.
        mTxtContent.setText(TextUtils.isEmpty(mSpannableString) ? mMessage : mSpannableString);

        // Without title text the title view is set to GONE so it takes no space in the layout.
        if (TextUtils.isEmpty(mTitleText)) {
            mTxtTitle.setVisibility(View.GONE);
        } else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mTitleText);
        }
    }

    @OnClick(R.id.positive)
    public void onClickPositive(View view) {
        // The click alone does not dismiss the dialog; closing it is left to the listener, which
        // receives this fragment.
        if (mOnPositiveClickListener != null) {
            mOnPositiveClickListener.onClick(this);
        }
    }

    public MessageDialogFragment setMessage(String message) {
        mMessage = message;
        return this;
    }

    public MessageDialogFragment setMessage(SpannableString message) {
        mSpannableString = message;
        return this;
    }

    /**
     * Sets label and listener together, while setPositiveText and setPositiveListener each set
     * only one of them; whichever call runs last wins.
     */
    public MessageDialogFragment setPositiveButton(String positive, OnDialogClickListener onClickListener) {
        mPositive = positive;
        mOnPositiveClickListener = onClickListener;
        return this;
    }

    public MessageDialogFragment setPositiveText(String positive){
        mPositive = positive;
        return this;
    }

    public MessageDialogFragment setTitle(String titleText){
        mTitleText = titleText;
        return this;
    }

    public MessageDialogFragment setPositiveListener(OnDialogClickListener positive) {
        mOnPositiveClickListener = positive;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the dismissal before the optional listener is notified.
        super.onDismiss(dialog);
        if (mOnDialogListener != null) {
            mOnDialogListener.onDialogDismiss();
        }
    }

    public MessageDialogFragment setDismissListener(OnDialogDismissListener dismissListener) {
        mOnDialogListener = dismissListener;
        return this;
    }

    /**
     * 当对话框dismiss时回调
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
