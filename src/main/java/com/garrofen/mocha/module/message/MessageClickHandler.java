/*
 * Turns a tapped message-center entry into navigation. onMessageClick records an analytics event
 * and then switches on messageType to open a screen, while several types, and any type not listed,
 * fall through to dispatchByDataType, which switches again on dataType. Both switches read the
 * target from the string fields dataID and dataIDParam and parse them to ints; most open helpers
 * take an optional second int from dataIDParam that defaults to 0, plus a dataID without which
 * nothing opens. Report and chat-check messages go through ReportTask, which fetches report
 * details from the server and then opens an IM chat, logging in again as the returned client id
 * when needed.
 */
package com.garrofen.mocha.module.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.model.message.MessageType;
import com.garrofen.mocha.module.awards.detail.AwardsDetailActivity;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.community.publish.PublishPostActivity;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.profile.EditProfileActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.shopping.NewTopicDetailActivity;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.shopping.order.MyOrderActivity;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.module.subject.OldAlbumActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.NavigationHelper;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageClickHandler {

    /**
     * Entry point for a tap on a message. The activity must be non-null because it is the
     * analytics context, the log context and the launch context; a null message is ignored before
     * anything is recorded.
     */
    public static void onMessageClick(Activity activity, MessageModel message) {
        if (message == null) {
            return;
        }
        // The event's only parameter carries the message content, and the type number, turned into
        // a string, serves as the event label.
        Map<String, String> t = new HashMap<>();
        t.put("消息内容", message.messageContent);
        TCAgent.onEvent(activity, "小茶消息列表项点击次数",
                "" + message.messageType, t);
        LogUtils2.logWithContext(activity, "消息类型 = " + message.messageType);
        LogUtils2.logWithContext(activity, "消息内容 = " + message.messageContent);
        // Types listed together share one destination; the open helpers they call do nothing when
        // the id fields they need are empty.
        switch (message.messageType) {
            case MessageType.Welcome:
                dispatchByDataType(activity, message);
                break;
            case MessageType.Version_Update:
                // Opens the store listing for this app's own package name.
                AppStoreUtils.openAppStore(activity, activity.getPackageName());
                break;
            // The types from User_Invite to MY_POST_PHOTO only reach the analytics and log lines
            // above; their case opens nothing.
            case MessageType.User_Invite:
            case MessageType.Comment_Top:
            case MessageType.Honor_Get:
            case MessageType.Subject:
            case MessageType.YOUPIN_DANPIN_DETAILS:
            case MessageType.SELFIE_IS_SCORE:
            case MessageType.SELFIE_IS_SHARE:
            case MessageType.SELFIE_ACTIVITY_BEGIN:
            case MessageType.SELFIE_ACTIVITY_END:
            case MessageType.SELFIE_ACTIVITY_MORE:
            case MessageType.SELFIE_HUNDRED_RANK:
            case MessageType.SELFIE_SCORE_LIST:
            case MessageType.TAGS_DETAILS:
            case MessageType.MY_POST_PHOTO:
                break;
            case MessageType.Prize_New:
                DuibaMallActivity.startActivity(activity);
                break;
            case MessageType.Jing_Xuan:
                dispatchByDataType(activity, message);
                break;
            case MessageType.Post_Reply_Get:
            case MessageType.Floor_Reply_Get:
            case MessageType.Floor_Like:
            case MessageType.Post_Jing:
            case MessageType.Post_Top:
            case MessageType.Post_Delete:
            case MessageType.Post_Share:
            case MessageType.Post_Reply_Count:
            case MessageType.Post_Read_Count:
            case MessageType.Post_Like:
            case MessageType.POST_EDITED:
            case MessageType.FORUM_AUTHOR_ADD_MOCHABILL:
            case MessageType.FORUM_AUTHOR_DELETE_MOCHABILL:
            case MessageType.FORUM_FLOOR_ADD_MOCHABILL:
            case MessageType.FORUM_FLOOR_DELETE_MOCHABILL:
            case MessageType.FORUM_POST_COLLECTED:
            case MessageType.POST_AT:
            case MessageType.POST_FLOOR_AT:
            case MessageType.TAGS_V5_NEW_COMMER:
                // Opens the post whose id is parsed from dataID, with dataIDParam as the optional
                // second int.
                openPostDetail(activity, message);
                break;
            case MessageType.FOLLOW_EVENTS:
                ProfileActicvity.viewUserProfile(activity, message.sendUserID);
                break;
            case MessageType.NEW_EVENTS:
                MainActivity.openForum(activity);
                // Finishes the current activity after asking MainActivity to show the forum, so
                // back navigation does not return to it.
                activity.finish();
                break;
            case MessageType.MESSAGE_TEMP:
                dispatchByDataType(activity, message);
                break;
            // This literal type takes the same dataType routing as Welcome, Jing_Xuan and
            // MESSAGE_TEMP.
            case 28:
                dispatchByDataType(activity, message);
                break;
            case MessageType.YOUPIN_VIDEO_REPLY:
            case MessageType.YOUPIN_VIDEO_FLOOR_REPLY:
            case MessageType.YOUPIN_VIDEO_LIKE:
            case MessageType.YOUPIN_VIDEO_FLOOR_LIKE:
            case MessageType.YOUPIN_VIDEO_PASS:
            case MessageType.YOUPIN_VIDEO_DETAILS:
            case MessageType.VIDEO_AT:
            case MessageType.YOUPIN_VIDEO_FLOOR_ADD_BILL:
            case MessageType.YOUPIN_VIDEO_FLOOR_CUT_BILL:
                openVideoDetail(activity, message);
                break;
            case MessageType.YOUPIN_VIDEO_ALBUM_DETAILS:
                openOldAlbum(activity, message);
                break;
            case MessageType.SELFIE_DELETE:
                dispatchByDataType(activity, message);
                break;
            case MessageType.REPORT:
                dispatchByDataType(activity, message);
                break;
            case MessageType.REVISE_CONTACT:
                activity.startActivity(new Intent(activity, EditProfileActivity.class));
                break;
            case MessageType.VIDEO_SUBJECT_FLOOR:
            case MessageType.VIDEO_SUBJECT_REPLY_FLOOR:
            case MessageType.VIDEO_SUBJECT_AT_FLOOR:
            case MessageType.VIDEO_SUBJECT_LIKE_FLOOR:
            case MessageType.VIDEO_SUBJECT_FLOOR_ADD_BILL:
            case MessageType.VIDEO_SUBJECT_FLOOR_CUT_BILL:
                openSubjectDetail(activity, message);
                break;
            case MessageType.GOBUY_HOME:
                ignoreMessage(activity, message);
                break;
            case MessageType.CHAT_HOME:
                // Starts the report lookup; the chat screen opens later, and only after the server
                // reply has been handled by ReportTask.
                reportChatMessage(activity, message);
                break;
            case MessageType.POST_PHOTO_FLOOR_REPLY:
            case MessageType.POST_PHOTO_FLOOR_REPLY_REPLY:
            case MessageType.POST_PHOTO_FLOOR_LIKE:
            case MessageType.POST_PHOTO_BLOCK:
            case MessageType.POST_PHOTO_ADD_FINE:
            case MessageType.POST_PHOTO_ADD_TOP:
            case MessageType.POST_PHOTO_SHARE:
            case MessageType.POST_PHOTO_LIKE:
            case MessageType.POST_PHOTO_REPLY_MORE:
            case MessageType.POST_PHOTO_LOOK_MORE:
            case MessageType.POST_PHOTO_FIRST_PUBLISH:
                openPostPhotoDetail(activity, message);
                break;
            case MessageType.SHOPPING_DETAILS:
                openShoppingDetail(activity, message);
                break;
            case MessageType.TAGS_SERVICE_CONVERSATION:
                // Opens the feedback service, passing the message-center string resource as its
                // second argument.
                NavigationHelper.openFeedbackService(activity, activity.getResources().getString(R.string.message_center));
                break;
            case MessageType.SHOPPING_HOME:
                MainActivity.openShopping(activity);
                break;
            case MessageType.PRODUCT_ONLINE:
                // Records a second analytics event labelled by the raw dataID string before the
                // item opens.
                TCAgent.onEvent(activity, "种草商品消息点击次数",
                        message.dataID);
                openShoppingDetail(activity, message);
                break;
            case MessageType.PUBLISH_POST_PHOTO:
                PublishPostActivity.start(activity);
                break;
            case MessageType.CHECK_MOCHABILL:
                // Takes the same report path as CHAT_HOME, but ReportTask opens the chat directly,
                // without logging in again, when dataType is also 19.
                reportChatMessage(activity, message);
                break;
            case MessageType.MANAGER_BLOCK:
            case MessageType.MANAGER_BLOCK_FLOOR:
                // Opens a fixed web page in BrowserActivity with false as the flag, whereas
                // dataType 20 passes true.
                BrowserActivity.openUrl("https://h5.app.example/app/MClub/view/yanzhifen.html", false, activity);
                break;
            case MessageType.INVITE_ANSWER:
                // INVITE_ANSWER and ANSWER_LIKED read the id from dataID, while
                // QUESTION_WAS_ANSWERED reads it from dataIDParam; these three convert with
                // ParseUtils.toInt instead of Integer.parseInt.
                QuestionDetailActivity.showQuestionDetails(activity, ParseUtils.toInt(message.dataID));
                break;
            case MessageType.QUESTION_WAS_ANSWERED:
                AnswerDetailActivity.showAnswerDetails(activity, ParseUtils.toInt(message.dataIDParam));
                break;
            case MessageType.ANSWER_LIKED:
                AnswerDetailActivity.showAnswerDetails(activity, ParseUtils.toInt(message.dataID));
                break;
            default:
                // Any type not listed above falls back to routing by dataType.
                dispatchByDataType(activity, message);
                break;
        }
    }

    /**
     * Second-level router keyed on dataType. It returns at once when dataType is 0 or dataID is
     * null or empty, so every branch below can rely on a non-empty dataID. Branches that call
     * Integer.parseInt throw NumberFormatException when dataID is not a decimal int, and this
     * method does not catch it. A dataType value with no case opens nothing.
     */
    public static void dispatchByDataType(Activity activity, MessageModel message) {
        if (message.dataType == 0 || TextUtils.isEmpty(message.dataID)) {
            return;
        }
        LogUtils2.log("TPROCESSOR", "--------->" + message.dataType);
        switch (message.dataType) {
            case 1:
                openProductDetail(activity, Integer.parseInt(message.dataID));
                break;
            case 2:
                openPostDetail(activity, message);
                break;
            case 3:
                openVideoDetail(activity, message);
                break;
            case 5:
                openOldAlbum(activity, message);
                break;
            case 8:
                ProfileActicvity.viewUserProfile(activity, Integer.parseInt(message.dataID));
                break;
            case 9:
                openSubjectDetail(activity, message);
                break;
            case 10:
                openOrderDetail(activity, message);
                break;
            case 11:
                ignoreMessage(activity, message);
                break;
            case 12:
                MyOrderActivity.start(activity);
                break;
            // dataType 13 and 19 both start ReportTask; 19 changes the outcome only when
            // messageType is also CHECK_MOCHABILL.
            case 13:
                reportChatMessage(activity, message);
                break;
            case 14:
                openPostPhotoDetail(activity, message);
                break;
            case 15:
                openShoppingDetail(activity, message);
                break;
            case 19:
                reportChatMessage(activity, message);
                break;
            case 20:
                // Here dataID holds a URL rather than a number, so it is passed unparsed, with
                // true as the browser flag.
                BrowserActivity.openUrl(message.dataID, true, activity);
                break;
            case 21:
                TryDetailActivity.showTryDetailActivity(activity, Integer.parseInt(message.dataID));
                break;
            case 23:
                AwardsDetailActivity.showAwardsDetailActivity(activity, Integer.parseInt(message.dataID));
                break;
            case 24:
                TCAgent.onEvent(activity, "push_直播详情页");
                // The live detail opens only when ensureLoggedIn returns true; the analytics event
                // above is sent either way.
                if (ViewUtil.ensureLoggedIn(activity)) {
                    NavigationHelper.openLiveDetailById(activity, Integer.parseInt(message.dataID));
                }
                break;
            case 25:
                NewTopicDetailActivity.start(activity, Integer.parseInt(message.dataID));
                break;
            case 28:
            // dataType 28 and 30 both open the question screen.
            case 30:
                QuestionDetailActivity.showQuestionDetails(activity, ParseUtils.toInt(message.dataID));
                break;
            case 29:
                // Reads dataIDParam, although the guard at the top of this method checked only
                // dataID.
                AnswerDetailActivity.showAnswerDetails(activity, ParseUtils.toInt(message.dataIDParam));
                break;
            case 31:
                AnswerDetailActivity.showAnswerDetails(activity, ParseUtils.toInt(message.dataID));
                break;
        }
    }

    /**
     * Needs both dataID and dataIDParam, and dataIDParam selects the screen. Example: dataIDParam
     * "1" with dataID "42" opens detail 42 with the message-center source label; "2" opens the
     * seckill screen for 42; any other number does nothing.
     */
    private static void openShoppingDetail(Context context, MessageModel message) {
        if (!TextUtils.isEmpty(message.dataIDParam) && !TextUtils.isEmpty(message.dataID)) {
            int dataType = Integer.parseInt(message.dataIDParam);
            if (dataType == 1) {
                ShoppingDetailActivity.openDetail(context, Integer.parseInt(message.dataID), "消息中心");
            } else if (dataType == 2) {
                ShoppingDetailActivity.openSeckill(context, Integer.parseInt(message.dataID));
            }
        }
    }

    /**
     * dataIDParam, when present, becomes the third argument, and 0 is used otherwise; nothing
     * opens without dataID. Example: dataID "123" with an empty dataIDParam gives
     * showPostPhotoDetails(context, 123, 0).
     */
    private static void openPostPhotoDetail(Context context, MessageModel message) {
        int dataType = 0;
        if (!TextUtils.isEmpty(message.dataIDParam)) {
            dataType = Integer.parseInt(message.dataIDParam);
        }
        if (!TextUtils.isEmpty(message.dataID)) {
            PostPhotoDetailActivity.showPostPhotoDetails(context, Integer.parseInt(message.dataID), dataType);
        }
    }

    /**
     * Shows a progress dialog, hands it to ReportTask, and passes the message as the task's only
     * request argument.
     */
    private static void reportChatMessage(Context context, MessageModel message) {
        Dialog dialog = CustomDialogUtil.showCustomDialog(context);
        new ReportTask(context, dialog).execute(message);
    }

    private static void openProductDetail(Activity activity, int object) {
        ProductDetailsActivity.showProductDetails(activity, object);
    }

    /**
     * Parses the same way as openPostPhotoDetail: an optional int from dataIDParam, 0 by default,
     * and a required dataID.
     */
    private static void openPostDetail(Activity activity, MessageModel message) {
        int dataType = 0;
        if (!TextUtils.isEmpty(message.dataIDParam)) {
            dataType = Integer.parseInt(message.dataIDParam);
        }
        if (!TextUtils.isEmpty(message.dataID)) {
            PostDetailsActivity.start(activity, Integer.parseInt(message.dataID), dataType);
        }
    }

    /**
     * Also forwards the message's isVertical flag to VideoNavigator together with the two parsed
     * ints.
     */
    private static void openVideoDetail(Activity activity, MessageModel message) {
        int dataType = 0;
        if (!TextUtils.isEmpty(message.dataIDParam)) {
            dataType = Integer.parseInt(message.dataIDParam);
        }
        if (!TextUtils.isEmpty(message.dataID)) {
            VideoNavigator.open((Context) activity, message.isVertical, Integer.parseInt(message.dataID), dataType);
        }
    }

    private static void openSubjectDetail(Activity activity, MessageModel message) {
        int dataType = 0;
        if (!TextUtils.isEmpty(message.dataIDParam)) {
            dataType = Integer.parseInt(message.dataIDParam);
        }
        if (!TextUtils.isEmpty(message.dataID)) {
            SubjectDetailsActivity.showSubjectDetailsActivity(activity, Integer.parseInt(message.dataID), dataType);
        }
    }

    /**
     * Opens only when dataID is non-empty; no second value is read.
     */
    private static void openOrderDetail(Activity activity, MessageModel message) {
        if (!TextUtils.isEmpty(message.dataID)) {
            OrderDetailActivity.openOrderDetail(activity, Integer.parseInt(message.dataID));
        }
    }

    private static void ignoreMessage(Activity activity, MessageModel message) {
        if (message.dataID == null) {
            return;
        }
    }

    private static void openOldAlbum(Activity activity, MessageModel message) {
        if (!TextUtils.isEmpty(message.dataID)) {
            OldAlbumActivity.openOldAlbumActivity(activity, Integer.parseInt(message.dataID));
        }
    }

    /**
     * Network task behind reportChatMessage. requestData fetches report info for the message, and
     * onSuccess2 parses it and opens an IM chat. The model field carries the message from
     * requestData to onSuccess2, so requestData must run first.
     */
    private static class ReportTask extends BaseRequestTask {

        private MessageModel model;

        protected ReportTask(Context context, Dialog dialog) {
            super(context, dialog);
        }

        @Override
        protected String requestData(Object[] argments) {
            model = (MessageModel) argments[0];
            // dataID and dataIDParam are sent to the server as the two lookup keys; onSuccess2
            // later casts its data to a String and parses it as this JSON reply.
            return WebServiceHelper.getConvReportInfo(model.dataID, model.dataIDParam);
        }

        @Override
        protected void onSuccess2(Object data) {
            // A second dialog is created and shown while the reply is handled; it is dismissed on
            // the direct-chat path, in both login callbacks and on any exception caught below.
            final Dialog dialog = new CustomDialogUtil().showCustomDialog(context);
            try {
                dialog.show();
                // getString and getInt throw when client_id, be_report_uid or report_time is
                // missing or of the wrong kind; the catch below prints the error and closes the
                // dialog.
                JSONObject object = new JSONObject((String) data);
                final String clientId = object.getString("client_id");
                final int beReportUid = object.getInt("be_report_uid");
                final String reportTime = object.getString("report_time");
                // Only when dataType is 19 and messageType is CHECK_MOCHABILL does the chat open
                // straight to clientId in the current IM session, with no new login and no report
                // extras; no chat opens when the IM kit is null.
                if (model.dataType == 19 && model.messageType == MessageType.CHECK_MOCHABILL) {
                    dialog.dismiss();
                    YWIMKit imKit = IMLoginChatHelper.getInstance().getImKit();
                    if (imKit != null) {
                        Intent intent = imKit.getChattingActivityIntent(String.valueOf(clientId), "");
                        context.startActivity(intent);
                    }
                } else {
                    // The report details travel as extras on the chat intent, with check_report
                    // set to true.
                    final Bundle bundle = new Bundle();
                    bundle.putString("client_id", clientId);
                    bundle.putInt("be_report_id", beReportUid);
                    bundle.putString("report_time", reportTime);
                    bundle.putString("conv_pk_id", model.dataID);
                    bundle.putString("history_id", model.dataIDParam);
                    bundle.putBoolean("check_report", true);
                    // Any active session is logged out first so that login2 signs in as clientId;
                    // on success, the chat is opened for beReportUid.
                    if (IMLoginChatHelper.getInstance().isConnected()) {
                        IMLoginChatHelper.getInstance().logout2();
                    }
                    IMLoginChatHelper.getInstance().login2(clientId, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            LogUtils2.log("LOGINSTATUS", "-----> SUCCESS");
                            YWIMKit imKit = IMLoginChatHelper.getInstance().getImKit();
                            // The dialog is dismissed here and also in onError.
                            dialog.dismiss();
                            if (imKit != null) {
                                // beReportUid is converted to a string for the chat intent;
                                // bundle, dialog and beReportUid are final so the anonymous
                                // callback can capture them.
                                Intent intent = imKit.getChattingActivityIntent(String.valueOf(beReportUid), "");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(int code, String info) {
                            LogUtils2.log("LOGINSTATUS", "-----> ERROR " + code + " " + info);
                            dialog.dismiss();
                        }

                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                }
            } catch (Exception e) {
                // Catches JSON and other exceptions thrown by the steps in this block and closes
                // the dialog.
                e.printStackTrace();
                dialog.dismiss();
            }
        }

        @Override
        protected void onFailure(int status) {

        }

        @Override
        protected Type getDataType() {
            return null;
        }


    }


}
