/*
 * Each endpoint call passes a flat key/value list to fields(), which packs it into an ordered JSON
 * object. postEncoded then has WebServiceHelper sign and post that object to HOST plus the
 * endpoint's path. Calls that take a model send JsonUtil's JSON of that model as the whole payload
 * instead of a field list. Typed calls go one step further through fetchAndParse, which gives
 * WebServiceHelper the class to read the reply into. Alongside these sit a raw JSON POST over
 * HttpURLConnection, a GET through the Apache client, and helpers that pull the code and data out
 * of a reply body. The class holds no state between calls apart from the static context field.
 */
package com.garrofen.mocha.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.avos.avoscloud.Signature;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.model.AnalysisEventModel;
import com.garrofen.mocha.model.IconListModel;
import com.garrofen.mocha.model.ListRequest;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.coin.UserMochaBillSyncModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoRelyFloorModel;
import com.garrofen.mocha.model.danpin.details.reply.VideoUpdateFloorModel;
import com.garrofen.mocha.model.forum.PostModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.model.forum.SectionInfoPicModel;
import com.garrofen.mocha.model.forum.SectionPostListModel;
import com.garrofen.mocha.model.forum.UpdateFloorModel;
import com.garrofen.mocha.model.message.MessageCount;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.model.selected.YouPinSyncModel;
import com.garrofen.mocha.model.share.ShareModel;
import com.garrofen.mocha.model.subject.reply.SubjectFloorRequestModel;
import com.garrofen.mocha.util.JsonUtil;
import com.garrofen.mocha.web.WebServiceHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older screens' calls to the backend. Each call runs on the calling thread (the tasks call it
 * from doInBackground), sends its fields as one JSON payload in the signed form that
 * WebServiceHelper builds, and returns the raw reply body, which JsonRequestTask reads as the
 * code/data envelope; null means no reply. A few calls return the data already parsed, or null on
 * any failure. The fire-and-forget reports (errors, analytics, ad pings) run on their own thread.
 */
public final class MochaApi {
    /** The backend of these calls. */
    public static final String HOST = "http://api.app.example";

    /** The application context, when one was set; used for the app's own strings. */
    public static Context context;

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private MochaApi() {
    }

    // ------------- 基础请求 -------------

    /** A JSON payload of the given key/value pairs; lists and models become JSON too. */
    private static String fields(Object... keyValues) {
        // A LinkedHashMap keeps keys in argument order, so fields("uid", 5, "accountId", "a")
        // serializes as {"uid":5,"accountId":"a"}. A key passed twice keeps its first position but
        // takes the later value.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // Stepping by two pairs each key with the value after it. With an odd count the last key
        // has no partner and is dropped, because i + 1 then reaches the length: three arguments
        // give one pair.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Every even-position argument must be a String, or this cast throws
            // ClassCastException before anything is sent.
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A Gson built with defaults leaves out map entries whose value is null, so a null
        // Integer, Boolean or String argument removes its key rather than sending null:
        // fields("uid", 5, "start", null) yields {"uid":5}. A List becomes a JSON array, and a
        // model object becomes a nested object.
        return new Gson().toJson(map);
    }

    /** Signs a JSON payload and encodes it as the form body of a request. */
    public static String buildSignedForm(String json) {
        // Within this class only postEncoded calls this, so every endpoint below passes through
        // this one encoding step before it is posted.
        return WebServiceHelper.encodeRequestParams(json);
    }

    /** Posts an encoded form; the reply body, or null on any failure. */
    public static String postForm(String url, String form) {
        // Takes a form already encoded by buildSignedForm, as postEncoded supplies it. The sending
        // itself happens in WebServiceHelper.
        return WebServiceHelper.postToServer(url, form);
    }

    /** Signs and posts a JSON payload (an empty one as {}); the reply body, or null on any failure. */
    public static String postEncoded(String url, String json) {
        // A null json throws NullPointerException at isEmpty before any request is made. An empty
        // string is swapped for {} so the signer gets a JSON object; a model that JsonUtil turned
        // into "" would still go out as {}. fields() never yields an empty string, since even zero
        // pairs give {}.
        return postForm(url, buildSignedForm(json.isEmpty() ? "{}" : json));
    }

    /** Posts a JSON payload as it is, as a JSON body; the reply body, or null on any failure. */
    public static String postJson(String url, String json) {
        HttpURLConnection connection = null;
        try {
            // The url must use http or https. For any other scheme the cast to HttpURLConnection
            // throws ClassCastException, which is not caught here. A malformed url raises
            // MalformedURLException, which is an IOException, and so returns null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput must come before getOutputStream; with it false, asking for the output
            // stream throws a ProtocolException.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Connecting and reading are each capped at 20000 ms, that is 20 seconds. The read
            // limit applies to each wait for data, not to reading the whole body.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // The header names UTF-8 because the bytes written below use that charset, so the two
            // must change together.
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            // Text outside ASCII takes several bytes per character in UTF-8, so the byte count can
            // exceed the string length.
            os.write(json.getBytes("UTF-8"));
            // The body is fully written and its stream closed before readBody asks for the
            // response code, which is when the reply is awaited.
            os.close();
            // readBody returns null for any status other than 200. A 500 reply that carries a body
            // therefore gives null here, just like a network failure.
            return readBody(connection);
        } catch (IOException e) {
            // Any I/O failure, including a timeout, is printed and mapped to null, so a caller
            // cannot tell a timeout from a refused connection.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs after the return value has been computed, on both the success
                // and the failure path, releasing the connection before the method returns.
                connection.disconnect();
            }
        }
    }

    /** A plain GET through the HTTP client; null when no reply came. */
    public static HttpResponse httpGet(String url) {
        try {
            // Each call builds a fresh client. useSystemProperties makes it follow JVM settings
            // such as proxy properties. The response comes back with its entity unread, so the
            // caller has to consume the body, as parseResponse does.
            return HttpClientBuilder.create().useSystemProperties().build().execute(new HttpGet(url));
        } catch (IOException | IllegalArgumentException e) {
            // The IllegalArgumentException comes from HttpGet when the url is not a valid URI, for
            // example one containing a space. It is handled like a network failure and gives null.
            e.printStackTrace();
            return null;
        }
    }

    /** The body of a GET reply with status 200, or null. */
    public static String parseResponse(HttpResponse response) {
        // Only status 200 counts, so a 204 yields null. A null response from httpGet also yields
        // null, which lets the two be chained as parseResponse(httpGet(url)).
        if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            return null;
        }
        try {
            // UTF-8 is only the fallback: it applies when the reply's Content-Type names no
            // charset, and a declared charset wins.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shared with postJson. A body comes back only for status 200, and an empty body maps to null,
     * so callers see null both for an error status and for an empty reply.
     */
    private static String readBody(HttpURLConnection connection) throws IOException {
        // The code is checked first because getInputStream throws for error statuses such as 404.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        // The body is decoded as UTF-8 whatever charset the reply declares.
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        // readLine strips each line ending and a '\n' is added back. So "a\r\nb" comes out as
        // "a\nb\n": line endings become \n, and the text ends with one.
        while ((line = in.readLine()) != null) {
            sb.append(line).append('\n');
        }
        in.close();
        // A reply with no bytes gives null. A reply made of one empty line gives "\n", which is
        // not empty and is returned.
        return sb.length() == 0 ? null : sb.toString();
    }

    /** The code of a reply; -1 for a body that is not a reply. */
    public static int getResponseCode(String response) {
        try {
            // A body like {"code":0,"data":[]} gives 0. getInt also accepts a code sent as a
            // numeric string, such as "code":"0", and truncates a fractional one, so 200.7 becomes
            // 200.
            return new JSONObject(response).getInt("code");
        } catch (JSONException | NullPointerException e) {
            // -1 covers a null body, text that is not a JSON object, and an object whose code is
            // missing or not numeric. A reply in which the server itself sends code -1 looks the
            // same.
            return -1;
        }
    }

    /** A reply as its code and data text; ApiResult.failure for a body that is not a reply. */
    public static ApiResult parseResponse(String response) {
        try {
            // Parsing the whole body up front means a truncated reply fails here and never reaches
            // the code lookup.
            JSONObject json = new JSONObject(response);
            // With a null fallback, optString leaves data null when the key is missing. When data
            // holds an object or array, its JSON text is returned: {"code":0,"data":{"id":3}}
            // gives code 0 and data {"id":3} as a string for the caller to parse further.
            return new ApiResult(json.getInt("code"), json.optString("data", null));
        } catch (JSONException | NullPointerException e) {
            // A missing code also throws JSONException, so a body that has data but no code
            // becomes a failure, not a result with a default code.
            return ApiResult.failure(null);
        }
    }

    /** Signs and posts a JSON payload and returns its data read as the type; null on any failure. */
    public static Object fetchAndParse(String url, String json, Type type) {
        // postEncoded's null on failure goes straight into WebServiceHelper.parseResponse. Each
        // typed caller below casts the result to the class it passes as type; getIcons, for
        // instance, passes IconListModel.class and casts to IconListModel, so the two must stay in
        // step.
        return WebServiceHelper.parseResponse(postEncoded(url, json), type);
    }

    /** Posts to an address the server gave for the next page of a list. */
    public static String getPageFromUrl(String url, int offset, String token, String accountId) {
        // Offset 20 gives {"offset":20,"token":...,"accountId":...}. A null token or accountId
        // drops that key from the payload.
        return postEncoded(url, fields("offset", offset, "token", token, "accountId", accountId));
    }

    /**
     * Same address and offset handling as the token overload, but the user goes under a numeric
     * uid key. Java picks this overload when the third argument is an int.
     */
    public static String getPageFromUrl(String url, int offset, int uid, String accountId) {
        return postEncoded(url, fields("offset", offset, "uid", uid, "accountId", accountId));
    }

    /** The discovery page's data of a user. */
    public static String getResponseCode(int uid) {
        // Shares its name with getResponseCode(String) but posts a request and returns the reply
        // body. Java picks this overload for an int argument, so getResponseCode(7) sends
        // {"uid":7} to /vtao/discovery instead of parsing a code.
        return postEncoded(HOST + "/vtao/discovery", fields("uid", uid));
    }

    // ------------- 上报 -------------

    /** Sends an error report to the feedback service. */
    public static void reportError(String message) {
        // Returns at once and gives the caller no result. Each report starts a new thread with no
        // pool, so ten reports in a burst start ten threads.
        new Thread(new FeedbackUploader(message)).start();
    }

    public static void sendAnalysisEvent(AnalysisEventModel event) {
        // As with reportError, each event gets a fresh thread and nothing is handed back to the
        // caller.
        new Thread(new AnalysisEventUploader(event)).start();
    }

    /** Counts an ad's click and pings its tracking address. */
    public static void logAdClick(String url, String from, Context context) {
        // TextUtils.isEmpty treats null the same as "", so an ad with no tracking address is
        // neither counted nor pinged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The context parameter shadows the static MochaApi.context, so the caller's context is
        // used. The event name joins the fixed label, from and url with " - ": from "feed" and url
        // "u" give the label followed by " - feed - u". Each distinct url is therefore counted as
        // its own event.
        MobclickAgent.onEvent(context, "广告点击 - " + from + " - " + url);
        // The ping runs off the calling thread, so the count above is recorded first and the ping
        // may still be running after this method returns.
        new Thread(new HttpGetRunnable(url)).start();
    }

    /** Counts an ad's exposure and pings its tracking address. */
    public static void logAdExposure(String url, String from, Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike a click, an exposure is counted under from alone, so exposures of different urls
        // from the same place add up under one event.
        TCAgent.onEvent(context, from);
        new Thread(new HttpGetRunnable(url)).start();
    }

    // ------------- 接口 -------------

    public static String addComment(int productId, String commentContent, int commentType, int uid, String accountId, int isVote) {
        // Keys follow the argument order. productId 12, commentContent "ok", commentType 1, uid 5,
        // accountId "a", isVote 0 give
        // {"productId":12,"commentContent":"ok","commentType":1,"uid":5,"accountId":"a","isVote":0}.
        return postEncoded(HOST + "/add/comment", fields("productId", productId, "commentContent", commentContent, "commentType", commentType, "uid", uid, "accountId", accountId, "isVote", isVote));
    }

    public static String addPhone(String mobile, String code, String deviceToken) {
        // Sends no uid or accountId, only the phone number, the code and the device token. A null
        // deviceToken drops that key.
        return postEncoded(HOST + "/add/phone", fields("mobile", mobile, "code", code, "deviceToken", deviceToken));
    }

    public static String addUserLink(UserLinkModel model) {
        // The model's own JSON is the whole payload, with its fields at the top level.
        // getFrontList, by contrast, nests its request under a single key.
        return postEncoded(HOST + "/add/user/link", JsonUtil.toJson(model));
    }

    public static String blockComment(int position, int uid, String accountId) {
        // Position 3, uid 5 and accountId "a" give {"position":3,"uid":5,"accountId":"a"}.
        return postEncoded(HOST + "/block/comment", fields("position", position, "uid", uid, "accountId", accountId));
    }

    public static String blockDanpin(int uid, String accountId, int productId) {
        return postEncoded(HOST + "/block/danpin", fields("uid", uid, "accountId", accountId, "productId", productId));
    }

    public static String blockFloor(String accountId, int uid, int floorId) {
        // accountId comes first in both the parameters and the payload, unlike blockSubjectFloor,
        // which leads with uid. The order of the map keys follows the argument list.
        return postEncoded(HOST + "/block/floor", fields("accountId", accountId, "uid", uid, "floorId", floorId));
    }

    public static String blockFloorReply(String accountId, int uid, int selectedFloorId) {
        return postEncoded(HOST + "/block/floor/reply", fields("accountId", accountId, "uid", uid, "selectedFloorId", selectedFloorId));
    }

    public static String blockSelfie(String accountId, int uid, int selfieId) {
        return postEncoded(HOST + "/block/selfie", fields("accountId", accountId, "uid", uid, "selfieId", selfieId));
    }

    public static String blockSubjectFloor(int uid, String accountId, int floorId) {
        return postEncoded(HOST + "/block/subject/floor", fields("uid", uid, "accountId", accountId, "floorId", floorId));
    }

    public static String blockSubjectFloorReply(int uid, String accountId, int targetFloorId) {
        return postEncoded(HOST + "/block/subject/floor/reply", fields("uid", uid, "accountId", accountId, "targetFloorId", targetFloorId));
    }

    public static String blockUser(int uid, int uid2, String accountId) {
        // Two plain int user ids go out as uid and uid2, in that order. Swapping the arguments
        // swaps their roles in the payload, and the compiler cannot catch that.
        return postEncoded(HOST + "/block/user", fields("uid", uid, "uid2", uid2, "accountId", accountId));
    }

    public static String blockVideoReplyReply(String accountId, int uid, int replyId) {
        return postEncoded(HOST + "/block/video/reply/reply", fields("accountId", accountId, "uid", uid, "replyId", replyId));
    }

    public static String cancelOrder(String value, int uid, int orderId) {
        // A string is sent under the key "value" ahead of the user and order ids. A null value
        // drops the key, leaving {"uid":...,"orderId":...}.
        return postEncoded(HOST + "/cancel/order", fields("value", value, "uid", uid, "orderId", orderId));
    }

    public static String changeSubscription(int uid, String accountId, String publisherUserId, Integer action) {
        // action is an Integer, so passing null leaves the action key out of the payload
        // altogether.
        return postEncoded(HOST + "/change/subscription", fields("uid", uid, "accountId", accountId, "publisherUserId", publisherUserId, "action", action));
    }

    public static String checkSkinProblem(int uid, String accountId, int problemId) {
        return postEncoded(HOST + "/check/skin/problem", fields("uid", uid, "accountId", accountId, "problemId", problemId));
    }

    public static String claimAppWallReward(String accountId, int uid, int appInfoId) {
        return postEncoded(HOST + "/claim/app/wall/reward", fields("accountId", accountId, "uid", uid, "appInfoId", appInfoId));
    }

    public static String collectPost(int uid, String accountId, int postId, boolean flag) {
        // flag goes out as a JSON boolean, true or false, not as 1 or 0.
        return postEncoded(HOST + "/collect/post", fields("uid", uid, "accountId", accountId, "postId", postId, "flag", flag));
    }

    public static String confirmPrizeOrder(int uid, String accountId, int prizeOrderId) {
        return postEncoded(HOST + "/confirm/prize/order", fields("uid", uid, "accountId", accountId, "prizeOrderId", prizeOrderId));
    }

    public static String controlPost(String accountId, int uid, int postId, int selectedOperation) {
        return postEncoded(HOST + "/control/post", fields("accountId", accountId, "uid", uid, "postId", postId, "selectedOperation", selectedOperation));
    }

    public static String deleteOrder(String accountId, int uid, int orderId) {
        return postEncoded(HOST + "/delete/order", fields("accountId", accountId, "uid", uid, "orderId", orderId));
    }

    public static String deleteVideoReply(String accountId, int uid, int replyId) {
        return postEncoded(HOST + "/delete/video/reply", fields("accountId", accountId, "uid", uid, "replyId", replyId));
    }

    public static String encourageConversation(String accountId, int uid, String money, String text, String convPkId, String historyId) {
        // money is a String, so it is sent quoted, as in "money":"5". The coinCount of
        // encourageFloorWithVideo, by contrast, is a bare number.
        return postEncoded(HOST + "/encourage/conversation", fields("accountId", accountId, "uid", uid, "money", money, "text", text, "convPkId", convPkId, "historyId", historyId));
    }

    public static String encourageFloor(String accountId, int uid, String value, String text, int floorId, int postId) {
        return postEncoded(HOST + "/encourage/floor", fields("accountId", accountId, "uid", uid, "value", value, "text", text, "floorId", floorId, "postId", postId));
    }

    public static String encourageFloorWithVideo(String accountId, int uid, String opType, String text, int coinCount, int value, int videoId, int value2) {
        // Eight keys in argument order: opType and text are quoted strings, while coinCount,
        // value, videoId and value2 are numbers.
        return postEncoded(HOST + "/encourage/floor/with/video", fields("accountId", accountId, "uid", uid, "opType", opType, "text", text, "coinCount", coinCount, "value", value, "videoId", videoId, "value2", value2));
    }

    public static String exchangePrize(int uid, String accountId, int selectedPrizeId) {
        return postEncoded(HOST + "/exchange/prize", fields("uid", uid, "accountId", accountId, "selectedPrizeId", selectedPrizeId));
    }

    public static String followUser(String accountId, int uid, int authorId, boolean follow) {
        // The direction is a boolean here. followUserById sends it as an int action and names the
        // target by a String under "value".
        return postEncoded(HOST + "/follow/user", fields("accountId", accountId, "uid", uid, "authorId", authorId, "follow", follow));
    }

    public static String followUserById(int uid, String accountId, String value, int action) {
        return postEncoded(HOST + "/follow/user/by/id", fields("uid", uid, "accountId", accountId, "value", value, "action", action));
    }

    public static String getActiveSections(String accountId, int uid, int offset, String pageDate) {
        // pageDate is a string passed through unchanged; a null pageDate removes it from the
        // payload.
        return postEncoded(HOST + "/active/sections", fields("accountId", accountId, "uid", uid, "offset", offset, "pageDate", pageDate));
    }

    public static String getAlbumInfo(int uid, int albumId) {
        return postEncoded(HOST + "/album/info", fields("uid", uid, "albumId", albumId));
    }

    public static String getAlbumList(int uid, int position) {
        // position is sent under that name, while other list calls use offset, start or pageIndex
        // for the same kind of paging value.
        return postEncoded(HOST + "/album/list", fields("uid", uid, "position", position));
    }

    public static String getAppWallList(String accountId, int uid, int oldId) {
        return postEncoded(HOST + "/app/wall/list", fields("accountId", accountId, "uid", uid, "oldId", oldId));
    }

    public static String getBuyGuide(String accountId, int uid, int storeId) {
        return postEncoded(HOST + "/buy/guide", fields("accountId", accountId, "uid", uid, "storeId", storeId));
    }

    public static String getCommentPage(int productId, int uid, Integer start, String type, String value) {
        // start is an Integer, so null omits it and only productId, uid, type and value go out,
        // unless those are null too.
        return postEncoded(HOST + "/comment/page", fields("productId", productId, "uid", uid, "start", start, "type", type, "value", value));
    }

    public static String getComments(int productId, int uid, int offset, String listType, String sortType) {
        return postEncoded(HOST + "/comments", fields("productId", productId, "uid", uid, "offset", offset, "listType", listType, "sortType", sortType));
    }

    public static String getDanpinCommentPage(Integer offset, int uid, int danpinId) {
        // offset is an Integer and comes first. A null offset leaves {"uid":...,"danpinId":...}.
        return postEncoded(HOST + "/danpin/comment/page", fields("offset", offset, "uid", uid, "danpinId", danpinId));
    }

    public static String getDanpinInfo(int uid, int danpinId) {
        return postEncoded(HOST + "/danpin/info", fields("uid", uid, "danpinId", danpinId));
    }

    public static String getDiscoverySync(int uid) {
        // The payload is only the user id, for example {"uid":9}.
        return postEncoded(HOST + "/discovery/sync", fields("uid", uid));
    }

    public static String getExplore(int uid) {
        return postEncoded(HOST + "/explore", fields("uid", uid));
    }

    public static String getFameHall(int sectionId, int uid, int startId) {
        return postEncoded(HOST + "/fame/hall", fields("sectionId", sectionId, "uid", uid, "startId", startId));
    }

    public static String getFollowList(String accountId, int uid, int selectedTab, int offset, int uid2) {
        return postEncoded(HOST + "/follow/list", fields("accountId", accountId, "uid", uid, "selectedTab", selectedTab, "offset", offset, "uid2", uid2));
    }

    public static String getFollowPostPage(int postSeq, String accountId, String token) {
        return postEncoded(HOST + "/follow/post/page", fields("postSeq", postSeq, "accountId", accountId, "token", token));
    }

    public static String getFreeTrySections(int uid, int replySort) {
        return postEncoded(HOST + "/free/try/sections", fields("uid", uid, "replySort", replySort));
    }

    public static String getFrontList(ListRequest request) {
        // The request object is nested under one key as {"request":{...}}, with Gson serializing
        // its fields. A null request leaves {}, which is still sent.
        return postEncoded(HOST + "/front/list", fields("request", request));
    }

    public static String getGobuyInfo(String accountId, int uid, int topicId, Integer pageNumber) {
        // pageNumber is an Integer, and null drops it from the payload.
        return postEncoded(HOST + "/gobuy/info", fields("accountId", accountId, "uid", uid, "topicId", topicId, "pageNumber", pageNumber));
    }

    public static String getGobuyItemDetail(int uid, String accountId, int itemId) {
        return postEncoded(HOST + "/gobuy/item/detail", fields("uid", uid, "accountId", accountId, "itemId", itemId));
    }

    public static String getGobuyLikeUsers(int uid, String accountId, int dataId, int offset) {
        return postEncoded(HOST + "/gobuy/like/users", fields("uid", uid, "accountId", accountId, "dataId", dataId, "offset", offset));
    }

    public static IconListModel getIcons(int uid) {
        // When fetchAndParse returns null, the cast passes the null through, so callers get null
        // rather than an exception.
        return (IconListModel) fetchAndParse(HOST + "/icons", fields("uid", uid), IconListModel.class);
    }

    public static String getJiarenInfo(int uid, Integer categoryId) {
        // categoryId is an Integer, and null drops it. getTerminatedJiarenInfo sends the same keys
        // to a different path.
        return postEncoded(HOST + "/jiaren/info", fields("uid", uid, "categoryId", categoryId));
    }

    public static String getJiarenProducts(int uid, int categoryId, int offset) {
        return postEncoded(HOST + "/jiaren/products", fields("uid", uid, "categoryId", categoryId, "offset", offset));
    }

    public static String getLevelDetail(int uid, String accountId) {
        return postEncoded(HOST + "/level/detail", fields("uid", uid, "accountId", accountId));
    }

    public static String getLevelInfo(String accountId, int uid, int uid2) {
        return postEncoded(HOST + "/level/info", fields("accountId", accountId, "uid", uid, "uid2", uid2));
    }

    public static MessageCount getMessageCount(int uid, String accountId) {
        // Returns the parsed count model, or null, instead of the raw reply string.
        return (MessageCount) fetchAndParse(HOST + "/message/count", fields("uid", uid, "accountId", accountId), MessageCount.class);
    }

    public static String getMochaBillCurrentRank(String token, int uId) {
        // The key is uId with a capital I, not uid. The map key is sent exactly as written here.
        return postEncoded(HOST + "/mocha/bill/current/rank", fields("token", token, "uId", uId));
    }

    public static String getMochaBillRank(String token, int uId) {
        return postEncoded(HOST + "/mocha/bill/rank", fields("token", token, "uId", uId));
    }

    public static String getMyOrders(String accountId, int uid, Integer offset) {
        // offset is an Integer, so null sends only accountId and uid.
        return postEncoded(HOST + "/my/orders", fields("accountId", accountId, "uid", uid, "offset", offset));
    }

    public static String getOrderDetail(String value, int uid, int orderId) {
        return postEncoded(HOST + "/order/detail", fields("value", value, "uid", uid, "orderId", orderId));
    }

    public static SectionInfoPicModel getPicSectionInfo(String accountId, String token, int sectionModelId, int tagId) {
        // Sends four keys and returns the reply data parsed as SectionInfoPicModel.
        return (SectionInfoPicModel) fetchAndParse(HOST + "/pic/section/info", fields("accountId", accountId, "token", token, "sectionModelId", sectionModelId, "tagId", tagId), SectionInfoPicModel.class);
    }

    public static String getPostFloorOrder(int uid, int index, int postId, int value) {
        // index and value are separate ints; with uid 1, index 0, postId 7 and value 2 the payload
        // is {"uid":1,"index":0,"postId":7,"value":2}.
        return postEncoded(HOST + "/post/floor/order", fields("uid", uid, "index", index, "postId", postId, "value", value));
    }

    public static String getPostInfo(String accountId, int uid, int postId, int floorIndex) {
        return postEncoded(HOST + "/post/info", fields("accountId", accountId, "uid", uid, "postId", postId, "floorIndex", floorIndex));
    }

    public static String getPostOwner(String accountId, int uid, int postId) {
        return postEncoded(HOST + "/post/owner", fields("accountId", accountId, "uid", uid, "postId", postId));
    }

    public static String getPostPage(int productId, int uid, Integer start) {
        // Both getPostPage overloads post to /post/page. This one sends productId, uid and a
        // nullable start.
        return postEncoded(HOST + "/post/page", fields("productId", productId, "uid", uid, "start", start));
    }

    public static String getPostPage(int uid, int uid2, int pageOffset, String postType) {
        // This overload sends uid, uid2, pageOffset and postType, so the server sees a different
        // key set at the same path.
        return postEncoded(HOST + "/post/page", fields("uid", uid, "uid2", uid2, "pageOffset", pageOffset, "postType", postType));
    }

    public static String getPrivateConversation(int uid, String accountId, String userId, List<String> members) {
        // members is sent as a JSON array, such as ["a","b"]. An empty list sends [], and a null
        // list drops the key.
        return postEncoded(HOST + "/private/conversation", fields("uid", uid, "accountId", accountId, "userId", userId, "members", members));
    }

    public static String getPrizeInfo(int uid, String accountId, int pId) {
        return postEncoded(HOST + "/prize/info", fields("uid", uid, "accountId", accountId, "pId", pId));
    }

    public static String getPrizeRecordList(String token, String accountId, int start) {
        return postEncoded(HOST + "/prize/record/list", fields("token", token, "accountId", accountId, "start", start));
    }

    public static String getProductDetail(int productId, int uid, String accountId) {
        return postEncoded(HOST + "/product/detail", fields("productId", productId, "uid", uid, "accountId", accountId));
    }

    public static String getProductDetails(String accountId, int uid, int productId, String sortType) {
        return postEncoded(HOST + "/product/details", fields("accountId", accountId, "uid", uid, "productId", productId, "sortType", sortType));
    }

    public static String getPushSettings(int uid, String accountId) {
        return postEncoded(HOST + "/push/settings", fields("uid", uid, "accountId", accountId));
    }

    public static String getPushState(int uid, String accountId) {
        return postEncoded(HOST + "/push/state", fields("uid", uid, "accountId", accountId));
    }

    public static String getSectionBaseInfo(String accountId, String token, int sectionModelId) {
        return postEncoded(HOST + "/section/base/info", fields("accountId", accountId, "token", token, "sectionModelId", sectionModelId));
    }

    public static SectionPostListModel getSectionPicPosts(int offset, int sectionModelId, String accountId, String token, int tagId) {
        // Returns the parsed list model, or null, and the caller has no raw body to check a code.
        return (SectionPostListModel) fetchAndParse(HOST + "/section/pic/posts", fields("offset", offset, "sectionModelId", sectionModelId, "accountId", accountId, "token", token, "tagId", tagId), SectionPostListModel.class);
    }

    public static String getSectionPostPage(int postSeq, int sectionModelId, String accountId, String token) {
        // postSeq leads the payload, followed by the section id and the session values.
        return postEncoded(HOST + "/section/post/page", fields("postSeq", postSeq, "sectionModelId", sectionModelId, "accountId", accountId, "token", token));
    }

    public static String getSectionTagInfo(String accountId, int uid, int uid2, boolean follow) {
        return postEncoded(HOST + "/section/tag/info", fields("accountId", accountId, "uid", uid, "uid2", uid2, "follow", follow));
    }

    public static String getSectionTagPostInfo(String accountId, String token, int sectionModelId, int tagId) {
        return postEncoded(HOST + "/section/tag/post/info", fields("accountId", accountId, "token", token, "sectionModelId", sectionModelId, "tagId", tagId));
    }

    public static String getSelfieInfo(String accountId, int uid, int selfieId) {
        return postEncoded(HOST + "/selfie/info", fields("accountId", accountId, "uid", uid, "selfieId", selfieId));
    }

    public static String getSelfieRank(String accountId, int uid, int targetId, int value, int rankID) {
        // The key is rankID, written with capital ID; keys are matched exactly as written.
        return postEncoded(HOST + "/selfie/rank", fields("accountId", accountId, "uid", uid, "targetId", targetId, "value", value, "rankID", rankID));
    }

    public static String getSelfieRule(String token, int targetId) {
        return postEncoded(HOST + "/selfie/rule", fields("token", token, "targetId", targetId));
    }

    public static String getSelfieSeed(String accountId, int uid, int selfieId) {
        return postEncoded(HOST + "/selfie/seed", fields("accountId", accountId, "uid", uid, "selfieId", selfieId));
    }

    public static String getSelfieTopicInfo(int targetId, int uid, int startIndex) {
        return postEncoded(HOST + "/selfie/topic/info", fields("targetId", targetId, "uid", uid, "startIndex", startIndex));
    }

    public static String getSelfieTopicReview(int id) {
        // Only the id is sent, with no user or session keys: {"id":...}.
        return postEncoded(HOST + "/selfie/topic/review", fields("id", id));
    }

    public static String getSignRule(int uid, String accountId) {
        return postEncoded(HOST + "/sign/rule", fields("uid", uid, "accountId", accountId));
    }

    public static String getSkinProblems(int uid, String accountId) {
        return postEncoded(HOST + "/skin/problems", fields("uid", uid, "accountId", accountId));
    }

    public static String getSubjectFloorList(int uid, int albumId, int targetIndex) {
        // targetIndex goes out as a plain number next to the album id.
        return postEncoded(HOST + "/subject/floor/list", fields("uid", uid, "albumId", albumId, "targetIndex", targetIndex));
    }

    public static String getSubjectInfo(int uid, String accountId, int albumId, int scrollToFloorId) {
        return postEncoded(HOST + "/subject/info", fields("uid", uid, "accountId", accountId, "albumId", albumId, "scrollToFloorId", scrollToFloorId));
    }

    public static String getSubscriptionHomepage(String accountId, int uid, String publisherId, int position) {
        return postEncoded(HOST + "/subscription/homepage", fields("accountId", accountId, "uid", uid, "publisherId", publisherId, "position", position));
    }

    public static String getSubscriptionList(String accountId, int uid, int type, int fromCount) {
        return postEncoded(HOST + "/subscription/list", fields("accountId", accountId, "uid", uid, "type", type, "fromCount", fromCount));
    }

    public static String getSubscriptionMain(int uid, String accountId, int offset) {
        return postEncoded(HOST + "/subscription/main", fields("uid", uid, "accountId", accountId, "offset", offset));
    }

    public static String getTaskInfo(int uid, String accountId, int taskId) {
        return postEncoded(HOST + "/task/info", fields("uid", uid, "accountId", accountId, "taskId", taskId));
    }

    public static String getTerminatedJiarenInfo(int uid, Integer categoryId) {
        return postEncoded(HOST + "/jiaren/terminated/info", fields("uid", uid, "categoryId", categoryId));
    }

    public static String getTerminatedJiarenProducts(int uid, int categoryId, int offset) {
        return postEncoded(HOST + "/jiaren/terminated/products", fields("uid", uid, "categoryId", categoryId, "offset", offset));
    }

    public static String getTodaySale(Integer row, int uid) {
        // row is an Integer and comes first; null sends only {"uid":...}.
        return postEncoded(HOST + "/today/sale", fields("row", row, "uid", uid));
    }

    public static String getUnreadCount(int uid, String accountId) {
        return postEncoded(HOST + "/unread/count", fields("uid", uid, "accountId", accountId));
    }

    public static String getUsedComment(int productId, boolean value, int uid, String accountId, int isVote) {
        // value is a boolean here, so it is sent as true or false.
        return postEncoded(HOST + "/used/comment", fields("productId", productId, "value", value, "uid", uid, "accountId", accountId, "isVote", isVote));
    }

    public static String getUserLink(int uid, String accountId) {
        return postEncoded(HOST + "/user/link", fields("uid", uid, "accountId", accountId));
    }

    public static String getUserMochaValue(int uid, String accountId) {
        return postEncoded(HOST + "/user/mocha/value", fields("uid", uid, "accountId", accountId));
    }

    public static String getUserPostPage(int userId, int uid, int page, String listType) {
        return postEncoded(HOST + "/user/post/page", fields("userId", userId, "uid", uid, "page", page, "listType", listType));
    }

    public static String getUserProduct(int uid, int uid2) {
        return postEncoded(HOST + "/user/product", fields("uid", uid, "uid2", uid2));
    }

    public static String getUserProductPage(int uid, int uid2, String categoryId, String listType, int offset) {
        return postEncoded(HOST + "/user/product/page", fields("uid", uid, "uid2", uid2, "categoryId", categoryId, "listType", listType, "offset", offset));
    }

    public static String getUserProductSelect(String accountId, int uid) {
        return postEncoded(HOST + "/user/product/select", fields("accountId", accountId, "uid", uid));
    }

    public static String getUserProfile(int uid, int uid2) {
        return postEncoded(HOST + "/user/profile", fields("uid", uid, "uid2", uid2));
    }

    public static String getUserProfileByAccount(int userId, int uid, String accountId) {
        return postEncoded(HOST + "/user/profile/by/account", fields("userId", userId, "uid", uid, "accountId", accountId));
    }

    public static String getUserVideos(int uid, int userId, int tabType, int uid2) {
        return postEncoded(HOST + "/user/videos", fields("uid", uid, "userId", userId, "tabType", tabType, "uid2", uid2));
    }

    public static String getVideoAlbum(int id, int tabType, int start, int uid) {
        return postEncoded(HOST + "/video/album", fields("id", id, "tabType", tabType, "start", start, "uid", uid));
    }

    public static String getVideoCategory(int id, int tabType, int start, int uid) {
        return postEncoded(HOST + "/video/category", fields("id", id, "tabType", tabType, "start", start, "uid", uid));
    }

    public static String getVideoInfo(int id, int uid, int floorIndex) {
        return postEncoded(HOST + "/video/info", fields("id", id, "uid", uid, "floorIndex", floorIndex));
    }

    public static String getVideoPrivilege(int uid) {
        return postEncoded(HOST + "/video/privilege", fields("uid", uid));
    }

    public static String getVideoReplyPage(int videoInfoId, int uid, int pageIndex) {
        return postEncoded(HOST + "/video/reply/page", fields("videoInfoId", videoInfoId, "uid", uid, "pageIndex", pageIndex));
    }

    /** A page of a label's video sale items, from the offset on (the count already held). */
    public static String getVideoSalePage(int labelId, int offset, int uid) {
        // labelId 4, offset 20 and uid 1 give {"labelId":4,"offset":20,"uid":1}.
        return postEncoded(HOST + "/vtao/video/sale/page", fields("labelId", labelId, "offset", offset, "uid", uid));
    }

    public static String getVideoToken(int uid, String accountId, int videoWidth, int videoHeight) {
        // The video's width and height are sent as int pixels alongside the session keys.
        return postEncoded(HOST + "/video/token", fields("uid", uid, "accountId", accountId, "videoWidth", videoWidth, "videoHeight", videoHeight));
    }

    public static String getWelcome(int uid) {
        return postEncoded(HOST + "/welcome", fields("uid", uid));
    }

    public static String getYouPinList(int offset, int uid) {
        return postEncoded(HOST + "/you/pin/list", fields("offset", offset, "uid", uid));
    }

    public static String getYouPinVideoTag(int id, int tabType, int start, int uid) {
        return postEncoded(HOST + "/you/pin/video/tag", fields("id", id, "tabType", tabType, "start", start, "uid", uid));
    }

    public static String getYouPinVideos(int offset, int uid, List<Integer> selectedTagIds) {
        // selectedTagIds is sent as a JSON array of numbers, such as [3,5].
        return postEncoded(HOST + "/you/pin/videos", fields("offset", offset, "uid", uid, "selectedTagIds", selectedTagIds));
    }

    public static String likeDanpin(String accountId, int uid, int danpinId, Boolean choice) {
        // choice is a Boolean, so null drops the key while true and false are sent as JSON
        // booleans.
        return postEncoded(HOST + "/like/danpin", fields("accountId", accountId, "uid", uid, "danpinId", danpinId, "choice", choice));
    }

    public static String likeFloor(String accountId, String token, int position) {
        return postEncoded(HOST + "/like/floor", fields("accountId", accountId, "token", token, "position", position));
    }

    public static String likeGobuyEntity(int uid, String accountId, int entityId, boolean like) {
        return postEncoded(HOST + "/gobuy/entity/like", fields("uid", uid, "accountId", accountId, "entityId", entityId, "like", like));
    }

    public static String likePost(String accountId, int uid, int postId) {
        return postEncoded(HOST + "/like/post", fields("accountId", accountId, "uid", uid, "postId", postId));
    }

    public static String likePostFloor(int uid, String accountId, int operationTargetId, String addVal) {
        // addVal is a String, so it is sent quoted.
        return postEncoded(HOST + "/like/post/floor", fields("uid", uid, "accountId", accountId, "operationTargetId", operationTargetId, "addVal", addVal));
    }

    public static String likeSubjectFloor(int uid, String accountId, int targetFloorId, String value) {
        return postEncoded(HOST + "/like/subject/floor", fields("uid", uid, "accountId", accountId, "targetFloorId", targetFloorId, "value", value));
    }

    public static String likeSubjectFloorById(String token, String accountId, int id) {
        return postEncoded(HOST + "/like/subject/floor/by/id", fields("token", token, "accountId", accountId, "id", id));
    }

    public static String likeVideo(int videoId, int uid, boolean isLike, String accountId) {
        return postEncoded(HOST + "/like/video", fields("videoId", videoId, "uid", uid, "isLike", isLike, "accountId", accountId));
    }

    public static String likeVideoReply(int uid, String accountId, int replyId, String opType) {
        return postEncoded(HOST + "/like/video/reply", fields("uid", uid, "accountId", accountId, "replyId", replyId, "opType", opType));
    }

    public static String listCourseByTags(int offset, int uid, List<Integer> tagIds) {
        // Tags go under tagIds with paging under offset. listVideoByTags uses the same tagIds key
        // but pages with start.
        return postEncoded(HOST + "/list/course/by/tags", fields("offset", offset, "uid", uid, "tagIds", tagIds));
    }

    public static String listDanpinLikes(String accountId, int uid, int dataId, int offset) {
        return postEncoded(HOST + "/list/danpin/likes", fields("accountId", accountId, "uid", uid, "dataId", dataId, "offset", offset));
    }

    public static String listVideoByTags(int start, int uid, List<Integer> tagIds) {
        return postEncoded(HOST + "/list/video/by/tags", fields("start", start, "uid", uid, "tagIds", tagIds));
    }

    public static String listVideoLikes(String accountId, int uid, int dataId, int offset) {
        return postEncoded(HOST + "/list/video/likes", fields("accountId", accountId, "uid", uid, "dataId", dataId, "offset", offset));
    }

    public static String logout(String accountId, int uid) {
        return postEncoded(HOST + "/logout", fields("accountId", accountId, "uid", uid));
    }

    public static String markProductUsed(int productId, boolean value, int uid2, String accountId2, int value2) {
        // The keys are uid2 and accountId2, with those suffixes, and are sent exactly as named.
        return postEncoded(HOST + "/mark/product/used", fields("productId", productId, "value", value, "uid2", uid2, "accountId2", accountId2, "value2", value2));
    }

    public static String matchProductUser(int productId, int modelId, String accountId) {
        return postEncoded(HOST + "/match/product/user", fields("productId", productId, "modelId", modelId, "accountId", accountId));
    }

    /** PayInfoTask's callers pass (user id, order id, accountId), which it holds as (orderId, pay_catalog, status). */
    public static String notifyPayment(String accountId, Integer uid, Integer orderId) {
        // The payload order differs from the parameter order: uid, orderId, then accountId. uid
        // and orderId are Integers, so a null one is left out.
        return postEncoded(HOST + "/notify/payment", fields("uid", uid, "orderId", orderId, "accountId", accountId));
    }

    public static String offerLike(String accountId, int uid, int commentId, int page) {
        return postEncoded(HOST + "/offer/like", fields("accountId", accountId, "uid", uid, "commentId", commentId, "page", page));
    }

    public static String postLocation(int uid, String accountId, String value, String value2, String value3) {
        return postEncoded(HOST + "/post/location", fields("uid", uid, "accountId", accountId, "value", value, "value2", value2, "value3", value3));
    }

    public static String postTextMessage(int uid, String accountId, String userId, String convId, List<String> members, String text) {
        // members becomes a JSON array and text a quoted string; a null convId drops that key.
        return postEncoded(HOST + "/post/text/message", fields("uid", uid, "accountId", accountId, "userId", userId, "convId", convId, "members", members, "text", text));
    }

    public static String postVideoReply(VideoRelyFloorModel replyModel) {
        // The reply model's JSON is the payload as is, not wrapped under a key.
        return postEncoded(HOST + "/post/video/reply", JsonUtil.toJson(replyModel));
    }

    public static String publishSelfie(String accountId, String token, int targetId, String selfieUrl) {
        return postEncoded(HOST + "/publish/selfie", fields("accountId", accountId, "token", token, "targetId", targetId, "selfieUrl", selfieUrl));
    }

    public static String replyFloor(ReplyFloorModel replyFloor) {
        // The floor model's JSON is the whole payload.
        return postEncoded(HOST + "/reply/floor", JsonUtil.toJson(replyFloor));
    }

    public static String replyPost(PostReplyModel replyRequest) {
        return postEncoded(HOST + "/reply/post", JsonUtil.toJson(replyRequest));
    }

    public static String replySubject(SubjectFloorRequestModel subjectRequestModel) {
        return postEncoded(HOST + "/reply/subject", JsonUtil.toJson(subjectRequestModel));
    }

    public static String reportAppWallStatistics(String accountId, int uid, List<String> accountList) {
        // accountList is sent as a JSON array of strings.
        return postEncoded(HOST + "/report/app/wall/statistics", fields("accountId", accountId, "uid", uid, "accountList", accountList));
    }

    public static String reportContent(int uid, String contentId, int contentType, String content, String accountId, int type) {
        return postEncoded(HOST + "/report/content", fields("uid", uid, "contentId", contentId, "contentType", contentType, "content", content, "accountId", accountId, "type", type));
    }

    public static String reportConversationInfo(int uid, String accountId, String dataId, String dataIdParam) {
        return postEncoded(HOST + "/report/conversation/info", fields("uid", uid, "accountId", accountId, "dataId", dataId, "dataIdParam", dataIdParam));
    }

    public static String reportUser(int uid, int pId, int pType, String reason, String accountId, int t) {
        // The short key t is sent exactly as named, after reason and accountId.
        return postEncoded(HOST + "/report/user", fields("uid", uid, "pId", pId, "pType", pType, "reason", reason, "accountId", accountId, "t", t));
    }

    public static String requestPhoneCode(String phone, String value) {
        // Carries only the phone and a value, with no session keys.
        return postEncoded(HOST + "/request/phone/code", fields("phone", phone, "value", value));
    }

    public static String scoreSelfie(String accountId, int uid, int selfieId, int selfieId2) {
        return postEncoded(HOST + "/score/selfie", fields("accountId", accountId, "uid", uid, "selfieId", selfieId, "selfieId2", selfieId2));
    }

    public static String scoreSelfieEntry(String accountId, int uid, int sid, int score) {
        return postEncoded(HOST + "/score/selfie/entry", fields("accountId", accountId, "uid", uid, "sid", sid, "score", score));
    }

    public static String searchPost(int skip, int uid, String key) {
        // skip is the paging value for search. searchProduct orders the same kinds of keys as
        // skip, key, uid.
        return postEncoded(HOST + "/search/post", fields("skip", skip, "uid", uid, "key", key));
    }

    public static String searchProduct(int skip, String key, int uid) {
        // Keys follow this method's own order: skip, key, then uid.
        return postEncoded(HOST + "/search/product", fields("skip", skip, "key", key, "uid", uid));
    }

    public static String searchSelfie(String accountId, int uid, String kw, int topicId) {
        return postEncoded(HOST + "/search/selfie", fields("accountId", accountId, "uid", uid, "kw", kw, "topicId", topicId));
    }

    public static String searchUser(int skip, int uid, String key) {
        return postEncoded(HOST + "/search/user", fields("skip", skip, "uid", uid, "key", key));
    }

    public static String searchVideo(String key, int startIndex, int uid) {
        // startIndex is the paging key for video search, unlike the skip used by the other
        // searches.
        return postEncoded(HOST + "/search/video", fields("key", key, "startIndex", startIndex, "uid", uid));
    }

    public static String sendVerifyCode(String accountId, int uid, String phone) {
        return postEncoded(HOST + "/send/verify/code", fields("accountId", accountId, "uid", uid, "phone", phone));
    }

    public static String sendWeixinInvite(String accountId, int uid, String text) {
        return postEncoded(HOST + "/send/weixin/invite", fields("accountId", accountId, "uid", uid, "text", text));
    }

    public static String setProductWant(int productId, boolean refreshing, int uid2, String accountId2) {
        // refreshing is sent as a JSON boolean, under keys uid2 and accountId2.
        return postEncoded(HOST + "/set/product/want", fields("productId", productId, "refreshing", refreshing, "uid2", uid2, "accountId2", accountId2));
    }

    public static String setPush(int uid, String accountId, boolean open) {
        return postEncoded(HOST + "/set/push", fields("uid", uid, "accountId", accountId, "open", open));
    }

    public static ShareModel shareApp(int uid, String accountId) {
        // Like the other share calls, it returns the reply data parsed as ShareModel, or null.
        return (ShareModel) fetchAndParse(HOST + "/share/app", fields("uid", uid, "accountId", accountId), ShareModel.class);
    }

    public static ShareModel shareCatShelf(int uid, String accountId, String catId) {
        return (ShareModel) fetchAndParse(HOST + "/share/cat/shelf", fields("uid", uid, "accountId", accountId, "catId", catId), ShareModel.class);
    }

    public static ShareModel shareCollectShelf(int uid, String accountId) {
        return (ShareModel) fetchAndParse(HOST + "/share/collect/shelf", fields("uid", uid, "accountId", accountId), ShareModel.class);
    }

    public static String shareContent(String platform, String content, String accountId, String token, int shareId) {
        return postEncoded(HOST + "/share/content", fields("platform", platform, "content", content, "accountId", accountId, "token", token, "shareId", shareId));
    }

    public static ShareModel shareDanpin(String accountId, int uid, int danpinId) {
        return (ShareModel) fetchAndParse(HOST + "/share/danpin", fields("accountId", accountId, "uid", uid, "danpinId", danpinId), ShareModel.class);
    }

    public static ShareModel shareGobuyItem(String accountId, int uid, int buyItemId) {
        return (ShareModel) fetchAndParse(HOST + "/share/gobuy/item", fields("accountId", accountId, "uid", uid, "buyItemId", buyItemId), ShareModel.class);
    }

    public static ShareModel shareGobuyTopic(String accountId, int uid, int discountTopicId) {
        return (ShareModel) fetchAndParse(HOST + "/share/gobuy/topic", fields("accountId", accountId, "uid", uid, "discountTopicId", discountTopicId), ShareModel.class);
    }

    public static ShareModel shareLink(String accountId, int uid, String linkKey, String linkType, String linkParam) {
        // linkKey, linkType and linkParam are all strings, and a null one drops its key.
        return (ShareModel) fetchAndParse(HOST + "/share/link", fields("accountId", accountId, "uid", uid, "linkKey", linkKey, "linkType", linkType, "linkParam", linkParam), ShareModel.class);
    }

    public static ShareModel sharePost(String accountId, int uid, int postId) {
        return (ShareModel) fetchAndParse(HOST + "/share/post", fields("accountId", accountId, "uid", uid, "postId", postId), ShareModel.class);
    }

    public static ShareModel sharePrize(String accountId, int uid, int prizeId) {
        return (ShareModel) fetchAndParse(HOST + "/share/prize", fields("accountId", accountId, "uid", uid, "prizeId", prizeId), ShareModel.class);
    }

    public static ShareModel shareProduct(int uid, String accountId, int productId) {
        return (ShareModel) fetchAndParse(HOST + "/share/product", fields("uid", uid, "accountId", accountId, "productId", productId), ShareModel.class);
    }

    public static ShareModel shareSelfie(String accountId, int uid, int selfieId) {
        return (ShareModel) fetchAndParse(HOST + "/share/selfie", fields("accountId", accountId, "uid", uid, "selfieId", selfieId), ShareModel.class);
    }

    public static ShareModel shareSelfieRank(String accountId, int uid, int selfieListId) {
        return (ShareModel) fetchAndParse(HOST + "/share/selfie/rank", fields("accountId", accountId, "uid", uid, "selfieListId", selfieListId), ShareModel.class);
    }

    public static ShareModel shareSelfieTopic(String accountId, int uid, int selfieListId) {
        return (ShareModel) fetchAndParse(HOST + "/share/selfie/topic", fields("accountId", accountId, "uid", uid, "selfieListId", selfieListId), ShareModel.class);
    }

    public static ShareModel shareStarShelf(int uid, String accountId) {
        return (ShareModel) fetchAndParse(HOST + "/share/star/shelf", fields("uid", uid, "accountId", accountId), ShareModel.class);
    }

    public static ShareModel shareVideo(String accountId, int uid, int videoId) {
        return (ShareModel) fetchAndParse(HOST + "/share/video", fields("accountId", accountId, "uid", uid, "videoId", videoId), ShareModel.class);
    }

    public static ShareModel shareVideoAlbum(String accountId, int uid, int videoAlbumId) {
        return (ShareModel) fetchAndParse(HOST + "/share/video/album", fields("accountId", accountId, "uid", uid, "videoAlbumId", videoAlbumId), ShareModel.class);
    }

    public static ShareModel shareVideoSubject(int uid, String accountId, String value) {
        return (ShareModel) fetchAndParse(HOST + "/share/video/subject", fields("uid", uid, "accountId", accountId, "value", value), ShareModel.class);
    }

    public static String shieldComment(int reportedCommentId, int uid, String accountId) {
        return postEncoded(HOST + "/shield/comment", fields("reportedCommentId", reportedCommentId, "uid", uid, "accountId", accountId));
    }

    public static Signature signLeanCloudConversation(int currentUserId, String accountId, String conversationId, String clientId, List<String> list, String action) {
        // list becomes a JSON array and action a string. The reply data is read into the Signature
        // class of the imported LeanCloud SDK.
        return (Signature) fetchAndParse(HOST + "/sign/lean/cloud/conversation", fields("currentUserId", currentUserId, "accountId", accountId, "conversationId", conversationId, "clientId", clientId, "list", list, "action", action), Signature.class);
    }

    public static String signLevel(String accountId, int uid) {
        return postEncoded(HOST + "/sign/level", fields("accountId", accountId, "uid", uid));
    }

    public static String signLevelNotify(String accountId, int uid) {
        return postEncoded(HOST + "/sign/level/notify", fields("accountId", accountId, "uid", uid));
    }

    public static String subscribe(int uid, String accountId, String publisherUserId, int isSubscribed) {
        return postEncoded(HOST + "/subscribe", fields("uid", uid, "accountId", accountId, "publisherUserId", publisherUserId, "isSubscribed", isSubscribed));
    }

    public static String syncConversationMembers(int uid, String accountId, String userId, String convId, List<String> ids) {
        return postEncoded(HOST + "/sync/conversation/members", fields("uid", uid, "accountId", accountId, "userId", userId, "convId", convId, "ids", ids));
    }

    public static UserMochaBillSyncModel syncMochaBill(String shareType, String sharePlatform, String accountId, int uid, int value) {
        // The reply data is read into UserMochaBillSyncModel; value is sent as a number.
        return (UserMochaBillSyncModel) fetchAndParse(HOST + "/sync/mocha/bill", fields("shareType", shareType, "sharePlatform", sharePlatform, "accountId", accountId, "uid", uid, "value", value), UserMochaBillSyncModel.class);
    }

    public static <T> T syncProduct(int uid, Class<T> cls) {
        // cls serves both as the Type for parsing and as T's bound. The cast to T is unchecked, so
        // a wrong class would only show up where the caller uses the result.
        return (T) fetchAndParse(HOST + "/product/sync", fields("uid", uid), cls);
    }

    public static String syncUserInfo(int uid, String accountId, List<Integer> userIds) {
        // userIds is sent as a JSON array of numbers, such as [1,2].
        return postEncoded(HOST + "/sync/user/info", fields("uid", uid, "accountId", accountId, "userIds", userIds));
    }

    public static String syncVtao(int uid) {
        return postEncoded(HOST + "/sync/vtao", fields("uid", uid));
    }

    public static YouPinSyncModel syncYouPin(int uid) {
        // Returns parsed data, so a failed call yields null and not a body with an error code.
        return (YouPinSyncModel) fetchAndParse(HOST + "/sync/you/pin", fields("uid", uid), YouPinSyncModel.class);
    }

    public static String topComment(int commentId, int uid, String accountId) {
        return postEncoded(HOST + "/top/comment", fields("commentId", commentId, "uid", uid, "accountId", accountId));
    }

    public static String updateComment(int myCommentId, String commentContent, int commentType, int uid, String accountId, int isVote) {
        // Same keys as addComment except that myCommentId replaces productId at the front.
        return postEncoded(HOST + "/update/comment", fields("myCommentId", myCommentId, "commentContent", commentContent, "commentType", commentType, "uid", uid, "accountId", accountId, "isVote", isVote));
    }

    public static String updatePost(PostModel model) {
        // Uses the same PostModel class as writePost; only the path tells the server whether this
        // is an update.
        return postEncoded(HOST + "/update/post", JsonUtil.toJson(model));
    }

    public static String updatePostReply(UpdateFloorModel updateModel) {
        return postEncoded(HOST + "/update/post/reply", JsonUtil.toJson(updateModel));
    }

    public static String updateSelfie(String accountId, String token, int selfieId, String selfieUrl) {
        return postEncoded(HOST + "/update/selfie", fields("accountId", accountId, "token", token, "selfieId", selfieId, "selfieUrl", selfieUrl));
    }

    public static String updateUser(UserUpdateInModel model) {
        return postEncoded(HOST + "/update/user", JsonUtil.toJson(model));
    }

    public static String updateVideoFloor(VideoUpdateFloorModel updateModel) {
        // Shares VideoUpdateFloorModel with updateVideoReply; only the path differs.
        return postEncoded(HOST + "/update/video/floor", JsonUtil.toJson(updateModel));
    }

    public static String updateVideoReply(VideoUpdateFloorModel model) {
        return postEncoded(HOST + "/update/video/reply", JsonUtil.toJson(model));
    }

    public static String upgradeLevel(int uid, String accountId) {
        return postEncoded(HOST + "/upgrade/level", fields("uid", uid, "accountId", accountId));
    }

    public static String vote(int productId, boolean isClicked, int uid, String accountId) {
        // isClicked goes out as a boolean. voteJiaren sends the same shape under the key voted.
        return postEncoded(HOST + "/vote", fields("productId", productId, "isClicked", isClicked, "uid", uid, "accountId", accountId));
    }

    public static String voteJiaren(int productId, boolean voted, int uid, String accountId) {
        return postEncoded(HOST + "/vote/jiaren", fields("productId", productId, "voted", voted, "uid", uid, "accountId", accountId));
    }

    public static String writeComment(int productId, String commentText, int score, int userId, String accountID, int value) {
        // Unlike most calls, the user goes under userId and the account under accountID with
        // capital ID, sent exactly as named.
        return postEncoded(HOST + "/write/comment", fields("productId", productId, "commentText", commentText, "score", score, "userId", userId, "accountID", accountID, "value", value));
    }

    public static String writePost(PostModel model) {
        // The model's JSON is sent unchanged; an empty result would be sent as {}.
        return postEncoded(HOST + "/write/post", JsonUtil.toJson(model));
    }
}
