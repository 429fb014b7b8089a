package com.garrofen.mocha.module.live;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.garrofen.mocha.R;
import com.garrofen.mocha.module.live.tcloud.avcontrollers.AvControllerHub;
import com.garrofen.mocha.module.live.tcloud.presenters.LivePresenter;
import com.garrofen.mocha.widget.live.LiveRootLayout;

/**
 * 直播间底栏: 输入栏 (InputLayoutControl), 主播的设置按钮换成美颜面板
 */
public class BottomLayoutControl implements ISwitchBottomLayout {
    private final View mRoot;
    private final InputLayoutControl mInputControl;
    private final BeautyPanel mBeautyPanel;
    private LivePresenter mPresenter;

    public BottomLayoutControl(View root) {
        mRoot = root;
        mInputControl = new InputLayoutControl(root);
        mInputControl.setSwitchBottomListener(this);
        mBeautyPanel = mInputControl.isHost() ? new BeautyPanel(root.getContext()) : null;
    }

    public void setLiveId(int liveId) {
        mInputControl.setRoomId(liveId);
    }

    public void setSendMessageListener(ILiveSendMessage listener) {
        mInputControl.setSendMessageListener(listener);
    }

    public void setOperationListener(ILiveOperation listener) {
        mInputControl.setOperationListener(listener);
    }

    public void setKeyBoardListener(IKeyBoardListener listener) {
        mInputControl.setKeyBoardListener(listener);
    }

    public void setPresenter(LivePresenter presenter) {
        mPresenter = presenter;
    }

    public void setRootLayout(LiveRootLayout rootLayout) {
        mInputControl.setResizeLayout(rootLayout);
    }

    /**
     * 买了弹幕后输入框提示改成弹幕
     */
    public void updateBarrageCount(Context context, int count) {
        mInputControl.updateHint(context, count);
    }

    /**
     * 只有主播有, 观众为 null
     */
    public BeautyPanel getBeautyPanel() {
        return mBeautyPanel;
    }

    @Override
    public void switchBottomLayout() {
        if (mBeautyPanel != null) {
            mBeautyPanel.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 美颜与美白, 0 到 100, 交给画面的 0 到 10
     */
    public static class BeautyPanel extends PopupWindow implements SeekBar.OnSeekBarChangeListener {
        private final SeekBar mBeautySeek;
        private final SeekBar mWhiteningSeek;

        public BeautyPanel(Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.live_popup_beauty, null),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            setBackgroundDrawable(new ColorDrawable(0));
            setOutsideTouchable(true);
            mBeautySeek = (SeekBar) getContentView().findViewById(R.id.beauty_seek_beauty);
            mWhiteningSeek = (SeekBar) getContentView().findViewById(R.id.beauty_seek_whitening);
            mBeautySeek.setOnSeekBarChangeListener(this);
            mWhiteningSeek.setOnSeekBarChangeListener(this);
        }

        public void setBeautyLevel(int level) {
            mBeautySeek.setProgress(level);
            AvControllerHub.getInstance().getAvContext().getVideoCtrl().inputBeautyParam(level / 10f);
        }

        public void setWhiteningLevel(int level) {
            mWhiteningSeek.setProgress(level);
            AvControllerHub.getInstance().getAvContext().getVideoCtrl().inputWhiteningParam(level / 10f);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            if (seekBar == mBeautySeek) {
                setBeautyLevel(progress);
            } else {
                setWhiteningLevel(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
