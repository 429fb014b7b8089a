/*
 * Background loop that drives the ad label. It marks the ad as running and waits 500 ms. It then
 * posts an AdTextUpdater to the UI thread about every 990 ms until resetViews sets adDone back to
 * true.
 */
package com.garrofen.mocha.video;

/**
 * 广告时间倒计时任务
 */
final class AdCountdownTask implements Runnable {

    final AdPreparedListener adPreparedListener;

    AdCountdownTask(AdPreparedListener adPreparedListener) {
        this.adPreparedListener = adPreparedListener;
    }

    @Override
    public final void run() {
        adPreparedListener.videoView.adDone = false;
        try {
            // An interrupted sleep is only printed; the loop carries on.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (adPreparedListener.videoView.adDone == false) {
            adPreparedListener.videoView.post(new AdTextUpdater(this));
            try {
                Thread.sleep(990);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
