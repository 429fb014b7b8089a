/*
 * Progress dialog for a video upload that shows a percentage and switches between uploading and
 * failed states. It forwards its re-upload, cancel and dismiss events to listeners set by its
 * owner. Touches outside do not close it, and updates are skipped while its views are not bound.
 */
package com.garrofen.mocha.module.video.publish;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

/**
 * 视频上传进度弹框
 */
public class UploadDialogFragment extends BaseDialogFragment {
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_num)
    TextView mProgressNum;
    @BindView(R.id.reupload)
    Button mReUpload;
    @BindView(R.id.title)
    TextView mTitle;
    private OnUploadDialogClickListener mOnUploadDialogClickListener;
    private DialogInterface.OnDismissListener mOnUploadDismissListener;

    /**
     * An empty public constructor lets the framework recreate the fragment.
     */
    public UploadDialogFragment() {
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_upload;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @OnClick(R.id.reupload)
    public void onClickReUpload(View view) {
        // Without a listener, the click does nothing.
        if (mOnUploadDialogClickListener != null)
            mOnUploadDialogClickListener.onClickReUpload();
    }

    @OnClick(R.id.cancel)
    public void onClickCancel(View view) {
        if (mOnUploadDialogClickListener != null)
            mOnUploadDialogClickListener.onClickCancel();
    }

    public void setProgress(int progress) {
        // Null views mean the layout is not bound yet or is already unbound, so the update is
        // dropped.
        if (mProgressBar == null || mProgressNum == null)
            return;
        mProgressBar.setProgress(progress);
        // The value is shown as a percentage, so 42 displays "42%".
        mProgressNum.setText(progress + "%");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The owner is told about the dismiss after the fragment's own handling.
        if (mOnUploadDismissListener != null)
            mOnUploadDismissListener.onDismiss(dialog);
    }

    public interface OnUploadDialogClickListener {
        void onClickReUpload();

        void onClickCancel();
    }

    /*上传失败*/
    public void setUploadFailed(boolean isShowDialog) {
        // true enables re-upload and shows the failed text in the failed color. false disables it
        // and restores the uploading text in dark grey. Each view is null-checked separately for
        // the same reason as in setProgress.
        if (mReUpload != null) {
            // 可重传
            mReUpload.setEnabled(isShowDialog);
        }
        if (mTitle != null) {
            // 上传失败染色
            mTitle.setTextColor(getResources().getColor(isShowDialog ? R.color.dialog_failed : R.color.mocha_text_dark_grey));
            mTitle.setText(isShowDialog ? R.string.dialog_upload_failed : R.string.dialog_uploading);
        }
    }

    //region get set
    /**
     * 隐藏dialog
     */
    public void setOnUploadDismissListener(DialogInterface.OnDismissListener onUploadDismissListener) {
        mOnUploadDismissListener = onUploadDismissListener;
    }

    /**
     * 点击事件
     */
    public void setOnUploadDialogClickListener(OnUploadDialogClickListener onUploadDialogClickListener) {
        mOnUploadDialogClickListener = onUploadDialogClickListener;
    }
    //endregion
}
