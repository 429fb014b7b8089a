/*
 * Runs on the UI thread, posted by AdCountdownTask, and rewrites the ad label with the whole
 * seconds left. For example, a duration of 30,000 ms at position 12,400 gives 17. The colouring
 * matches setAdTime, from index 2 to before the last character.
 */
package com.garrofen.mocha.video;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garrofen.mocha.R;

final class AdTextUpdater implements Runnable {

    final AdCountdownTask task;

    AdTextUpdater(AdCountdownTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.adPreparedListener.videoView.adTime.setVisibility(View.VISIBLE);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("广告 ");
        // Integer division truncates, so the label reads 0 during the last second.
        style.append(String.valueOf((task.adPreparedListener.videoView.videoView.getDuration() - task.adPreparedListener.videoView.videoView.getCurrentPosition()) / 1000)).append(" 秒");
        style.setSpan(new ForegroundColorSpan(task.adPreparedListener.videoView.context.getResources().getColor(R.color.ad_count_down_text_color)), 2, style.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        task.adPreparedListener.videoView.adTime.setText(style);
    }
}
