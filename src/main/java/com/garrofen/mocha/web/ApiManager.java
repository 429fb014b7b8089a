/*
 * Each public request method builds a JSON payload with form, formOf or sign. It then picks the
 * Java type its reply data should become and passes the Retrofit call to enqueue, which wraps the
 * callback through processorFor and routes the reply. Both Retrofit services share one Gson
 * instance, which turns request models into JSON and also reads replies, so a model is written and
 * read by the same rules. getHomeTabs and getPushSettings() run through execute and block their
 * caller. getArea and getWXToken skip the code/data envelope entirely. The single instance comes
 * from getInstance, which also gives the application context to WebServiceHelper, whose
 * buildRequestParams signs every payload.
 */
package com.garrofen.mocha.web;

import com.garrofen.mocha.web.resultprocess.DataListResultProcessor;
import com.garrofen.mocha.web.resultprocess.IDataListWrapper;
import com.garrofen.mocha.web.resultprocess.IResourceDetail;
import com.garrofen.mocha.web.resultprocess.ReplyDataResultProcessor;
import com.garrofen.mocha.web.resultprocess.ResourceDetailResultProcessor;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.question.result.AnswerCommentModel;
import com.garrofen.mocha.model.awards.Awards;
import com.garrofen.mocha.model.awards.detail.AwardsInfoModel;
import com.garrofen.mocha.model.letter.CommentEntranceModel;
import com.garrofen.mocha.model.manager.CommentListModel;
import com.garrofen.mocha.model.letter.CommentObjectModel;
import com.garrofen.mocha.model.group.CommunityGroupModel;
import com.garrofen.mocha.model.manager.ConfirmNumberModel;
import com.garrofen.mocha.model.community.ContributionRankModel;
import com.garrofen.mocha.model.coin.DuibaMallUrlModel;
import com.garrofen.mocha.model.subscribe.FollowData;
import com.garrofen.mocha.model.freetry.FreeTryFloorModel;
import com.garrofen.mocha.model.freetry.FreeTryProductModel;
import com.garrofen.mocha.model.freetry.FreeTryReportModel;
import com.garrofen.mocha.model.group.GroupDetailModel;
import com.garrofen.mocha.model.community.Interaction;
import com.garrofen.mocha.model.question.InviteAnswerModel;
import com.garrofen.mocha.model.live.LiveAdvanceModel;
import com.garrofen.mocha.model.live.LiveHomeModel;
import com.garrofen.mocha.model.live.LiveIntimacyModel;
import com.garrofen.mocha.model.manager.ManagerConfirmListModel;
import com.garrofen.mocha.model.sale.NewProductListModel;
import com.garrofen.mocha.model.shopping.NewTopicModel;
import com.garrofen.mocha.model.manager.OperationHistoryListModel;
import com.garrofen.mocha.model.shopping.order.OrderCouponInfo;
import com.garrofen.mocha.model.profile.ProfileCommentModel;
import com.garrofen.mocha.model.question.result.QuesFollowModel;
import com.garrofen.mocha.model.community.QuestionFeedModel;
import com.garrofen.mocha.model.community.RecommendModel;
import com.garrofen.mocha.model.find.SearchContentModel;
import com.garrofen.mocha.model.find.SearchRecommendInfo;
import com.garrofen.mocha.model.shopping.order.ShippingMessageModel;
import com.garrofen.mocha.model.shopping.Shopping;
import com.garrofen.mocha.model.shopping.cart.ShoppingCartModel;
import com.garrofen.mocha.model.shopping.search.ShoppingProductModel;
import com.garrofen.mocha.model.sign.SignInfo;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.model.album.YouPinAlbumInfoModel;
import com.garrofen.mocha.model.message.MessageUnreadModel;
import com.garrofen.mocha.model.AddLinkResultModel;
import com.garrofen.mocha.model.CommentModel;
import com.garrofen.mocha.model.EventModel;
import com.garrofen.mocha.model.FollowResultModel;
import com.garrofen.mocha.model.LogModel.LogList;
import com.garrofen.mocha.model.reply.UpdateFloorModel;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.model.LotteryInfoModel;
import com.garrofen.mocha.model.LuckyDrawModel;
import com.garrofen.mocha.model.MochaEventModel;
import com.garrofen.mocha.model.SplashModel;
import com.garrofen.mocha.model.PlantResultModel;
import com.garrofen.mocha.model.ProductUsedModel;
import com.garrofen.mocha.model.QiNiuToken;
import com.garrofen.mocha.model.ReportPageModel;
import com.garrofen.mocha.model.UserLinkModel;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.awards.ChooseRedPacketModel;
import com.garrofen.mocha.model.awards.SendPacketModel;
import com.garrofen.mocha.model.community.AchieveDetailModel;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.GroupInfoModel;
import com.garrofen.mocha.model.community.OperateGroupModel;
import com.garrofen.mocha.model.community.PostDetailModel;
import com.garrofen.mocha.model.community.PublishPostModel;
import com.garrofen.mocha.model.community.PublishPostResultModel;
import com.garrofen.mocha.model.community.topic.TopicInfoModel;
import com.garrofen.mocha.model.danpin.details.VideoInfoModel;
import com.garrofen.mocha.model.danpin.video.VideoCollectModel;
import com.garrofen.mocha.model.find.TagGroup;
import com.garrofen.mocha.model.find.subject.SubjectListModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;
import com.garrofen.mocha.model.freetry.FreeTryInfoModel;
import com.garrofen.mocha.model.freetry.FreeTryUserModel;
import com.garrofen.mocha.model.group.GroupListModel;
import com.garrofen.mocha.model.jiaren.JiarenModel;
import com.garrofen.mocha.model.jiaren.JiarenProductModel;
import com.garrofen.mocha.model.letter.CommitCommentElementModel;
import com.garrofen.mocha.model.letter.LetterCodeInfoModel;
import com.garrofen.mocha.model.letter.LetterPayInfoModel;
import com.garrofen.mocha.model.letter.LetterPayModel;
import com.garrofen.mocha.model.letter.OrderReadyModel;
import com.garrofen.mocha.model.letter.UpdateResultModel;
import com.garrofen.mocha.model.letter.skintest.SkinTestModel;
import com.garrofen.mocha.model.letter.skintest.SkinTestResultModel;
import com.garrofen.mocha.model.live.IntimacyModel;
import com.garrofen.mocha.model.live.LiveConnectAuthority;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.live.LivingModel;
import com.garrofen.mocha.model.live.PublishLiveAuthority;
import com.garrofen.mocha.model.live.PushStreamRes;
import com.garrofen.mocha.model.live.StartLiveModel;
import com.garrofen.mocha.model.live.TLSSignModel;
import com.garrofen.mocha.model.login.CodeInfoModel;
import com.garrofen.mocha.model.login.WxOauthModel;
import com.garrofen.mocha.model.manager.ManageRequestModel;
import com.garrofen.mocha.model.manager.ManagerBubbleModel;
import com.garrofen.mocha.model.manager.OperationReasonModel;
import com.garrofen.mocha.model.message.ContactControlModel;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.message.QualifyResultModel;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.postphoto.AddProduct;
import com.garrofen.mocha.model.postphoto.AuthorUser;
import com.garrofen.mocha.model.postphoto.PostPhotoDetail;
import com.garrofen.mocha.model.postphoto.PublishPostPhotoResult;
import com.garrofen.mocha.model.product.details.ProductCommentModel;
import com.garrofen.mocha.model.product.details.ProductDetailsModel;
import com.garrofen.mocha.model.product.details.VoteResultModel;
import com.garrofen.mocha.model.profile.UserPushState;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.model.question.AnswerInfoModel;
import com.garrofen.mocha.model.question.QuestionInfoModel;
import com.garrofen.mocha.model.question.QuestionListModel;
import com.garrofen.mocha.model.question.QuestionReplyDataModel;
import com.garrofen.mocha.model.question.result.AnswerIDModel;
import com.garrofen.mocha.model.question.result.QuestionResultModel;
import com.garrofen.mocha.model.reply.BlockSubFloorModel;
import com.garrofen.mocha.model.reply.FloorModel;
import com.garrofen.mocha.model.reply.ReplyFloorContentModel;
import com.garrofen.mocha.model.reply.ReplyFloorResultModel;
import com.garrofen.mocha.model.reply.ReplySourceContentModel;
import com.garrofen.mocha.model.reply.ReplySourceResultModel;
import com.garrofen.mocha.model.selected.TopicFeedModel;
import com.garrofen.mocha.model.selected.TopicModel;
import com.garrofen.mocha.model.selected.YouPinHomeModel;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.shopping.Agent;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.model.shopping.CreateOrderCommodityModel;
import com.garrofen.mocha.model.shopping.OrderPrice;
import com.garrofen.mocha.model.shopping.ShoppingDetailModel;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.model.shopping.order.AuthIDCardResult;
import com.garrofen.mocha.model.shopping.order.MyOrderItemModel;
import com.garrofen.mocha.model.shopping.order.OrderInfoModel;
import com.garrofen.mocha.model.shopping.order.PayNotifyResult;
import com.garrofen.mocha.model.shopping.pay.PayParamsModel;
import com.garrofen.mocha.model.sign.UserLevelSignInModel;
import com.garrofen.mocha.model.subject.SubjectInfoModel;
import com.garrofen.mocha.model.subject.data.SubjectDataListModel;
import com.garrofen.mocha.model.subject.vote.SubjectVoteWriteModel;
import com.garrofen.mocha.model.video.ProductLibURLModel;
import com.garrofen.mocha.model.video.PublishVideoInfo;
import com.garrofen.mocha.model.video.PublishVideoResult;
import com.garrofen.mocha.utils.GsonUtils;
import java.util.List;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the app's requests to its backend through the Retrofit endpoints of ApiService. The
 * fields of a request go into one JSON payload, which is signed and sent as the same form that
 * WebServiceHelper builds (data, device, diao, s). A reply is the code/data envelope of GsonModel:
 * code 0 hands the data, read as the type its callers use, to onTaskSuccess; any other code, or no
 * reply at all (code -2, as in BaseRequestTask), goes to onTaskFailed. onTaskFinish always comes
 * first, and every callback runs on the main thread. A null callback sends the request and
 * ignores the reply.
 */
public class ApiManager {
    /** The backend that serves the ApiService paths. */
    private static final String BASE_URL = "http://api.app.example/";
    /** WeChat's OAuth host, for getWXToken only. */
    private static final String WX_BASE_URL = "https://api.weixin.qq.com/";
    /**
     * Sent by getWXToken as the appid query value of the OAuth token request.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent by getWXToken as the secret query value, next to the caller's login code and grant_type
     * authorization_code.
     */
    private static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Created lazily by getInstance. That method is synchronized and is the only place that
     * assigns this field.
     */
    private static ApiManager instance;

    /**
     * One Gson serves both directions. The Retrofit converters read GsonModel replies with it,
     * toJsonValue writes request models with it, and parseData reads reply data with it, so field
     * naming rules match everywhere.
     */
    private final Gson gson = GsonUtils.gson;
    /**
     * Bound to the main looper. The callback executor that create installs posts every Retrofit
     * callback here, so every ResultCallBack method runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Endpoints on BASE_URL, used by every request method except getWXToken and getArea.
     */
    private final ApiService service;
    /**
     * The same ApiService interface built on WX_BASE_URL. Only its getWXToken endpoint is ever
     * called on it.
     */
    private final ApiService wxService;

    /**
     * Receives the outcome of one request. enqueue calls onTaskFinish first and then one of the
     * other two methods, on the main thread.
     */
    public interface ResultCallBack {
        /**
         * Gets the reply data already converted to the type the request method chose: a model, a
         * List, a String or an Integer. For an untyped request it gets the data's text, and it
         * gets null when the reply had no data. The receiver casts it back to that type.
         */
        void onTaskSuccess(Object data);

        /**
         * Gets one of three things. For a non-zero code it gets the server's envelope; when
         * nothing usable arrived it gets a fresh envelope with code -2. When the data could not be
         * read as the chosen type, it gets the code-0 envelope itself, so the code alone does not
         * tell success from failure here.
         */
        void onTaskFailed(GsonModel result);

        /**
         * Runs before either outcome method, so work shared by both outcomes can go here.
         */
        void onTaskFinish();
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. Only the first caller's
     * context is used; contexts passed on later calls are ignored.
     */
    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the given one, so the long-lived
            // singleton does not keep an Activity alive.
            instance = new ApiManager(context.getApplicationContext());
        }
        return instance;
    }

    private ApiManager(Context context) {
        // Done before either service exists, so the context is registered before any request can
        // be signed through WebServiceHelper.buildRequestParams.
        WebServiceHelper.setAppContext(context);
        service = create(BASE_URL);
        // Built the same way as service, so WeChat replies also reach the main thread and are
        // parsed by the shared Gson.
        wxService = create(WX_BASE_URL);
    }

    /**
     * Builds one ApiService for one host. Replies are parsed by the shared Gson converter, and
     * Retrofit's callbacks are delivered through the executor below.
     */
    private ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Every onResponse and onFailure, and therefore every ResultCallBack call
                        // made from them, is posted to the main-thread Handler.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
    }

    /** Signs a payload made of the given key/value pairs. */
    private Map<String, String> form(Object... keyValues) {
        // Arguments alternate key and value, so form("id", 5, "isCollect", true) yields
        // {"id":5,"isCollect":true}. With no arguments the payload is {}, and a repeated key keeps
        // its last value because JSONObject.put replaces the earlier one.
        JSONObject data = new JSONObject();
        try {
            // The test i + 1 < length stops before a lone trailing key. With three arguments the
            // loop runs only for i = 0, and the third one is dropped.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                // Keys must be Strings, or the cast throws ClassCastException on the caller's
                // thread. Values pass through toJsonValue, so null becomes a JSON null and models
                // or Lists become nested JSON.
                data.put((String) keyValues[i], toJsonValue(keyValues[i + 1]));
            }
        } catch (JSONException e) {
            // A JSONException ends the loop; JSONObject throws one, for example, for a NaN or
            // infinite double. Pairs already put are still signed and sent, and the later pairs
            // are left out.
            e.printStackTrace();
        }
        return sign(data);
    }

    /** Signs a payload made of a model's fields, or of a JSON object given as text. */
    private Map<String, String> formOf(Object model) {
        // Starts from toJsonValue, which turns a model into whatever JSON its Gson serialization
        // gives. For a String this is the String itself, which is why text is parsed separately
        // below.
        Object value = toJsonValue(model);
        if (model instanceof String) {
            try {
                // The text must be a whole JSON object. On a parse error value is still the
                // String, and the check below then sends an empty object.
                value = new JSONObject((String) model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only a JSONObject is sent as it is, with the model's fields at the payload's top level.
        // A null model (JSONObject.NULL), a model that serializes to an array or a plain value,
        // and unparseable text all send {}.
        return sign(value instanceof JSONObject ? (JSONObject) value : new JSONObject());
    }

    /**
     * Converts one value into something JSONObject.put accepts. Strings, numbers, booleans and
     * JSONObjects are passed through unchanged. Anything else is written by Gson and read back by
     * JSONTokener: a List<Integer> holding 3 and 4 becomes the text [3,4] and then a JSONArray.
     */
    private Object toJsonValue(Object value) {
        if (value == null) {
            // JSONObject.NULL keeps the key in the payload with a JSON null value. Putting a Java
            // null instead would remove the key.
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject) {
            return value;
        }
        try {
            // nextValue gives a JSONObject, JSONArray, String, Number, Boolean or JSONObject.NULL,
            // depending on what Gson wrote. A model with fields therefore becomes a nested
            // JSONObject under its key.
            return new JSONTokener(gson.toJson(value)).nextValue();
        } catch (JSONException e) {
            // If the tokener cannot read Gson's output, this one field becomes a JSON null and the
            // rest of the payload is still built.
            return JSONObject.NULL;
        }
    }

    /**
     * Serializes the payload to text and lets WebServiceHelper.buildRequestParams produce the
     * signed form fields. They are copied into the Map that the ApiService endpoints take. Every
     * request path ends here: form and formOf call it, and publishPostPhoto and updatePostPhoto
     * call it directly.
     */
    private Map<String, String> sign(JSONObject data) {
        Map<String, String> fields = new HashMap<String, String>();
        // A null data throws NullPointerException on the caller's thread before any request
        // exists. If two pairs share a name, the later one wins in the HashMap.
        for (NameValuePair pair : WebServiceHelper.buildRequestParams(data.toString())) {
            fields.put(pair.getName(), pair.getValue());
        }
        return fields;
    }

    /** Turns the data of a code-0 reply into the given type; a null type gives its text. */
    private Object parseData(JsonElement data, Type type) {
        // A missing data field and an explicit JSON null both give null, and enqueue still passes
        // that null to onTaskSuccess.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (type == null) {
            // Untyped requests get text. A JSON string "ok" arrives as ok without quotes, a number
            // 42 arrives as "42", and an object arrives as its JSON text, such as {"a":1}.
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        // Gson reports data that does not fit the type as a RuntimeException, such as
        // JsonSyntaxException. Both enqueue and execute catch it.
        return gson.fromJson(data, type);
    }

    /** The reply that stands for none at all: code -2, as BaseRequestTask uses for it. */
    private static GsonModel noReply() {
        // A new GsonModel is built on each call, so a receiver that changes it affects no other
        // request. Only code is set; the other fields keep their defaults.
        GsonModel model = new GsonModel();
        model.code = -2;
        return model;
    }

    /**
     * The callback that a reply of this type goes through: details, floor lists and reply
     * wrappers first have their reply data flattened by the web.resultprocess processors.
     */
    private static ResultCallBack processorFor(Type type, ResultCallBack callBack) {
        // With no callback there is nothing to wrap, and with no type the data is delivered as
        // text. In both cases the callback comes back unchanged.
        if (callBack == null || type == null) {
            return callBack;
        }
        // TypeToken list types arrive as a ParameterizedType whose raw type is List. For
        // List<FloorModel>, the first type argument is FloorModel.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            // The item type must be a plain Class. A wildcard or a nested generic item type fails
            // this test, so the plain callback is kept.
            boolean wrappers = item instanceof Class && IDataListWrapper.class.isAssignableFrom((Class<?>) item);
            return wrappers ? new DataListResultProcessor(callBack) : callBack;
        }
        // Checked before IDataListWrapper, so a class that implements both interfaces gets
        // ResourceDetailResultProcessor.
        if (type instanceof Class && IResourceDetail.class.isAssignableFrom((Class<?>) type)) {
            return new ResourceDetailResultProcessor(callBack);
        }
        if (type instanceof Class && IDataListWrapper.class.isAssignableFrom((Class<?>) type)) {
            // A single wrapper object, not inside a List, goes to ReplyDataResultProcessor rather
            // than DataListResultProcessor.
            return new ReplyDataResultProcessor(callBack);
        }
        return callBack;
    }

    /**
     * Sends the call asynchronously and turns its reply into ResultCallBack calls. The type
     * decides both which processor wraps the callback and what parseData turns the data into; a
     * null type gives the data as text.
     */
    private void enqueue(Call<GsonModel> call, final Type type, ResultCallBack resultCallBack) {
        // Wrapped before sending. With a null resultCallBack this stays null and both handlers
        // below return at once, but the request is still made.
        final ResultCallBack callBack = processorFor(type, resultCallBack);
        call.enqueue(new Callback<GsonModel>() {
            @Override
            public void onResponse(Call<GsonModel> call, Response<GsonModel> response) {
                if (callBack == null) {
                    return;
                }
                // Retrofit gives a null body for an HTTP error status, and that case is handled
                // like no reply at all, with code -2.
                GsonModel model = response.body() != null ? response.body() : noReply();
                callBack.onTaskFinish();
                // Only code 0 counts as success. A reply with code 1 still goes to onTaskFailed
                // with that envelope, even if it carries data.
                if (model.code == 0) {
                    Object result;
                    try {
                        result = parseData(model.data, type);
                    } catch (RuntimeException e) {
                        callBack.onTaskFailed(model);
                        return;
                    }
                    // Called outside the try, so an exception thrown by the receiver's
                    // onTaskSuccess is not caught here and does not become onTaskFailed.
                    callBack.onTaskSuccess(result);
                } else {
                    callBack.onTaskFailed(model);
                }
            }

            @Override
            public void onFailure(Call<GsonModel> call, Throwable t) {
                if (callBack == null) {
                    return;
                }
                // Network errors, timeouts and bodies that Gson cannot read as a GsonModel all
                // arrive here. They are reported as code -2 after onTaskFinish.
                callBack.onTaskFinish();
                callBack.onTaskFailed(noReply());
            }
        });
    }

    /** Sends a request on the calling thread and returns its data, or null on any failure. */
    private Object execute(Call<GsonModel> call, Type type) {
        // Blocks the calling thread until the reply arrives, so it belongs on a background thread.
        // On Android's main thread the network check throws NetworkOnMainThreadException, a
        // RuntimeException that the catch below turns into null.
        try {
            GsonModel model = call.execute().body();
            // Unlike enqueue, processorFor is not applied here. A null result covers an error
            // code, an HTTP error, missing data and unreadable data alike.
            return model != null && model.code == 0 ? parseData(model.data, type) : null;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Downloads the area list at the given address on the calling thread; null on failure. */
    public StringBuffer getArea(String url) {
        // Declared outside the try so that finally can disconnect however the method exits.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each read both give up after 20000 ms (20 seconds). The timeout
            // surfaces as an IOException and a null result.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Any status other than 200 returns null without reading the body, and finally still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops line endings, so the lines are joined with nothing between them:
                // a body of "a\nb" comes back as "ab".
                sb.append(line);
            }
            in.close();
            return sb;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Asks WeChat for the access token of a login code; the reply has no code/data envelope. */
    public void getWXToken(String code, final ResultCallBack callBack) {
        // These four entries become the parameters of the token request. code is the login code
        // the caller received from WeChat sign-in.
        Map<String, String> query = new HashMap<String, String>();
        query.put("appid", WX_APP_ID);
        query.put("secret", WX_APP_SECRET);
        query.put("code", code);
        query.put("grant_type", "authorization_code");
        // Uses wxService with its own Callback rather than enqueue, because this reply has no code
        // field to test. callBack is called without a null check, so a caller must pass one.
        wxService.getWXToken(query).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                callBack.onTaskFinish();
                if (response.body() != null) {
                    // Any non-null body counts as success, and none of its fields is checked
                    // first. Gson first reads it in its generic map form, then it is re-read
                    // through a JSON tree into WxOauthModel.
                    callBack.onTaskSuccess(gson.fromJson(gson.toJsonTree(response.body()), WxOauthModel.class));
                } else {
                    // A null body means an HTTP error status. It is reported as code -2, like a
                    // missing reply.
                    callBack.onTaskFailed(noReply());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBack.onTaskFinish();
                callBack.onTaskFailed(noReply());
            }
        });
    }

    public void addUser(String json, ResultCallBack callBack) {
        // json is text that formOf parses. Text that is not a JSON object sends an empty payload,
        // and the data of a code-0 reply is read as a UserModel.
        enqueue(service.addUser(formOf(json)), UserModel.class, callBack);
    }

    public void addUserAddress(ResultCallBack callBack, UserLinkModel model, boolean isBeautyLetter) {
        // model goes into the payload as a nested JSON object written by Gson, next to the
        // isBeautyLetter flag.
        enqueue(service.addUserAddress(form("model", model, "isBeautyLetter", isBeautyLetter)), AddLinkResultModel.class, callBack);
    }

    public void addVideoViewCount(int videoId) {
        // Passes no callback and no type, so neither success nor failure is seen by anyone.
        enqueue(service.addVideoViewCount(form("videoId", videoId)), null, null);
    }

    public void afterStartLive(ResultCallBack callBack, int liveId, PushStreamRes pushStream) {
        // pushStream is nested as an object. With a null type, onTaskSuccess gets the reply data
        // as text, or null when there is none.
        enqueue(service.afterStartLive(form("liveId", liveId, "pushStream", pushStream)), null, callBack);
    }

    public void applyFreeTry(int tryID, String reason, ResultCallBack callBack) {
        // Untyped: a successful apply gives the reply data's text, or null.
        enqueue(service.applyFreeTry(form("tryID", tryID, "reason", reason)), null, callBack);
    }

    public void authIDCard(ResultCallBack callBack, int addressID, String name, String idCard, int id) {
        // Four fields at the top level. Only a code-0 reply whose data fits AuthIDCardResult
        // reaches onTaskSuccess.
        enqueue(service.authIDCard(form("addressID", addressID, "name", name, "idCard", idCard, "id", id)), AuthIDCardResult.class, callBack);
    }

    public void beforeStartLive(ResultCallBack callBack, String title, String coverUrl) {
        // Reads the data as StartLiveModel. processorFor wraps the callback only if that class
        // implements IResourceDetail or IDataListWrapper.
        enqueue(service.beforeStartLive(form("title", title, "coverUrl", coverUrl)), StartLiveModel.class, callBack);
    }

    public void bindPhone(ResultCallBack callBack, String phone, String code, boolean changeBind) {
        // changeBind goes out as a JSON boolean, not as text.
        enqueue(service.bindPhone(form("phone", phone, "code", code, "changeBind", changeBind)), null, callBack);
    }

    public void blockPostPhotoFloor(ResultCallBack callBack, int floorId) {
        enqueue(service.blockPostPhotoFloor(form("floorId", floorId)), null, callBack);
    }

    public void blockPostPhotoFloorReply(ResultCallBack callBack, int replyId) {
        enqueue(service.blockPostPhotoFloorReply(form("replyId", replyId)), null, callBack);
    }

    public void blockProductComment(int blockId, ResultCallBack callBack) {
        enqueue(service.blockProductComment(form("blockId", blockId)), null, callBack);
    }

    public void blockSourceFloor(ResultCallBack callBack, int floorId, int isCheck, String sourceType, int floorIndex, GroupInfoModel groupInfo, OperationReasonModel reason) {
        // groupInfo and reason are models nested by Gson. A null one is sent as JSON null rather
        // than being left out.
        enqueue(service.blockSourceFloor(form("floorId", floorId, "isCheck", isCheck, "sourceType", sourceType, "floorIndex", floorIndex, "groupInfo", groupInfo, "reason", reason)), null, callBack);
    }

    public void blockSourceFloorReply(ResultCallBack callBack, BlockSubFloorModel blockSubFloorModel) {
        // The whole model becomes the payload, with its fields at the top level instead of under
        // one key.
        enqueue(service.blockSourceFloorReply(formOf(blockSubFloorModel)), null, callBack);
    }

    public void blockUser(ResultCallBack callBack, int viewId) {
        enqueue(service.blockUser(form("viewId", viewId)), null, callBack);
    }

    public void blockVideo(ResultCallBack callBack, int videoId) {
        enqueue(service.blockVideo(form("videoId", videoId)), null, callBack);
    }

    public void cancelOrder(int id, ResultCallBack callBack) {
        enqueue(service.cancelOrder(form("id", id)), null, callBack);
    }

    public void changeMochaBill(ResultCallBack callBack, String billCount, String billReason, int floorIndex, int subFloorId, int videoId, int postId, int poID) {
        // billCount is sent as a JSON string because it is passed as text, while the ids go out as
        // numbers.
        enqueue(service.changeMochaBill(form("billCount", billCount, "billReason", billReason, "floorIndex", floorIndex, "subFloorId", subFloorId, "videoId", videoId, "postId", postId, "poID", poID)), null, callBack);
    }

    public void checkLiveConnect(int liveID, int uid, ResultCallBack callBack) {
        enqueue(service.checkLiveConnect(form("liveID", liveID, "uid", uid)), LiveConnectAuthority.class, callBack);
    }

    public void checkMyBarrage(ResultCallBack callBack) {
        // form() with no pairs signs an empty JSON object.
        enqueue(service.checkMyBarrage(form()), null, callBack);
    }

    public void checkPublishLive(ResultCallBack callBack) {
        enqueue(service.checkPublishLive(form()), PublishLiveAuthority.class, callBack);
    }

    public void clearConfirmList(int status, boolean all, ResultCallBack callBack) {
        // The all flag goes next to status.
        enqueue(service.clearConfirmList(form("status", status, "all", all)), null, callBack);
    }

    public void collectPost(ResultCallBack callBack, int postId, boolean isCollect) {
        enqueue(service.collectPost(form("postId", postId, "isCollect", isCollect)), null, callBack);
    }

    public void collectPostPhoto(ResultCallBack callBack, int poID, boolean isCollect) {
        enqueue(service.collectPostPhoto(form("poID", poID, "isCollect", isCollect)), null, callBack);
    }

    public void collectVideo(int videoId, boolean isSelected, ResultCallBack callBack) {
        // The reply data is read as VideoCollectModel, unlike likeVideo, which reads no type.
        enqueue(service.collectVideo(form("videoId", videoId, "isSelected", isSelected)), VideoCollectModel.class, callBack);
    }

    public void commentProduct(int productId, String content, int starNum, int type, ResultCallBack callBack) {
        // starNum and type go out as JSON numbers, next to the content text.
        enqueue(service.commentProduct(form("productId", productId, "content", content, "starNum", starNum, "type", type)), CommentModel.class, callBack);
    }

    public void confirmReceiving(int orderId, ResultCallBack callBack) {
        enqueue(service.confirmReceiving(form("orderId", orderId)), null, callBack);
    }

    public void conversationSave(String userId, ResultCallBack callBack) {
        enqueue(service.conversationSave(form("userId", userId)), null, callBack);
    }

    public void createConversationVerify(ResultCallBack callBack, int uid, String targetUid) {
        // targetUid is text while uid is a number, so the two ids reach the server as different
        // JSON types.
        enqueue(service.createConversationVerify(form("uid", uid, "targetUid", targetUid)), QualifyResultModel.class, callBack);
    }

    public void createOrder(int orderType, int seckillId, boolean fromCart, List<CreateOrderCommodityModel> commodities, ResultCallBack callBack) {
        // commodities becomes a JSON array of Gson-written objects. An empty list is sent as [],
        // and a null list as JSON null.
        enqueue(service.createOrder(form("orderType", orderType, "seckillId", seckillId, "fromCart", fromCart, "commodities", commodities)), OrderInfoModel.class, callBack);
    }

    public void dailyLogin() {
        // Fire-and-forget with an empty payload. The caller learns nothing about the outcome.
        enqueue(service.dailyLogin(form()), null, null);
    }

    public void deleteAnswer(int sourceID, ResultCallBack callBack) {
        enqueue(service.deleteAnswer(form("sourceID", sourceID)), null, callBack);
    }

    public void deleteCart(int cartId, ResultCallBack callBack) {
        enqueue(service.deleteCart(form("cartId", cartId)), null, callBack);
    }

    public void deleteLiveAdvanceItem(String liveTime, ResultCallBack callBack) {
        enqueue(service.deleteLiveAdvanceItem(form("liveTime", liveTime)), null, callBack);
    }

    public void deleteOrder(int orderId, ResultCallBack callBack) {
        enqueue(service.deleteOrder(form("orderId", orderId)), null, callBack);
    }

    public void deletePost(int sourceID, ResultCallBack callBack) {
        enqueue(service.deletePost(form("sourceID", sourceID)), null, callBack);
    }

    public void deletePostPhoto(int postPhotoId, ResultCallBack callBack) {
        enqueue(service.deletePostPhoto(form("postPhotoId", postPhotoId)), null, callBack);
    }

    public void deleteQuestion(int sourceID, ResultCallBack callBack) {
        enqueue(service.deleteQuestion(form("sourceID", sourceID)), null, callBack);
    }

    public void deleteUserAddress(ResultCallBack callBack, int id) {
        // With String.class, a JSON string or number in data arrives as its text. An object or
        // array cannot be read as a String, so that reply goes to onTaskFailed with code 0.
        enqueue(service.deleteUserAddress(form("id", id)), String.class, callBack);
    }

    public void doAnswerLikeOrCollect(int type, int answerId, boolean isSelected, ResultCallBack callBack) {
        enqueue(service.doAnswerLikeOrCollect(form("type", type, "answerId", answerId, "isSelected", isSelected)), null, callBack);
    }

    public void doQuestionFollow(int questionId, boolean isFollow, ResultCallBack callBack) {
        enqueue(service.doQuestionFollow(form("questionId", questionId, "isFollow", isFollow)), null, callBack);
    }

    public void endLive(ResultCallBack callBack, int liveID, List<String> fileIds) {
        // fileIds becomes a JSON array of strings. The data is read as LiveInfoModel, the same
        // type getLiveInfo uses.
        enqueue(service.endLive(form("liveID", liveID, "fileIds", fileIds)), LiveInfoModel.class, callBack);
    }

    public void evaluationInfo(int letterId, int itemId, ResultCallBack callBack) {
        enqueue(service.evaluationInfo(form("letterId", letterId, "itemId", itemId)), CommentObjectModel.class, callBack);
    }

    public void followUser(ResultCallBack callBack, int userID, boolean follow) {
        // First of three overloads that reach the same endpoint with different keys: this one
        // sends userID and follow. The next sends authorId with relatedId and source, and the last
        // adds liveId.
        enqueue(service.followUser(form("userID", userID, "follow", follow)), FollowResultModel.class, callBack);
    }

    public void followUser(ResultCallBack callBack, int authorId, boolean follow, int relatedId, int source) {
        enqueue(service.followUser(form("authorId", authorId, "follow", follow, "relatedId", relatedId, "source", source)), FollowResultModel.class, callBack);
    }

    public void followUser(ResultCallBack callBack, int liveId, int userID, boolean follow, int source, int relatedId) {
        // Sends both liveId and userID, and all three overloads read a FollowResultModel.
        enqueue(service.followUser(form("liveId", liveId, "userID", userID, "follow", follow, "source", source, "relatedId", relatedId)), FollowResultModel.class, callBack);
    }

    public void followTopic(int topicId, int type, ResultCallBack callBack) {
        // The data is read as another GsonModel envelope nested inside the reply's own envelope.
        enqueue(service.followTopic(form("topicId", topicId, "type", type)), GsonModel.class, callBack);
    }

    public void getAchieveInfo(int uid, int groupTagId, ResultCallBack callBack) {
        enqueue(service.getAchieveInfo(form("uid", uid, "groupTagId", groupTagId)), AchieveDetailModel.class, callBack);
    }

    public void getActivitySet(int beginIndex, ResultCallBack callBack) {
        // A list type, so processorFor wraps the callback only when FeedModel implements
        // IDataListWrapper. Otherwise the receiver gets a plain List<FeedModel>.
        enqueue(service.getActivitySet(form("beginIndex", beginIndex)), new TypeToken<List<FeedModel>>() {}.getType(), callBack);
    }

    public void getAnswerIDList(int id, int order, ResultCallBack callBack) {
        enqueue(service.getAnswerIDList(form("id", id, "order", order)), AnswerIDModel.class, callBack);
    }

    public void getAnswerInfo(int id, ResultCallBack callBack) {
        enqueue(service.getAnswerInfo(form("id", id)), AnswerInfoModel.class, callBack);
    }

    public void getAnswerListData(int questionId, int groupId, int loadNumber, ResultCallBack callBack) {
        // Sends three paging and filter fields. The data is read as a List<QuestionListModel>.
        enqueue(service.getAnswerListData(form("questionId", questionId, "groupId", groupId, "loadNumber", loadNumber)), new TypeToken<List<QuestionListModel>>() {}.getType(), callBack);
    }

    public void getAwards(ResultCallBack callBack) {
        enqueue(service.getAwards(form()), Awards.class, callBack);
    }

    public void getAwardsDetailData(int awardID, ResultCallBack callBack) {
        enqueue(service.getAwardsDetailData(form("awardID", awardID)), AwardsInfoModel.class, callBack);
    }

    public void getAwardsDetailTabData(int itemID, ResultCallBack callBack) {
        enqueue(service.getAwardsDetailTabData(form("itemID", itemID)), new TypeToken<List<SubjectDataListModel>>() {}.getType(), callBack);
    }

    public void getCommunityGroupInfo(ResultCallBack callBack) {
        enqueue(service.getCommunityGroupInfo(form()), CommunityGroupModel.class, callBack);
    }

    public void getCommunityNewData(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getCommunityNewData(form("beginIndex", beginIndex)), new TypeToken<List<FeedModel>>() {}.getType(), callBack);
    }

    public void getCommunityQuesData(int tempHotIndex, int newBeginIndex, ResultCallBack callBack) {
        // Sends two separate indexes, one for the hot part and one for the new part of the feed,
        // and reads them back as one QuestionFeedModel.
        enqueue(service.getCommunityQuesData(form("tempHotIndex", tempHotIndex, "newBeginIndex", newBeginIndex)), QuestionFeedModel.class, callBack);
    }

    public void getCommunityRecommends(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getCommunityRecommends(form("beginIndex", beginIndex)), RecommendModel.class, callBack);
    }

    public void getCommunityTopicDetail(int topicId, int beginIndex, int type, ResultCallBack callBack) {
        enqueue(service.getCommunityTopicDetail(form("topicId", topicId, "beginIndex", beginIndex, "type", type)), TopicInfoModel.class, callBack);
    }

    public void getConfirmList(int beginIndex, ResultCallBack callBack) {
        // Same endpoint as the overload below, but only beginIndex is sent, and the data is read
        // as CommentListModel rather than ManagerConfirmListModel.
        enqueue(service.getConfirmList(form("beginIndex", beginIndex)), CommentListModel.class, callBack);
    }

    public void getConfirmList(int status, int beginIndex, boolean all, ResultCallBack callBack) {
        // The status, beginIndex and all fields select the manager's list, read as
        // ManagerConfirmListModel.
        enqueue(service.getConfirmList(form("status", status, "beginIndex", beginIndex, "all", all)), ManagerConfirmListModel.class, callBack);
    }

    public void getConfirmNumber(ResultCallBack callBack) {
        enqueue(service.getConfirmNumber(form()), ConfirmNumberModel.class, callBack);
    }

    public void getCurIntimacyList(ResultCallBack callBack, int liveId, int liveUserId, int beginIndex) {
        enqueue(service.getCurIntimacyList(form("liveId", liveId, "liveUserId", liveUserId, "beginIndex", beginIndex)), LiveIntimacyModel.class, callBack);
    }

    public void getDanPingVideoInfo(int videoId, int floorIndex, ResultCallBack callBack) {
        enqueue(service.getDanPingVideoInfo(form("videoId", videoId, "floorIndex", floorIndex)), VideoInfoModel.class, callBack);
    }

    public void getDuibaMallUrl(ResultCallBack callBack, String currentURL) {
        // currentURL is sent as plain text inside the signed payload; the reply is read as
        // DuibaMallUrlModel.
        enqueue(service.getDuibaMallUrl(form("currentURL", currentURL)), DuibaMallUrlModel.class, callBack);
    }

    public void getFansIntimacyList(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getFansIntimacyList(form("beginIndex", beginIndex)), new TypeToken<List<IntimacyModel>>() {}.getType(), callBack);
    }

    public void getFeedTopicData(int topicBeginIndex, ResultCallBack callBack) {
        enqueue(service.getFeedTopicData(form("topicBeginIndex", topicBeginIndex)), TopicModel.class, callBack);
    }

    public void getFindTagGroup(ResultCallBack callBack) {
        enqueue(service.getFindTagGroup(form()), new TypeToken<List<TagGroup>>() {}.getType(), callBack);
    }

    public void getFollowContent(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getFollowContent(form("beginIndex", beginIndex)), FollowData.class, callBack);
    }

    public void getFollowQuestionData(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getFollowQuestionData(form("beginIndex", beginIndex)), new TypeToken<List<QuesFollowModel>>() {}.getType(), callBack);
    }

    public void getFollowTopicList(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getFollowTopicList(form("beginIndex", beginIndex)), new TypeToken<List<TopicFeedModel>>() {}.getType(), callBack);
    }

    public void getFollowUserList(int type, int beginIndex, int viewID, ResultCallBack callBack) {
        // The follow list is read as AuthorUser items, the same item type as getRecommendUserList,
        // getUserFollowList and searchUser.
        enqueue(service.getFollowUserList(form("type", type, "beginIndex", beginIndex, "viewID", viewID)), new TypeToken<List<AuthorUser>>() {}.getType(), callBack);
    }

    public void getForbidenStatus(ResultCallBack callBack) {
        // Untyped, so the status arrives as the data's text, such as "1" for the number 1, or as
        // null.
        enqueue(service.getForbidenStatus(form()), null, callBack);
    }

    public void getFreeTryDetailData(int tryID, ResultCallBack callBack) {
        enqueue(service.getFreeTryDetailData(form("tryID", tryID)), FreeTryInfoModel.class, callBack);
    }

    public void getFreeTryDetailFloorData(int tryID, int offset, ResultCallBack callBack) {
        // Pages by offset rather than beginIndex. The floors are read as a
        // List<FreeTryFloorModel>.
        enqueue(service.getFreeTryDetailFloorData(form("tryID", tryID, "offset", offset)), new TypeToken<List<FreeTryFloorModel>>() {}.getType(), callBack);
    }

    public void getFreeTryList(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getFreeTryList(form("beginIndex", beginIndex)), new TypeToken<List<FreeTryProductModel>>() {}.getType(), callBack);
    }

    public void getFreeTryReportListData(int tryID, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getFreeTryReportListData(form("tryID", tryID, "beginIndex", beginIndex)), FreeTryReportModel.class, callBack);
    }

    public void getFrontSyncData(ResultCallBack callBack) {
        enqueue(service.getFrontSyncData(form()), ProductLibURLModel.class, callBack);
    }

    public void getGroupInfo(int groupId, ResultCallBack callBack) {
        enqueue(service.getGroupInfo(form("groupId", groupId)), GroupDetailModel.class, callBack);
    }

    public void getHomeRecommendList(int recommendBeginIndex, ResultCallBack callBack) {
        enqueue(service.getHomeRecommendList(form("recommendBeginIndex", recommendBeginIndex)), YouPinHomeModel.class, callBack);
    }

    public void getHomeTabInfo(ResultCallBack callBack, int tagID, int tabID, int beginIndex) {
        enqueue(service.getHomeTabInfo(form("tagID", tagID, "tabID", tabID, "beginIndex", beginIndex)), new TypeToken<List<VideoListModel>>() {}.getType(), callBack);
    }

    public List<TabModel> getHomeTabs() {
        // Blocking: returns the tabs or null, and must run off the main thread. The unchecked cast
        // holds because execute parses the data with this same list type.
        return (List<TabModel>) execute(service.getHomeTabs(form()), new TypeToken<List<TabModel>>() {}.getType());
    }

    public void getHostIntimacyList(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getHostIntimacyList(form("beginIndex", beginIndex)), new TypeToken<List<IntimacyModel>>() {}.getType(), callBack);
    }

    public void getHotTag(ResultCallBack callBack) {
        enqueue(service.getHotTag(form()), new TypeToken<List<Tag>>() {}.getType(), callBack);
    }

    public void getInteractions(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getInteractions(form("beginIndex", beginIndex)), new TypeToken<List<Interaction>>() {}.getType(), callBack);
    }

    public void getInviteUserList(int questionID, String keyWords, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getInviteUserList(form("questionID", questionID, "keyWords", keyWords, "beginIndex", beginIndex)), new TypeToken<List<InviteAnswerModel>>() {}.getType(), callBack);
    }

    public void getLiveAdvance(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getLiveAdvance(form("beginIndex", beginIndex)), new TypeToken<List<LiveAdvanceModel>>() {}.getType(), callBack);
    }

    public void getLiveInfo(ResultCallBack callBack, int liveID) {
        enqueue(service.getLiveInfo(form("liveID", liveID)), LiveInfoModel.class, callBack);
    }

    public void getLiveList(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getLiveList(form("beginIndex", beginIndex)), LiveHomeModel.class, callBack);
    }

    public void getLiveUserInfo(int userId, ResultCallBack callBack) {
        enqueue(service.getLiveUserInfo(form("userId", userId)), UserModel.class, callBack);
    }

    public void getMakeupData(ResultCallBack callBack) {
        enqueue(service.getMakeupData(form()), new TypeToken<List<TagGroup>>() {}.getType(), callBack);
    }

    public void getMakeupDetailsData(int beginIndex, int categoryID, int tagID, ResultCallBack callBack) {
        enqueue(service.getMakeupDetailsData(form("beginIndex", beginIndex, "categoryID", categoryID, "tagID", tagID)), new TypeToken<List<VideoListModel>>() {}.getType(), callBack);
    }

    public void getManagerBubble(ResultCallBack callBack) {
        enqueue(service.getManagerBubble(form()), ManagerBubbleModel.class, callBack);
    }

    public void getMessageContactData(ResultCallBack callBack) {
        enqueue(service.getMessageContactData(form()), new TypeToken<List<UserInfo>>() {}.getType(), callBack);
    }

    public void getMessageCommentData(int startIndex, ResultCallBack callBack) {
        enqueue(service.getMessageCommentData(form("startIndex", startIndex)), new TypeToken<List<MessageModel>>() {}.getType(), callBack);
    }

    public void getMessageLikeData(int startIndex, ResultCallBack callBack) {
        enqueue(service.getMessageLikeData(form("startIndex", startIndex)), new TypeToken<List<MessageModel>>() {}.getType(), callBack);
    }

    public void getMessageNewFansData(int start, ResultCallBack callBack) {
        // This endpoint pages by start, where the comment and like lists use startIndex.
        enqueue(service.getMessageNewFansData(form("start", start)), new TypeToken<List<MessageModel>>() {}.getType(), callBack);
    }

    public void getMessageReceiveStatus(ResultCallBack callBack) {
        enqueue(service.getMessageReceiveStatus(form()), ContactControlModel.class, callBack);
    }

    public void getMessageUnreadData(ResultCallBack callBack) {
        enqueue(service.getMessageUnreadData(form()), MessageUnreadModel.class, callBack);
    }

    public void getMessageXiaochaListData(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getMessageXiaochaListData(form("beginIndex", beginIndex)), new TypeToken<List<MessageModel>>() {}.getType(), callBack);
    }

    public void getMyOrderList(ResultCallBack callBack, int beginIndex, int type) {
        enqueue(service.getMyOrderList(form("beginIndex", beginIndex, "type", type)), new TypeToken<List<MyOrderItemModel>>() {}.getType(), callBack);
    }

    public void getNewProfile(ResultCallBack callBack, int uid) {
        enqueue(service.getNewProfile(form("uid", uid)), NewUserProfileModel.class, callBack);
    }

    public void getOperationHistory(int beginIndex, int dataType, int floorIndex, int subFloorId, String sourceId, ResultCallBack callBack) {
        // sourceId is text while the floor indexes are numbers.
        enqueue(service.getOperationHistory(form("beginIndex", beginIndex, "dataType", dataType, "floorIndex", floorIndex, "subFloorId", subFloorId, "sourceId", sourceId)), OperationHistoryListModel.class, callBack);
    }

    public void getOrderValidCoupons(ResultCallBack callBack, int orderID, int subscribeType) {
        enqueue(service.getOrderValidCoupons(form("orderID", orderID, "subscribeType", subscribeType)), OrderCouponInfo.class, callBack);
    }

    public void getPlayBackMsg(int liveID, int position, ResultCallBack callBack) {
        // Untyped: the playback messages arrive as the JSON text of the data, not as parsed
        // models.
        enqueue(service.getPlayBackMsg(form("liveID", liveID, "position", position)), null, callBack);
    }

    public void getPostDetail(int postId, int lightFloorIndex, ResultCallBack callBack) {
        // Read as PostDetailModel. If that class implements IResourceDetail,
        // ResourceDetailResultProcessor sees the data first.
        enqueue(service.getPostDetail(form("postId", postId, "lightFloorIndex", lightFloorIndex)), PostDetailModel.class, callBack);
    }

    public void getPostPhotoDetail(ResultCallBack callBack, int poID, int floorIndex) {
        enqueue(service.getPostPhotoDetail(form("poID", poID, "floorIndex", floorIndex)), PostPhotoDetail.class, callBack);
    }

    public void getProductCommentMoreData(int productId, int offset, String type, String loadType, ResultCallBack callBack) {
        // Pages by offset, and both the comment type and the load type are sent as strings.
        enqueue(service.getProductCommentMoreData(form("productId", productId, "offset", offset, "type", type, "loadType", loadType)), new TypeToken<List<ProductCommentModel>>() {}.getType(), callBack);
    }

    public void getProductDetailsData(int productId, String type, ResultCallBack callBack) {
        enqueue(service.getProductDetailsData(form("productId", productId, "type", type)), ProductDetailsModel.class, callBack);
    }

    public void getProductUsedData(int productId, boolean used, int type, ResultCallBack callBack) {
        // used goes out as a JSON boolean.
        enqueue(service.getProductUsedData(form("productId", productId, "used", used, "type", type)), ProductUsedModel.class, callBack);
    }

    public void getProfileCommentList(int viewUid, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getProfileCommentList(form("viewUid", viewUid, "beginIndex", beginIndex)), new TypeToken<List<ProfileCommentModel>>() {}.getType(), callBack);
    }

    public void getProfileLiveList(ResultCallBack callBack, int beginIndex) {
        enqueue(service.getProfileLiveList(form("beginIndex", beginIndex)), LiveHomeModel.class, callBack);
    }

    public void getProfileQuesList(int uid, int pageType, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getProfileQuesList(form("uid", uid, "pageType", pageType, "beginIndex", beginIndex)), new TypeToken<List<ActiveModel>>() {}.getType(), callBack);
    }

    public UserPushState getPushSettings() {
        // Blocking version: returns null on any failure, including a call on the main thread. No
        // callback is involved.
        return (UserPushState) execute(service.getPushSettings(form()), UserPushState.class);
    }

    public void getPushSettings(ResultCallBack callBack) {
        // Asynchronous version of the same endpoint, with the same payload and type as the
        // blocking getPushSettings().
        enqueue(service.getPushSettings(form()), UserPushState.class, callBack);
    }

    public void getQiNiuUploadToken(ResultCallBack callBack) {
        enqueue(service.getQiNiuUploadToken(form()), QiNiuToken.class, callBack);
    }

    public void getQuestionInfo(int quesID, ResultCallBack callBack) {
        enqueue(service.getQuestionInfo(form("quesID", quesID)), QuestionInfoModel.class, callBack);
    }

    public void getRankList(int groupId, int beginIndex, int rankType, ResultCallBack callBack) {
        enqueue(service.getRankList(form("groupId", groupId, "beginIndex", beginIndex, "rankType", rankType)), ContributionRankModel.class, callBack);
    }

    public void getRecommendUserList(int beginIndex, int uid, ResultCallBack callBack) {
        enqueue(service.getRecommendUserList(form("beginIndex", beginIndex, "uid", uid)), new TypeToken<List<AuthorUser>>() {}.getType(), callBack);
    }

    public void getReplyHomeData(String sourceId, int sourceType, int floorIndex, ResultCallBack callBack) {
        // sourceId is text and sourceType is a number here, while sourceFloorLike sends them the
        // other way round.
        enqueue(service.getReplyHomeData(form("sourceId", sourceId, "sourceType", sourceType, "floorIndex", floorIndex)), AnswerCommentModel.class, callBack);
    }

    public void getReportInfo(ResultCallBack callBack, int applyId) {
        enqueue(service.getReportInfo(form("applyId", applyId)), ReportPageModel.class, callBack);
    }

    public void getSearchRecommendInfo(ResultCallBack callBack) {
        enqueue(service.getSearchRecommendInfo(form()), SearchRecommendInfo.class, callBack);
    }

    public void getShoppingKeywords(ResultCallBack callBack, String keyword) {
        // The suggestions are read as a List<String>. A list type whose items are Strings gets no
        // processor.
        enqueue(service.getShoppingKeywords(form("keyword", keyword)), new TypeToken<List<String>>() {}.getType(), callBack);
    }

    public void getShoppingMessageData(ResultCallBack callBack, int packageID) {
        enqueue(service.getShoppingMessageData(form("packageID", packageID)), ShippingMessageModel.class, callBack);
    }

    public void getShoppingTag(ResultCallBack callBack) {
        enqueue(service.getShoppingTag(form()), new TypeToken<List<TabModel>>() {}.getType(), callBack);
    }

    public void getSignInfo(ResultCallBack callBack) {
        enqueue(service.getSignInfo(form()), SignInfo.class, callBack);
    }

    public void getSplashData(ResultCallBack callBack) {
        enqueue(service.getSplashData(form()), SplashModel.class, callBack);
    }

    public void getSourceMoreFloors(String sourceId, int sourceType, int lastFloorIndex, ResultCallBack callBack) {
        // Floors are read as a List<FloorModel>. DataListResultProcessor wraps the callback only
        // when FloorModel implements IDataListWrapper.
        enqueue(service.getSourceMoreFloors(form("sourceId", sourceId, "sourceType", sourceType, "lastFloorIndex", lastFloorIndex)), new TypeToken<List<FloorModel>>() {}.getType(), callBack);
    }

    public void getSubjectDetailsData(ResultCallBack callBack, int subjectId, int jumpFloorIndex) {
        enqueue(service.getSubjectDetailsData(form("subjectId", subjectId, "jumpFloorIndex", jumpFloorIndex)), SubjectInfoModel.class, callBack);
    }

    public void getTopicDetail(int topicId, ResultCallBack callBack) {
        enqueue(service.getTopicDetail(form("topicId", topicId)), NewTopicModel.class, callBack);
    }

    public void getTotalIntimacyList(ResultCallBack callBack, int liveUserId, int beginIndex) {
        enqueue(service.getTotalIntimacyList(form("liveUserId", liveUserId, "beginIndex", beginIndex)), LiveIntimacyModel.class, callBack);
    }

    public void getUserAddress(ResultCallBack callBack) {
        enqueue(service.getUserAddress(form()), new TypeToken<List<UserLinkModel>>() {}.getType(), callBack);
    }

    public void getUserFollowList(int uid, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getUserFollowList(form("uid", uid, "beginIndex", beginIndex)), new TypeToken<List<AuthorUser>>() {}.getType(), callBack);
    }

    public void getUserPostList(int uid, int beginIndex, int pageType, ResultCallBack callBack) {
        enqueue(service.getUserPostList(form("uid", uid, "beginIndex", beginIndex, "pageType", pageType)), new TypeToken<List<FeedModel>>() {}.getType(), callBack);
    }

    public void getUserVideoList(int uid, int pageType, int beginIndex, ResultCallBack callBack) {
        enqueue(service.getUserVideoList(form("uid", uid, "pageType", pageType, "beginIndex", beginIndex)), new TypeToken<List<VideoListModel>>() {}.getType(), callBack);
    }

    public void getUploadVideoToken(ResultCallBack callBack) {
        enqueue(service.getUploadVideoToken(form()), QiNiuToken.class, callBack);
    }

    public void getVerifyCode(ResultCallBack callBack, String phone) {
        enqueue(service.getVerifyCode(form("phone", phone)), CodeInfoModel.class, callBack);
    }

    public void getVideoAlbumData(ResultCallBack callBack, int albumId) {
        enqueue(service.getVideoAlbumData(form("albumId", albumId)), YouPinAlbumInfoModel.class, callBack);
    }

    public void getVoteInfoEndInfo(ResultCallBack callBack, int categoryId, int actvType) {
        // getVoteInfoEndInfo and getVoteInfoStartInfo send the same two fields to different
        // endpoints, and both read a JiarenModel.
        enqueue(service.getVoteInfoEndInfo(form("categoryId", categoryId, "actvType", actvType)), JiarenModel.class, callBack);
    }

    public void getVoteInfoStartInfo(ResultCallBack callBack, int categoryId, int actvType) {
        enqueue(service.getVoteInfoStartInfo(form("categoryId", categoryId, "actvType", actvType)), JiarenModel.class, callBack);
    }

    public void getVoteMoreInfoEnd(ResultCallBack callBack, int categoryId, int marker, int activityType) {
        // Pages by marker, while getVoteMoreInfoStart pages by beginIndex. Both read a
        // List<JiarenProductModel>.
        enqueue(service.getVoteMoreInfoEnd(form("categoryId", categoryId, "marker", marker, "activityType", activityType)), new TypeToken<List<JiarenProductModel>>() {}.getType(), callBack);
    }

    public void getVoteMoreInfoStart(ResultCallBack callBack, int categoryId, int beginIndex, int activityType) {
        enqueue(service.getVoteMoreInfoStart(form("categoryId", categoryId, "beginIndex", beginIndex, "activityType", activityType)), new TypeToken<List<JiarenProductModel>>() {}.getType(), callBack);
    }

    public void getWearList(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getWearList(form("beginIndex", beginIndex)), new TypeToken<List<VideoListModel>>() {}.getType(), callBack);
    }

    public void getYouPinList(int beginIndex, ResultCallBack callBack) {
        enqueue(service.getYouPinList(form("beginIndex", beginIndex)), YouPinHomeModel.class, callBack);
    }

    public void groupListSort(ResultCallBack callBack) {
        enqueue(service.groupListSort(form()), new TypeToken<List<GroupListModel>>() {}.getType(), callBack);
    }

    public void inviteUserAnswer(int questionID, int uid, ResultCallBack callBack) {
        enqueue(service.inviteUserAnswer(form("questionID", questionID, "uid", uid)), null, callBack);
    }

    public void letterAuthRecommendCode(String code, int subscribeType, ResultCallBack callBack) {
        enqueue(service.letterAuthRecommendCode(form("code", code, "subscribeType", subscribeType)), LetterCodeInfoModel.class, callBack);
    }

    public void letterCommentEntrance(int letterId, ResultCallBack callBack) {
        enqueue(service.letterCommentEntrance(form("letterId", letterId)), CommentEntranceModel.class, callBack);
    }

    public void letterCommitEvaluation(List<CommitCommentElementModel> commitData, ResultCallBack callBack) {
        // commitData becomes a JSON array of the element models.
        enqueue(service.letterCommitEvaluation(form("commitData", commitData)), null, callBack);
    }

    public void letterConfirmAddress(int addressId, ResultCallBack callBack) {
        enqueue(service.letterConfirmAddress(form("addressId", addressId)), null, callBack);
    }

    public void letterOrderReady(ResultCallBack callBack) {
        enqueue(service.letterOrderReady(form()), OrderReadyModel.class, callBack);
    }

    public void letterPay(LetterPayModel payModel, ResultCallBack callBack) {
        // The pay model's own fields form the whole payload. If it serializes to anything but an
        // object, {} is sent.
        enqueue(service.letterPay(formOf(payModel)), LetterPayInfoModel.class, callBack);
    }

    public void letterUpdate(ResultCallBack callBack) {
        enqueue(service.letterUpdate(form()), UpdateResultModel.class, callBack);
    }

    public void getSkinTestHomeData(ResultCallBack callBack) {
        enqueue(service.getSkinTestHomeData(form()), new TypeToken<List<SkinTestModel>>() {}.getType(), callBack);
    }

    public void getSkinTestInfo(int tagID, ResultCallBack callBack) {
        enqueue(service.getSkinTestInfo(form("tagID", tagID)), SkinTestModel.class, callBack);
    }

    public void submitSkinTest(SkinTestResultModel resultModel, ResultCallBack callBack) {
        // The result model's fields are sent at the top level; the reply data comes back untyped.
        enqueue(service.submitSkinTest(formOf(resultModel)), null, callBack);
    }

    public void submitSkinTestResult(int tagID, int resultID, ResultCallBack callBack) {
        enqueue(service.submitSkinTestResult(form("tagID", tagID, "resultID", resultID)), null, callBack);
    }

    public void likePost(ResultCallBack callBack, int id, boolean isChecked) {
        enqueue(service.likePost(form("id", id, "isChecked", isChecked)), null, callBack);
    }

    public void likeSubject(ResultCallBack callBack, int subjectId, boolean isSelected) {
        enqueue(service.likeSubject(form("subjectId", subjectId, "isSelected", isSelected)), null, callBack);
    }

    public void likeVideo(ResultCallBack callBack, int id, boolean isChecked) {
        enqueue(service.likeVideo(form("id", id, "isChecked", isChecked)), null, callBack);
    }

    public void liveGag(int liveID, int gagTime, ResultCallBack callBack) {
        enqueue(service.liveGag(form("liveID", liveID, "gagTime", gagTime)), null, callBack);
    }

    public void liveTlsSign(ResultCallBack callBack) {
        enqueue(service.liveTlsSign(form()), TLSSignModel.class, callBack);
    }

    public void loadCartCount(ResultCallBack callBack) {
        // The count is read with String.class, so a numeric 3 arrives as "3". An object here would
        // fail with code 0.
        enqueue(service.loadCartCount(form()), String.class, callBack);
    }

    public void loadChoosingPacket(ResultCallBack callBack) {
        enqueue(service.loadChoosingPacket(form()), ChooseRedPacketModel.class, callBack);
    }

    public void loadGroupInfoPage(int groupId, int beginIndex, int status, ResultCallBack callBack) {
        enqueue(service.loadGroupInfoPage(form("groupId", groupId, "beginIndex", beginIndex, "status", status)), new TypeToken<List<FeedModel>>() {}.getType(), callBack);
    }

    public void loadOrderDetailData(int orderId, ResultCallBack callBack) {
        enqueue(service.loadOrderDetailData(form("orderId", orderId)), OrderInfoModel.class, callBack);
    }

    public void loadShoppingCartData(ResultCallBack callBack) {
        enqueue(service.loadShoppingCartData(form()), ShoppingCartModel.class, callBack);
    }

    public void loadShoppingData(int beginIndex, int id, int orderByListChoice, int inStoreChoice, ResultCallBack callBack) {
        // Four numbers select the page, sort and stock filter, and the data is read as one
        // Shopping object.
        enqueue(service.loadShoppingData(form("beginIndex", beginIndex, "id", id, "orderByListChoice", orderByListChoice, "inStoreChoice", inStoreChoice)), Shopping.class, callBack);
    }

    public void loadShoppingDetailData(int id, ResultCallBack callBack) {
        enqueue(service.loadShoppingDetailData(form("id", id)), ShoppingDetailModel.class, callBack);
    }

    public void loadShoppingDetailSeckillData(int seckillId, ResultCallBack callBack) {
        // Uses a separate endpoint from loadShoppingDetailData but reads the same
        // ShoppingDetailModel.
        enqueue(service.loadShoppingDetailSeckillData(form("seckillId", seckillId)), ShoppingDetailModel.class, callBack);
    }

    public void loginByPhone(String phone, String code, String deviceToken, ResultCallBack callBack) {
        // deviceToken is sent as text next to the phone number and code.
        enqueue(service.loginByPhone(form("phone", phone, "code", code, "deviceToken", deviceToken)), UserModel.class, callBack);
    }

    public void logout(ResultCallBack callBack) {
        enqueue(service.logout(form()), null, callBack);
    }

    public void lotteryInfo(ResultCallBack callBack, int applyId) {
        enqueue(service.lotteryInfo(form("applyId", applyId)), LotteryInfoModel.class, callBack);
    }

    public void luckyDraw(ResultCallBack callBack, int applyId) {
        enqueue(service.luckyDraw(form("applyId", applyId)), LuckyDrawModel.class, callBack);
    }

    public void manageOperation(ManageRequestModel request, ResultCallBack callBack) {
        // The request model's fields become the payload directly.
        enqueue(service.manageOperation(formOf(request)), null, callBack);
    }

    public void managePost(ResultCallBack callBack, String op, int poID, int type) {
        enqueue(service.managePost(form("op", op, "poID", poID, "type", type)), null, callBack);
    }

    public void messageView(boolean all, String messageID) {
        // Fire-and-forget. all and messageID go out together, and the outcome is never seen.
        enqueue(service.messageView(form("all", all, "messageID", messageID)), null, null);
    }

    public void operateGroup(int groupId, boolean join, ResultCallBack callBack) {
        enqueue(service.operateGroup(form("groupId", groupId, "join", join)), OperateGroupModel.class, callBack);
    }

    public void pay(int id, int payType, List<Coupon> bills, List<Coupon> coupons, boolean useWallet, boolean useBoxCard, ResultCallBack callBack) {
        // bills and coupons each become JSON arrays of Coupon objects. The two wallet flags are
        // booleans.
        enqueue(service.pay(form("id", id, "payType", payType, "bills", bills, "coupons", coupons, "useWallet", useWallet, "useBoxCard", useBoxCard)), PayParamsModel.class, callBack);
    }

    public void payNotify(int orderId, ResultCallBack callBack) {
        enqueue(service.payNotify(form("orderId", orderId)), PayNotifyResult.class, callBack);
    }

    public void plantGrass(ResultCallBack callBack, int productID, Agent agent, boolean isWish) {
        enqueue(service.plantGrass(form("productID", productID, "agent", agent, "isWish", isWish)), PlantResultModel.class, callBack);
    }

    public void postPhotoCollect(ResultCallBack callBack, int poID, boolean collect) {
        enqueue(service.postPhotoCollect(form("poID", poID, "collect", collect)), null, callBack);
    }

    public void postPhotoLike(ResultCallBack callBack, int postID, boolean isLike) {
        enqueue(service.postPhotoLike(form("postID", postID, "isLike", isLike)), null, callBack);
    }

    public void postSearchGroup(int type, int beginIndex, String keyWord, ResultCallBack callBack) {
        enqueue(service.postSearchGroup(form("type", type, "beginIndex", beginIndex, "keyWord", keyWord)), new TypeToken<List<GroupListModel>>() {}.getType(), callBack);
    }

    public void profileInviteCode(ResultCallBack callBack, String conde) {
        enqueue(service.profileInviteCode(form("conde", conde)), null, callBack);
    }

    public void publishLiveAdvance(String theme, String liveTime, ResultCallBack callBack) {
        enqueue(service.publishLiveAdvance(form("theme", theme, "liveTime", liveTime)), null, callBack);
    }

    public void publishPost(PublishPostModel performedModel, ResultCallBack callBack) {
        enqueue(service.publishPost(formOf(performedModel)), PublishPostResultModel.class, callBack);
    }

    public void publishPostPhoto(ResultCallBack callBack, JSONObject jsonObject) {
        // The caller's JSONObject is signed as it is, without toJsonValue. A null object throws
        // NullPointerException before the request is sent.
        enqueue(service.publishPostPhoto(sign(jsonObject)), PublishPostPhotoResult.class, callBack);
    }

    public void publishQuestion(QuestionReplyDataModel model, ResultCallBack callBack) {
        // publishQuestion and publishQuestionReply both send the model's fields and read a
        // QuestionResultModel. The two update methods below read no type.
        enqueue(service.publishQuestion(formOf(model)), QuestionResultModel.class, callBack);
    }

    public void publishQuestionReply(QuestionReplyDataModel model, ResultCallBack callBack) {
        enqueue(service.publishQuestionReply(formOf(model)), QuestionResultModel.class, callBack);
    }

    public void publishQuestionReplyUpdate(QuestionReplyDataModel model, ResultCallBack callBack) {
        enqueue(service.publishQuestionReplyUpdate(formOf(model)), null, callBack);
    }

    public void publishQuestionUpdate(QuestionReplyDataModel model, ResultCallBack callBack) {
        enqueue(service.publishQuestionUpdate(formOf(model)), null, callBack);
    }

    public void readAnswerCallback(int questionId, List<Integer> readIDList) {
        enqueue(service.readAnswerCallback(form("questionId", questionId, "readIDList", readIDList)), null, null);
    }

    public void recharge(ResultCallBack callBack, int payType, double amount) {
        // amount goes out as a JSON number. A NaN or infinite amount makes JSONObject throw, and
        // form then drops it, leaving only payType.
        enqueue(service.recharge(form("payType", payType, "amount", amount)), PayParamsModel.class, callBack);
    }

    public void reportFloor(int postId, int targetId, String reasonDescription, int reasonId, int id, int floorIndex, ResultCallBack callBack) {
        enqueue(service.reportFloor(form("postId", postId, "targetId", targetId, "reasonDescription", reasonDescription, "reasonId", reasonId, "id", id, "floorIndex", floorIndex)), null, callBack);
    }

    public void reportSubFloor(int postId, int targetId, String reasonDescription, int reasonId, int id, int floorIndex, int id2, ResultCallBack callBack) {
        // Sends both id and id2 next to the floor fields, which reportFloor does not.
        enqueue(service.reportSubFloor(form("postId", postId, "targetId", targetId, "reasonDescription", reasonDescription, "reasonId", reasonId, "id", id, "floorIndex", floorIndex, "id2", id2)), null, callBack);
    }

    public void reportUser(ResultCallBack callBack, int targetID, int type, String content, int reportWhich) {
        enqueue(service.reportUser(form("targetID", targetID, "type", type, "content", content, "reportWhich", reportWhich)), null, callBack);
    }

    public void searchContent(ResultCallBack callBack, String key, int beginIndex, int searchType) {
        enqueue(service.searchContent(form("key", key, "beginIndex", beginIndex, "searchType", searchType)), new TypeToken<List<SearchContentModel>>() {}.getType(), callBack);
    }

    public void searchGroup(int type, int beginIndex, String keyWord, ResultCallBack callBack) {
        enqueue(service.searchGroup(form("type", type, "beginIndex", beginIndex, "keyWord", keyWord)), new TypeToken<List<GroupListModel>>() {}.getType(), callBack);
    }

    public void searchProduct(ResultCallBack callBack, int beginIndex, String key) {
        enqueue(service.searchProduct(form("beginIndex", beginIndex, "key", key)), new TypeToken<List<NewProductListModel>>() {}.getType(), callBack);
    }

    public void searchQuestion(String keyWords, int beginIndex, ResultCallBack callBack) {
        enqueue(service.searchQuestion(form("keyWords", keyWords, "beginIndex", beginIndex)), new TypeToken<List<FeedModel>>() {}.getType(), callBack);
    }

    public void searchShoppingProduct(ResultCallBack callBack, String key, int beginIndex) {
        enqueue(service.searchShoppingProduct(form("key", key, "beginIndex", beginIndex)), new TypeToken<List<ShoppingProductModel>>() {}.getType(), callBack);
    }

    public void searchUser(ResultCallBack callBack, int beginIndex, String key) {
        enqueue(service.searchUser(form("beginIndex", beginIndex, "key", key)), new TypeToken<List<AuthorUser>>() {}.getType(), callBack);
    }

    public void sendBarrage(ResultCallBack callBack, int liveID, String content) {
        enqueue(service.sendBarrage(form("liveID", liveID, "content", content)), null, callBack);
    }

    public void sendMochaEvent(MochaEventModel model) {
        // Fire-and-forget event. The model's fields make up the whole payload.
        enqueue(service.sendMochaEvent(formOf(model)), null, null);
    }

    public void sendPacket(ResultCallBack callBack, int liveUserId, int liveId, int packetType) {
        enqueue(service.sendPacket(form("liveUserId", liveUserId, "liveId", liveId, "packetType", packetType)), SendPacketModel.class, callBack);
    }

    public void setDefaultAddress(ResultCallBack callBack, int aid) {
        // Read with String.class like deleteUserAddress, so numeric data arrives as its text.
        enqueue(service.setDefaultAddress(form("aid", aid)), String.class, callBack);
    }

    public void setMessageReceiveStatus(int status, ResultCallBack callBack) {
        enqueue(service.setMessageReceiveStatus(form("status", status)), null, callBack);
    }

    public void setPushSettings(boolean isPush, ResultCallBack callBack) {
        enqueue(service.setPushSettings(form("isPush", isPush)), null, callBack);
    }

    public void share(String type, String targetId, ResultCallBack callBack) {
        enqueue(service.share(form("type", type, "targetId", targetId)), AllShareModel.class, callBack);
    }

    public void shoppingCartAdd(int commodityId, int priceId, int count, Agent agent, ResultCallBack callBack) {
        enqueue(service.shoppingCartAdd(form("commodityId", commodityId, "priceId", priceId, "count", count, "agent", agent)), null, callBack);
    }

    public void signIn(ResultCallBack callBack) {
        enqueue(service.signIn(form()), UserLevelSignInModel.class, callBack);
    }

    public void signNotify(ResultCallBack callBack) {
        // Read with Integer.class: data 7 arrives as the Integer 7, and an object fails with code
        // 0.
        enqueue(service.signNotify(form()), Integer.class, callBack);
    }

    public void sourceFloorLike(ResultCallBack callBack, int likeType, String sourceType, int sourceId, int floorIndex) {
        enqueue(service.sourceFloorLike(form("likeType", likeType, "sourceType", sourceType, "sourceId", sourceId, "floorIndex", floorIndex)), null, callBack);
    }

    public void sourceFloorReplyReply(ResultCallBack callBack, ReplyFloorContentModel replyModel) {
        // The reply model becomes the payload; the result is read as ReplyFloorResultModel.
        enqueue(service.sourceFloorReplyReply(formOf(replyModel)), ReplyFloorResultModel.class, callBack);
    }

    public void sourceFloorReplyUpdate(ResultCallBack callBack, UpdateFloorModel floorModel) {
        enqueue(service.sourceFloorReplyUpdate(formOf(floorModel)), FloorModel.class, callBack);
    }

    public void sourceReply(ResultCallBack callBack, ReplySourceContentModel replySourceContentModel) {
        enqueue(service.sourceReply(formOf(replySourceContentModel)), ReplySourceResultModel.class, callBack);
    }

    public void sourceReplyChangeMochaBill(String sourceType, int billIndex, String groupId, String floorsId, int floorIndex, int floorId, ResultCallBack callBack) {
        enqueue(service.sourceReplyChangeMochaBill(form("sourceType", sourceType, "billIndex", billIndex, "groupId", groupId, "floorsId", floorsId, "floorIndex", floorIndex, "floorId", floorId)), null, callBack);
    }

    public void sourceReplyLikeAdd(String sourceType, int likeType, int floorId, int floorIndex, String floorsId, ResultCallBack callBack) {
        // Read as an Integer, the same way as signNotify.
        enqueue(service.sourceReplyLikeAdd(form("sourceType", sourceType, "likeType", likeType, "floorId", floorId, "floorIndex", floorIndex, "floorsId", floorsId)), Integer.class, callBack);
    }

    public void submitReport(ResultCallBack callBack, int applyId, int postId, int type) {
        enqueue(service.submitReport(form("applyId", applyId, "postId", postId, "type", type)), null, callBack);
    }

    public void suggestKey(ResultCallBack callBack, String keyword) {
        enqueue(service.suggestKey(form("keyword", keyword)), new TypeToken<List<String>>() {}.getType(), callBack);
    }

    public void syncLivingInfo(ResultCallBack callBack, int liveID, boolean isHost) {
        enqueue(service.syncLivingInfo(form("liveID", liveID, "isHost", isHost)), LivingModel.class, callBack);
    }

    public void syncOrderPrice(ResultCallBack callBack, int id, List<Coupon> bills, List<Coupon> coupons, boolean useWallet, boolean useBoxCard) {
        enqueue(service.syncOrderPrice(form("id", id, "bills", bills, "coupons", coupons, "useWallet", useWallet, "useBoxCard", useBoxCard)), OrderPrice.class, callBack);
    }

    public void upLoadUserProduct(ResultCallBack callBack, AddProduct product) {
        enqueue(service.upLoadUserProduct(formOf(product)), null, callBack);
    }

    public void updateAddress(ResultCallBack callBack, int applyId, int addressId) {
        // With JsonElement.class, success receives the data as a Gson JsonElement tree that the
        // receiver inspects itself.
        enqueue(service.updateAddress(form("applyId", applyId, "addressId", addressId)), JsonElement.class, callBack);
    }

    public void updateCart(int id, int resultCount, ResultCallBack callBack) {
        enqueue(service.updateCart(form("id", id, "resultCount", resultCount)), null, callBack);
    }

    public void updateOrderAddress(ResultCallBack callBack, int id, UserLinkModel address) {
        enqueue(service.updateOrderAddress(form("id", id, "address", address)), null, callBack);
    }

    public void updatePost(PublishPostModel model, ResultCallBack callBack) {
        enqueue(service.updatePost(formOf(model)), PublishPostResultModel.class, callBack);
    }

    public void updatePostPhoto(ResultCallBack callBack, JSONObject jsonObject) {
        // Like publishPostPhoto, the caller's object is signed directly. The reply data arrives as
        // text.
        enqueue(service.updatePostPhoto(sign(jsonObject)), null, callBack);
    }

    public void updateProductComment(int id, String content, int starNum, int type, ResultCallBack callBack) {
        enqueue(service.updateProductComment(form("id", id, "content", content, "starNum", starNum, "type", type)), null, callBack);
    }

    public void updateUserProfile(ResultCallBack callBack, UserUpdateInModel model) {
        enqueue(service.updateUserProfile(formOf(model)), null, callBack);
    }

    public void uploadDeviceInfo(ResultCallBack callBack) {
        enqueue(service.uploadDeviceInfo(form()), null, callBack);
    }

    public void uploadEvent(List<EventModel> events) {
        // Fire-and-forget batch: the events become one JSON array under the events key.
        enqueue(service.uploadEvent(form("events", events)), null, null);
    }

    public void uploadLogs(List<LogList> logs) {
        // Fire-and-forget batch: the logs become one JSON array under the logs key.
        enqueue(service.uploadLogs(form("logs", logs)), null, null);
    }

    public void userPostSubject(ResultCallBack callBack, int uid, int pageType, int beginIndex) {
        enqueue(service.userPostSubject(form("uid", uid, "pageType", pageType, "beginIndex", beginIndex)), new TypeToken<List<SubjectListModel>>() {}.getType(), callBack);
    }

    public void userReport(ResultCallBack callBack, int reportedId, int reportType, String reasonDescription, int reasonId) {
        // The int overload sends reportedId as a JSON number; the String overload below sends it
        // as a JSON string.
        enqueue(service.userReport(form("reportedId", reportedId, "reportType", reportType, "reasonDescription", reasonDescription, "reasonId", reasonId)), null, callBack);
    }

    public void userReport(ResultCallBack callBack, String reportedId, int reportType, String reasonDescription, int reasonId) {
        // Same endpoint and keys as the int overload, but reportedId reaches the server as text.
        enqueue(service.userReport(form("reportedId", reportedId, "reportType", reportType, "reasonDescription", reasonDescription, "reasonId", reasonId)), null, callBack);
    }

    public void userWonPrize(ResultCallBack callBack, int applyId) {
        enqueue(service.userWonPrize(form("applyId", applyId)), new TypeToken<List<FreeTryUserModel>>() {}.getType(), callBack);
    }

    public void videoLike(int videoId, boolean isLike) {
        // Sends the same id and isChecked keys as likeVideo, but with no callback, so the outcome
        // is dropped.
        enqueue(service.videoLike(form("id", videoId, "isChecked", isLike)), null, null);
    }

    public void voteActivity(ResultCallBack callBack, int productId, boolean isLike, int activityType) {
        // Reads a VoteResultModel, as voteJiaRenProduct does, and adds activityType.
        enqueue(service.voteActivity(form("productId", productId, "isLike", isLike, "activityType", activityType)), VoteResultModel.class, callBack);
    }

    public void voteJiaRenProduct(int productId, boolean isLike, ResultCallBack callBack) {
        enqueue(service.voteJiaRenProduct(form("productId", productId, "isLike", isLike)), VoteResultModel.class, callBack);
    }

    public void voteSubject(ResultCallBack callBack, SubjectVoteWriteModel vote) {
        // The vote model's fields form the payload, and the reply is read as a VoteModel.
        enqueue(service.voteSubject(formOf(vote)), VoteModel.class, callBack);
    }

    public void writeVideo(ResultCallBack callBack, PublishVideoInfo info) {
        // The video info model's fields form the payload, and the result is read as
        // PublishVideoResult.
        enqueue(service.writeVideo(formOf(info)), PublishVideoResult.class, callBack);
    }
}
