/*
 * Sends the app's form-encoded POST requests to its backend, plus fire-and-forget GET pings,
 * analytics events and crash uploads. Most endpoint methods put their arguments into a JSONObject.
 * sendJsonRequest then passes it through encodeRequestParams, which adds the stored tToken and
 * cur_uid, the device info JSON, a fresh nonce and an Fx.fx value over those, and then through
 * postToServer, which returns the raw body or null. requestAndParse also hands the body to
 * parseResponse, which turns "data" into a model only when "code" is 0. setAppContext should run
 * before any request, because the shared static appContext is read for preferences, device IDs and
 * analytics.
 */
package com.garrofen.mocha.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.model.message.MessageCount;
import com.garrofen.mocha.model.shopping.pay.AliPayReqParModel;
import com.garrofen.mocha.utils.Fx;
import com.garrofen.mocha.utils.GsonUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.NonceUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the deprecation warnings raised by the org.apache.http pair and form-encoding classes
 * used to build request bodies.
 */
@SuppressWarnings("deprecation")
public class WebServiceHelper {
    private final static String TAG = "WebServiceHelper";
    /**
     * Shared by every static method and held for the life of the process, so it should be an
     * application context, not an activity.
     */
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    // Adds the session fields to the payload and signs it together with the device info and a nonce.
    static List<NameValuePair> buildRequestParams(String data) {
        // The preference store, device info and nonce are read on each call, so the nonce differs
        // between any two requests.
        PreferenceStore preferenceStore = PreferenceStore.getInstance(appContext);
        String deviceInfo = preferenceStore.getDeviceInfoJson();
        String nonce = NonceUtils.generate();
        String tToken = preferenceStore.getTToken();
        String result = null;
        try {
            // On input that is not valid JSON, the exception is only printed and result stays
            // null.
            JSONObject jsonObject = new JSONObject(data);
            // put overwrites any tToken or cur_uid already in the payload. For example, {"pid":5}
            // becomes {"pid":5,"tToken":<stored>,"cur_uid":<stored>}.
            jsonObject.put("tToken", tToken);
            jsonObject.put("cur_uid", preferenceStore.getUid());
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        // The data pair is added only for non-null input; device and nonce pairs are always added.
        if (data != null) {
            formparams.add(new BasicNameValuePair("data", result));
        }
        formparams.add(new BasicNameValuePair("device", deviceInfo));
        formparams.add(new BasicNameValuePair("diao", nonce));
        // The three strings are joined with no separator in the order data, device, nonce, so
        // reordering them or changing any one of them changes the "s" value.
        formparams.add(new BasicNameValuePair("s", Fx.fx(result.toString() + deviceInfo + nonce)));
        return formparams;
    }

    /**
     * Produces application/x-www-form-urlencoded text, for example
     * data=%7B%22pid%22%3A5%7D&device=...&diao=...&s=..., which is the format postToServer
     * declares in its Content-Type header.
     */
    public static String encodeRequestParams(String data) {
        List<NameValuePair> dadta = buildRequestParams(data);
        LogUtils2.debug(TAG, "--------------------------data = " + dadta.toString());
        return URLEncodedUtils.format(dadta, "utf8");
    }

    /**
     * Blocking network call, so it must run off the Android main thread. It returns the body only
     * for HTTP 200 with at least one line. A null URL, any other status, an empty body or an
     * IOException all return null.
     */
    public static String postToServer(String strUrl, String postContent) {

        if (strUrl == null) return null;

        URL url = null;
        LogUtils2.debug(TAG, "--------- postToServer ---------");
        LogUtils2.debug(TAG, "url = " + strUrl);

        HttpURLConnection urlConnection = null;
        try {
            url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            // Connect and read are each capped at 20000 ms.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("POST");
            // Request headers must be set before connect(). After that call HttpURLConnection
            // rejects changes.
            urlConnection.setRequestProperty("Connection", "close");
            String userAgent = "Mocha(Android) Version: 7.5.1";
            urlConnection.setRequestProperty("User-Agent", userAgent);
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.connect();

            // With a null postContent the POST is sent with no body.
            if (postContent != null) {
                DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
                // writeBytes writes only the low eight bits of each char. That is enough for the
                // percent-encoded ASCII from encodeRequestParams, but raw non-ASCII text passed
                // here would lose its upper bits.
                os.writeBytes(postContent);
                os.flush();
                os.close();
            }

            LogUtils2.debug(TAG, " Response code = " + urlConnection.getResponseCode());

            // Repeated getResponseCode calls return the status already read; they do not send a
            // second request.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // InputStreamReader uses the platform default charset, which is UTF-8 on Android.
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String inputLine;
                String result = new String();
                // readLine strips line terminators, and each line is re-appended with "\n", so a
                // body "ok" comes back as "ok\n".
                while ((inputLine = in.readLine()) != null) {
                    result = result + inputLine + "\n";
                }
                in.close();

                // Because every line adds "\n", the result is empty only when the body has no
                // lines; that case falls through to the failure log and null.
                if (!result.equals("")) {
                    LogUtils2.debug(TAG, " connection is OK ---- " + strUrl);
                    LogUtils2.debug(TAG, result);
                    return result;
                }
            } else {
                // A non-200 status returns here, so the "failed to connect" log below is skipped;
                // the finally block still disconnects.
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        LogUtils2.debug(TAG, "failed to connect " + strUrl);
        return null;
    }

    /**
     * Expects the envelope {"code":int,"data":...}. For {"code":0,"data":{"unread":3}}, getString
     * returns the nested object's JSON text, which GsonUtils.fromJson turns into the requested
     * type. A non-zero code, a missing or non-numeric code, or a null response gives null. Only
     * JSONException is caught here.
     */
    public static <T> Object parseResponse(String response, Type type) {

        if (response == null) return null;

        JSONObject responseJsonObject = null;
        Object resultObject = null;
        try {
            responseJsonObject = new JSONObject(response);
            int code = responseJsonObject.getInt("code");
            if (code == 0) {
                String data = responseJsonObject.getString("data");
                resultObject = GsonUtils.fromJson(data, type);
            } else {
                LogUtils2.debug(TAG, "Code is" + code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultObject;
    }

    /**
     * The put calls with int, boolean or String values do not raise JSONException for a non-null
     * key, so the catch blocks in this and similar methods are not reached in normal use.
     */
    public static String markProductUsed(int pid, boolean value, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("value", value);
            jsonObject.put("sourceType", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/product/used";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * In org.json, put with a null String value removes the key, so a null textContent is left out
     * of the payload rather than sent as null.
     */
    public static String writeComment(int pid, String textContent, int star, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("textContent", textContent);
            jsonObject.put("star", star);
            jsonObject.put("sourceType", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/comment/write";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String updateComment(int cid, String textContent, int star, int sourceType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            jsonObject.put("textContent", textContent);
            jsonObject.put("star", star);
            jsonObject.put("sourceType", sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/comment/update";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String setCommentTop(int commentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
            jsonObject.put("value", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/comment/top";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Returns the raw body or null with no check of the code envelope; callers parse the string
     * themselves.
     */
    private static String sendJsonRequest(String url, String jsonObject) {
        String encodedParams = encodeRequestParams(jsonObject);
        return postToServer(url, encodedParams);
    }

    /**
     * Same request path as sendJsonRequest, but the result is parsed into the given type and is
     * null on any network or code failure.
     */
    private static Object requestAndParse(String url, String jsonObject, Type type) {
        String encodedParams = encodeRequestParams(jsonObject);
        String response = postToServer(url, encodedParams);
        return parseResponse(response, type);
    }


    /**
     * The model's idCard field is sent under the key "IDCardNo". Null fields are left out, and a
     * null model throws before any request.
     */
    public static String addUserLink(UserLinkModel userLinkModel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", userLinkModel.name);
            jsonObject.put("address", userLinkModel.address);
            jsonObject.put("zipCode", userLinkModel.zipCode);
            jsonObject.put("phoneNo", userLinkModel.phoneNo);
            jsonObject.put("IDCardNo", userLinkModel.idCard);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/user/link/add";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * The empty object means the data field carries only the tToken and cur_uid added in
     * buildRequestParams.
     */
    public static String getUserLinks() {
        JSONObject jsonObject = new JSONObject();
        String url = "https://api.shop-app.example/user/link/get";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static UserMochaBillSyncModel syncMochaBill(String type, String platform, int targetID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", platform);
            jsonObject.put("type", type);
            // targetID is sent only when positive; 0 or a negative value leaves the key out.
            if (targetID > 0) {
                jsonObject.put("targetID", targetID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/mochabill/sync";
        // The cast is safe for null, which is returned when the request or the code check fails.
        return (UserMochaBillSyncModel) requestAndParse(url, jsonObject.toString(), UserMochaBillSyncModel.class);
    }

    public static String getPrizeInfo(int prizeID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prize_id", prizeID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/mochabill/prize/info";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getMochaBillRank() {
        JSONObject jsonObject = new JSONObject();
        String url = "https://api.shop-app.example/mochabill/rank";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getCurrentMochaBillRank() {
        JSONObject jsonObject = new JSONObject();
        String url = "https://api.shop-app.example/mochabill/rank/current";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getMessageList(int beginIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginIndex", beginIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/message/list";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Returns null when the network call fails or the server code is non-zero, so callers must
     * handle null.
     */
    public static MessageCount getMessageCount() {
        String url = "https://api.shop-app.example/message/count";
        JSONObject jsonObject = new JSONObject();
        return (MessageCount) requestAndParse(url, jsonObject.toString(), MessageCount.class);
    }

    public static String submitInviteCode(String inviteCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/message/user/invited";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String registerDeviceToken(String deviceToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceToken", deviceToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/message/devicetoken";
        // Does the same two steps that sendJsonRequest wraps.
        String encodedParams = encodeRequestParams(jsonObject.toString());
        return postToServer(url, encodedParams);
    }

    public static String getFollowList(int viewType, int beginIndex, int viewUserId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", viewType);
            jsonObject.put("beginIndex", beginIndex);
            jsonObject.put("view_uid", viewUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/follow/list";
        return sendJsonRequest(url, jsonObject.toString());

    }

    public static String encourageMochaBill(String mochaValue, String reason, String convPkID, String historyID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reason", reason);
            jsonObject.put("mochaValue", mochaValue);
            jsonObject.put("conv_pk_id", convPkID);
            jsonObject.put("history_id", historyID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/mochabill/encourage";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String searchUsers(int beginIndex, String where) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginIndex", beginIndex);
            jsonObject.put("searchKey", where);
            // length is always sent as 10, whatever the caller passes.
            jsonObject.put("length", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/user/search";
        return sendJsonRequest(url, jsonObject.toString());

    }

    /**
     * A null locationInfo throws NullPointerException here, before any network call.
     */
    public static String uploadLocation(LocationInfo locationInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latitude", locationInfo.latitude);
            jsonObject.put("longitude", locationInfo.longitude);
            jsonObject.put("address", locationInfo.address);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/user/location";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Starts one new thread per event and discards the response. The whole model is serialized by
     * Gson into the data field before the session fields are added.
     */
    public static void sendEvent(final MochaEventModel event) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String url = "https://api.shop-app.example/front/event";
                String encodedParams = encodeRequestParams(GsonUtils.toJson(event));
                postToServer(url, encodedParams);
            }
        }).start();
    }

    public static String addPhone(String phoneNo, String verifyCode, String deviceToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNo", phoneNo);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("deviceToken", deviceToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://api.shop-app.example/user/add/phone";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String requestPhoneCode(String phoneNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phoneNo", phoneNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://api.shop-app.example/user/phone/code";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getSignRule() {
        JSONObject jsonObject = new JSONObject();

        String url = "https://api.shop-app.example/user/level/sign/rule";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getPrizeOrderList(int beginIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginIndex", beginIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/user/level/prize/order/list";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * The TCAgent event is recorded before the URL check, so it fires even for an empty URL, but
     * only when setAppContext has run. Its label is reportName with a fixed suffix, and the ad id
     * is passed as a string.
     */
    public static void reportAdImpression(final String url, final String reportName, int adId) {
        if (appContext != null) {
            TCAgent.onEvent(appContext, reportName+"新", ""+adId);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // startsWith("http") admits both http and https URLs; any other scheme is only counted,
        // never requested.
        if (url.startsWith("http")) {
            // Creates a new cached thread pool on each call to run the single ping.
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If filling the macros throws, for example while reading a device
                        // identifier, the ping falls back to the unmodified URL.
                        String newurl = replaceMacros(url);
                        sendGetRequest(newurl);
                    } catch (Exception e) {
                        sendGetRequest(url);
                    }
                }
            });
        }
    }

    /**
     * Same ping path as reportAdImpression without the analytics event.
     */
    public static void pingTrackingUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String newurl = replaceMacros(url);
                        sendGetRequest(newurl);
                    } catch (Exception e) {
                        sendGetRequest(url);
                    }
                }
            });
        }
    }

    // Fills the tracking URL placeholders with hashed device identifiers.
    public static String replaceMacros(String url) {
        // Each replace argument is evaluated before replace runs, so the MAC and both device
        // identifiers are read and hashed on every call, even when the URL contains no macros. For
        // example, "os=__OS__&m=__MAC__" becomes "os=0&m=" followed by ViewUtil.md5Hex of the MAC
        // string.
        return url.replace("__OS__", "" + 0)
                .replace("__MAC__", ViewUtil.md5Hex(getMacAddress()))
                .replace("__ANDROIDID__", ViewUtil.md5Hex(DeviceInfo.getDeviceId(appContext)))
                .replace("__IMEI__", ViewUtil.md5Hex(DeviceInfo.getIMEI(appContext)));
    }

    /**
     * Reads only the interface named eth0. When it is absent, the colon-separated default is
     * returned. Otherwise the bytes are formatted with no separators, so the two forms differ.
     */
    private static String getMacAddress() {
        String macAddress = "00:00:00:00:00:00";
        try {
            NetworkInterface interf = NetworkInterface.getByName("eth0");
            if (interf != null) {
                byte[] mac = interf.getHardwareAddress();
                StringBuffer buf = new StringBuffer();
                for (int idx = 0; idx < mac.length; idx++) {
                    // Masking with 0xFF makes a negative byte unsigned: byte -1 gives 255 and "ff"
                    // instead of "ffffffff". A value below 16, such as 0x0A, gives "a", which is
                    // padded to "0a" and later uppercased to "0A".
                    String hex = Integer.toHexString(mac[idx] & 0xFF);
                    if (hex.length() == 1) {
                        hex = "0" + hex;
                    }
                    buf.append(hex);
                }

                macAddress = buf.toString().toUpperCase();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Logs a Umeng event whose id combines a fixed prefix, the caller's from value and the URL.
     * Empty URLs are skipped.
     */
    public static void trackAdClick(String url, String from, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MobclickAgent.onEvent(context, "广告点击 - " + from + " - " + url);
    }

    /**
     * getResponseCode sends the request; the body is never read. A malformed URL raises
     * MalformedURLException, an IOException, so it is logged like any network failure.
     */
    public static void sendGetRequest(String getUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(getUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            int responseCode = connection.getResponseCode();
            LogUtils2.info(TAG, "Sending 'GET' request to URL : " + getUrl);
            LogUtils2.info(TAG, "Response Code : " + responseCode);
        } catch (IOException e) {
            LogUtils2.debug(TAG, "IOException = " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The Gson JSON of the pay model becomes the data payload, and tToken and cur_uid are then
     * added on top of its fields.
     */
    public static String requestAlipayOrder(AliPayReqParModel aliPayReqParModel) {
        String url = "https://api.shop-app.example/gobuy/order/pay";
        String data = GsonUtils.toJson(aliPayReqParModel);
        return sendJsonRequest(url, data);
    }

    /**
     * Runs on its own thread and discards the response.
     */
    public static void sendShareCallback(final String name, final String data, final int platform, final String tToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://api.shop-app.example/share/callback";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", name);
                    jsonObject.put("data", data);
                    jsonObject.put("platform", platform);
                    // buildRequestParams overwrites this key with the token from PreferenceStore,
                    // so the tToken argument does not reach the server unless the two are equal.
                    jsonObject.put("tToken", tToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendJsonRequest(url, jsonObject.toString());
            }
        }).start();
    }

    public static String notifyPayOrder(int orderId) {
        String url = "https://api.shop-app.example/pay/app/notify";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Does nothing for null content. Otherwise it builds a report with "\n\r" line breaks and
     * uploads it on a new thread.
     */
    public static void reportCrash(String crashContent) {
        if (crashContent != null) {
            StringBuffer bf = new StringBuffer();
            bf.append(crashContent).append("\n\r").append("\n\r").append("Last Class location:").append("\n\r");
            // In the new exception's stack trace, index 0 is reportCrash itself, so index 1 is the
            // frame that called it.
            bf.append(new Exception().getStackTrace()[1]).append("\n\r").append("\n\r").append("Device information:").append("\n\r");
            bf.append("DeviceName = " + DeviceInfo.getDeviceName()).append("\n\r").append("AndroidVersion = " + android.os.Build.VERSION.RELEASE).append("\n\r");
            bf.append("MochaVersion = 7.5.1").append("\n\r");
            final String message = bf.toString();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadFeedback(message);
                }
            }).start();
        }
    }

    /**
     * Posts plain JSON {"status":"open","content":...,"contact":"AndroidLog"} to the feedback
     * endpoint. It does not go through buildRequestParams, so no session fields, nonce or "s"
     * value are added. The response code is only logged.
     */
    private static void uploadFeedback(String uuid) {
        String log = null;
        HttpURLConnection urlConnection = null;
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("status", "open");
            jsonobj.put("content", uuid);
            jsonobj.put("contact", "AndroidLog");
            log = jsonobj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // log is null only when building the JSON failed, in which case nothing is sent.
        if (log != null) {
            LogUtils2.debug("LogUploader", "-------------------------------uploadLog ---------");
            LogUtils2.debug("LogUploader", "log = " + log);

            String addr = "https://api.leancloud.cn/1.1/feedback";
            String name = "Connection";
            String status = "close";

            URL url;
            try {
                url = new URL(addr);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setUseCaches(false);
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.setRequestMethod("POST"); // 设置请求方式
                urlConnection.setRequestProperty(name, status); // 设置Http协议的关闭状态
                urlConnection.setRequestProperty("Charset", "gbk");
                urlConnection.setRequestProperty("X-AVOSCloud-Application-Id", "YOUR_LEANCLOUD_APP_ID");
                urlConnection.setRequestProperty("X-AVOSCloud-Application-Key", "YOUR_LEANCLOUD_APP_KEY");
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.connect();

                if (log != null) {
                    DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
                    // The body is written as UTF-8 bytes, so multi-byte characters in the report
                    // are sent intact.
                    os.write(log.getBytes("UTF-8"));
                    os.flush();
                    os.close();
                }

                LogUtils2.debug("LogUploader", " Response code = " + urlConnection.getResponseCode());

            } catch (IOException e) {
                LogUtils2.debug("LogUploader", "" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }
        }
    }

    /**
     * Sorts the caller's list in place before joining with ":". For example, ["b","a"] becomes the
     * list ["a","b"] and returns "a:b". A null or empty list returns null.
     */
    public static String joinSortedStrings(List<String> strings) {
        if (strings == null || strings.size() <= 0) return null;

        String joinedString = "";
        Collections.sort(strings);
        for (String str : strings) {
            joinedString += str + ":";
        }

        // Removes the trailing ":" left by the loop.
        return joinedString.substring(0, joinedString.length() - 1);
    }

    /**
     * Gives the same string for either argument order: ("7","3") and ("3","7") both give "3:7".
     * Sorting is lexicographic, so ("10","9") gives "10:9".
     */
    public static String joinSortedPair(String one, String another) {
        List<String> keys = new ArrayList<String>();
        keys.add(one);
        keys.add(another);
        String joinedString = "";
        Collections.sort(keys);
        for (String str : keys) {
            joinedString += str + ":";
        }
        return joinedString.substring(0, joinedString.length() - 1);
    }

    /**
     * For an empty list joinIds returns null, put then removes "userIDs", and only "length":0 is
     * sent.
     */
    public static String syncUserInfo(List<Integer> userIDList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIDs", joinIds(userIDList));
            jsonObject.put("length", userIDList.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/user/info/sync";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Joins in list order with commas and keeps duplicates: [3,5,3] gives "3,5,3". A null or empty
     * list gives null.
     */
    private static String joinIds(List<Integer> userIDList) {
        if (userIDList == null || userIDList.size() <= 0) return null;

        String joinedString = "";
        for (Integer str : userIDList) {
            joinedString += str + ",";
        }

        return joinedString.substring(0, joinedString.length() - 1);
    }

    public static String getTongzhiMessageList(int beginIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginIndex", beginIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/message/list/tongzhi";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getConvReportInfo(String conv_pk_id, String history_id){
        JSONObject jsonObject = new JSONObject();
        try {
            // Null arguments are left out of the payload, by the same org.json rule that applies
            // to other String fields.
            jsonObject.put("conv_pk_id", conv_pk_id);
            jsonObject.put("history_id", history_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/open/openim/conv/report/info";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * The start and end calls below send the same categoryID payload and differ only in endpoint.
     */
    public static String startJiarenActivity(int categoryID){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryID", categoryID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/activity/jiaren/start";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String endJiarenActivity(int categoryID){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryID", categoryID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/activity/jiaren/end";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * Paged like the message lists, with the offset passed as beginIndex alongside the category.
     */
    public static String getJiarenStartProducts(int categoryID, int beginIndex){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryID", categoryID);
            jsonObject.put("beginIndex", beginIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/activity/jiaren/start/product";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getJiarenEndProducts(int categoryID, int beginIndex){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("categoryID", categoryID);
            jsonObject.put("beginIndex", beginIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/activity/jiaren/end/product";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String voteJiaren(int productID, boolean action){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productID", productID);
            // action is sent as a JSON boolean, not as 0 or 1.
            jsonObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/activity/jiaren/vote";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getAppWallList(int beginIndex){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("beginIndex", beginIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/front/appwall/list";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getAppWallReward(int appID){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appID", appID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/front/appwall/reward";
        return sendJsonRequest(url, jsonObject.toString());
    }

    public static String getAppWallStatistics(List<Integer> idList){
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONArray copies the list values into a nested array, for example [4,9], which ends
            // up inside the data field's JSON text.
            jsonObject.put("idList", new JSONArray(idList));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.shop-app.example/front/appwall/statistics";
        return sendJsonRequest(url, jsonObject.toString());
    }

    /**
     * The passed context is used for the preference store and DeviceInfo, but buildRequestParams
     * still reads appContext for the request fields, so both contexts must be available.
     */
    public static String syncDeviceInfo(Context context){
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        JSONObject jsonObject = new JSONObject();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        try{
            // buildRequestParams replaces this cur_uid with the value it reads itself.
            jsonObject.put("cur_uid", preferenceStore.getUid());
            jsonObject.put("deviceID", deviceInfo.getDid());
            jsonObject.put("fingerprint",Build.FINGERPRINT);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("device",Build.DEVICE);
            jsonObject.put("hardware",Build.HARDWARE);
            jsonObject.put("manufacturer",Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("product",Build.PRODUCT);
            // These are platform Build constants, read at call time.
            jsonObject.put("serial",Build.SERIAL);
            jsonObject.put("tags", Build.TAGS);
            jsonObject.put("type", Build.TYPE);
            jsonObject.put("buildID", Build.ID);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.shop-app.example/device/info/sync";
        return sendJsonRequest(url, jsonObject.toString());
    }
}
