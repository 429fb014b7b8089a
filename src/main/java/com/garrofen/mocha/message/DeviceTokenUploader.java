/*
 * Sends the device push token, together with the stored account ID and current uid, to the server.
 * The request is a signed form built from a JSON body. All work happens in run, so whoever
 * schedules this Runnable chooses the thread that makes the request.
 */
package com.garrofen.mocha.message;

import android.content.Context;

import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceTokenUploader implements Runnable {
	private final MessageReceiver receiver;
	private final String token;
	private final AppPrefs accountManager;

	DeviceTokenUploader(MessageReceiver messageReceiver, String stringExtra,
			AppPrefs accountManager) {
		receiver = messageReceiver;
		token = stringExtra;
		this.accountManager = accountManager;
	}

	@Override
	public void run() {
		String token2 = token;
		String accountId = accountManager.getString("accountId");
		int curUid = accountManager.getUid();
		// The body holds the keys accountId, cur_uid and deviceToken. A JSONException is only
		// logged, and the request is still sent with whatever keys were added.
		JSONObject reqData = new JSONObject();
		try {
			reqData.put("accountId", accountId);
			reqData.put("cur_uid", curUid);
			reqData.put("deviceToken", token2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = "https://api.chatapp.example/message/devicetoken";
		// The JSON text is signed by buildSignedForm before posting. A failed upload clears its
		// time, so the next register sends the token again.
		if (MochaApi.postForm(url, MochaApi.buildSignedForm(reqData.toString())) == null) {
			accountManager.context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().remove("device_token_time").commit();
		}
	}
}
