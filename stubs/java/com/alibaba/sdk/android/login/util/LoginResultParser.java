/*
 * Stand-in for the Alibaba (Baichuan) SDK's parser of login RPC answers: JSON with code, message
 * and, on success, data holding the session fields.
 */
package com.alibaba.sdk.android.login.util;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.model.LoginResultData;

import org.json.JSONObject;

public final class LoginResultParser {

    public static Result<LoginResultData> parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Result<LoginResultData> result = Result.result(object.optInt("code", 10010), object.optString("message"));
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                LoginResultData loginData = new LoginResultData();
                loginData.userId = data.optString("userId", null);
                loginData.nick = data.optString("nick", null);
                loginData.avatarUrl = data.optString("avatarUrl", null);
                loginData.authorizationCode = data.optString("authorizationCode", null);
                loginData.loginTime = data.optLong("loginTime");
                result.data = loginData;
            }
            return result;
        } catch (Exception e) {
            return Result.result(10010, String.valueOf(e));
        }
    }
}
