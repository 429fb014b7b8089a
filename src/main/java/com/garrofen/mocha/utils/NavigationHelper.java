/*
 * Routes the app to its screens through static helpers that turn banner records, type codes with
 * id strings, live items and reply lists into activity starts. The banner and type routers share
 * one switch keyed by integer codes. They differ in where the id comes from, how a bad id is
 * handled and which TCAgent events are logged before routing. The customer-service helpers fill a
 * visitor-info map, open the chat screen with it and then upload the map. The live helpers check
 * login and publish rights through ApiManager, or show a one-time recording notice before opening
 * a room.
 */
package com.garrofen.mocha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.app.BrowserActivity;
import com.garrofen.mocha.app.ILoadingFlow;
import com.garrofen.mocha.bd.vote.VotePageActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.message.ServiceActivity;
import com.garrofen.mocha.model.DeviceInfo;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.Tag;
import com.garrofen.mocha.model.UserModel;
import com.garrofen.mocha.model.forum.BannerListModel;
import com.garrofen.mocha.model.live.LiveInfoModel;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.live.PublishLiveAuthority;
import com.garrofen.mocha.model.postphoto.floor.ReplyDataModel;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.newpublish.QuestionDetailActivity;
import com.garrofen.mocha.module.find.search.SearchActivity;
import com.garrofen.mocha.module.freetry.details.TryDetailActivity;
import com.garrofen.mocha.module.letter.LetterUpdateActivity;
import com.garrofen.mocha.module.live.FinishLiveActivity;
import com.garrofen.mocha.module.live.LiveAdvanceActivity;
import com.garrofen.mocha.module.live.LiveDetailActivity;
import com.garrofen.mocha.module.live.LivePlayBackActivity;
import com.garrofen.mocha.module.live.PublishLiveActivity;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.module.settings.Browser;
import com.garrofen.mocha.module.shopping.ShoppingDetailActivity;
import com.garrofen.mocha.module.subject.OldAlbumActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.VideoNavigator;
import com.garrofen.mocha.sign.SignActivity;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.MessageDialogFragment;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;
import com.garrofen.mocha.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 页面跳转的统一出口.
 */
public class NavigationHelper {
    /**
     * Application, Service and other non-Activity contexts have no task of their own to launch
     * into, so callers use this to decide on extra intent flags.
     */
    public static boolean isNotActivity(Context context) {
        return !(context instanceof Activity);
    }

    /**
     * 从非Activity环境下安全的启动Activity.
     * 
     * @param context 容器对象.
     * @param intent 意图.
     */
    public static void startSafely(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context; without it startActivity throws an AndroidRuntimeException.
        if (isNotActivity(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * 通过bannerList的数据跳转到对应的页面
     * @param context 上下文
     * @param bannerListModel banner的数据
     * @param countFlag 传递的统计的标识，防止统计冲突
     */
    public static void openBannerBySourceType(Context context,BannerListModel bannerListModel,String countFlag) {
        // A null banner is ignored: no event is logged, no CPC is recorded and nothing opens.
        if(bannerListModel != null) {
            // The event name is countFlag plus a fixed suffix, so each screen passing its own flag
            // gets separate counters; the label is the banner id.
            TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.id + "");
            // Recorded before the switch, so a banner whose sourceType matches no case still
            // counts as a click even though nothing opens.
            bannerListModel.recordCpc();
            // Most cases take the target id from bannerListModel.id; the live, free-trial, vote
            // and web cases read sourceData instead. A code with no case does nothing.
            switch (bannerListModel.sourceType) {
                // 跳转到社区文章
                case 3:
                    PostDetailsActivity.start(context,bannerListModel.id);
                    break;
                // 跳转到将新闻专题
                case 6:
                    SubjectDetailsActivity.showSubjectDetailsActivity(context,bannerListModel.id);
                    break;
                // 跳转到图片帖子详情
                case 8:
                    PostPhotoDetailActivity.showPostPhotoDetails(context,bannerListModel.id);
                    break;
                // 跳转到视频直播
                case 16:
                    // sourceData goes through Integer.parseInt here, so null or non-numeric text
                    // throws NumberFormatException out of this method.
                    openLiveDetailById(context,Integer.parseInt(bannerListModel.sourceData));
                    break;
                //美容精品跳转到详情
                case 9:
                    ShoppingDetailActivity.openDetail(context,bannerListModel.id,countFlag+"banner");
                    break;
                // 跳转到社区问题
                case 20:
                    QuestionDetailActivity.showQuestionDetails(context, bannerListModel.id);
                    break;
                //跳转到投票
                case 10:
                    // Null or empty sourceData opens no vote page.
                    if (!TextUtils.isEmpty(bannerListModel.sourceData)) {
                        boolean isMonth = false;
                        try {
                            // Boolean.valueOf returns true only for "true" in any letter case; any
                            // other text, such as "12", gives false.
                            isMonth = Boolean.valueOf(bannerListModel.sourceData);
                        } catch (Exception e) {
                            break;
                        }
                        // The vote id is always the banner id here; sourceData only chooses the
                        // month flag.
                        VotePageActivity.showVotePageActivity(context,bannerListModel.id,isMonth);
                    }
                    break;
                //跳转到免费试用
                case 17:
                    // Like the live case, the trial id is parsed from sourceData, so non-numeric
                    // text throws NumberFormatException.
                    TryDetailActivity.showTryDetailActivity(context, Integer.parseInt(bannerListModel.sourceData));
                    break;
                //跳转到视频
                case 1:
                    VideoNavigator.open(context,bannerListModel.isVertical,bannerListModel.id);
                    break;
                //跳转到旧专辑页面
                case 2:
                    OldAlbumActivity.openOldAlbumActivity(context,bannerListModel.id);
                    break;
                //跳转到WAP网页
                case 4:
                    // Web banners log a second event under the same name, labelled with the URL,
                    // so each web click is counted under both the id and the URL.
                    TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.sourceData+"");
                    Browser.openUrl(bannerListModel.sourceData, context);
                    break;
                //跳转到兑吧商城
                case 11:
                    DuibaMallActivity.startActivity(context);
                    break;
                //跳转到直播广场
                case 18:
                    LiveAdvanceActivity.start(context);
                    break;
            }
        }
    }

    /**
     * 通过bannerList的数据跳转到对应的页面
     * @param context 上下文
     * @param bannerListModel banner的数据
     * @param countFlag 传递的统计的标识，防止统计冲突
     */
    public static void openBannerByDataType(Context context,BannerListModel bannerListModel,String countFlag) {
        if(bannerListModel != null) {
            // Same event name as openBannerBySourceType, but labelled with dataInfo rather than
            // the banner id.
            TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.dataInfo + "");
            bannerListModel.recordCpc();
            // Uses the same codes as openBannerBySourceType, but every target id comes from
            // dataInfo through ParseUtils.parseId, never from bannerListModel.id.
            switch (bannerListModel.dataType) {
                // 跳转到社区文章
                case 3:
                    PostDetailsActivity.start(context,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                // 跳转到将新闻专题
                case 6:
                    SubjectDetailsActivity.showSubjectDetailsActivity(context,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                // 跳转到图片帖子详情
                case 8:
                    PostPhotoDetailActivity.showPostPhotoDetails(context,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                // 跳转到视频直播
                case 16:
                    openLiveDetailById(context,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                //美容精品跳转到详情
                case 9:
                    ShoppingDetailActivity.openDetail(context,ParseUtils.parseId(bannerListModel.dataInfo),countFlag+"banner");
                    break;
                // 跳转到社区问题
                case 20:
                    QuestionDetailActivity.showQuestionDetails(context, ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                //跳转到投票
                case 10:
                    if (!TextUtils.isEmpty(bannerListModel.dataInfo)) {
                        boolean isMonth = false;
                        try {
                            // The same dataInfo string supplies either the month flag or the vote
                            // id; a month vote opens with id 0, as in openByTypeAndData.
                            isMonth = Boolean.valueOf(bannerListModel.dataInfo);
                        } catch (Exception e) {
                            break;
                        }
                        // Example: dataInfo "true" opens the month vote with id 0; dataInfo "57"
                        // gives isMonth false and passes parseId("57") as the vote id.
                        VotePageActivity.showVotePageActivity(context,isMonth ? 0 : ParseUtils.parseId(bannerListModel.dataInfo),isMonth);
                    }
                    break;
                //跳转到免费试用
                case 17:
                    //免费试用
                    TryDetailActivity.showTryDetailActivity(context, ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                //跳转到视频
                case 1:
                    // Orientation still comes from the banner's isVertical field; only the id
                    // comes from dataInfo.
                    VideoNavigator.open(context,bannerListModel.isVertical,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                //跳转到旧专辑页面
                case 2:
                    OldAlbumActivity.openOldAlbumActivity(context,ParseUtils.parseId(bannerListModel.dataInfo));
                    break;
                //跳转到WAP网页
                case 4:
                    TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.dataInfo+"");
                    // For web banners dataInfo is the URL itself and is passed on unparsed.
                    Browser.openUrl(bannerListModel.dataInfo, context);
                    break;
                //跳转到兑吧商城
                case 11:
                    DuibaMallActivity.startActivity(context);
                    break;
                //跳转到直播广场
                case 18:
                    LiveAdvanceActivity.start(context);
                    break;
            }
        }
    }


    // 按类型跳转到对应的页面并统计点击
    public static void openByTypeAndData(Context context,int dataType, String dataId,String countFlag,int isVideoVertical) {
        // A null or non-numeric dataId leaves numericId at 0, so the id-based pages below open with
        // id 0 rather than failing; WAP links reach case 4 with numericId 0.
        int numericId = 0;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty or non-digit text; the
            // empty catch absorbs it.
            numericId = Integer.valueOf(dataId);
        } catch (NumberFormatException e) {

        }
        // The event name is countFlag itself, with no suffix, and the label is the parsed id, so a
        // URL is logged here as 0.
        TCAgent.onEvent(context,countFlag,numericId+"");

        switch (dataType) {
            // 跳转到社区文章
            case 3:
                PostDetailsActivity.start(context,numericId);
                break;
            // 跳转到将新闻专题
            case 6:
                SubjectDetailsActivity.showSubjectDetailsActivity(context,numericId);
                break;
            // 跳转到图片帖子详情
            case 8:
                PostPhotoDetailActivity.showPostPhotoDetails(context,numericId);
                break;
            // 跳转到视频直播
            case 16:
                // Parses dataId again instead of using numericId, so text that is not an integer
                // throws NumberFormatException here rather than opening id 0.
                openLiveDetailById(context,Integer.parseInt(dataId));
                break;
            //美容精品跳转到详情
            case 9:
                // countFlag is passed without the "banner" suffix that the banner routers append.
                ShoppingDetailActivity.openDetail(context,numericId,countFlag);
                break;
            //免费试用
            case 17:
                //免费试用
                TryDetailActivity.showTryDetailActivity(context, Integer.parseInt(dataId));
                break;
            //跳转到视频
            case 1:
                // Orientation comes from the caller's isVideoVertical argument, not from a model
                // field.
                VideoNavigator.open(context,isVideoVertical,numericId);
                break;
            //跳转到旧专辑页面
            case 2:
                OldAlbumActivity.openOldAlbumActivity(context,numericId);
                break;
            //跳转到WAP网页
            case 4:
                // Second event for web links, labelled with the raw URL rather than the 0 logged
                // above.
                TCAgent.onEvent(context,countFlag,dataId);
                Browser.openUrl(dataId, context);
                break;
            //跳转到兑吧商城
            case 11:
                DuibaMallActivity.startActivity(context);
                break;
            //跳转到直播广场
            case 18:
                LiveAdvanceActivity.start(context);
                break;
            //跳转到投票
            case 10:
                if (!TextUtils.isEmpty(dataId)) {
                    boolean isMonth = false;
                    try {
                        isMonth = Boolean.valueOf(dataId);
                    } catch (Exception e) {
                        break;
                    }
                    // The vote id comes from the same string as the month flag; "true" parses to a
                    // numericId of 0.
                    VotePageActivity.showVotePageActivity(context,numericId,isMonth);
                }
                break;
        }
    }

    /**
     * 对应不同的数据类型跳转到相应的页面
     * @param context 上下文
     * @param dataType 跳转的类型
     * @param dataId 跳转的参数
     */
    public static void openByType(Context context, int dataType, String dataId,int isVideoVertical) {
        int numericId = 0;
        // Only type 4 keeps dataId as a URL. Every other type must parse as an int, and a failure
        // returns before any navigation, unlike openByTypeAndData, which falls back to 0.
        if(dataType != 4) {
            try{
                numericId = Integer.parseInt(dataId);
            } catch (Exception e) {
                return;
            }
        }
        // Logs no events and records no CPC. Codes 10, 11 and 20 have no case here, so they open
        // nothing.
        switch (dataType) {
            // 跳转到社区文章
            case 3:
                PostDetailsActivity.start(context,numericId);
                break;
            // 跳转到将新闻专题
            case 6:
                SubjectDetailsActivity.showSubjectDetailsActivity(context,numericId);
                break;
            // 跳转到图片帖子详情
            case 8:
                PostPhotoDetailActivity.showPostPhotoDetails(context,numericId);
                break;
            // 跳转到视频直播
            case 16:
                // numericId is already validated above, so unlike openByTypeAndData this case
                // cannot throw on bad text.
                openLiveDetailById(context,numericId);
                break;
            //美容精品跳转到详情
            case 9:
                // Calls the two-argument openDetail, with no statistics flag.
                ShoppingDetailActivity.openDetail(context,numericId);
                break;
            //免费试用
            case 17:
                //免费试用
                TryDetailActivity.showTryDetailActivity(context, numericId);
                break;
            //跳转到视频
            case 1:
                VideoNavigator.open(context,isVideoVertical,numericId);
                break;
            //跳转到旧专辑页面
            case 2:
                OldAlbumActivity.openOldAlbumActivity(context,numericId);
                break;
            //跳转到WAP网页
            case 4:
                Browser.openUrl(dataId, context);
                break;
            //跳转到直播广场
            case 18:
                LiveAdvanceActivity.start(context);
                break;
        }
    }

    public static void openPreSaleService(Context context,String questionType,String goodId) {
        // Pre-sale chats carry the goods id and a null order id, tagged with the pre-sale label.
        openServiceChat(context,questionType,goodId,null,"售前");
    }

    public static void openPostSaleService(Context context,String questionType,String orderId) {
        // After-sale chats carry the order id and a null goods id, tagged with the after-sale
        // label.
        openServiceChat(context,questionType,null,orderId,"售后");
    }

    /**
     * 从反馈建议进入到客服界面
     * @param context
     * @param questionType
     */
    public static void openFeedbackService(Context context,String questionType) {
        // Feedback chats carry neither id; only the question type and the fixed tag tell them
        // apart.
        openServiceChat(context,questionType,null,null,"建议反馈");
    }

    /**
     * HashMap accepts null values, so a missing order or goods id is stored as a null entry. The
     * map is attached to the chat intent first and only then uploaded to MQManager with no
     * callback.
     */
    public static void openServiceChat(Context context, String questionType, String goodId, String orderId,String tags) {
        // 设置访客信息
        HashMap<String, String> clientInfo = new HashMap<String, String>();
        // 设置访客姓名
        clientInfo.put("name", PreferenceStore.getInstance(context).getUserModel().userName);
        // 设置订单号
        clientInfo.put("订单号",orderId);
        // 设置渠道号
        clientInfo.put("渠道", DeviceInfo.getChannelName(context));
        // 设置用户id
        clientInfo.put("用户id", String.valueOf(PreferenceStore.getInstance(context).getUid()));
        // 设置APP版本号
        clientInfo.put("app版本","7.5.1");
        //设置问题的类型
        clientInfo.put("问题类型", questionType);
        //设置商品的id
        clientInfo.put("商品id",goodId);
        // tags holds the category label chosen by openPreSaleService, openPostSaleService or
        // openFeedbackService, or whatever a direct caller passes.
        clientInfo.put("tags",tags);

        //启动美洽界面
        startServiceActivity(context,clientInfo);
        // 上传访客信息
        MQManager.getInstance(context).setClientInfo(clientInfo, null);
    }

    /**
     * 不带访客信息进入美洽客服
     * @param context
     */
    public static void openDefaultService(Context context) {
        // A null map makes startServiceActivity build the intent without setClientInfo, so the
        // chat opens with no visitor details.
        startServiceActivity(context,null);
    }

    /**
     * 启动美洽activity
     * @param context
     * @param clientInfo
     */
    private static void startServiceActivity(Context context,HashMap<String, String> clientInfo) {
        // The two branches differ only in whether setClientInfo attaches the visitor map to the
        // intent built for ServiceActivity.
        context.startActivity(clientInfo == null?new MQIntentBuilder(context, ServiceActivity.class).build():new MQIntentBuilder(context,ServiceActivity.class).setClientInfo(clientInfo).build());
    }

    public static void openTagSearch(Context context,Tag tag) {
        // Only the tag's name is used as the search text.
        SearchActivity.showSearch(context, tag.name);
    }

    public static void openSign(Context context) {
        // The stored value has a web sign-in page as its default. Only an empty stored value falls
        // back to the native SignActivity.
        String newSignURL = PreferenceUtils.getString(context, "newSignURL", "https://h5.appsite.example/app/sign/v_7_0_0/");
        if(TextUtils.isEmpty(newSignURL)) {
            SignActivity.start(context);
        } else {
            //打开网页版签到
            BrowserActivity.openUrl(newSignURL,false,context,context.getString(R.string.sign),false);
        }
    }

    /**
     * Shared by the banner and type routers and by publishLiveCheck, so any change to how a room
     * opens by id applies to all of them.
     */
    public final static void openLiveDetailById(Context context,int liveId){
        LiveDetailActivity.startActivity(context, liveId);
    }

    /**
     * Opens a room from an already loaded model instead of an id.
     */
    public final static void openLiveDetail(Context context, LiveInfoModel liveInfoModel) {
        LiveDetailActivity.startActivity(context,liveInfoModel);
    }


    /**
     * Status 30 and 40 go straight to their screens. Any other status, including unknown ones,
     * passes through the one-time recording notice, and the room opens when the notice is
     * dismissed or skipped.
     */
    public final static void openLiveByStatus(final Context context,final LiveItemModel liveItemModel,FragmentManager fragmentManager){
        if(liveItemModel != null) {
            switch (liveItemModel.liveStatus) {
                case 30:
                    // The list item is wrapped in a LiveInfoModel, the same conversion used when
                    // the room opens below.
                    FinishLiveActivity.startActivity(context,new LiveInfoModel(liveItemModel));
                    break;
                case 40:
                    LivePlayBackActivity.show(context,liveItemModel.id);
                    break;
                default:
                    // context and liveItemModel are final so this anonymous listener can capture
                    // them; the room opens only from onDialogDismiss.
                    showRecordPermissionDialog(context, fragmentManager, new MessageDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void onDialogDismiss() {
                            openLiveDetail(context,new LiveInfoModel(liveItemModel));
                        }
                    });
                    break;
            }
        }
    }

    public static void publishLiveCheck(final Activity activity,final ILoadingFlow loadingFlow) {
        // Nothing is shown or requested unless ensureLoggedIn passes. The loading layout shown
        // next is hidden again in onTaskFinish.
        if(ViewUtil.ensureLoggedIn(activity)) {
            //显示正在加载页面
            if(loadingFlow != null) {
                loadingFlow.showLoadingLayout();
            }
            // The callback chooses the route: a live already running reopens its room, an anchor
            // without one goes to publishing, and anyone else is handed to MessageClickHandler
            // with the authority object.
            ApiManager.getInstance(activity).checkPublishLive(new ApiManager.ResultCallBack() {
                @Override
                public void onTaskSuccess(Object object) {
                    if(object != null) {
                        // Assumes checkPublishLive delivers a PublishLiveAuthority; a null result
                        // skips routing and leaves the stored host flag unchanged.
                        PublishLiveAuthority authority = (PublishLiveAuthority) object;
                        //如果用户已开始直播，直接进入直播间
                        if(authority.hasLiving()) {
                            openLiveDetailById(activity,authority.liveID);
                        } else {
                            if(authority.isLiveUser) {
                                PublishLiveActivity.startActivity(activity);
                            } else {
                                MessageClickHandler.onMessageClick(activity,authority);
                            }
                        }
                        //存储用户是否是主播
                        PreferenceStore.getInstance(activity).setHost(authority.isLiveUser);
                    }
                }

                @Override
                public void onTaskFailed(GsonModel gsonModel) {

                }

                @Override
                public void onTaskFinish() {
                    if(loadingFlow != null) {
                        loadingFlow.hideLoadingLayout();
                    }
                }
            });
        }
    }

    /**
     * Works like openBannerByDataType, with three differences: dataInfo is parsed with
     * Integer.parseInt, so non-numeric ids throw NumberFormatException; the first event is
     * labelled with the banner id; and web links are first checked against the letter subscription
     * page.
     */
    public static void openBannerByDataTypeInt(Context context,BannerListModel bannerListModel,String countFlag) {
        if(bannerListModel != null) {
            TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.id + "");
            bannerListModel.recordCpc();
            switch (bannerListModel.dataType) {
                // 跳转到社区文章
                case 3:
                    PostDetailsActivity.start(context,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                // 跳转到将新闻专题
                case 6:
                    SubjectDetailsActivity.showSubjectDetailsActivity(context,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                // 跳转到图片帖子详情
                case 8:
                    PostPhotoDetailActivity.showPostPhotoDetails(context,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                // 跳转到视频直播
                case 16:
                    // Starts LiveDetailActivity directly with the parsed id, the same screen
                    // openLiveDetailById opens.
                    LiveDetailActivity.startActivity(context,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                //美容精品跳转到详情
                case 9:
                    ShoppingDetailActivity.openDetail(context,Integer.parseInt(bannerListModel.dataInfo),countFlag+"banner");
                    break;
                //跳转到投票
                case 10:
                    if (!TextUtils.isEmpty(bannerListModel.dataInfo)) {
                        boolean isMonth = false;
                        try {
                            isMonth = Boolean.valueOf(bannerListModel.dataInfo);
                        } catch (Exception e) {
                            break;
                        }
                        // Example: dataInfo "true" opens the month vote with id 0; dataInfo "12"
                        // gives false and opens vote 12.
                        VotePageActivity.showVotePageActivity(context,isMonth ? 0 : Integer.parseInt(bannerListModel.dataInfo),isMonth);
                    }
                    break;
                //跳转到免费试用
                case 17:
                    //免费试用
                    TryDetailActivity.showTryDetailActivity(context, Integer.parseInt(bannerListModel.dataInfo));
                    break;
                //跳转到视频
                case 1:
                    VideoNavigator.open(context,bannerListModel.isVertical,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                //跳转到旧专辑页面
                case 2:
                    OldAlbumActivity.openOldAlbumActivity(context,Integer.parseInt(bannerListModel.dataInfo));
                    break;
                //跳转到WAP网页
                case 4:
                    TCAgent.onEvent(context,countFlag+"banner点击次数", bannerListModel.dataInfo+"");
                    // If showLetterUpdateIfNeeded has already started the update screen, the
                    // browser is skipped, so only one screen opens for the click.
                    if(!showLetterUpdateIfNeeded(context,bannerListModel.dataInfo)) {
                        Browser.openUrl(bannerListModel.dataInfo, context);
                    }
                    break;
                //跳转到兑吧商城
                case 11:
                    DuibaMallActivity.startActivity(context);
                    break;
                //跳转到直播广场
                case 18:
                    LiveAdvanceActivity.start(context);
                    break;
            }
        }
    }

    /**
     * 展示开启录音等等的权限弹窗
     */
    public static void showRecordPermissionDialog(Context context,FragmentManager fragmentManager,MessageDialogFragment.OnDialogDismissListener dialogDismissListener) {
        // The first-time flag lives in its own "record_permission" preferences file, so the notice
        // shows once until app data is cleared.
        SharedPreferences sp = context.getSharedPreferences("record_permission", Context.MODE_PRIVATE);
        // Later calls skip the dialog and call the dismiss listener directly, so the caller's next
        // step runs on both paths and dialogDismissListener must not be null.
        SharedPreferences.Editor editor = sp.edit();
        //第一次请求权限的时候弹窗
        if(sp.getBoolean("isFirst",true)) {
            // Committed before the dialog is built, so the notice will not show again even if the
            // dialog is never dismissed.
            editor.putBoolean("isFirst",false);
            editor.commit();
            //提示用户显示录音或者麦克风的权限
            BaseDialogFragment dialogFragment = new DialogFactory(context).newMessageDialog().setMessage("如果系统弹出请求录音或者麦克风权限的话，请允许，否则的话进入房间之后听不到声音哦~").setPositiveButton("我知道啦", new OnDialogClickListener() {
                @Override
                public void onClick(DialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }
            }).setDismissListener(dialogDismissListener).setCanceledOnTouchOutside(false);
            // Both branches show the dialog under the tag "record_permission".
            if (!(dialogFragment instanceof DialogFragment)) {
                dialogFragment.show(fragmentManager,"record_permission");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialogFragment, fragmentManager, "record_permission");
            }
        } else {
            //启动直播间
            dialogDismissListener.onDialogDismiss();
        }
    }

    /**
     * Collects the picture URLs of replies with dataType 2, in list order, and opens the preview
     * at the one whose id matches replyDataModel. If no picture matches, the preview starts at
     * index 0.
     */
    public static void previewReplyImages(Context context, ReplyDataModel replyDataModel, List<ReplyDataModel> replyData) {
        ArrayList<String> resultImages = new ArrayList<>();
        int access = 0;
        //得到所有的图片
        for(ReplyDataModel dataModel : replyData) {
            if(dataModel.dataType == 2) {
                //找到准备预览的那一张图
                if(dataModel.id == replyDataModel.id) {
                    // Taken before the add, so this is the index the selected image lands at.
                    // Example: images A and B are already in the list, so the third image gets 2.
                    access = resultImages.size();
                }
                // Added only after the index is taken, which keeps access equal to this picture's
                // position in resultImages.
                resultImages.add(dataModel.dataPic.picURL);
            }
        }
        openImagePreview(context,access,resultImages);
    }

    public static void openImagePreview(Context context,int current,ArrayList<String> images) {
        // Sends the URL list and start index as extras under "image_urls" and "image_index".
        Intent intent = new Intent(context,ImagePreviewActivity.class);
        intent.putStringArrayListExtra("image_urls",images);
        intent.putExtra("image_index",current);
        context.startActivity(intent);
    }

    /**
     * Returns true only when url equals the stored subscription page URL, the user is not
     * subscribed to the letter and has a mochaBoxCard; in that case LetterUpdateActivity has been
     * started. Otherwise it returns false and the caller opens the URL.
     */
    public static boolean showLetterUpdateIfNeeded(Context context,String url) {
        String letterUrl = PreferenceUtils.getString(context,"LETTER_MAIN_SUBSCRIBED_URL","http://bl.appsite.example/user/subscribe");
        //查看是否跳转到订阅页并且功能正常时update
        if(letterUrl.equals(url)) {
            //查看更新是否可用
            UserModel userModel = PreferenceStore.getInstance(context).getUserModel();
            // Both conditions must hold: a user who is already subscribed, or who has no box card,
            // gets the plain page instead.
            if(!userModel.isSubBeautyLetter && userModel.mochaBoxCard != null) {
                LetterUpdateActivity.start(context);
                return true;
            }
        }
        return false;
    }

}
