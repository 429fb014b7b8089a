/*
 * Confirmation dialog with an optional title, content text and two buttons. The chained setters
 * only store values in fields. init copies them into the bound views when the view is built, so
 * the setters must be called before that. Each button click calls the matching
 * OnDialogClickListener with this dialog.
 */
package com.garrofen.mocha.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

public class DecideDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTxtTitle;
    @BindView(R.id.content)
    TextView mTxtContent;

    @BindView(R.id.positive)
    Button mBtnPositive;
    @BindView(R.id.negative)
    Button mBtnNegative;

    private String mTitle;
    /**
     * Content text, set as given; null shows an empty content line.
     */
    private String mContnet;
    private String mPositive;
    private String mNegative;
    private OnDialogClickListener mOnPositiveClickListener;
    private OnDialogClickListener mOnNegativeClickListener;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(mTitle)) {
            mTxtTitle.setVisibility(View.GONE);
        } else {
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(mTitle);
        }
        mTxtContent.setText(mContnet);

        // Only null falls back to the confirm and cancel strings; an empty string is kept and
        // shows an empty label.
        mBtnPositive.setText(mPositive == null ? getString(R.string.confirm) : mPositive);
        mBtnNegative.setText(mNegative == null ? getString(R.string.cancel) : mNegative);
    }

    @OnClick(R.id.positive)
    public void onClickPositive(View view) {
        // Without a listener the click does nothing here.
        if (mOnPositiveClickListener != null) {
            mOnPositiveClickListener.onClick(this);
        }
    }


    @OnClick(R.id.negative)
    public void onClickNegative(View view) {
        if (mOnNegativeClickListener != null) {
            mOnNegativeClickListener.onClick(this);
        }
    }

    /**
     * Each setter returns this, so calls can be chained before the dialog is shown.
     */
    public DecideDialogFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DecideDialogFragment setContent(String content) {
        mContnet = content;
        return this;
    }


    /**
     * Sets the label and the listener together; a null label still falls back to the default in
     * init.
     */
    public DecideDialogFragment setPositiveButton(String positive, OnDialogClickListener listener) {
        mPositive = positive;
        mOnPositiveClickListener = listener;
        return this;
    }

    public DecideDialogFragment setPositiveText(String positive) {
        mPositive = positive;
        return this;
    }

    public DecideDialogFragment setPositiveListener(OnDialogClickListener listener) {
        mOnPositiveClickListener = listener;
        return this;
    }

    public DecideDialogFragment setNegativeButton(String negative, OnDialogClickListener listener) {
        mNegative = negative;
        mOnNegativeClickListener = listener;
        return this;
    }

    public DecideDialogFragment setNegativeText(String negative) {
        mNegative = negative;
        return this;
    }

    public DecideDialogFragment setNegativeListener(OnDialogClickListener listener) {
        mOnNegativeClickListener = listener;
        return this;
    }
}
