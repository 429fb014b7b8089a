/*
 * Passes each launching or new intent to shareApi together with this activity. Its a(c_2) override
 * turns the status code b into a share report or a toast. The activity then always finishes,
 * whatever the code.
 */
package com.garrofen.mocha.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.a.c_2;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.f;
import com.sina.weibo.sdk.api.a.n;
import com.garrofen.mocha.R;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.ToastUtil;

public class WeiboRepActivity extends Activity implements e.a_2 {
	
	private f shareApi;
	
	@Override
	public final void a(c_2 baseResp) {
		// Code 0 reports the share through ShareManager, 1 shows a fixed cancel toast and 2 shows
		// the share-error string. Any other code only finishes.
		switch (baseResp.b) {
		case 0:
			ShareManager.sendShareResult(this);
			break;
		case 1:
			ToastUtil.showLongToast(this, "取消分享");
			break;
		case 2:
			ToastUtil.showLongToast(this, getResources().getString(R.string.share_error_text));
			break;
		}
		this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareApi = n.a(this, "YOUR_WEIBO_APP_KEY");
		shareApi.d();
		shareApi.a(getIntent(), this);
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareApi.a(intent, this);
    }
}
