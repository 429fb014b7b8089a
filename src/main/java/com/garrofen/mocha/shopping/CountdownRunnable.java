/*
 * Updates the top notice once per tick with the time left, and ends the countdown when no time
 * remains.
 */
package com.garrofen.mocha.shopping;

import android.text.Html;

import com.garrofen.mocha.R;

/**
 * 定时器任务
 */
final class CountdownRunnable implements Runnable {
	
	final CountdownTask task;
	
	CountdownRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// With endTime 90,000 ms and 30 s elapsed, 60,000 ms are left, shown as 01 minutes 00
		// seconds; the % 60 drops whole hours.
		long left = task.activity.endTime
				- (System.currentTimeMillis() - task.activity.startTime);
		if (left <= 0) {
			task.activity.countdownTimer.cancel();
			// startTime is 0 before any bind, so a tick from onResume then cancels without
			// reloading.
			if(task.activity.startTime > 0 && task.activity.topBarVisible){
				task.activity.topicId = 0;
				task.activity.listView.startRefresh(true);
			}
			return;
		}
		long minutes = left / 1000 / 60 % 60;
		long seconds = left / 1000 % 60;
		String timeLeftText = (minutes < 10 ? ("0" + minutes)
				: minutes)
				+ task.activity.getString(R.string.min)
				+ (seconds < 10 ? ("0" + seconds)
						: seconds) + task.activity.getString(R.string.sec);
		String topNoticeContent = task.activity.topNotice + timeLeftText;
		task.activity.topNoticeText.setText(Html.fromHtml(topNoticeContent));
	}
}
