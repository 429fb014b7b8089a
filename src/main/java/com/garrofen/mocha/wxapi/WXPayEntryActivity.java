/*
 * Passes each launching or new intent to wxApi together with this activity. In a(b_2), a response
 * whose a() returns 5 is sent as a wx_pay broadcast with its a field as errorCode, and the
 * activity then finishes. Requests passed to a(a_2) are ignored.
 */
package com.garrofen.mocha.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.d_2;

public class WXPayEntryActivity extends Activity implements b_2 {

	private a_2 wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = d_2.a(this, "YOUR_WECHAT_APP_ID");
		wxApi.a(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the intent that
		// first started the activity.
		setIntent(intent);
		wxApi.a(intent, this);
	}
	
	@Override
	public final void a(com.tencent.mm.sdk.d.a_2 req) {
		
	}
	
	@Override
	public final void a(com.tencent.mm.sdk.d.b_2 resp) {
		// Only responses of type 5 are forwarded as a "wx_pay" broadcast
		if (resp.a() == 5) {
			Intent intent = new Intent();
			intent.setAction("wx_pay");
			// Setting the package limits delivery of the broadcast to receivers in this app.
			intent.setPackage(getPackageName());
			intent.putExtra("errorCode", resp.a);
			sendBroadcast(intent);
		}
		finish();
	}

	
}
