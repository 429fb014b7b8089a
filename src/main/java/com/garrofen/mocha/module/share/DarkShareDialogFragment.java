package com.garrofen.mocha.module.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;

/**
 * Dark-styled share dialog: one button per platform, in the platform order of ShareManager
 * (0 timeline, 1 WeChat friend, 2 QZone, 3 QQ, 4 Weibo), and a cancel button. A click on a
 * platform dismisses the dialog and reports the platform index.
 */
public class DarkShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    static final int[] PLATFORM_IDS = {R.id.share_pengyouquan, R.id.share_weixin, R.id.share_qzone,
            R.id.share_qq, R.id.share_weibo};

    private OnPlatformItemClickListener platformItemClickListener;

    public interface OnPlatformItemClickListener {
        void onPlatformItemClick(int platform);
    }

    public void setPlatformItemClickListener(OnPlatformItemClickListener listener) {
        this.platformItemClickListener = listener;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.dialog_dark_share;
    }

    @Override
    protected void init(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        for (int id : PLATFORM_IDS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        contentView.findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        for (int platform = 0; platform < PLATFORM_IDS.length; platform++) {
            if (PLATFORM_IDS[platform] == v.getId() && platformItemClickListener != null) {
                platformItemClickListener.onPlatformItemClick(platform);
            }
        }
    }
}
