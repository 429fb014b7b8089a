/*
 * Builds a WeChat pay request from the prepay fields in the server's pay params and sends it
 * through the WeChat SDK API that the constructor creates and registers.
 */
package com.garrofen.mocha.shopping.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.shopping.pay.WXPrePayModel;

public final class WeChatPayHelper {
	private IWXAPI api;

	public WeChatPayHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	public final void pay(PayParamsModel model) {
		// A null model or missing prepay data sends nothing.
		if (model != null) {
			WXPrePayModel prePayModel = model.getWeixinPrepay();
			if (prePayModel != null) {
				PayReq req = new PayReq();
				req.appId = prePayModel.getAppId();
				req.partnerId = prePayModel.getPartnerId();
				req.prepayId = prePayModel.getPrepayId();
				req.packageValue = prePayModel.getPkg();
				req.nonceStr = prePayModel.getNonceStr();
				req.timeStamp = prePayModel.getTimestamp();
				req.sign = prePayModel.getSign();
				// Registers the app id again before each send, not only in the constructor.
				api.registerApp("YOUR_WECHAT_APP_ID");
				api.sendReq(req);
			}
		}
	}
}
