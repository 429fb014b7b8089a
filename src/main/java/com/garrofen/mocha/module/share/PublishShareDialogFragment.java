package com.garrofen.mocha.module.share;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

/**
 * Offered after a photo post is published: asks the user to share it, with one button per
 * platform in ShareManager's platform order and a close button. A click on a platform dismisses
 * the dialog and reports the platform index while the publishing activity is still alive.
 */
public class PublishShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private FragmentActivity activity;
    private OnShareListener shareListener;

    public interface OnShareListener {
        void onShare(int platform);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_publish_share;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        for (int id : DarkShareDialogFragment.PLATFORM_IDS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        contentView.findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (activity == null || activity.isFinishing() || shareListener == null) {
            return;
        }
        for (int platform = 0; platform < DarkShareDialogFragment.PLATFORM_IDS.length; platform++) {
            if (DarkShareDialogFragment.PLATFORM_IDS[platform] == v.getId()) {
                shareListener.onShare(platform);
            }
        }
    }
}
