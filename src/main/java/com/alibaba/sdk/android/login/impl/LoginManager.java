/*
 * Drives the login flow. authorize chooses between a web login page and a signed intent to an
 * external authorizing app, and the static RPC helpers then exchange a token for login data. All
 * network calls go through the RpcService in ServiceHolder, so LoginLifecycleAdapter.start must
 * have run first. Results come back as raw strings and LoginResultParser turns them into Result
 * objects.
 */
package com.alibaba.sdk.android.login.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.login.ui.LoginWebViewActivity;
import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.rpc.model.RpcRequest;
import com.alibaba.sdk.android.session.model.LoginResultData;
import com.alibaba.sdk.android.util.ResourceUtils;
import com.alibaba.sdk.android.util.TaeSdkLog;
import com.alibaba.sdk.android.login.util.LoginResultParser;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LoginManager {

    private static final String TAG = LoginManager.class.getSimpleName();

    private LoginManager(){
        //NO NEW;
    }

    /**
     * Selects the web page in authorize. It is volatile because the property listener may write it
     * from a different thread than the one calling authorize.
     */
    public volatile boolean useH5Login;

    /**
     * Creates the singleton lazily through the holder class, whose initialization the JVM performs
     * once and thread-safely.
     */
    public static LoginManager getInstance() {
        return LoginManager.InstanceHolder.INSTANCE;
    }

    /**
     * Sends the temporary token nested as params loginInfo.tempLoginToken. The method returns only
     * after invoke has produced the response string.
     */
    public static Result<LoginResultData> doubleCheckLogin(String tempLoginToken) {
        RpcRequest request = new RpcRequest();
        request.target = "thirdpartlogindoublecheck";
        request.version = ConfigManager.HSF_SERVICE_VERSION;
        Map<String, Object> params = new HashMap<>();


        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("tempLoginToken", tempLoginToken);
        params.put("loginInfo", loginInfo);

        request.params = params;

        String rpcResult = ServiceHolder.rpcService.invoke(request);

        return LoginResultParser.parse(rpcResult);
    }

    /**
     * Concatenates key then value for each entry in the TreeMap's ascending key order, skipping
     * pairs with an empty key or value. For apiName=a, apkSign=s, appKey=k the result is
     * apiNameaapkSignsappKeyk.
     */
    private static String buildSignContent(TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.append(key).append(value);
            }
        }
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    public static String invokeWithUtdid(final String target) {
        // Depends on RpcRequest.create putting a mutable map under loginInfo. The utdid is added
        // to that map before the request is sent.
        RpcRequest create = RpcRequest.create(target);
        Map<String, String> loginInfo = (Map<String, String>) create.params.get("loginInfo");
        loginInfo.put("utdid", ServiceHolder.appContext.getUserTrackerId());
        return ServiceHolder.rpcService.invoke(create);
    }

    @SuppressWarnings("unused")
    public static void openLoginPage(Activity runningActivity) {
        Intent intent = new Intent(runningActivity, LoginWebViewActivity.class);
        intent.putExtra("url", ServiceHolder.authorizeUrl);
        intent.putExtra("title", ResourceUtils.getString("com_taobao_tae_sdk_authorize_title"));
        // Request code 2 matches the ActivityResultHandler registered for it in
        // LoginLifecycleAdapter.
        runningActivity.startActivityForResult(intent, 2);

        if (TaeSdkLog.isLogEnabled()) {
            TaeSdkLog.d(TAG, "open login");
        }
    }

    /**
     * 使用token换取session
     * @param token 授权服务器返回的token
     * @return 授权结果对象
     */
    public static Result<LoginResultData> loginByToken(String token){
        RpcRequest request = new RpcRequest();
        request.target = "thirdpartloginbytoken";
        request.version = ConfigManager.HSF_SERVICE_VERSION;
        Map<String, Object> params = new HashMap<>();

        Map<String, String> tokenParam = new HashMap<>();
        // Unlike doubleCheckLogin, the token and the user tracker id travel together in a map
        // under the key token.
        tokenParam.put("token", token);
        tokenParam.put("utdid", ServiceHolder.appContext.getUserTrackerId());

        params.put("token", tokenParam);

        request.params = params;


        String rpcResult = ServiceHolder.rpcService.invoke(request);

        if (TaeSdkLog.isLogEnabled()) {
            TaeSdkLog.d(TAG, "login by code result received");
        }

        return LoginResultParser.parse(rpcResult);
    }


    /**
     * 通过淘宝App授权
     * @param runningActivity 调用的Activity引用
     */
    public final void authorize(Activity runningActivity) {
        if(useH5Login){
            openLoginPage(runningActivity);
        }else{
            // The signing parameters go into a TreeMap so buildSignContent sees them in a fixed
            // order. The same appKey and apkSign also appear in the URI query.
            String signatureSerial = getSignatureSerial(runningActivity);
            TreeMap<String, String> signParams = new TreeMap<>();
            signParams.put("appKey", ServiceHolder.appContext.getAppKey());
            signParams.put("apkSign", signatureSerial);
            signParams.put("apiName", "taobao.oauth.code.create");

            Intent intent = new Intent();
            intent.setAction("com.taobao.open.intent.action.GETWAY");
            intent.setData(Uri.parse("tbopen://m.taobao.com/getway/oauth?&appkey=" + ServiceHolder.appContext.getAppKey() + "&pluginName=taobao.oauth.code.create&apkSign=" + signatureSerial + "&sign=" + ServiceHolder.securityGuardService.signTopOld(buildSignContent(signParams))));
            // When no installed activity handles the intent, this falls back to the web page.
            // Otherwise it starts the intent with request code 1.
            List<ResolveInfo> resolveInfos = runningActivity.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfos.size() > 0) {
                runningActivity.startActivityForResult(intent, 1);
            } else {
                openLoginPage(runningActivity);
            }
        }

    }

    /**
     * Reads the first signing certificate of this app's own package, parses it as X.509 and
     * returns its serial number in decimal. Any failure is rethrown unchecked, so authorize aborts
     * rather than using the web fallback.
     */
    private static String getSignatureSerial(Activity runningActivity) {
        try {
            PackageManager pm = runningActivity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(runningActivity.getPackageName(), PackageManager.GET_SIGNATURES);

            //noinspection deprecation
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate) factory
                    .generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
            BigInteger serialNumber = x509Certificate.getSerialNumber();
            return serialNumber.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static final class InstanceHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }
}
