/*
 * Relays results that the WeChat SDK delivers to this activity: onCreate hands the launching
 * intent to the SDK, which calls back onReq or onResp on this handler, and onResp finishes the
 * activity after passing the result on.
 */
package com.garrofen.mocha.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garrofen.mocha.module.share.ShareManager;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		LogUtils2.log(this,"onReq（）--------------------------");
		ToastUtils.show(this,req.transaction);

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils2.log(this,"onResp（）----------------"+resp.errCode);
		// Login results are copied into a bundle and broadcast with action wx_login; setPackage
		// keeps the broadcast within this app.
		if (resp instanceof SendAuth.Resp) {
			// 微信登录返回跳转
			Bundle data = new Bundle() ;
			resp.toBundle(data);
			Intent intent = new Intent() ;
			intent.setAction("wx_login");
			intent.setPackage(getPackageName());
			intent.putExtras(data);
			sendBroadcast(intent);
		}else {
			// Share results with any other errCode produce no ShareManager notification.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK: // 成功
				ShareManager.notifyShareSuccess(this);
			break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消
				ShareManager.notifyShareCancel(this);
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED: // 发送失败
				ShareManager.notifyShareFailed(this);
				break;
			}
		}
		// Runs on every response, so the activity closes after a login or share result.
		finish();



	}
}
