/*
 * Applies the steps posted by ProgressAnimator on the thread that created the ProgressWheel, so
 * progress changes, listener calls and redraws happen there rather than on the animator thread.
 * Message 0 adds one degree, 1 removes one, and 2 reports the end.
 */
package com.garrofen.mocha.view.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * 进度运行处理器
 */
final class ProgressHandler extends Handler {
    final ProgressWheel wheel;

    ProgressHandler(ProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 进度自增
            {
                wheel.progress = (1 + wheel.progress);
                if (wheel.listener != null)
                    wheel.listener.onProgressChanged(wheel.progress);
                wheel.invalidate();
                break;
            }
            case 1:
                //进度自减
            {
                if (wheel.listener != null)
                    wheel.listener.onProgressChanged(wheel.progress);

                // Reports the current value before stepping down; when both the target and
                // progress are 360, progress is held there instead of being decremented.
                if ((wheel.targetProgress == 360) && (wheel.progress == 360)){

                }else{
                    wheel.progress = (-1 + wheel.progress);
                }

                wheel.invalidate();
                break;
            }
            case 2: {
                if (wheel.listener != null) {
                    wheel.listener.onProgressFinished();
                }
                break;
            }
            default:break;
        }
        // Every message, unknown ones included, ends with a redraw.
        wheel.invalidate();
    }
}
