/*
 * Dialog with two number fields, location and time, and two buttons. The chained setters store
 * labels and listeners, and init applies the labels. Either button reads both fields as ints and
 * passes them, with this dialog, to its OnFeedDialogClickListener. Callers tell the buttons apart
 * only by which listener they registered.
 */
package com.garrofen.mocha.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.utils.ParseUtils;

public class FeedDecideDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTxtTitle;
    @BindView(R.id.feed_location)
    EditText mFeedLocation;
    @BindView(R.id.feed_time)
    EditText mFeedTime;

    @BindView(R.id.positive)
    Button mBtnPositive;
    @BindView(R.id.negative)
    Button mBtnNegative;

    private String mPositive;
    private String mNegative;
    private OnFeedDialogClickListener mOnPositiveClickListener;
    private OnFeedDialogClickListener mOnNegativeClickListener;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_manager_home_feed;
    }

    @Override
    protected void init(LayoutInflater inflater, View view, @Nullable Bundle savedInstanceState) {
        super.init(inflater, view, savedInstanceState);
        // Only null falls back to the confirm and cancel strings.
        mBtnPositive.setText(mPositive == null ? getString(R.string.confirm) : mPositive);
        mBtnNegative.setText(mNegative == null ? getString(R.string.cancel) : mNegative);
    }

    /**
     * Converts the field's text with ParseUtils.toInt; a null field, as after unbinding, gives 0.
     */
    private int getNumber(EditText editText) {
        return editText != null ? ParseUtils.toInt(editText.getText().toString()) : 0;
    }

    @OnClick(R.id.positive)
    public void onClickPositive(View view) {
        if (mOnPositiveClickListener != null) {
            // Both fields are read at click time, so the listener gets whatever the user last
            // typed.
            mOnPositiveClickListener.onClick(this, getNumber(mFeedLocation), getNumber(mFeedTime));
        }
    }


    @OnClick(R.id.negative)
    public void onClickNegative(View view) {
        if (mOnNegativeClickListener != null) {
            mOnNegativeClickListener.onClick(this, getNumber(mFeedLocation), getNumber(mFeedTime));
        }
    }

    /**
     * Sets the label and the listener together; a null label falls back to the default in init.
     */
    public FeedDecideDialogFragment setPositiveButton(String positive, OnFeedDialogClickListener listener) {
        mPositive = positive;
        mOnPositiveClickListener = listener;
        return this;
    }

    public FeedDecideDialogFragment setPositiveText(String positive) {
        mPositive = positive;
        return this;
    }

    public FeedDecideDialogFragment setPositiveListener(OnFeedDialogClickListener listener) {
        mOnPositiveClickListener = listener;
        return this;
    }

    public FeedDecideDialogFragment setNegativeButton(String negative, OnFeedDialogClickListener listener) {
        mNegative = negative;
        mOnNegativeClickListener = listener;
        return this;
    }

    public FeedDecideDialogFragment setNegativeText(String negative) {
        mNegative = negative;
        return this;
    }

    public FeedDecideDialogFragment setNegativeListener(OnFeedDialogClickListener listener) {
        mOnNegativeClickListener = listener;
        return this;
    }

    /**
     * Receives the dialog plus the parsed location and time values.
     */
    public interface OnFeedDialogClickListener {
        void onClick(DialogFragment dialog, int location, int time);
    }
}
