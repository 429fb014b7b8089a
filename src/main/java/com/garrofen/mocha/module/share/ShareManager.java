/*
 * Shares content from an activity to WeChat, QQ, Qzone and Weibo, and copies links to the
 * clipboard. In the usual flow, a share* entry point calls recordShare, which stores the share
 * type, data, name and calling activity in PreferenceStore and shows a loading dialog, then asks
 * ApiManager for an AllShareModel. The callback dismisses the loading dialog and shows a sheet or
 * dialog. The tapped index is a platform code from 0 to 4; it picks a per-platform ShareModel
 * through pickShareModel and goes to doShare, which loads thumbnails off the main thread where
 * needed and hands the message to the platform SDK. The static notify methods turn outcomes into a
 * "wxshare_result" broadcast built from the values stored earlier, so recordShare has to run
 * before a share starts.
 */
package com.garrofen.mocha.module.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.e;
import com.sina.weibo.sdk.api.share.g;
import com.sina.weibo.sdk.api.share.k;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.j;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.LocationInfo;
import com.garrofen.mocha.model.product.WantProductModel;
import com.garrofen.mocha.model.share.AllShareModel;
import com.garrofen.mocha.model.share.ShareModel;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.ImageUrlUtils;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ParseUtils;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.utils.ViewUtil;
import com.garrofen.mocha.utils.event.EventTracker;
import com.garrofen.mocha.weiboopenapi.WeiboShareHelper;
import com.garrofen.mocha.weiboopenapi.auth.WeiboTokenStore;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.web.WVJBWebViewClient;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.widget.sheet.ActionSheet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareManager {

    /**
     * Only showShareSheet and showShareSheetWithListener call this listener: onShareDialogShowing
     * right after the sheet is built, and onSharePic from the sheet's dismiss callback. The
     * WeChat-only, dark, publish and browser sheets never call it.
     */
    public interface OnSharePicListener {

        //分享弹窗弹出时回调
        void onShareDialogShowing();

        //分享弹窗关闭时回调
        void onSharePic();
    }

    /**
     * Set to null by release; every path guarded by a null check on it then returns without
     * showing any UI.
     */
    private FragmentActivity activity;
    /**
     * Application context used for toasts, clipboard, resources and result broadcasts, so these
     * still work after release clears the activity.
     */
    private Context appContext;
    private PreferenceStore appManager;
    private ApiManager apiManager;
    private Tencent tencent;

    private IWeiboShareAPI weiboShareApi;


    private Dialog loadingDialog;
    private ActionSheet actionSheet;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs this
     * ShareManager; background thumbnail threads post back through it, which means construction
     * has to happen on a thread with a Looper.
     */
    private Handler mainHandler = new Handler();
    /**
     * Link stored by shareWebLink; doBrowserShare falls back to it when it has no AllShareModel,
     * both for copying and for the "link" share request.
     */
    private String shareLink;
    private String shareTitle;
    private String shareContent;
    private OnSharePicListener sharePicListener;

    /**
     * 图片模式
     */
    private boolean yimoxinqingMode;

    /**
     * 图片路径
     */
    private String picPath;

    /**
     * Static, and reads everything from PreferenceStore, so it needs only a Context. The stored
     * platform must parse as an integer here; unlike share_id in sendShareResultBroadcast, no
     * NumberFormatException is caught, so a share must have gone through setSharePlatform first. A
     * null context skips both the server callback and the broadcast.
     */
    public static void notifyShareSuccess(Context context) {
        LogUtils2.log("ShareManager", "onShareSuccess()---------------------------");
        if (context != null) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
            WebServiceHelper.sendShareCallback(preferenceStore.getShareName(), preferenceStore.getShareData(),
                    Integer.parseInt(preferenceStore.getSharePlatform()), preferenceStore.getTToken());
            sendShareResultBroadcast(1, context);
        }
    }

    /**
     * Broadcasts state 2; no server callback is sent for a cancel.
     */
    public static void notifyShareCancel(Context context) {
        sendShareResultBroadcast(2, context);
    }

    /**
     * Broadcasts state 0; no server callback is sent for a failure.
     */
    public static void notifyShareFailed(Context context) {
        sendShareResultBroadcast(0, context);
    }

    /**
     * Builds the "wxshare_result" broadcast with share_state set to 1 for success, 2 for cancel or
     * 0 for failure. The stored activity simple name is added as a category, so only receivers
     * whose filter lists that category together with the action get it.
     */
    private static void sendShareResultBroadcast(int shareState, Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        String shareActivityName = preferenceStore.getShareActivityName();
        String shareType = preferenceStore.getShareType();
        String sharePlatformStr = preferenceStore.getSharePlatform();
        String shareData = preferenceStore.getShareData();
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("wxshare_result");
        broadcastIntent.putExtra("share_state", shareState);
        // share_id is added only when the stored data is an integer string: an id recorded as 42
        // becomes share_id 42, while link shares store a URL and shareApp stores "", so their
        // broadcasts carry no share_id.
        try {
            broadcastIntent.putExtra("share_id", Integer.parseInt(shareData));
        } catch (NumberFormatException e) {
        }
        broadcastIntent.putExtra("share_platform", sharePlatformStr);
        broadcastIntent.putExtra("share_type", shareType);
        broadcastIntent.addCategory(shareActivityName);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Holds both the activity, for UI and SDK calls, and its application context, and creates the
     * Tencent instance and the Weibo share API handle that the QQ and Weibo paths reuse.
     */
    public ShareManager(FragmentActivity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        appManager = PreferenceStore.getInstance(activity.getApplicationContext());
        apiManager = ApiManager.getInstance(appContext);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", appContext);
        weiboShareApi = k.a(activity, "YOUR_WEIBO_APP_KEY");
    }

    public void setSharePicListener(OnSharePicListener sharePicListener) {
        this.sharePicListener = sharePicListener;
    }

    /**
     * The five icons are ordered WeChat moments, WeChat friend, Qzone, QQ, Weibo, matching
     * platform codes 0 to 4, so a tapped index goes straight into pickShareModel and doShare. The
     * titles from getShareItems have to keep that same order.
     */
    private void showShareSheet(final AllShareModel allShareModel) {
        if (activity != null) {
            actionSheet = ActionSheet.createBuilder(activity, activity.getSupportFragmentManager()).
                    setOtherButtonTitles(getShareItems()).setOtherButtonIcons(
                            new int[]{R.drawable.pengyouquan_share, R.drawable.weixin_share,
                                    R.drawable.qzone_share, R.drawable.qq_share, R.drawable.weibo_share})
                    .setCancelButtonTitleRes(R.string.cancel).
                            setCopyLinkHidden(yimoxinqingMode).setActionSheetListener2(new ActionSheet.ActionSheetListener() {
                // The index serves both as the selector for the per-platform model and as the
                // platform code given to doShare.
                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    doShare(pickShareModel(allShareModel, index), index);
                }

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                    if (null != sharePicListener) {
                        sharePicListener.onSharePic();
                    }
                }
            }).setCancelableOnTouchOutside(true).build();

            // Called after build(), so the listener learns the sheet is showing only once it has
            // been created.
            if (null != sharePicListener) {
                sharePicListener.onShareDialogShowing();
            }
        }
    }

    /**
     * Same sheet as showShareSheet plus report, delete and edit items whose clicks go to the given
     * listener. Delete shows only when shareType equals appManager.getUid(); edit also requires
     * the recorded share type not to be "POST_PHOTO". For example, shareType equal to the uid with
     * type "QUESTION" shows both delete and edit.
     */
    private void showShareSheetWithListener(final int shareType, final AllShareModel
            allShareModel, ActionSheet.OnManageItemClickListener listener) {
        if (activity != null) {
            actionSheet = ActionSheet.createBuilder(activity, activity.getSupportFragmentManager()).
                    setOtherButtonTitles(getShareItems()).setOtherButtonIcons(
                            new int[]{R.drawable.pengyouquan_share, R.drawable.weixin_share,
                                    R.drawable.qzone_share, R.drawable.qq_share, R.drawable.weibo_share})
                    .setCancelButtonTitleRes(R.string.cancel).
                            setCopyLinkHidden(yimoxinqingMode)

                    .setReportVisible(true).setDeleteVisible(shareType == appManager.getUid())
                    .setEditVisible(!"POST_PHOTO".equals(appManager.getShareType()) && shareType == appManager.getUid()).setActionSheetListener2
                            (new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    doShare(pickShareModel(allShareModel, index), index);
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                                    if (null != sharePicListener) {
                                        sharePicListener.onSharePic();
                                    }
                                }
                            }).setOnManageItemClickListener2(listener).setCancelableOnTouchOutside(true).build();
            if (null != sharePicListener) {
                sharePicListener.onShareDialogShowing();
            }
        }
    }

    /**
     * 关闭分享弹窗
     */
    public void dismissShareSheet() {
        // Acts only when a sheet has been built and is still attached; otherwise the call does
        // nothing.
        if (actionSheet != null && actionSheet.isAdded())
            actionSheet.dismiss();

    }


    /**
     * The click listener is attached before the activity check, but after release the dialog is
     * never shown, so no click can arrive.
     */
    public void showDarkShareDialog(final AllShareModel allShareModel) {
        DarkShareDialogFragment shareDialog = new DarkShareDialogFragment();
        shareDialog.setPlatformItemClickListener(new DarkShareDialogFragment.OnPlatformItemClickListener() {
            @Override
            public void onPlatformItemClick(int platform) {
                ShareModel shareModel = pickShareModel(allShareModel, platform);
                doShare(shareModel, platform);
            }
        });

        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        VdsAgent.showDialogFragment(shareDialog, fm, "DarkShareDialog");
    }



    /**
     * Public entry for sharing an already-built ShareModel. It checks the client package only for
     * WeChat (codes 0 and 1) and Weibo (4); QQ and Qzone go through without a check. In image mode
     * it stores the platform itself, because doShare, which would otherwise store it, is bypassed.
     */
    public void share(ShareModel model, int platform) {
        if (platform <= 1) {
            if (!ViewUtil.isPackageInstalled(activity, "com.tencent.mm")) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_wx));
                return;
            }
        } else if (platform == 4) {
            if (!ViewUtil.isPackageInstalled(activity, "com.sina.weibo")) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_wb));
                return;
            }
        }
        if (!yimoxinqingMode) {
            doShare(model, platform);
        } else {
            appManager.setSharePlatform(platform);
            shareImageByPlatform(platform);
        }
    }

    /**
     * Common dispatcher for link shares. It reports the video share event, stores the platform,
     * and for QQ and Qzone schedules a server report; then it sends to the matching SDK. WeChat
     * and Weibo need thumbnail bytes, so they download on a new thread and post the SDK call back
     * through mainHandler.
     */
    private void doShare(final ShareModel model, final int platform) {
        reportYoupinShare(platform);

        // The copy-link resource id is not a platform, so it leaves the previously stored platform
        // in place for any later broadcast.
        if (platform != R.id.browser_copy_link) {
            appManager.setSharePlatform(platform);
        }

        // Three seconds after a QQ or Qzone share starts, reports to the server with the stored
        // share name and data and the platform code, whatever the SDK listener later reports. The
        // handler is tied to the calling thread's looper, which is the main thread for the sheet
        // and dialog callbacks.
        if (platform == 2 || platform == 3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportShareResult(appContext.getApplicationContext(), appManager.getShareName(),
                            String.valueOf(appManager.getShareData()), platform);
                }
            }, 3000);
        }

        switch (platform) {
            case 0:
            case 1:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The network fetch must stay off the main thread; WeChat gets the
                        // thumbnail from loadThumbnail.
                        final byte[] thumb = loadThumbnail(model.picURL, 300);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                shareToWx2(platform, model.detailURL, model.title, model.content, thumb);
                            }
                        });
                    }
                }).start();
                break;
            case 2:
            case 3:
                shareToQqOrQzone(platform, model.title, model.content, model.detailURL, model.picURL);
                break;
            case 4:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Weibo goes through the same thumbnail loader as WeChat and then returns
                        // to the main thread for the SDK call.
                        final byte[] thumb = loadThumbnail(model.picURL, 720);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                shareToWeibo(model.title, model.content, model.detailURL, thumb);
                            }
                        });
                    }
                }).start();
                break;
            // Copies the model's detailURL; this case needs no thumbnail or SDK.
            case R.id.browser_copy_link:
                copyLink(model.detailURL);
            default:break;
        }
    }

    /**
     * 读取分享缩略图
     *
     * @param thumbLink 缩略图地址
     * @return 分享所需缩略图字节码
     */
    private byte[] loadThumbnail(String thumbLink, int width) {
        // Downloads and decodes the image, scales it to 300 pixels wide with the height from
        // ImageUrlUtils.getHeightForWidth, and JPEG-compresses it until the bytes are at most 32 *
        // 1024 = 32768. An empty link, an undecodable stream or any IOException, including a
        // malformed URL, yields defaultThumbnail instead.
        if (TextUtils.isEmpty(thumbLink)) {
            return defaultThumbnail();
        }
        Bitmap image = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            URL thumbUrl = new URL(thumbLink);
            in = thumbUrl.openStream();
            image = BitmapFactory.decodeStream(in);
            if (image == null) {
                return defaultThumbnail();
            }
            Bitmap scaledImage = Bitmap.createScaledBitmap(image, 300, ImageUrlUtils.getHeightForWidth
                    (thumbLink, 300), true);
            // Starts at full quality; each pass of the loop resets the buffer and compresses again
            // at a quality one lower than the last. A 50 KB first result is retried at falling
            // qualities until the output drops to 32768 bytes or less.
            int quality = 100;
            scaledImage.compress(Bitmap.CompressFormat.JPEG, quality, os);
            while (os.toByteArray().length > 32 * 1024) {
                os.reset();
                scaledImage.compress(Bitmap.CompressFormat.JPEG, quality--, os);
            }
        } catch (IOException e) {
            if (image != null) {
                image.recycle();
            }
            e.printStackTrace();
            return defaultThumbnail();
        } finally {
            // Closing in finally releases the stream on the success path, the decode-failure
            // return and the exception path alike.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return os.toByteArray();
    }

    /**
     * Uses the application context, so copying still works and the success toast still shows after
     * release has cleared the activity.
     */
    private void copyLink(String link) {
        ClipboardManager clipboard = (ClipboardManager)
                appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("mocha link", link);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showSuccessToast(appContext, appContext.getString(R.string.copy_success));
    }

    /**
     * Detaches from the activity and dismisses the loading dialog. Setting the dialog to null
     * makes the next showLoading build a new one instead of reusing one tied to the old window.
     */
    public void release() {
        activity = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * 晒图分享
     */
    public void sharePhotoWithProducts(int id, List<WantProductModel> mList) {
        // Does nothing unless PreferenceStore's nextShareDialogState returns true; when it does,
        // the result opens the publish dialog instead of the standard sheet.
        if (appManager.nextShareDialogState()) {
            recordShare("POST_PHOTO", id, "postphoto");
            apiManager.share("postphoto", String.valueOf(id), createPublishCallback());
        }
    }

    /**
     * Each call makes a new callback; onTaskFinish dismisses the loading dialog that recordShare
     * showed, whether the request succeeded or failed.
     */
    private ApiManager.ResultCallBack createPublishCallback() {
        return new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                showPublishShareDialog((AllShareModel) result);
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                dismissLoading();
            }
        };
    }

    /**
     * The dialog is tagged with the activity's full class name; clicks pass the platform code to
     * pickShareModel and doShare like the sheets do.
     */
    private void showPublishShareDialog(final AllShareModel allShareModel) {
        if (activity == null) {
            return;
        }
        PublishShareDialogFragment shareDialog = new PublishShareDialogFragment();
        shareDialog.setActivity(activity);
        shareDialog.setShareListener(new PublishShareDialogFragment.OnShareListener() {
            @Override
            public void onShare(int platform) {
                ShareModel shareModel = pickShareModel(allShareModel, platform);
                doShare(shareModel, platform);
            }
        });
        FragmentManager fm = activity.getSupportFragmentManager();
        VdsAgent.showDialogFragment(shareDialog, fm, activity.getClass().getName());

    }

    /**
     * 拼团分享
     */
    public void shareGroupBuy(int productid) {
        // Group-buy results show the two-item WeChat sheet instead of the five-platform one.
        recordShare("GROUP_BUY", productid, "group");
        apiManager.share("group", String.valueOf(productid), new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                showWxShareSheet((AllShareModel) result);
            }

            @Override
            public void onTaskFailed(GsonModel gsonModel) {
            }

            @Override
            public void onTaskFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Offers only WeChat moments and WeChat friend, at indices 0 and 1, the same as their platform
     * codes, so pickShareModel and doShare work unchanged. Copy link is always hidden and
     * dismissal calls no listener.
     */
    private void showWxShareSheet(final AllShareModel allShareModel) {
        if (activity != null) {
            String[] titles = new String[]{"微信朋友圈", "微信好友"};
            ActionSheet.createBuilder(activity, activity.getSupportFragmentManager()).
                    setOtherButtonTitles(titles).setOtherButtonIcons(new int[]{R.drawable.pengyouquan_share, R.drawable.weixin_share})
                    .setCancelButtonTitleRes(R.string.cancel).setCopyLinkHidden(true).
                    setActionSheetListener2(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            doShare(pickShareModel(allShareModel, index), index);
                        }

                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                        }
                    })
                    .setCancelableOnTouchOutside(true).build();
        }
    }

    /**
     * Like the other simple entry points below: record the share, which shows the loading dialog,
     * then request the share content; shareCallback hides the loading dialog and shows the
     * standard five-platform sheet.
     */
    public void shareCommodity(int id) {
        recordShare("SHOPPING_PRODUCT", id, "commodity");
        apiManager.share("commodity", String.valueOf(id), shareCallback);
    }

    //大赏分享
    public void shareAward(int id) {
        recordShare("AWARDS", id, "awards");
        apiManager.share("awards", String.valueOf(id), shareCallback);
    }

    //图文分享
    public void sharePostPhoto(int id) {
        recordShare("POST_PHOTO", id, "postphoto");
        apiManager.share("postphoto", String.valueOf(id), shareCallback);
    }


    //视频课程分享
    public void shareVideoSubject(int id) {
        recordShare("SUBJECT", id, "videosubject");
        apiManager.share("videosubject", String.valueOf(id), shareCallback);
    }

    //有品视频分享
    public void shareVideo(int id) {
        recordShare("YOUPIN_SHARE_VIDEO", id, "video");
        apiManager.share("video", String.valueOf(id), shareCallback);
    }

    /**
     * 有品视频分享（深色弹窗）
     */
    public void shareVideoDark(int id) {
        // Same record and request as shareVideo, but the result is shown in the dark dialog
        // through darkShareCallback.
        recordShare("YOUPIN_SHARE_VIDEO", id, "video");
        apiManager.share("video", String.valueOf(id), darkShareCallback);
    }

    /**
     * Shared by shareVideoDark and shareLive; it shows the dark dialog and always closes the
     * loading dialog.
     */
    private ApiManager.ResultCallBack darkShareCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object result) {
            showDarkShareDialog((AllShareModel) result);
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {

        }

        @Override
        public void onTaskFinish() {
            dismissLoading();
        }
    };

    //商品分享
    public void shareProduct(int id) {
        recordShare("SHARE_PRODUCT", id, "product");
        apiManager.share("product", String.valueOf(id), shareCallback);
    }

    // APP分享
    public void shareApp() {
        // Records "" as the share data and requests with a null id, so result broadcasts for app
        // shares carry no share_id.
        recordShare("SHARE_APP", "", "app");
        apiManager.share("app", null, shareCallback);
    }

    // 论坛帖子分享
    public void sharePost(int id) {
        recordShare("FORUM_SHARE_POST", id, "post");
        apiManager.share("post", String.valueOf(id), shareCallback);
    }

    /**
     * 论坛帖子分享,具有分享时弹出窗的监听器
     *
     * @param id                         帖子id
     * @param onManageItemClickListener 分享时弹出窗监听器
     */
    public void sharePostWithListener(final int id, final int shareType, final
    ActionSheet.OnManageItemClickListener onManageItemClickListener) {
        // Uses a new PlatformShareCallback per call, so the sheet gets this post's management
        // listener and shareType.
        recordShare("FORUM_SHARE_POST", id, "post");
        apiManager.share("post", String.valueOf(id), new PlatformShareCallback(shareType,
                onManageItemClickListener));
    }

    /**
     * 论坛图文发布分享,具有分享时弹出窗的监听器
     *
     * @param id                         图文id
     * @param onManageItemClickListener 分享时弹出窗监听器
     */
    public void sharePostPhotoWithListener(final int id, final int shareType,
                                           final ActionSheet.OnManageItemClickListener onManageItemClickListener) {
        // Same flow as sharePostWithListener, with the "postphoto" request and "POST_PHOTO" type,
        // which keeps the edit item hidden in showShareSheetWithListener.
        recordShare("POST_PHOTO", id, "postphoto");

        apiManager.share("postphoto", String.valueOf(id),
                new PlatformShareCallback(shareType, onManageItemClickListener));

    }


    /**
     * 免费试用分享
     */
    public void shareFreeTry(int id, int platform) {
        // Records "" as data even though the request carries the id, so its broadcasts have no
        // share_id; the result opens the WeChat-only sheet.
        recordShare("FREETRY", "", "freetry");
        apiManager.share("freetry", String.valueOf(id), shareSheetCallback);
    }

    /**
     * Shared callback for results that open the WeChat-only sheet; it always closes the loading
     * dialog.
     */
    private ApiManager.ResultCallBack shareSheetCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object result) {
            showWxShareSheet((AllShareModel) result);
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {
        }

        @Override
        public void onTaskFinish() {
            dismissLoading();
        }
    };

    /**
     * 论坛的问题分享,分享时带有弹窗的监听器
     *
     * @param id                         问题id
     * @param onManageItemClickListener 分享时弹出窗监听器
     */
    public void shareQuestion(final int id, final int shareType, final
    ActionSheet.OnManageItemClickListener onManageItemClickListener) {
        recordShare("QUESTION", id, "question");
        apiManager.share("question", String.valueOf(id), new PlatformShareCallback(shareType,
                onManageItemClickListener));
    }

    /**
     * 论坛的答案分享,分享时带有弹窗的监听器
     *
     * @param id                         答案id
     * @param onManageItemClickListener 分享时弹出窗监听器
     */
    public void shareAnswer(final int id, final int shareType, final
    ActionSheet.OnManageItemClickListener onManageItemClickListener) {
        // Records the type as "QUESTION", with "answer" as the share name and request key.
        recordShare("QUESTION", id, "answer");
        apiManager.share("answer", String.valueOf(id), new PlatformShareCallback(shareType,
                onManageItemClickListener));
    }


    //其它链接分享
    public void shareLink(String detailURL, String title, String picURL) {
        // The URL is both the stored share data and the request id, so result broadcasts for it
        // carry no share_id.
        recordShare("SHARE_LINK", detailURL, "link");
        apiManager.share("link", detailURL, shareCallback);
    }


    /**
     * Default callback for most entry points; it opens the five-platform sheet and always
     * dismisses the loading dialog.
     */
    private ApiManager.ResultCallBack shareCallback = new ApiManager.ResultCallBack() {
        @Override
        public void onTaskSuccess(Object result) {
            showShareSheet((AllShareModel) result);
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {
        }

        @Override
        public void onTaskFinish() {
            dismissLoading();
        }
    };

    public void shareBaiDaShang(int id) {
        recordShare("BAI_DA_SHANG", id, "baidashang");
        apiManager.share("baidashang", String.valueOf(id), shareCallback);
    }

    //一墨心情分享,id===>journalId
    public void shareYimoxinqing(String picPath, String journalId) {
        // recordShare runs before the mode is set, so the first call still shows a loading dialog,
        // which shareCallback closes; picPath is kept for the image paths that share() takes
        // afterwards.
        recordShare("YIMOXINQING", journalId, "yimoxinqing");
        yimoxinqingMode = true;
        this.picPath = picPath;
        apiManager.share("yimoxinqing", journalId, shareCallback);
    }

    /**
     * 订单礼物链接分享
     *
     * @param orderId 订单id
     */
    public void shareOrderGift(int orderId) {
        recordShare("ORDER_GIFT", orderId, "ordergift");
        apiManager.share("ordergift", String.valueOf(orderId), shareCallback);
    }

    /**
     * 分享话题
     *
     * @param id 话题id
     */
    public void shareTopic(int id) {
        recordShare("TOPIC", id, "topic");
        apiManager.share("topic", String.valueOf(id), shareCallback);
    }

    /***
     * 直播分享
     *
     * @param subjectId 直播id
     */
    public void shareLive(int subjectId) {
        recordShare("LIVE", subjectId, "live");
        apiManager.share("live", String.valueOf(subjectId), darkShareCallback);
    }

    /**
     * h5分享
     *
     * @param link 分享链接
     */
    public void shareWebLink(String link, String title, String content, WebView webView, WVJBWebViewClient
            mHandlerInterface) {
        // Kept in fields because the browser sheet's click is handled later, in doBrowserShare,
        // which reads shareLink when it has no model.
        this.shareLink = link;
        this.shareTitle = title;
        this.shareContent = content;

        // Passes showLoading as false because no request starts here; the request, if any, begins
        // after a platform is tapped.
        recordShareEvent("SHARE_LINK", link, "link", false);
        showBrowserShareSheet(webView, mHandlerInterface);

    }

    /**
     * 显示h5分享弹窗
     */
    private void showBrowserShareSheet(final WebView webView, final WVJBWebViewClient mHandlerInterface) {
        // The browser sheet reports clicks without a model, so doBrowserShare fetches the content
        // on demand.
        if (activity != null) {
            ActionSheet.createBrowserBuilder(activity, activity.getSupportFragmentManager(), true).
                    setOtherButtonTitles(getShareItems()).setOtherButtonIcons(
                            new int[]{R.drawable.pengyouquan_share, R.drawable.weixin_share,
                                    R.drawable.qzone_share, R.drawable.qq_share, R.drawable.weibo_share})
                    .setCancelButtonTitleRes(R.string.cancel).
                            setActionSheetListener2(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    shareFromBrowser(webView, mHandlerInterface, index);
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                                }
                            }).setCancelableOnTouchOutside(true).build();
        }
    }

    /**
     * h5web 分享
     *
     * @param webView          web容器
     * @param mHandlerInterface h5 交互类
     */
    public void showBrowserShareSheetWithModel(final AllShareModel allShareModel, final WebView webView,
                                               final WVJBWebViewClient mHandlerInterface) {
        if (activity != null) {
            // Records the WebView's current URL as the share data while sharing from the supplied
            // model.
            recordShareEvent("SHARE_LINK", webView.getUrl(), "link", false);
            ActionSheet.createBrowserBuilder(activity, activity.getSupportFragmentManager(), true).
                    setOtherButtonTitles(getShareItems())
                    .setOtherButtonIcons(new int[]{R.drawable.pengyouquan_share, R.drawable.weixin_share, R.drawable
                                    .qzone_share,
                            R.drawable.qq_share, R.drawable.weibo_share})
                    .setCancelButtonTitleRes(R.string.cancel).setActionSheetListener2(new ActionSheet.ActionSheetListener() {
                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    doBrowserShare(webView, mHandlerInterface, index, allShareModel);
                }

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                }
            }).setCancelableOnTouchOutside(true).build();
        }
    }

    /**
     * 分享h5弹窗的点击回调
     *
     * @param webView          web容器
     * @param mHandlerInterface h5 交互类
     * @param action           点击平台 {@link #getShareItems}
     */
    private void shareFromBrowser(final WebView webView, final WVJBWebViewClient mHandlerInterface, final int action) {

        doBrowserShare(webView, mHandlerInterface, action, null);

    }

    /**
     * Handles browser-sheet clicks. The checks require the WeChat package for codes 0 and 1 and
     * the Weibo package for 4; resource ids such as refresh and copy link never equal 0, 1 or 4,
     * so they pass. Refresh notifies the page and then reloads; copy link copies; any other action
     * shares, requesting "link" content first when no model was given.
     */
    private void doBrowserShare(final WebView webView, final WVJBWebViewClient mHandlerInterface, final int
            action, AllShareModel allShareModel) {

        if (action != 0 && action != 1) {
            if (action == 4 && !ViewUtil.isPackageInstalled(activity, "com.sina.weibo")) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_wb));
                return;
            }
        } else if (!ViewUtil.isPackageInstalled(activity, "com.tencent.mm")) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_wx));
            return;
        }

        if (action == R.id.browser_refresh) {
            //刷新前通知h5
            mHandlerInterface.callHandler("mocha_h5_refresh_before", null);
            //刷新
            webView.reload();
        } else if (action == R.id.browser_copy_link) {
            // With no model, pickShareModel returns null and the stored shareLink is copied. With
            // a model, the copy-link id falls to the default case, so the common model's detailURL
            // is copied.
            ShareModel shareModel = pickShareModel(allShareModel, action);

            copyLink(shareModel == null ? shareLink : shareModel.detailURL);
        } else {
            if (allShareModel == null) {
                // This path records nothing itself, so the loading dialog is shown here and closed
                // in onTaskFinish.
                showLoading();
                apiManager.share("link", shareLink, new ApiManager.ResultCallBack() {

                    @Override
                    public void onTaskSuccess(Object result) {
                        doShare(pickShareModel((AllShareModel) result, action), action);

                    }

                    @Override
                    public void onTaskFailed(GsonModel gsonModel) {
                    }

                    @Override
                    public void onTaskFinish() {
                        dismissLoading();
                    }
                });
            } else {
                doShare(pickShareModel(allShareModel, action), action);
            }
        }
    }

    /**
     * 展示loading框
     */
    protected void showLoading() {
        // The dialog is created once and reused on later calls until release clears it.
        if (loadingDialog == null) {
            loadingDialog = CustomDialogUtil.showCustomDialog(activity);
        }
        VdsAgent.showDialog(loadingDialog);
    }

    /**
     * 关闭loading
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }



    /**
     * Builds the Tencent share bundle with the title, target link, summary, app name, req_type 1
     * and cflag 0; the thumbnail URL is added per target in shareToQqPlatform.
     */
    private void shareToQqOrQzone(int shareType, String title, String content, String
            detailURL, String thumbURL) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title); // 标题
        bundle.putString("targetUrl", detailURL); // 跳转连接
        bundle.putString("summary", content); // 摘要
        bundle.putString("appName", "抹茶美妆");
        bundle.putInt("req_type", 1); // 分享类别，图文
        bundle.putInt("cflag", 0);
        shareToQqPlatform(shareType, bundle, thumbURL);

    }

    /**
     * Code 2 sends to Qzone, which takes the image as a one-element ArrayList under "imageUrl";
     * any other code sends to QQ with a single string under the same key. The listener maps SDK
     * errors, completion and cancel to the failed, success and cancel broadcasts.
     */
    private void shareToQqPlatform(int shareType, Bundle bundle, String thumbURL) {
        IUiListener listener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string
                        .share_error_text));
                ShareManager.notifyShareFailed(appContext);
            }

            @Override
            public void onComplete(Object response) {
                ShareManager.notifyShareSuccess(appContext);
            }

            @Override
            public void onCancel() {
                ShareManager.notifyShareCancel(appContext);
            }
        };
        if (shareType == 2) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(thumbURL);
            bundle.putStringArrayList("imageUrl", list);
            tencent.shareToQzone(activity, bundle, listener);
        } else {
            bundle.putString("imageUrl", thumbURL);
            tencent.shareToQQ(activity, bundle, listener);
        }
    }

    /**
     * The app is registered before each attempt. When Weibo is installed and supports the API and
     * the reported value is at least 10351, it sends a webpage object and an image object that
     * carry the same thumbnail, stamped with the current time. Lower values or missing API support
     * show a toast; if Weibo is not installed, nothing is sent and no message shows.
     */
    private void shareToWeibo(String title, String content, String detailURL, byte[] thumb) {
        weiboShareApi.registerApp();
        if (weiboShareApi.isWeiboAppInstalled()) {
            if (weiboShareApi.isWeiboAppSupportAPI()) {
                int supportApi = weiboShareApi.getWeiboAppSupportAPI();
                if (supportApi >= 10351 ) {
                    com.sina.weibo.sdk.api.b weiboMessage = new com.sina.weibo.sdk.api.b();

                    // 初始化WebPageObject
                    WebpageObject mediaObject = new WebpageObject();
                    mediaObject.c_4 = j.a();
                    mediaObject.d = title;
                    mediaObject.e = content;
                    mediaObject.a = detailURL;
                    mediaObject.f = thumb;

                    weiboMessage.c_4 = mediaObject;

                    // 图片对象
                    ImageObject imageObject = new ImageObject();
                    imageObject.g = thumb;
                    weiboMessage.b = imageObject;

                    g request = new g();
                    // 用transaction唯一标识一个请求
                    request.a = String.valueOf(System.currentTimeMillis());
                    request.c = weiboMessage;

                    boolean result = weiboShareApi.sendRequest(activity, request);
                    LogUtils2.log("tiger", "weibo share result = " + result);

                } else {
                    ToastUtils.showToast(activity, "微博客户端版本过低，请更新～");
                }
            } else {
                Toast toast = Toast.makeText(activity, "客户端不支持分享", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * Fallback used whenever a thumbnail can't be produced; the drawable must be a BitmapDrawable
     * for the cast to hold, and it is turned into PNG bytes.
     */
    private byte[] defaultThumbnail() {
        Drawable drawable = appContext.getResources().getDrawable(R.drawable.weixin_logo);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return ViewUtil.bitmapToPngBytes(bitmap);
    }

    /**
     * Checks for WeChat, loads the thumbnail in doInBackground and sends from onPostExecute, which
     * runs on the main thread, always to the timeline scene (code 0).
     */
    public void shareToWxCircle(final ShareModel shareModel) {
        if (!ViewUtil.isPackageInstalled(activity, "com.tencent.mm")) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.no_wx));
            return;
        }

        AsyncTask<Void, Void, byte[]> asyncTask = new AsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                return compressInBackground(params);
            }

            @Override
            protected void onPostExecute(byte[] result) {
                sendWxMessage(result);
            }

            protected byte[] compressInBackground(Void... params) {
                return loadThumbnail(shareModel.picURL, 300);
            }

            protected void sendWxMessage(byte[] result) {
                super.onPostExecute(result);
                shareToWx2(0, shareModel.detailURL, shareModel.title,
                        shareModel.content, result);
            }
        };
        asyncTask.execute();
    }

    public void shareToWeiboWithTitle(final ShareModel shareModel, final String tail) {

        // Runs on its own thread because loadThumbnail fetches over the network; the thumbnail
        // bytes are decoded again into a Bitmap for WeiboShareHelper, along with the stored
        // location and saved token.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final byte[] thumb = loadThumbnail(shareModel.picURL, 720);
                LocationInfo locationinfo = PreferenceStore.getInstance(activity).getLocationInfo();
                WeiboShareHelper weiboShareHelper = new WeiboShareHelper(activity, "YOUR_WEIBO_APP_KEY", WeiboTokenStore.getToken(activity));
                // Appends the tail only when the title is exactly the literal compared here.
                // setTitle changes the caller's model, so the title no longer matches afterwards
                // and a second call does not append again.
                if (shareModel.title.equals("抹茶美妆:")) {
                    shareModel.setTitle(shareModel.title + tail);
                }
                weiboShareHelper.share(shareModel.title + " " + shareModel.detailURL, BitmapFactory.decodeByteArray(thumb, 0, thumb.length), String.valueOf(locationinfo.latitude), String.valueOf(locationinfo.longitude), new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        ToastUtils.showSuccessToast(activity, "分享微博成功");
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        LogUtils2.log(activity, e.getMessage());
                    }
                });
            }
        }.start();

    }

    /**
     * Returns silently after release. A failed registration or a false sendReq triggers the
     * failure broadcast and a toast; a true result only means WeChat accepted the request, and no
     * success broadcast is sent here.
     */
    protected void shareToWx2(int shareType, String url, String title, String des, byte[] thumb) {
        LogUtils2.logDebug(this, "shareToWx() --------------------");

        if (activity == null) {
            return;
        }
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        boolean result = msgApi.registerApp("YOUR_WX_APP_ID");
        if (!result) {
            ToastUtils.showToast(activity, "注册微信失败！");
            ShareManager.notifyShareFailed(appContext);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = des;
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Code 0 goes to the timeline (moments); every other code, in practice 1, goes to a chat
        // session.
        if (shareType == 0) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        boolean res = msgApi.sendReq(req);
        LogUtils2.log(this, "------------------ Wxshare result = " + res);
        if (!res) {
            ShareManager.notifyShareFailed(appContext);
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.share_error_text));
        }

    }

    /**
     * Stores the calling activity's simple name, type, data as a string (42 becomes "42", null
     * becomes "null") and name, which the notify methods and reportYoupinShare read back later.
     * Without an activity nothing is stored and no loading dialog is shown.
     */
    private void recordShareEvent(String shareType, Object shareData, String shareName,
                                  boolean showLoading) {
        if (activity != null) {
            if (showLoading) {
                showLoading();
            }
            String shareActivityName = activity.getClass().getSimpleName();
            appManager.setShareActivityName(shareActivityName);
            appManager.setShareType(shareType);
            appManager.setShareData(String.valueOf(shareData));
            appManager.setShareName(shareName);
        }
    }

    public void recordShare(String shareType, Object shareData, String shareName) {
        // Shows the loading dialog except in image mode; each request-based caller relies on its
        // callback's onTaskFinish to close it.
        recordShareEvent(shareType, shareData, shareName, !yimoxinqingMode);
    }

    public void shareWithRecord(String shareType, String shareName, ShareModel shareModel,
                                int platform, int shareData) {
        // Records first so that results from share can be matched to this type and data.
        recordShare(shareType, shareData, shareName);
        share(shareModel, platform);
    }


    /**
     * Per-request callback that carries the value callers pass as shareType, stored here as
     * platform, and the manage listener through to showShareSheetWithListener.
     */
    private class PlatformShareCallback implements ApiManager.ResultCallBack {

        private int platform;
        private ActionSheet.OnManageItemClickListener manageItemListener;

        public PlatformShareCallback(int platform, ActionSheet.OnManageItemClickListener listener) {
            super();
            this.platform = platform;
            manageItemListener = listener;
        }

        @Override
        public void onTaskSuccess(Object result) {
            showShareSheetWithListener(platform, (AllShareModel) result, manageItemListener);
        }

        @Override
        public void onTaskFailed(GsonModel gsonModel) {
        }

        @Override
        public void onTaskFinish() {
            dismissLoading();
        }
    }

    /**
     * 根据选择的平台，从sharemodel中取出对应的分享信息
     *
     * @param shareModel 分享信息模型
     * @param action     选中平台
     * @return 选中平台的选中信息模型
     */
    private ShareModel pickShareModel(AllShareModel shareModel, int action) {
        // A null model returns null. Codes 0 to 4 pick moments, WeChat, Qzone, QQ and Weibo; any
        // other value, such as the copy-link resource id, picks the common model.
        ShareModel shareItem = null;
        if (shareModel == null) {
            return shareItem;
        }
        switch (action) {
            case 0:
                shareItem = shareModel.getWeixinCircles();
                break;
            case 1:
                shareItem = shareModel.getWeixin();
                break;
            case 2:
                shareItem = shareModel.getQzone();
                break;
            case 3:
                shareItem = shareModel.getQq();
                break;
            case 4:
                shareItem = shareModel.getWeibo();
                break;
            default:
                shareItem = shareModel.getCommon();
                break;
        }
        return shareItem;
    }


    /**
     * Image-mode counterpart of doShare: 0 goes to the timeline and 1 to a WeChat chat, 2 and 3 to
     * QQ with the Qzone flag, 4 to Weibo, and any other value does nothing.
     */
    private void shareImageByPlatform(int platform) {
        switch (platform) {
            case 0: // 微信朋友圈
                shareImageToWx(false);
                break;
            case 1: // 微信好友
                shareImageToWx(true);
                break;
            case 2:
            case 3:
                shareImageToQq(platform);
                break;
            case 4:
                shareImageToWeibo();
                break;
            default:
                break;
        }
    }


    /**
     * Scales to a fixed 150 by 150, whatever the aspect ratio, then lowers JPEG quality until the
     * bytes fit in 32768, as loadThumbnail does; a null bitmap returns the default thumbnail.
     */
    private byte[] compressThumb(Bitmap image) {
        if (image == null) {
            return defaultThumbnail();
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image = Bitmap.createScaledBitmap(image, 150, 150, true);
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        while (os.toByteArray().length > 32 * 1024) {
            os.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality--, os);
        }
        return os.toByteArray();
    }

    /**
     * Decodes the local file at picPath; the full image goes in the WXImageObject and a compressed
     * copy becomes the thumbnail before the bitmap is recycled.
     */
    private void shareImageToWx(boolean friend) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        Bitmap image = BitmapFactory.decodeFile(picPath);
        WXImageObject imageObject = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = compressThumb(image);
        image.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        req.scene = friend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        boolean result = wxapi.sendReq(req);
        LogUtils2.log("ALEX", "weixin share result is -->" + result);
    }

    /**
     * Sends the decoded local image only when the Weibo app reports API support; otherwise nothing
     * is sent and no message shows.
     */
    private void shareImageToWeibo() {
        weiboShareApi.registerApp();
        if (weiboShareApi.isWeiboAppSupportAPI()) {
            com.sina.weibo.sdk.api.WeiboMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMessage();
            ImageObject imageObject = new ImageObject();
            imageObject.a(BitmapFactory.decodeFile(picPath));
            weiboMessage.a = imageObject;

            e requestMsg = new e();
            requestMsg.a = String.valueOf(System.currentTimeMillis());
            requestMsg.c = weiboMessage;
            boolean result = weiboShareApi.sendRequest(activity, requestMsg);
            LogUtils2.log("ALEX", "weibo share result is -->" + result);
        }
    }

    /**
     * Makes a transaction tag from a prefix and the current milliseconds, for example "img" and
     * 123 give "img123"; a null prefix gives the digits alone.
     */
    private String appendTimestamp(String s) {
        return (s == null) ? String.valueOf(System.currentTimeMillis()) : s + System.currentTimeMillis();
    }

    /**
     * Both QQ and Qzone image shares go through shareToQQ with the local image path and req_type
     * 5; cflag 1 is added only for code 2, so it alone marks the Qzone case.
     */
    private void shareImageToQq(int platform) {
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", picPath);  //分享的图片路径
        params.putString("appName","抹茶美妆");  //应用名称
        params.putInt("req_type", 5);
        if (platform == 2) {
            params.putInt("cflag", 1);
        }
        shareImageToQqMain(params);

    }

    /**
     * Sends the given type, target id and result with the stored token through WebServiceHelper;
     * doShare uses it for the delayed QQ and Qzone report.
     */
    public static void reportShareResult(Context context, String type, String targetId, int result) {
        WebServiceHelper.sendShareCallback(type, targetId, result, PreferenceStore.getInstance(context)
                .getTToken());
    }

    private void shareImageToQqMain(final Bundle params) {
        final IUiListener listener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string
                        .share_error_text));
                notifyShareFailed(appContext);
            }

            @Override
            public void onComplete(Object response) {
                notifyShareSuccess(appContext);
            }

            @Override
            public void onCancel() {
                notifyShareCancel(appContext);
            }
        };
        // The SDK call is posted to the Tencent main handler; if the Tencent instance is null, no
        // share happens and no listener callback fires.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent != null) {
                    tencent.shareToQQ(activity, params, listener);

                }
            }
        });

    }

    /**
     * Records an event only for shares recorded as "YOUPIN_SHARE_VIDEO" and only for codes 0 to 4,
     * because getPlatformName returns null for anything else, such as the copy-link id.
     */
    private void reportYoupinShare(int platform) {
        if ("YOUPIN_SHARE_VIDEO".equals(appManager.getShareType())) {
            String platformName = getPlatformName(platform);
            if (platformName != null) {
                EventTracker.recordShare(appContext, ParseUtils.parseInt(appManager.getShareData()), 1, platformName);
            }
        }
    }


    /***
     * @return 分享平台标题
     */
    private String[] getShareItems() {
        // The order of these titles must match the icon arrays and the 0 to 4 platform codes in
        // every sheet that uses them.
        String[] titles = appContext.getResources().getStringArray(R.array.share_items_normal);
        return titles;

    }

    /**
     * Maps the same platform codes used throughout to event names; any other value returns null.
     */
    public static String getPlatformName(int platform) {
        String platformName = null;
        switch (platform) {
            case 0:
                platformName = "wechat_circle";
                break;
            case 1:
                platformName = "wechat_friend";
                break;
            case 2:
                platformName = "qq_zone";
                break;
            case 3:
                platformName = "qq_friend";
                break;
            case 4:
                platformName = "sina_wb";
                break;
        }

        return platformName;
    }
}
