/*
 * Sends WeChat pay requests. The constructor creates the API handle for the app id and registers
 * it. pay copies the server-supplied prepay fields into a PayReq and sends it. isWxPayAvailable
 * checks that the WeChat client is installed and supports the API.
 */
package com.garrofen.mocha.module.shopping.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.shopping.pay.WXPrePayModel;

public class WeChatPay {
    private final String wxAppId = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    public WeChatPay(Context context){
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        wxApi.registerApp(wxAppId);
    }

    public void pay(PayParamsModel mode){
        // Nothing is sent if the model or its WeChat parameters are null.
        if(mode != null){
            WXPrePayModel model = mode.getWeixinpayParam();
            if(model != null){
                PayReq req = new PayReq();
                req.appId = model.getAppId();
                req.partnerId = model.getPartnerId();
                req.prepayId = model.getPrepayId();
                req.packageValue = model.getPkg();
                req.nonceStr = model.getNonceStr();
                req.timeStamp = model.getTimestamp();
                req.sign = model.getSign();

                // The app id is registered again before each send, not only in the constructor.
                wxApi.registerApp(wxAppId);
                wxApi.sendReq(req);
            }
        }
    }

    public boolean isWxPayAvailable(){
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }
}
