/*
 * Customizes the instant-messaging chat page for one-to-one conversations: the page's size, colors
 * and bubbles, the title bar, and what happens when the page opens and closes. When the page is
 * created, onActivityCreated reads the launch extras and then does three things in turn: it asks
 * the server whether this chat may start, it may insert a local tip message, and it asks for the
 * mute status, which can close the page after a delay. A map of user ids stored through
 * SearchHistoryManager is shared between sendDefaultMessage and onDestroy, and it decides whether
 * the tip is shown again. The mCheckReport flag, set from the intent, hides the reply bar,
 * switches the report menu to a manage dialog and logs out on exit. The mCanDeleteConv flag lets
 * onDestroy delete a conversation that never got past the local tip.
 */
package com.garrofen.mocha.module.message.openim;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.utility.YWIMImageUtils;
import com.garrofen.mocha.R;
import com.garrofen.mocha.config.StoragePaths;
import com.garrofen.mocha.app.BaseDialogFragment;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.manager.SearchHistoryManager;
import com.garrofen.mocha.model.GsonModel;
import com.garrofen.mocha.model.message.QualifyResultModel;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.message.MessageActionDialogs;
import com.garrofen.mocha.module.message.cache.UserChattingOperationDialog;
import com.garrofen.mocha.module.message.utils.IMLoginChatHelper;
import com.garrofen.mocha.web.ApiManager;
import com.garrofen.mocha.widget.dialog.DialogFactory;
import com.garrofen.mocha.widget.dialog.OnDialogClickListener;

import java.util.HashMap;
import java.util.Map;

public class IMChattingUI extends IMChattingPageUI {

    /**
     * History id from the launch extras; it is only passed to the manage dialog when mCheckReport
     * is set.
     */
    private String mHistoryId;
    private SearchHistoryManager mDataManager;
    private YWIMKit mIMKit;
    /**
     * Conversation key from the launch extras; it is used only together with mHistoryId in the
     * manage dialog.
     */
    private String mConvPkId;
    private PreferenceStore mAuthManager;
    /**
     * Content of the latest non-local message, recorded by sendDefaultMessage.
     */
    private String mLastContent;
    /**
     * Guards qualifyMessage: the server check runs only while this flag is true.
     */
    private boolean mIsFirstSendMessage = true;
    /**
     * Set from the "check_report" extra. When true, the reply bar is hidden, the menu opens the
     * manage dialog instead of the report dialog, and leaving the page logs out.
     */
    private boolean mCheckReport;
    /**
     * Result of the server check in qualifyMessage. It is true on success, false when refused, and
     * also true when the request itself fails.
     */
    private boolean mCanSendMessage;
    private BaseDialogFragment mDialog;
    private boolean mQualifiedServer;
    private Handler mHandler;
    /**
     * Set only when the conversation had no messages at all on open, so onDestroy may delete it if
     * it still ends on a local message.
     */
    private boolean mCanDeleteConv;
    /**
     * Set from the "showMain" extra; when true, leaving the page also starts MainActivity.
     */
    private boolean mShouldShowMain;
    /**
     * Pixel counts paired by index with ROUND_RADIUS_MULTIPLE; getBestMultipleTimes picks the
     * entry nearest to an image's pixel count.
     */
    private static final int[] THUMNAIL_SIZE = { 91700,
            367500 };
    /**
     * Scale factor for each entry of THUMNAIL_SIZE; both arrays must keep the same length.
     */
    private static final int[] ROUND_RADIUS_MULTIPLE = { 2, 1 };

    public IMChattingUI(Pointcut pointcut) {
        super(pointcut);
    }

    /* 自定义 IMChattingPageUI 需实现的一些方法 */
    @Override
    public void onActivityCreated(Bundle savedInstanceState, final Fragment fragment, final YWConversation conversation) {
        super.onActivityCreated(savedInstanceState, fragment, conversation);
        // The launching intent must carry extras, because getExtras() is dereferenced without a
        // null check. The conversation must be peer-to-peer, because its body is cast to
        // YWP2PConversationBody below.
        Bundle extras = fragment.getActivity().getIntent().getExtras();
        mConvPkId = extras.getString("conv_pk_id");
        mHistoryId = extras.getString("history_id");
        mCheckReport = extras.getBoolean("check_report", false);
        mShouldShowMain = fragment.getActivity().getIntent().getBooleanExtra("showMain", false);
        mIMKit = IMLoginChatHelper.getInstance().getImKit();
        final Context context = fragment.getContext();
        PreferenceStore authManager = PreferenceStore.getInstance(context);
        mDataManager = SearchHistoryManager.getInstance(fragment.getContext());
        mAuthManager = PreferenceStore.getInstance(fragment.getContext());
        final String userprofile = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
        // The server check and the mute check run asynchronously. sendDefaultMessage works on the
        // local conversation at once, so a tip can be inserted before either response arrives.
        qualifyMessage(conversation, fragment, context, authManager, userprofile);
        sendDefaultMessage(conversation, context, userprofile);
        getForbiddenStatus(fragment, context);
    }

    /**
     * Asks the server for the mute status. Only the failure callback acts: a non-null result with
     * a non-zero code schedules the activity to finish after 800 ms.
     */
    private void getForbiddenStatus(final Fragment fragment, final Context context) {
        ApiManager.getInstance(context).getForbidenStatus(new ApiManager.ResultCallBack() {
                    @Override
                    public void onTaskSuccess(Object result) {

                    }

                    @Override
                    public void onTaskFailed(GsonModel rst) {
                        // 被禁言时延迟关闭聊天页
                        if (rst != null && rst.code != 0) {
                            // A new Handler is created on each failing callback, and the delayed
                            // runnable is tied to the fragment passed in.
                            mHandler = new Handler();
                            mHandler.postDelayed(getRunnable(fragment), 800);
                        }
                    }

                    @Override
                    public void onTaskFinish() {

                    }
                });
    }

    /**
     * Builds the delayed close action. It checks the fragment and its activity when it runs,
     * because either may be gone after the delay.
     */
    private Runnable getRunnable(final Fragment fragment) {
        return new Runnable() {
            @Override
            public void run() {
                if (fragment != null && fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
            }
        };
    }

    /**
     * Decides whether to insert the local first-chat tip. With no messages at all, it inserts the
     * tip and marks the conversation deletable. When the latest message is remote, it inserts the
     * tip only if the stored user-id map is missing or lacks this user, then records the user.
     * When the latest message is local, it does nothing.
     */
    private void sendDefaultMessage(YWConversation conversation, Context context, String userprofile) {
        YWMessage message = conversation.getLastestMessage();
        if (message == null) {
            mCanDeleteConv = true;
            conversation.getMessageSender().sendMessage(YWMessageChannel.createLocalSystemMessage(
                    context.getString(R.string.msg_first_tip)), 100, null);
        } else {
            if (!message.getIsLocal()) {
                mLastContent = message.getContent();
                Map<String, String> userConvIds = mDataManager.getConversationUserIds();
                // A null map means nothing was ever saved, so the map is created, the tip is
                // shown, and the user becomes its first entry.
                if (userConvIds == null) {
                    userConvIds = new HashMap<String, String>();
                    conversation.getMessageSender().sendMessage(
                            YWMessageChannel.createLocalSystemMessage(context.getString(R.string.msg_first_tip)),
                            100, null);
                    // Keys and values are both the user id, so the map works as a set of users who
                    // have already seen the tip.
                    userConvIds.put(userprofile, userprofile);
                    mDataManager.saveConversationUserIds(userConvIds);
                } else {
                    if (!userConvIds.containsKey(userprofile)) {
                        conversation.getMessageSender().sendMessage(
                                YWMessageChannel.createLocalSystemMessage(
                                        context.getString(R.string.msg_first_tip)), 100, null);
                        userConvIds.put(userprofile, userprofile);
                        mDataManager.saveConversationUserIds(userConvIds);
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether the current uid may chat with userprofile. A refused result shows a
     * dialog that cannot be cancelled and that closes the page. A null success result leaves
     * mCanSendMessage unchanged.
     */
    private void qualifyMessage(YWConversation conversation, final Fragment fragment, final Context context, PreferenceStore authManager, String userprofile) {
        if (!mIsFirstSendMessage) {
            return;
        }
        ApiManager.getInstance(context).createConversationVerify(new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {
                if (result != null) {
                    QualifyResultModel qualifyResult = (QualifyResultModel) result;
                    if (qualifyResult.succ) {
                        mCanSendMessage = true;
                    } else {
                        mCanSendMessage = false;
                        showNoPermissionDialog(fragment, context, qualifyResult.message);
                    }
                }
            }

            @Override
            public void onTaskFailed(GsonModel rst) {
                // A failed request is treated as permission granted, so a network error does not
                // block the chat.
                mCanSendMessage = true;
            }

            @Override
            public void onTaskFinish() {

            }
        }, authManager.getUid(), userprofile);
    }

    /**
     * Shows a modal message dialog. Both the confirm button and the back key finish the host
     * activity, so the user cannot stay in a chat the server refused.
     */
    private void showNoPermissionDialog(final Fragment fragment, Context context, String msg) {
        mDialog = new DialogFactory(context).newMessageDialog().setMessage(msg)
                .setPositiveButton(context.getString(R.string.confirm), new OnDialogClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        dialog.dismiss();
                        if (fragment != null && fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                }).setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setOnKeyBackListener(new BaseDialogFragment.OnKeyBackListener() {
            @Override
            public boolean onKeyBack(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                // Returning true consumes the back key only after finishing the activity. If the
                // fragment is detached, false lets the dialog handle the key itself.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (fragment != null && fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                        return true;
                    }
                }
                return false;
            }
        });
        // The child fragment manager ties the dialog to the chat fragment's lifecycle.
        mDialog.show(fragment.getChildFragmentManager(), "dialog");
    }

    /**
     * Picks the bubble background by message subtype. Subtypes 0 and 2 use this app's left or
     * right bubble, subtype 1 returns -1, and any other subtype uses the parent's default.
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean fromSelf) {
        int mMsgBackgroundResId = -1;
        int subType = message.getSubType();
        switch (subType) {
            case 0:
            case 2:
                // 自定义消息背景
                mMsgBackgroundResId = fromSelf ? R.drawable.chat_right_qp : R.drawable.chat_left_qp;
                break;
            case 1:
                return mMsgBackgroundResId;
            default:
                // 其他类型使用父类的背景
                mMsgBackgroundResId = super.getMsgBackgroundResId(conversation,
                        message, fromSelf);
                break;
        }
        return mMsgBackgroundResId;
    }

    @Override
    public boolean needRoundChattingImage() {
        return false;
    }

    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.color.white;
    }

    /**
     * Scales the received image by getBestMultipleTimes, fills an output bitmap of that size with
     * the left nine-patch bubble, then draws the image with SRC_ATOP so only pixels inside the
     * bubble's opaque area remain. Example: a 200x300 image has 60000 pixels, which is nearer
     * 91700 than 367500, so it is scaled by 2 into a 400x600 bubble.
     */
    @Override
    public Bitmap processBitmapOfLeftImageMsg(Bitmap bitmap) {
        int radiusMultiple = getBestMultipleTimes(bitmap.getWidth() * bitmap.getHeight());
        int targetWidth = radiusMultiple * bitmap.getWidth();
        int targetHeight = radiusMultiple * bitmap.getHeight();
        Bitmap dstBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);
        Bitmap left_bg_leave = YWIMImageUtils
                .getFromCacheOrDecodeResource(R.drawable.chat_left_qp);

        NinePatch leave_left = new NinePatch(left_bg_leave,
                left_bg_leave.getNinePatchChunk(), null);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, targetWidth, targetHeight);

        // 先画气泡背景，再用 SRC_ATOP 把图片裁剪进气泡形状
        leave_left.draw(canvas, new RectF(0, 0, targetWidth, targetHeight));
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // SRC_ATOP keeps the destination alpha, so the image takes the shape of the bubble drawn
        // just before; the bubble must be drawn first.
        canvas.drawBitmap(dstBmp, rect, rect, paint);
        return output;

    }

    /**
     * 按像素数选取最接近的缩略图尺寸对应的放大倍数
     */
    public static int getBestMultipleTimes(int inputImageBytes) {
        int lastFix = 0;
        int deltaBytes = Math.abs(inputImageBytes - THUMNAIL_SIZE[0]);
        for (int i = 1; i < THUMNAIL_SIZE.length; i++) {
            if (Math.abs(inputImageBytes - THUMNAIL_SIZE[i]) < deltaBytes) {
                deltaBytes = Math.abs(inputImageBytes - THUMNAIL_SIZE[i]);
                lastFix = i;
            }
        }
        return ROUND_RADIUS_MULTIPLE[lastFix];
    }

    /**
     * Same steps as the left-image version, but the image is clipped into the right-hand bubble
     * used for messages the user sends.
     */
    @Override
    public Bitmap processBitmapOfRightImageMsg(Bitmap bitmap) {
        int radiusMultiple = getBestMultipleTimes(bitmap.getWidth() * bitmap.getHeight());
        int targetWidth = radiusMultiple * bitmap.getWidth();
        int targetHeight = radiusMultiple * bitmap.getHeight();
        Bitmap dstBmp = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);

        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
                Bitmap.Config.ARGB_8888);
        Bitmap left_bg_leave = YWIMImageUtils
                .getFromCacheOrDecodeResource(R.drawable.chat_right_qp);

        NinePatch leave_left = new NinePatch(left_bg_leave,
                left_bg_leave.getNinePatchChunk(), null);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, targetWidth, targetHeight);

        leave_left.draw(canvas, new RectF(0, 0, targetWidth, targetHeight));
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(dstBmp, rect, rect, paint);
        return output;
    }

    /**
     * Builds the custom title bar. The name falls back from the contact's show name to the profile
     * show name from the contact service, then to the raw user id. Back goes through
     * shouldShowMain, and the more button opens the user-operation dialog.
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, final Context context,
                                   LayoutInflater inflater, final YWConversation conversation) {
        View inflate = inflater.inflate(R.layout.custom_chatting_title,
                new RelativeLayout(context), false);
        TextView titleTv = (TextView) inflate.findViewById(R.id.title);

        final IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        String mTitleName = null;

        if (!TextUtils.isEmpty(contact.getShowName())) {
            mTitleName = contact.getShowName();
        } else {
            final IYWContactService mContactService = IMLoginChatHelper.getInstance().getImKit().getContactService();
            IYWContact profileInfo = mContactService.getContactProfileInfo(contact.getUserId(), contact.getAppKey());
            if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getShowName())) {
                mTitleName = profileInfo.getShowName();
            }
        }
        titleTv.setText(TextUtils.isEmpty(mTitleName) ? contact.getUserId() : mTitleName);
        titleTv.setTextSize(15);

        ImageView backBtn = (ImageView) inflate.findViewById(R.id.back);
        ImageView moreBtn = (ImageView) inflate.findViewById(R.id.title_more);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouldShowMain(fragment);
            }
        });

        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs a support fragment manager, so the menu does nothing when the
                // context is not a FragmentActivity.
                if (FragmentActivity.class.isInstance(context)) {
                    IYWContactService contactService = IMLoginChatHelper.getInstance().getImKit()
                            .getIMCore().getContactService();
                    IMContactBlacklist contactBlacklist = new IMContactBlacklist(contactService);
                    // The dialog is created with the contact's current blacklist state, so it can
                    // show block or unblock.
                    UserChattingOperationDialog dialog = UserChattingOperationDialog.newInstance(true,
                            contactBlacklist.isBlacklisted(contact.getUserId(), contact.getAppKey()));
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "user_operation");
                    // The listener is attached after show(), so the dialog object must keep it for
                    // clicks that come later.
                    setOpertationClick(dialog, fragment, contact, conversation, contactBlacklist, context);
                }
            }
        });
        return inflate;
    }

    /**
     * Wires the operation dialog. Report opens the report dialog in normal mode and the manage
     * dialog when mCheckReport is set. Block first adds a local system notice to the conversation
     * and then blacklists the contact. Unblock hands the conversation and context to the blacklist
     * helper.
     */
    private void setOpertationClick(UserChattingOperationDialog dialog, final Fragment fragment, final IYWContact contact, final YWConversation conversation,
                                    final IMContactBlacklist contactBlacklist, final Context context) {
        dialog.setOnDialogClickListener(new UserChattingOperationDialog.OnDialogCLickListener() {
            @Override
            public void onClickReport() {
                if (fragment.getActivity() != null) {
                    MessageActionDialogs actionDialogs = new MessageActionDialogs(fragment.getActivity(), contact.getUserId());
                    if (!mCheckReport) {
                        actionDialogs.showReportDialog();
                    } else {
                        actionDialogs.showManageDialog(mConvPkId, mHistoryId);
                    }
                }
            }

            @Override
            public void onClickBlock() {
                conversation.getMessageSender().sendMessage(YWMessageChannel.createLocalSystemMessage(
                        context.getString(R.string.msg_block)), 100, null);
                contactBlacklist.addToBlacklist(contact.getUserId(), contact.getAppKey());
            }

            @Override
            public void onClickUnblock() {
                contactBlacklist.removeFromBlacklist(conversation, context, contact.getUserId(), contact.getAppKey());
            }
        });
    }

    /**
     * Shared exit path for the title back button and the system back key. It optionally relaunches
     * MainActivity, logs out of IM in report-check mode, and then always finishes the activity.
     */
    private void shouldShowMain(Fragment fragment) {
        if (mShouldShowMain) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(fragment.getContext(), MainActivity.class);
            // NEW_TASK is added because the intent carries the launcher action and category;
            // SINGLE_TOP reuses MainActivity if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        }
        if (mCheckReport) {
            IMLoginChatHelper.getInstance().logout2();
        }
        // The activity is dereferenced without a check, so this must only run while the fragment
        // is attached.
        fragment.getActivity().finish();
    }

    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment,
                                                  YWMessage message) {
        Toast.makeText(fragment.getActivity(), "你点击了该按钮~", Toast.LENGTH_SHORT)
                .show();
        return false;
    }

    @Override
    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return StoragePaths.imageSavePath;
    }

    /**
     * For message subtypes 1 and 4, removes the right padding of a sent message's row while
     * keeping the other paddings.
     */
    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout rightTypeItemLayout, Fragment fragment,
                                                       YWConversation conversation) {
        if (message != null && rightTypeItemLayout != null) {
            int subType = message.getSubType();
            if (subType == 1 || subType == 4) {
                rightTypeItemLayout.setPadding(rightTypeItemLayout.getPaddingLeft(),
                        rightTypeItemLayout.getPaddingTop(), 0, rightTypeItemLayout.getPaddingBottom());
            }
        }
    }

    /**
     * Mirror of the right-side hook: for subtypes 1 and 4, removes the left padding of a received
     * message's row.
     */
    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout leftTypeItemLayout, Fragment fragment,
                                                      YWConversation conversation) {
        if (message != null && leftTypeItemLayout != null) {
            int subType = message.getSubType();
            if (subType == 1 || subType == 4) {
                leftTypeItemLayout.setPadding(0, leftTypeItemLayout.getPaddingTop(),
                        leftTypeItemLayout.getPaddingRight(), leftTypeItemLayout.getPaddingBottom());
            }
        }
    }

    /**
     * In report-check mode the conversation is read-only, so the reply bar is hidden.
     */
    @Override
    public boolean needHideChattingReplyBar() {
        return mCheckReport;
    }

    @Override
    public int getSendButtonBgId() {
        return R.color.mocha_light;
    }

    @Override
    public int getCustomRightLinkTextColorId() {
        return R.color.aliwx_common_text_color_blue;
    }

    @Override
    public int getCustomLeftLinkTextColorId() {
        return R.color.aliwx_common_text_color_blue;
    }

    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.pinglun_touxiang;
    }

    /**
     * Runs the shared exit path. It returns false, and the page already finishes the activity in
     * shouldShowMain.
     */
    @Override
    public boolean onBackPressed(Fragment fragment) {
        shouldShowMain(fragment);
        return false;
    }

    /**
     * Reports the conversation with userId to the server; all callbacks ignore the outcome.
     */
    public void conversationSave(Context context, String userId) {
        ApiManager.getInstance(context).conversationSave(userId, new ApiManager.ResultCallBack() {
            @Override
            public void onTaskSuccess(Object result) {

            }

            @Override
            public void onTaskFailed(GsonModel rst) {

            }

            @Override
            public void onTaskFinish() {

            }
        });
    }

    /**
     * On exit, a conversation whose latest message is local is deleted, but only when it had no
     * messages on open. Otherwise the user is recorded in the stored map so the tip is not
     * repeated. Finally, when the current user wrote the latest message, the conversation is
     * reported to the server unless that message is the fixed tip text.
     */
    @Override
    public void onDestroy(Fragment fragment, YWConversation conversation) {
        super.onDestroy(fragment, conversation);
        if (conversation != null) {
            Map<String, String> map = mDataManager.getConversationUserIds();
            String userId = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
            YWMessage lastestMessage = conversation.getLastestMessage();
            // 只有本地提示消息的会话在退出时删除
            if (lastestMessage != null && lastestMessage.getIsLocal()) {
                if (mCanDeleteConv) {
                    mIMKit.getConversationService().deleteConversation(conversation);
                    mDataManager.removeConversationUserId(userId);
                }
            } else {
                // An empty map is also replaced, so the put below always has a fresh map to write
                // into.
                if (map == null || map.size() == 0) {
                    map = new HashMap<>();
                }
                map.put(userId, userId);
                mDataManager.saveConversationUserIds(map);
            }
            // String.valueOf turns a null user name into "null" instead of throwing, so the
            // comparison simply fails for a missing name.
            if (lastestMessage != null && String.valueOf(mAuthManager.getUserModel().userName).equals(lastestMessage.getAuthorUserName())) {
                if (!lastestMessage.getContent().equals("如果发现对方发送广告、诈骗、色情等信息，你可以点击右上角选择举报或者屏蔽对方")) {
                    conversationSave(fragment.getContext(), userId);
                }
            }
        }
    }

}
