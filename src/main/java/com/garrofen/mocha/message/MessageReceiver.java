/*
 * Receives push SDK callbacks and keeps their arguments and message fields in instance fields for
 * later use. A one-argument register result saves the returned id under device_token in AppPrefs
 * and then makes two MiPushClient calls. The id is uploaded on a background thread through
 * DeviceTokenUploader at most once per 24 hours, timed through the data SharedPreferences.
 */
package com.garrofen.mocha.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.garrofen.mocha.R;
import com.garrofen.mocha.session.AppPrefs;

import java.util.List;

public class MessageReceiver extends PushMessageReceiver {
	private String mRegId;
	private String mMessage;
	private long mResultCode;
	private String mReason;
	private String mTopic;
	private String mAlias;
	private String mStartTime;
	private String mEndTime;

	// Reports whether a day has passed since the last upload, and then stores the current time
	private boolean shouldUpdateDeviceToken(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("data",context.MODE_PRIVATE);
		// The time is kept as a string of epoch milliseconds. A missing value defaults to 0, so
		// the first call sees a gap far above a day and returns true.
		String saveTime = sharedPreferences.getString("device_token_time","0");
		long time = Long.parseLong(saveTime);
		long currentTimeMillis = System.currentTimeMillis();
		
		new StringBuilder("time = ").append(currentTimeMillis - time);
		// 24*60*60*1000 is 86,400,000 ms, which fits in an int and is widened to long for the
		// comparison.
		if((currentTimeMillis - time) >= (24*60*60*1000)){
			// Only an upload restarts the window: for calls at 0 h, 23 h and 25 h, the 23 h call
			// returns false and the 25 h call returns true.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("device_token_time",String.valueOf(currentTimeMillis));
			editor.commit();
			return true;
		}
		return false;
	}

	private void uploadDeviceToken(String mRegId2, Context context) {

		// Null or empty ids return before anything is stored and before the throttle time is
		// touched.
		if (mRegId2 == null || mRegId2.equals("")) {
			return;
		}

		AppPrefs prefs = AppPrefs.getInstance(context);
		// The id is saved locally on every call, even when the daily throttle below skips the
		// upload.
		prefs.putString("device_token", mRegId2);
		
		if(!shouldUpdateDeviceToken(context)){
			return;
		}

		new Thread(new DeviceTokenUploader(this, mRegId2, prefs)).start();

	}

	@Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
		
		String command = message.a;
		List arguments = message.d;
		String logText;
		// A branch runs only when the command matches and the argument count is exact. Otherwise
		// the cached fields stay as they were, but b and c are still copied below, even when
		// arguments is null.
		if (arguments != null) {
			if ((MiPushClient.a.equals(command)) && (arguments.size() == 1)) {
				this.mTopic = ((String) arguments.get(0));
			} else if ((MiPushClient.b.equals(command)) && (arguments.size() == 1)) {
				this.mTopic = ((String) arguments.get(0));
			} else if (("set-alias".equals(command)) && (arguments.size() == 1)) {
				this.mAlias = ((String) arguments.get(0));
			} else if (("unset-alias".equals(command)) && (arguments.size() == 1)) {
				this.mAlias = ((String) arguments.get(0));
			} else if (("register".equals(command)) && (arguments.size() == 1)) {
				this.mRegId = ((String) arguments.get(0));
				logText = "mRegId = " + this.mRegId;
				uploadDeviceToken(this.mRegId, context);
				// After registering, subscribe to the app's push topic
				MiPushClient.a(context,context.getString(R.string.push_topic));
				MiPushClient.e(context);
			} else if (("accept-time".equals(command)) && (arguments.size() == 2)) {
				this.mStartTime = ((String) arguments.get(0));
				this.mEndTime = ((String) arguments.get(1));
			}
		}
		
		this.mResultCode = message.b;
		this.mReason = message.c;
	}

	@Override
  public void onReceiveMessage(Context context, MiPushMessage message) {
		this.mMessage = message.c;
		// A non-empty e wins over d. When both are empty, neither cached field changes.
		if (!TextUtils.isEmpty(message.e)) {
			this.mTopic = message.e;
		} else if (!TextUtils.isEmpty(message.d)) {
			this.mAlias = message.d;
		}
		new StringBuilder("mMessage = ").append(this.mMessage);
	}
}
