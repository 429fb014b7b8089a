/*
 * Flashes a recent-order notice in a TextView at random intervals. initDelays must run first: it
 * hides the view and fills delays with five random waits. When the isShowNotice preference is not
 * "0" and the hour is 9 to 14, start2 starts a worker thread. The worker sleeps through each
 * delay, has the handler show the text, waits 3150 ms and has it hide the text.
 * ClearAnimatorListener clears the animator field when a fade ends or is cancelled.
 */
package com.garrofen.mocha.module.shopping;

import android.animation.Animator;
import android.os.Handler;
import android.os.Message;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.utils.PreferenceUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * 最新下单用户提示视图
 */
public class NewOrderPrompt {
    private TextView promptView;
    private ViewPropertyAnimator animator;
    private boolean running = false;
    /**
     * A runnable exits once this points at another thread, so only the newest started thread keeps
     * cycling.
     */
    private volatile Thread worker;

    public NewOrderPrompt(TextView sender) {
        promptView = sender;
    }

    /**
     * 初始化相隔时间
     */
    public void initDelays() {
        promptView.setAlpha(0);
        delays = new int[5];
        Random random = new Random();

        for(int i = 0; i < delays.length; i++) {
            // nextInt(60) gives 0 to 59, and % 50 + 10 maps that to 10 to 59 seconds; e.g. 55
            // becomes 15.
            delays[i] = random.nextInt(60) % 50 + 10;
        }
    }

    public  void start2() {
        String showNotice = PreferenceUtils.getString(promptView.getContext(), "isShowNotice", "0");
        if(!"0".equals(showNotice)) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if(hour >= 15 || hour < 9) {
                return;
            }

            running = true;
            // Each call starts another thread that replaces the previous one; stop only clears the shared flag.
            worker = new Thread(new PromptCycleRunnable());
            worker.start();
        }
    }

    /**
     * 停止消息通知的循环
     */
    public void stop() {
        running = false;
    }

    public void showPrompt() {
        // Cancelling first stops a fade in progress so the new one starts from the current alpha.
        if(animator != null) {
            animator.cancel();
        }

        animator = promptView.animate()
                .setDuration(150)
                .setInterpolator(null)
                .setListener(new ClearAnimatorListener())
                .alpha(1);
    }

    public void hidePrompt() {
        if(animator != null) {
            animator.cancel();
        }

        animator = promptView.animate()
                .setDuration(100)
                .setInterpolator(null)
                .setListener(new ClearAnimatorListener())
                .alpha(0);
    }

    private int[] delays;
    //#region 拼凑最新下单信息的线程
    private class PromptCycleRunnable implements Runnable {
        private int index = 0;

        @Override
        public void run() {
            while (running && worker == Thread.currentThread() && index < delays.length) {
                int delaySeconds = delays[index];
                long delayTime = (long) delaySeconds * 1000 + 100;

                try {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again after sleeping, since stop or a newer start2 may have run
                // meanwhile; an interrupt only ends the wait early.
                if (!running || worker != Thread.currentThread()) {
                    return;
                }

                //用于显示购买文本的消息
                Message msgS = new Message();
                msgS.what = 1;
                // The delay in seconds is shown in the notice text.
                msgS.arg1 = delaySeconds;
                handler.sendMessage(msgS);


                //用于隐藏文本的消息
                try {
                    Thread.sleep(3150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                msgS = new Message();
                msgS.what = 0;
                handler.sendMessage(msgS);

                index++;
            }
        }
    }

    /**
     * The no-argument Handler runs messages on the Looper of the thread that builds this object;
     * what 0 hides, any other value shows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                hidePrompt();
            } else {
                showPrompt();

                // Each showing picks a random name and formats it with the delay seconds.
                String name = StoragePaths.PROMPT_NAMES[new Random().nextInt(StoragePaths.PROMPT_NAMES.length)];
                promptView.setText(String.format(promptView.getContext().getString(R.string.shopping_format_new_order_prompt), msg.arg1, name));
            }
        }
    };
    //#endregion

    private class ClearAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator sender) {
            animator = null;
        }

        @Override
        public void onAnimationEnd(Animator sender) {
            animator = null;
        }

        @Override
        public void onAnimationStart(Animator sender) {

        }


        @Override
        public void onAnimationRepeat(Animator sender) {

        }

    }
}
