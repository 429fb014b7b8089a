/*
 * Shows a user profile screen in one of two modes: the signed-in user's own center, or another
 * user's page with follow, private-message, report and block actions. setupContent binds the views
 * and click listeners. initView then reads the mode from the intent and starts LoadProfileTask,
 * whose onSuccess2 fills the header, counters and unread badge from the returned
 * NewUserProfileModel. That model is the state the whole screen shares: click handlers, FollowTask
 * and the background upload all read it. onActivityResult also writes a chosen local image path
 * into its photo URL field so that BackgroundUploadTask can upload it. Results from launched
 * screens either reload the profile or rebuild the page, and the model is kept across recreation
 * through the saved instance state.
 */
package com.garrofen.mocha.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.quarevan.selectimages.bean.Photo;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.DismissBannerClickListener;
import com.garrofen.mocha.Home;
import com.garrofen.mocha.module.login.Login;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinActivity;
import com.garrofen.mocha.bonus.UpgradeActivity;
import com.garrofen.mocha.coin.MyCoinsActivity;
import com.garrofen.mocha.forum.imagepreview.ImagePreviewActivity;
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.forum.post.ImageUtils;
import com.garrofen.mocha.forum.post.upyun.CloudUploader;
import com.garrofen.mocha.forum.post.upyun.UpYunException;
import com.garrofen.mocha.forum.post.upyun.UpYunImageHelper;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.message.ChatManager;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.model.newprofile.NewUserProfileModel;
import com.garrofen.mocha.model.profile.UserMochaBilModel;
import com.garrofen.mocha.model.profile.UserOrderModel;
import com.garrofen.mocha.model.profile.UserUpdateInModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.video.ProfileVideoActivity;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.settings.FollowManager;
import com.garrofen.mocha.settings.Settings;
import com.garrofen.mocha.shopping.order.MyOrderActivity;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.widget.BadgeView;
import com.garrofen.mocha.view.CircularImageView;
import com.garrofen.mocha.youpin.YouPinRecommendPage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * View references are bound once in setupContent and reused by every task and listener below. uid
 * and viewMode are assigned only in initView, from the launching intent.
 */
public class NewProfileActivity extends BaseCoinActivity {
	
	/**
	 * Application context taken in setupContent; used for resources, analytics events, toasts and
	 * building intents.
	 */
	Context context;
	AppPrefs accountStore;
	/**
	 * True when showing another user's page. Read from the "view_mode" extra in initView and
	 * checked by most click paths to decide between viewing and editing.
	 */
	boolean viewMode;
	/**
	 * Uid of the profile being shown. Defaults to the signed-in account's uid when the intent
	 * carries no "uid" extra.
	 */
	int uid;
	/**
	 * Null until the first successful load, and set back to null by initView when signed out. Many
	 * handlers return early while it is null.
	 */
	NewUserProfileModel profileModel; //后台返回的个人详情数据
	
	private int screenWidth;
	private int screenHeight;
	private String bgImageUrl = null; //本地背景上传网络返回的地址
	/**
	 * Set in loadProfile and cleared in LoadProfileTask.onPreUpdate; onResume checks it before
	 * starting UpgradeRefreshTask.
	 */
	private boolean loading; //加载个人资料期间为true，onResume时不重复刷新
	private LayoutInflater inflater;
	private ProductImageLoader imageLoader;
	
	//登录跳转
	private static final int LOGIN_REQUEST_CODE = 10011;
	//我的订单
	private static final int ORDER_REQUEST_CODE = 10012;

	//设置
	private static final int SETTINGS_REQUEST_CODE = 20000;
	//编辑个人资料
	private static final int EDIT_PROFILE_REQUEST_CODE = 30000;
	//关注列表
	private static final int FOLLOW_LIST_REQUEST_CODE = 40000;
	
	//读取相册图片请求码
	private static final int RESULT_IMAGE_CODE = 1;
	//拍照图片请求码
	private static final int RESULT_CAMERA_CODE = 2;
	
	//关注状态
	private int followType;

	private BadgeView badgeView;
	private View followBottomLayout;  //关注按钮父容器View
	private TextView followButton;    //关注按钮
	private TextView privateLetterView; //私信按钮


	private TextView titleView; //个性签名
	private TextView mochaValueView; //积分
	private TextView levelNameView; //会员等级称号
	private ImageView levelImageView; //会员等级显示图片
	private TextView loginView; //个人中心 未登录时显示Login按钮
	private TextView videoCommentView;
	private TextView publishView;

	private CircularImageView photoView; //个人中心 头像
	private ImageView roleView; //个人中心 身份标志
	private ImageView bgImageView; //个人中心 背景图片
	private TextView followCountView; //个人中心 关注/粉丝数
	private TextView mochaBillTextView; //个人中心 魔咖账单

	private View bgView; //个人中心 背景点击区域
	private LinearLayout itemContainer; //个人中心 列表容器

	private View userView; //个人中心
	private View publishPostView;//主页 发帖
	private View productView; //主页 商品
	private View videoView;//主页 视频
	private View settingView;//主页 设置
	private View orderView; //我的订单
	private View addressView; //我的地址
	private View formeView; //Forme按钮
	private View levelLayout; //等级图标父容器
	private View messageLayout; //个人中心 消息中心入口
	private View task2Layout; //个人中心 任务入口
	private View mochaBillLayout; //个人中心 魔咖账单
	private View mochaBillTaskView;
	private View inputCodeView; //个人中心 输入兑换码
	private TextView messageCountView; 
	private View taskLine; 

	private ImageView backButton; //返回按钮
	private TextView pageTitleView;
	View progressBar;
	private ElasticScrollView scrollView;//控制scrollView滑动

	private static final String externalStorageDir = Environment
            .getExternalStorageDirectory().getPath();
	/**
	 * Directory under the external storage root where createPhotoPath places camera images; it is
	 * created on demand.
	 */
	static final String cacheDir = externalStorageDir + "/mochaCache/";

	private static final String[] storeNames = { "步步高", "vivo手机助手", "安智市场" };

	private TextView pendingCountView; //待付款
	private TextView paidCountView; //已付款
	private TextView deliveryCountView; //已发货
	
	private TextView publishCountView; //我的发布
	private TextView relatedCountView; //我的参与
	private TextView postCollectCountView; //帖子收藏
	private TextView commentCountView; //商品点评
	private TextView collectProductCountView; //商品收藏
	private TextView videoPublishCountView; //我的视频
	private TextView videoRelatedCountView; //视频参与
	private TextView videoLikeCountView; //视频点赞

	//兑换码输入框
	EditText codeInput;
	//举报理由输入框
	EditText floorValueInput;
	//拍照图片路径
	String photoPath;
	
	/**
	 * True when the last load reported no written videos. openVideos passes it to
	 * ProfileVideoActivity as the "like" extra, and it stays false before any load.
	 */
	private boolean writeVideoEmpty = false;
	/**
	 * Registered for "action_update_message_count" in initMessageEntry and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver profileUpdateReceiver = new MessageCountReceiver(this);

	/**
	 * Created with the activity and used only to delay MochaBillUpdateTask after a redemption code
	 * is accepted.
	 */
	Handler handler = new Handler();

	/**
	 * Entry point for opening another user's page. The "view_mode" and "uid" extras set here are
	 * what initView reads to pick the mode and the profile.
	 */
	public static void start(Context context, int uid) {
		Intent intent = new Intent(context, NewProfileActivity.class);
		intent.putExtra("view_mode", true);
		intent.putExtra("uid", uid);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Binds the header views first, then inflates the list section. The list's views must be found
	 * before initView runs, because initView changes their text and visibility.
	 */
	@Override
	protected final void setupContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_new_profile);
		context = getApplicationContext();
		accountStore = AppPrefs.getInstance(context);
		inflater = LayoutInflater.from(context);
		imageLoader = ProductImageLoader.getInstance(context);
		
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		//关注，私信，标签容器
		badgeView = (BadgeView)findViewById(R.id.profile_badge_view);
		// The badge starts hidden. Only LoadProfileTask in view mode shows it, with a nonzero
		// unread count.
		badgeView.hide();
		followBottomLayout = findViewById(R.id.follow_bottom_layout);
		followButton = (TextView)findViewById(R.id.follow_text_botton);
		// Starts selected, which matches the look onSuccess2 gives follow types 0 and 2 (not yet
		// following).
		followButton.setSelected(true);
		privateLetterView = (TextView)findViewById(R.id.private_letter_text);

		//标签父容器
        itemContainer = (LinearLayout)findViewById(R.id.item_container);
		levelImageView = (ImageView)findViewById(R.id.level_img);
		levelNameView = (TextView)findViewById(R.id.level);
		levelLayout = findViewById(R.id.level_layout);

		//顶部背景
		bgImageView = (ImageView)findViewById(R.id.profile_head_bg);
		bgView = findViewById(R.id.bg_view);

		//ScrollView
		scrollView = (ElasticScrollView)findViewById(R.id.myScrollView);
		scrollView.setImageView(bgImageView);

		//头像
		photoView = (CircularImageView)findViewById(R.id.profile_photo);
		photoView.setImageResource(R.drawable.touxiang_none);
		roleView = (ImageView)findViewById(R.id.role);

		//关注
		followCountView = (TextView)findViewById(R.id.mocha_follow_text);
		
		//简介，积分，兑换码
		titleView = (TextView)findViewById(R.id.user_title);
		mochaBillLayout = findViewById(R.id.mocha_bill_layout);
		mochaBillTextView = (TextView)findViewById(R.id.mocha_bill_text);
		mochaValueView = (TextView)findViewById(R.id.mocha_bills);
		loginView = (TextView)findViewById(R.id.profile_login);
		mochaBillTaskView = findViewById(R.id.mocha_bill_task);
		inputCodeView = findViewById(R.id.input_code);
		
		//任务
		task2Layout = findViewById(R.id.task_layout2);		
		taskLine = findViewById(R.id.task_line);

		// One listener serves every header view by switching on the view id, so any view added
		// here also needs a case in HeaderClickListener.
		HeaderClickListener headerClickListener = new HeaderClickListener();
		photoView.setOnClickListener(headerClickListener);
		privateLetterView.setOnClickListener(headerClickListener);
		mochaBillTaskView.setOnClickListener(headerClickListener);
		inputCodeView.setOnClickListener(headerClickListener);
		loginView.setOnClickListener(headerClickListener);
		followCountView.setOnClickListener(headerClickListener);
		mochaBillLayout.setOnClickListener(headerClickListener);
		bgView.setOnClickListener(headerClickListener);
		followButton.setOnClickListener(headerClickListener);
		levelLayout.setOnClickListener(headerClickListener);

        scrollView.getView();
		scrollView.setOnScrollListener(new ScrollToBottomListener(this));

		//整个列表视图
        View view = inflater.inflate(R.layout.view_new_pofile_list, null);
		itemContainer.addView(view);

		userView = view.findViewById(R.id.user_view);
		publishPostView = view.findViewById(R.id.publish_view);
		productView = view.findViewById(R.id.product_view);
		videoView = view.findViewById(R.id.video_view);
		settingView = view.findViewById(R.id.setting_view);
		orderView = view.findViewById(R.id.order_view);
		addressView = view.findViewById(R.id.address_view);
		formeView = view.findViewById(R.id.forme_view);
		pendingCountView = (TextView)view.findViewById(R.id.pending_count);
		paidCountView = (TextView)view.findViewById(R.id.paid_count);
		deliveryCountView = (TextView)view.findViewById(R.id.delivery_count);
		videoCommentView = (TextView)view.findViewById(R.id.video_comment);
		publishView = (TextView)view.findViewById(R.id.profile_publish);
		publishCountView = (TextView)view.findViewById(R.id.profile_publish_count);
		relatedCountView = (TextView)view.findViewById(R.id.profile_related_count);
		postCollectCountView = (TextView)view.findViewById(R.id.post_collect_count);
		commentCountView = (TextView)view.findViewById(R.id.profile_comment_count);
		collectProductCountView = (TextView)view.findViewById(R.id.profile_collect_product_count);
		videoPublishCountView = (TextView)view.findViewById(R.id.video_publish_count);
		videoRelatedCountView = (TextView)view.findViewById(R.id.video_related_count);
		videoLikeCountView = (TextView)view.findViewById(R.id.video_like_count);


		// Same id-switch pattern as the header; ProfileListClickListener must have a case for each
		// view wired here.
		ProfileListClickListener profileListClickListener = new ProfileListClickListener();
		publishPostView.setOnClickListener(profileListClickListener);
		productView.setOnClickListener(profileListClickListener);
		videoView.setOnClickListener(profileListClickListener);
		settingView.setOnClickListener(profileListClickListener);
		orderView.setOnClickListener(profileListClickListener);
		addressView.setOnClickListener(profileListClickListener);
		formeView.setOnClickListener(profileListClickListener);
		
		// viewMode still holds its field default at this point, because initView assigns it
		// afterwards; initView hides messageLayout again for view mode.
		initMessageEntry(getIntent());
		initView();

	}
	
	/**
	 * 初始化消息入口并注册监听
	 */
	private void initMessageEntry(Intent intent) {
		// In own-profile mode, wires the message center and shows the count from the intent's
		// "message_count" extra, defaulting to 0. The update receiver is registered in both modes.
		messageLayout = findViewById(R.id.message_layout);
		messageCountView = (TextView) findViewById(R.id.message_count);
			if (viewMode)
			{
				messageLayout.setVisibility(View.GONE);
			} else
			{
				messageLayout.setOnClickListener(new MessageCenterClickListener(NewProfileActivity.this));
				updateMessageCount(intent.getIntExtra("message_count", 0));
			}
			IntentFilter filter = new IntentFilter("action_update_message_count");
			registerReceiver(profileUpdateReceiver, filter);
	}
	
	/**
	 * 更新未读消息
	 */
	void updateMessageCount(int messageCount) {
			// Zero clears the label and also resets the count and badge on the hosting Home
			// activity, if this activity has one. A count of 1 to 99 is shown as is, and for
			// example 150 becomes "99+".
			if (messageCount == 0)
			{
				messageCountView.setText("");

				Home home = (Home) getParent();
				if (home != null)
				{
					home.messageCount = 0;
					if (home.messageBadge != null && home.messageBadge.isShown())
					{
						home.messageBadge.hide();
					}
				}
			} else if (messageCount > 99)
			{
				messageCountView.setText("99+");
			} else
			{
				messageCountView.setText(String.valueOf(messageCount));
			}
	}
	
	
	/**
	 * The result comes back under LOGIN_REQUEST_CODE, and RESULT_OK rebuilds the page through
	 * initView.
	 */
	protected final void goToLogin() {
		startActivityForResult(new Intent(this, Login.class), LOGIN_REQUEST_CODE);
	}
	
	/**
	 * 加载用户数据
	 * 
	 * @param showDialog 是否显示进度滚动条Dialog
	 */
	void loadProfile(boolean showDialog) {
		// loading stays true until the task's onPreUpdate, which stops onResume from starting
		// UpgradeRefreshTask during the load.
		loading = true;
		if (progressDialog == null) {
                progressDialog = DialogUtils
                        .createLoadingDialog(NewProfileActivity.this);
		}
		// With showDialog false the shared dialog is dismissed before the task starts; reloads
		// after returning from other screens use this path.
		if (showDialog) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new LoadProfileTask(context, progressDialog).execute();
	}

	/**
	 * 屏蔽设备
	 */
	void blockDevice() {
		// Shows the shared loading dialog and runs BlockUserTask for the shown uid. The result is
		// reported only by toast.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(context);
		}
		progressDialog.show();
		new BlockUserTask(context, progressDialog).execute();
	}

	/**
	 * 举报用户
	 */
	void reportUser(int pType, int pId, String reason, int t) {
		// Parameters go to execute in the order pId, pType, reason, t.
		// ReportUserTask.fetchRawResponse unpacks them by position, so both sides must change
		// together.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(NewProfileActivity.this);
		}
		progressDialog.show();
		new ReportUserTask(context, progressDialog)
				.execute(Integer.valueOf(pId), Integer.valueOf(pType), reason, Integer.valueOf(t));
	}

	/**
	 * 打开相机拍照
	 */
	void startCamera(Uri uri) {
		// The camera writes the picture to the given uri through the "output" extra. The
		// RESULT_CAMERA_CODE branch of onActivityResult reads the file from photoPath, not from
		// the returned intent.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", uri);
		startActivityForResult(intent, RESULT_CAMERA_CODE);
	}

	/**
	 * 提交兑换码
	 */
	void sendVerifyCode(String code) {
		// The code travels as the task's only parameter and is read back as params[0] in
		// MochaBillTask.
		accountStore = AppPrefs.getInstance(getApplicationContext());
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(NewProfileActivity.this);
		}
		progressDialog.show();
		new MochaBillTask(getApplicationContext(), progressDialog).execute(code);
	}

	/**
	 * 生成拍照图片的保存路径
	 */
	static String createPhotoPath() {
		// Builds cacheDir plus a yyMMddHHmmss timestamp and ".jpg", creating the directory first.
		// Names have one-second resolution, so two calls in the same second return the same path.
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(cacheDir, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg").getAbsolutePath();
	}

	/**
	 * For example, count 3 with prefix P shows "P3" and makes the view visible; count 0 hides it,
	 * so zero counters never appear.
	 */
	private static void setCountText(TextView view, int count, String prefix) {
		view.setText(prefix + count);
		view.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 加载用户信息任务
	 */
	final class LoadProfileTask extends JsonRequestTask {
		protected LoadProfileTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Fetches the shown uid's profile on behalf of the signed-in account, identified by
			// its uid and the stored "accountId".
			return MochaApi.getUserProfileByAccount(uid, accountStore.getUid(), accountStore.getString("accountId"));
		}

		@Override
		protected final Type getResultType() {
			return NewUserProfileModel.class;
		}

		@Override
		protected final void onPreUpdate() {
			// Clears loading so that a later onResume may start UpgradeRefreshTask.
			loading = false;
		}

		@Override
		protected final void onSuccess2(Object result) {
			// The progress bar is hidden here and also in onErrorCode. An error leaves all other
			// views and profileModel as they were.
			progressBar.setVisibility(View.GONE);
			NewUserProfileModel model = (NewUserProfileModel) result;
			
			// A null model changes nothing but the progress bar.
			if (model != null)
			{
				//更新个人详情信息
				profileModel = model;
				
				Resources resource = NewProfileActivity.this.context.getResources();

				// Types 0 and 2 show the selected follow label, 1 shows the unfollow label and 3
				// the mutual label. Any other value leaves the button as it was.
				switch (profileModel.getFollowType()) {
					case 0:
						followButton.setSelected(true);
						followButton.setText(resource.getString(R.string.attention));
						break;
					case 1:
						followButton.setSelected(false);
						followButton.setText(resource.getString(R.string.attention_cancle));
						break;
					case 2:
						followButton.setSelected(true);
						followButton.setText(resource.getString(R.string.attention));
						break;
					case 3:
						followButton.setSelected(false);
						followButton.setText(resource.getString(R.string.follow_mutual));
						break;
					default:
						break;
				}
				
				TextView action = followCountView;

				followCountView.setVisibility(View.VISIBLE);
				loginView.setVisibility(View.GONE);
				pageTitleView.setText(model.getUserName());

				String followText = String.valueOf(model.getFollowCount());
				String fansText = String.valueOf(model.getFansCount());
				
				// Counts are colored green and labels gray, joined by a light divider. For
				// example, 12 follows and 3 fans render as 12 plus the follow label, a bar, then 3
				// plus the fans label.
				String followStr = "<font color=\"#62b01f\">" + followText + "</font><font color=\"#898989\">" + resource.getString(R.string.attention) + "</font>";
				String fanStr = "<font color=\"#62b01f\">" + fansText + "</font><font color=\"#898989\">" + resource.getString(R.string.mocha_fans);
				String divider = "<font color=\"#c3c3c3\"> | </font>";

				action.setText(Html.fromHtml(followStr + divider + fanStr));
				
				levelNameView.setText(model.getLevelName());
            	if (model.getLevelPicURL() != null)
            	{
            		levelImageView.setVisibility(View.VISIBLE);
            		imageLoader.displayThumbnail100(levelImageView, model.getLevelPicURL());
            	} else
				{
					levelImageView.setVisibility(View.GONE);
				}

				// A null or empty signature clears the text.
				if (model.getSignature() != null && !model.getSignature().equals(""))
				{
					titleView.setText("" + model.getSignature());
				} else
				{
					titleView.setText("");
				}
				mochaValueView.setText(String.valueOf(model.getMochaValue()));

				// Avatar and background change only for non-null URLs; otherwise the previous
				// image stays.
				if (model.getPhotoURL() != null)
				{
					imageLoader.displayThumbnail300(photoView, model.getPhotoURL());
				}
				if (model.getBgImgUrl() != null)
				{
					imageLoader.displayImage(bgImageView, model.getBgImgUrl());
				}

				//显示用户身份图标
				roleView.setVisibility(View.VISIBLE);
				ForumPostUtils.loadImageOrHide(roleView, model.getRoleImg());

                //更新badgeView
				if (viewMode) {
                    ChatManager chatManager = ChatManager.getInstance(NewProfileActivity.this.context);
                    String user_id = String.valueOf(uid);

                    // 查询数据库
                    int unreadCount = 0;
                    if (chatManager.conversationStore != null) {
                        SQLiteDatabase db = chatManager.conversationStore.dbHelper.getReadableDatabase();
                        Cursor cursor = db.query("rooms", new String[]{"unread_count"}, "other_id=?", new String[]{user_id}, null, null, null);
                        while (cursor.moveToNext()) {
                            unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
                            break;
                        }
                        cursor.close();
                    }

                    String unreadCountStr = !(unreadCount > 99) ? unreadCount + "" : "99+";

                    if (unreadCount == 0) {
                        badgeView.hide();
                    } else {
                        badgeView.setText(unreadCountStr);
                        badgeView.show();
                    }
                }

				////////////////////////////////////////////////
				//设置标签数据
				////////////////////////////////////////////////
				UserOrderModel order = model.getOrder();
				// Order counters change only when the model contains an order; otherwise they keep
				// earlier values.
				if (order != null)
				{
					setCountText(deliveryCountView, order.getFahuoCount(), resource.getString(R.string.profile_delivery_text));
					setCountText(paidCountView, order.getYifuCount(), resource.getString(R.string.profile_paid_text));
					setCountText(pendingCountView, order.getDaifuCount(), resource.getString(R.string.profile_pending_text));
				}

				setCountText(publishCountView, model.getPublishPostCount(), resource.getString(R.string.profile_fabiao_text));
				setCountText(relatedCountView, model.getRelatedPostCount(), resource.getString(R.string.profile_related_text));
				setCountText(postCollectCountView, model.getCollectPostCount(), resource.getString(R.string.profile_collected_text));
				setCountText(commentCountView, model.getCommentProductCount(), resource.getString(R.string.profile_comment_text));
				setCountText(collectProductCountView, model.getCollectProductCount(), resource.getString(R.string.profile_collected_text));
				setCountText(videoRelatedCountView, model.getRelatedVideoCount(), resource.getString(R.string.profile_related_text));
				setCountText(videoLikeCountView, model.getLikeVideoCount(), resource.getString(R.string.profile_like_text));

				// A written-video count of 0 counts as
				// empty, which hides the counter and sets writeVideoEmpty for openVideos.
				if (model.getWriteVideoCount() == 0)
				{
					writeVideoEmpty = true;
					videoPublishCountView.setVisibility(View.GONE);						
				} else
				{
					writeVideoEmpty = false;
					videoPublishCountView.setVisibility(View.VISIBLE);
					videoPublishCountView.setText(resource.getString(R.string.profile_fabu_text) + model.getWriteVideoCount());
				}

				// Only on one's own profile is the account's cached user info and privilege
				// replaced with the fresh values.
				if (uid == accountStore.getUid())
				{
				        UserInfo userInfo = new UserInfo();
				        userInfo.setUid(model.getUserID());
				        userInfo.setHeadUrl(model.getPhotoURL());
				        userInfo.setName(model.getUserName());
				        userInfo.setLevelPicURL(model.getLevelPicURL());
				        userInfo.setLevelName(model.getLevelName());
				        userInfo.setRole(model.getRole());
				        userInfo.setRoleImg(model.getRoleImg());
				        accountStore.saveUserInfo(userInfo);
				        accountStore.setPrivilege(model.getLevelPrivilege());
				}
			}
		}

		@Override
		protected final void onErrorCode(int code) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 修改用户信息任务 包括更新个人信息的接口和更换上传背景图的接口
	 */
	final class BackgroundUploadTask extends JsonRequestTask {
		protected BackgroundUploadTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			//上传背景,本地、网络图片的判断
			
			if (profileModel != null && profileModel.getPhotoURL() != null && !profileModel.getPhotoURL().contains("http"))
			{
				// onActivityResult stored the chosen local file path in profileModel's photo URL
				// field. A value without "http" is treated as local and uploaded first, and a
				// failed upload returns null before any update request is built.
				bgImageUrl = uploadBackground(profileModel.getPhotoURL());
				if (bgImageUrl == null)
				{
					return null;
				}
			}
			
			//修改个人信息
			UserUpdateInModel model = new UserUpdateInModel();
			// The update request carries the account's identity plus, when known, the new
			// background URL.
			model.setAccountId(accountStore.getString("accountId"));
			model.setCur_uid(accountStore.getUid());

			// bgImageUrl keeps the result of the last successful upload, so a call without a new
			// local path sends that URL again.
			if (bgImageUrl != null) {
				model.setBgImgUrl(bgImageUrl);
			}
			return MochaApi.updateUser(model);
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final Type getResultType() {
			// No result type is given and the success and error callbacks are empty, so the
			// outcome is not shown to the user.
			return null;
		}

		@Override
		protected final void onSuccess2(Object result) {
		}
	}
	
	/**
	 * 升级后刷新等级与积分
	 */
	final class UpgradeRefreshTask extends JsonRequestTask {
		protected UpgradeRefreshTask(Context context) {
			// Built without a dialog, and needsDialog returns false, so the refresh that onResume
			// starts runs silently.
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.getUserProfileByAccount(uid, accountStore.getUid(), accountStore.getString("accountId"));
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final Type getResultType() {
			return NewUserProfileModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			NewUserProfileModel model = (NewUserProfileModel) result;
			if (model != null)
			{
				// Clears the upgrade flag first, so later onResume calls skip the refetch.
				accountStore.setUpgradeRefresh(false);
            	// Only the level name, level image and mocha value are refreshed; the rest of the
            	// page keeps its loaded data.
            	levelNameView.setText("" + model.getLevelName());
            	if (model.getLevelPicURL() != null)
				{
					levelImageView.setVisibility(View.VISIBLE);
				}
            	imageLoader.displayThumbnail100(levelImageView, model.getLevelPicURL());
				mochaValueView.setText(String.valueOf(model.getMochaValue()));
			}
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}
	
	/**
	 * 上传背景图片，返回上传后的地址
	 * 
	 * @param imgPath 本地图片路径
	 */
	private String uploadBackground(String imgPath) {
		// Returns null when offline or when any step throws. UpYunException is dropped without a
		// trace, while other exceptions are printed.
		String url = null;
		if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
			String inputPath = ImageUtils.getImageExtension(imgPath
					.replace("file://", ""));
			InputStream fileStream = null;
			String path = imgPath; // 文件本地地址
			// Builds an upload policy for the "user" + separator + "bg" prefix, signs it, then
			// posts the image stream as a form upload. The returned string becomes the new
			// background URL.
			try {
				//组织 Policy 参数
				String policy = UpYunImageHelper.buildImagePolicy(path, "user"
						+ File.separator + "bg");
				//生成对 Policy 的签名
				String signature = UpYunImageHelper.sign(policy);

				fileStream = ImageUtils.compressToStream(path, inputPath);
				//表单上传
				url = CloudUploader.upload(policy, signature, "mocha-image", "1", fileStream);
			} catch (UpYunException e) {
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Stream close
				if (fileStream != null) {
					try {
						fileStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return url;
	}

	/**
	 * 上传选择的图片
	 * 
	 * @param imgPath
	 */
	private void uploadPhoto(String imgPath) {
		// Does nothing while no profile is loaded, because the upload task reads the path back
		// from profileModel.
		if (profileModel != null) {
			if (imgPath != null) {
				File file = new File(imgPath);

				// File.getFreeSpace returns 0 when the path names no partition, for example a file
				// that is not stored locally; such picks are rejected with a toast.
				if (file.getFreeSpace() == 0) {
                    ToastUtil.showLongToast(NewProfileActivity.this,"暂不支持网络图片，请从本地图库选择图片");
					return;
				}
				
				if (progressDialog == null) {
                    progressDialog = DialogUtils
                            .createLoadingDialog(NewProfileActivity.this);
				}
				progressDialog.show();
				CommonUtils2.hideKeyboard(NewProfileActivity.this);
				// The loading dialog is already showing at this point; offline, no task starts, so
				// it is closed again and a toast follows.
				if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
					new BackgroundUploadTask(context, progressDialog).execute();
				} else {
					progressDialog.dismiss();
                    ToastUtil.showLongToast(getApplicationContext(), "没有网络");
					// 应用没网络的情况下
				}
			} else {
                ToastUtil.showLongToast(NewProfileActivity.this, "选取图片有误，请重新选择");
			}
		}
	}

	private void showImage(ImageView imageView, String imageUrl) {
		imageLoader.displayImage(imageView, imageUrl);
	}

	/**
	 * 打开设置，查看他人主页时返回
	 */
	private void openSettings() {
		// In view mode the settings row is hidden and this call simply closes the page.
		if (viewMode) {
			finish();
		} else {
			TCAgent.onEvent(context, "打开设置");
			Intent intent = new Intent(context, Settings.class);
			if (profileModel != null) {
				// The shipping URL is passed only when a profile has been loaded.
				intent.putExtra("url", profileModel.getShippingUrl());
			}
			startActivityForResult(intent, SETTINGS_REQUEST_CODE);
		}
	}

	/**
	 * 头像点击：他人主页查看大图，自己的主页编辑资料
	 */
	private void onPhotoClick() {
		// View mode previews the avatar as a one-image gallery at index 0. Own mode requires
		// sign-in and opens EditProfileActivity, whose OK result reloads the profile.
		if (viewMode) {
			if (profileModel != null) {
				ArrayList<String> list = new ArrayList<>();
				list.add(profileModel.getPhotoURL());
				Intent intent = new Intent(context, ImagePreviewActivity.class);
				intent.putStringArrayListExtra("image_urls", list);
				intent.putExtra("image_index", 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} else if (!accountStore.hasAccount()) {
			goToLogin();
		} else {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), EditProfileActivity.class);
			startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
		}
	}

	private void openFollowList() {
		// Sign-in is required only on one's own page; another user's follow list opens without an
		// account. from_type 1 goes along with the uid.
		if (!viewMode && !accountStore.hasAccount()) {
			goToLogin();
		} else {
			Intent intent = new Intent(this, FollowManager.class);
			intent.putExtra("view_mode", viewMode);
			intent.putExtra("data_id", uid);
			intent.putExtra("from_type", 1);
			startActivityForResult(intent, FOLLOW_LIST_REQUEST_CODE);
		}
	}

	private void followUser() {
		new FollowTask(context).execute();
	}

	private void openMyCoins() {
		Intent intent = new Intent();
		intent.setClass(context, MyCoinsActivity.class);
		intent.putExtra("profile", true);
		startActivity(intent);
	}

	private void openPosts() {
		// Same gate as openFollowList: sign-in is needed only for one's own posts. openProducts
		// and openVideos follow the same pattern.
		if (!viewMode && !accountStore.hasAccount()) {
			goToLogin();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ProfilePostListActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("view_mode", viewMode);
			startActivity(intent);
		}
	}

	private void openProducts() {
		if (!viewMode && !accountStore.hasAccount()) {
			goToLogin();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ProfileProductActivity.class);
			intent.putExtra("uid", uid);
			intent.putExtra("view_mode", viewMode);
			startActivity(intent);
		}
	}

	private void openVideos() {
		if (!viewMode && !accountStore.hasAccount()) {
			goToLogin();
		} else {
			Intent intent = new Intent();
			intent.setClass(context, ProfileVideoActivity.class);
			intent.putExtra("uid", uid);
			// Sends the writeVideoEmpty value from the last load.
			intent.putExtra("like", writeVideoEmpty);
			intent.putExtra("view_mode", viewMode);
			startActivity(intent);
		}
	}

	private void openOrders() {
		// Always requires an account. The result reloads the profile whatever its code, which
		// refreshes the order counters.
		if (!accountStore.hasAccount()) {
			goToLogin();
		} else {
			startActivityForResult(new Intent(this, MyOrderActivity.class), ORDER_REQUEST_CODE);
		}
	}

	private void openAddress() {
		if (!accountStore.hasAccount()) {
			goToLogin();
		} else {
			// Reuses EDIT_PROFILE_REQUEST_CODE, so an OK result from the address screen reloads
			// the profile just like an edit does.
			startActivityForResult(new Intent(this, EditProfileActivity.class), EDIT_PROFILE_REQUEST_CODE);
		}
	}

	private void openForme() {
		if (!accountStore.hasAccount()) {
			goToLogin();
		} else {
			startActivity(new Intent(context, YouPinRecommendPage.class));
		}
	}

	/**
	 * 处理各个点击事件
	 */
	final class HeaderClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			// Actions that need an account check it first; the break after goToLogin skips the
			// action itself.
			switch (v.getId()) {
				case R.id.bg_view:
					if (!accountStore.hasAccount())
					{
						goToLogin();
						break;
					}
					TCAgent.onEvent(context, "更换背景");
					// Dialog id 2 is the image source chooser in onCreateDialog; id 1, used below,
					// is the redemption code input.
					showDialog(2);
					break;
				case R.id.level_layout:
					TCAgent.onEvent(context, "个人中心等级");
					if (!accountStore.hasAccount())
					{
						goToLogin();
						break;
					}
					startActivity(new Intent(NewProfileActivity.this, UpgradeActivity.class));
					break;
				// Opens MyCoinsActivity without the "profile" extra, while mocha_bill_task goes
				// through openMyCoins, which sets it. In view mode this layout is disabled in
				// initView.
				case R.id.mocha_bill_layout:
					startActivity(new Intent(NewProfileActivity.this, MyCoinsActivity.class));
					break;
				case R.id.mocha_bill_task:
					TCAgent.onEvent(context, "点击抹茶币");
					openMyCoins();
					break;
				case R.id.input_code:
					TCAgent.onEvent(context, "输入兑换码");
					if (!accountStore.hasAccount())
					{
						goToLogin();
						break;
					}
					showDialog(1);
					break;
				case R.id.profile_photo:
					onPhotoClick();
					break;
				case R.id.mocha_follow_text:
					TCAgent.onEvent(context, "个人打开关注列表");
					openFollowList();
					break;
				case R.id.profile_login:
					TCAgent.onEvent(context, "个人页面登录");
					goToLogin();
					break;
				case R.id.private_letter_text:
					TCAgent.onEvent(context, "个人中心-私信按钮点击次数");
					// The badge is hidden before the account check. Without an account Login.start
					// is used, so no LOGIN_REQUEST_CODE result returns to this activity.
					badgeView.hide();
					if (!accountStore.hasAccount())
					{
						Login.startLoginPage(context);
						break;
					}
					if (profileModel != null)
					{
						ChatManager.getInstance(context)
								.startPrivateChat(NewProfileActivity.this, String.valueOf(profileModel.getUserID()), profileModel);
					}
					break;
				case R.id.follow_text_botton:
					if (!accountStore.hasAccount())
					{
						goToLogin();
						break;
					}
					TCAgent.onEvent(context, "个人主页关注");
					//资料尚未加载完成时不处理
					if (profileModel == null)
					{
						break;
					}
					// The button switches to the post-toggle look before the request runs.
					// FollowTask restores it from the unchanged profileModel on error and commits
					// the new type on success, so a second tap before the reply starts from the
					// old type.
					setFollowButton(followButton, profileModel.getFollowType());
					followUser();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 处理点击到底部的列表项
	 */
	final class ProfileListClickListener implements View.OnClickListener {

		@Override
		public final void onClick(View view) {
			// Every list row is dispatched by id; rows hidden in view mode, such as settings and
			// Forme, cannot reach their cases there.
			switch (view.getId()) {
				case R.id.video_view:
					openVideos();
					break;
				case R.id.order_view:
					openOrders();
					break;
				case R.id.address_view:
					openAddress();
					break;
				case R.id.publish_view:
					TCAgent.onEvent(context, "我的帖子");
					openPosts();
					break;
				case R.id.product_view:
					TCAgent.onEvent(context, "个人妆品库");
					openProducts();
					break;
				case R.id.forme_view:
					openForme();
					break;
				case R.id.setting_view:
					openSettings();
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the avatar view first. The receiver unregistered next is the one registered in
		// initMessageEntry.
		if (this.photoView != null) this.photoView.recycle();
		unregisterReceiver(profileUpdateReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Signed in with no profile yet, the page is rebuilt. initView reads getIntent(), which
		// still returns the original intent because setIntent is not called here. Otherwise only
		// the message entry is refreshed from the new intent's count.
		if (accountStore.hasAccount() && profileModel == null) {
			initView();
		} else {
			int messageCount = intent.getIntExtra("message_count", 0);
            initMessageEntry(intent);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the model stored under "profile_model" in onSaveInstanceState; it may be null
		// if nothing had loaded.
		profileModel = (NewUserProfileModel) savedInstanceState.getSerializable("profile_model");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (accountStore != null) {
			String refresh = accountStore.getString("upgraderefresh");
			// Refreshes only when the stored "upgraderefresh" value is exactly "1" and no full
			// profile load is pending. The accountStore null check covers calls before
			// setupContent has assigned it.
			if ((refresh != null && refresh.equals("1") ? 1 : 0) != 0 && !loading) {
				new UpgradeRefreshTask(context).execute();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Puts profileModel in the bundle as a Serializable so it survives recreation; a null
		// model is saved as null.
		outState.putSerializable("profile_model", profileModel);
	}

    /**
     * 设置关注按钮状态
     */
    public final void setFollowButton(TextView tv, int followType) {
        // Shows the state a tap will produce: 0 gives the unselected unfollow label, 2 the mutual
        // label, and 1 and 3 the selected follow label. This mirrors FollowTask's mapping of 0 to
        // 1, 1 to 0, 2 to 3 and 3 to 2.
        switch (followType) {
            case 0: {
                tv.setSelected(false);
                tv.setText(context.getResources().getString(R.string.attention_cancle));
            }
            break;
            case 1: {
                tv.setSelected(true);
                tv.setText(context.getResources().getString(R.string.attention));
            }
            break;
            case 2: {
                tv.setSelected(false);
                tv.setText(context.getResources().getString(R.string.follow_mutual));
            }
            break;
            case 3: {
                tv.setSelected(true);
                tv.setText(context.getResources().getString(R.string.attention));
            }
            break;
            default:
            break;
        }
    }


    /**
	 * 初始化个人中心页(可进入访问其他用户的主页)
	 */
    private void initView() {
        // Reads uid and viewMode from the current intent on every call. Login and settings results
        // run this again, so a new sign-in takes effect.
        this.uid = getIntent().getIntExtra("uid", accountStore.getUid());
		this.viewMode = getIntent().getBooleanExtra("view_mode", false);

        backButton = (ImageView) findViewById(R.id.title_back);
        pageTitleView = (TextView) findViewById(R.id.page_title);
        progressBar = findViewById(R.id.progressBar1);
        // The report entry is visible only in view mode, but its click and long-click listeners
        // are attached in both modes.
        View reportUserView = findViewById(R.id.report_user);
        if (viewMode)
        {
            backButton.setImageResource(R.drawable.back_icon_white);
            reportUserView.setVisibility(View.VISIBLE);
        }
        reportUserView.setOnClickListener(new ReportClickListener(NewProfileActivity.this));
        reportUserView.setOnLongClickListener(new ReportLongClickListener(NewProfileActivity.this));


		backButton.setOnClickListener(new LoadClickListener(NewProfileActivity.this));
		// View mode hides own-center parts (messages, tasks, settings, user section, Forme) and
		// shows the follow and private-message controls, then loads the profile with a dialog.
		if (viewMode)
		{

            //////////视图相关////////////
			videoCommentView.setText(context.getResources().getString(R.string.profile_video_text));
			publishView.setText(context.getResources().getString(R.string.profile_post_text));

			//个人中心点击事件
			mochaBillLayout.setEnabled(false);
			bgView.setEnabled(false);
			//金额
			mochaBillTextView.setText(context.getResources().getString(R.string.mocha_bill));
			//消息
			messageLayout.setVisibility(View.GONE);
			//任务
			task2Layout.setVisibility(View.GONE);			
			taskLine.setVisibility(View.GONE);

			//主页
			settingView.setVisibility(View.GONE);
			
			//个人中心
			userView.setVisibility(View.GONE);
			//关注按钮父容器
			followBottomLayout.setVisibility(View.VISIBLE);
			//私信
			privateLetterView.setVisibility(View.VISIBLE);
			
			///FORME标签
			formeView.setVisibility(View.GONE);
			
			///加载用户详情
			loadProfile(true);
			
		} else {
			// Signed in, the profile loads. Otherwise the screen resets to signed-out defaults and
			// profileModel is cleared, so handlers that need a loaded profile do nothing.
			if (accountStore.hasAccount())
			{
				loadProfile(true);
			} else{
				photoView.setImageResource(R.drawable.touxiang_none);
				followCountView.setVisibility(View.INVISIBLE);
				roleView.setVisibility(View.INVISIBLE);
				loginView.setVisibility(View.VISIBLE);
				mochaValueView.setText(context.getResources().getString(R.string.profile_zero_text));
				titleView.setText(context.getResources().getString(R.string.profile_welcome));

				publishCountView.setVisibility(View.GONE);
				relatedCountView.setVisibility(View.GONE);
				postCollectCountView.setVisibility(View.GONE);
				commentCountView.setVisibility(View.GONE);
				collectProductCountView.setVisibility(View.GONE);
				videoPublishCountView.setVisibility(View.GONE);					
				videoRelatedCountView.setVisibility(View.GONE);
				videoLikeCountView.setVisibility(View.GONE);
				pageTitleView.setText(context.getResources().getString(R.string.profile_title_text));
				bgImageView.setImageResource(R.drawable.profiles_bg3);
				
				profileModel = null;
				
				deliveryCountView.setVisibility(View.GONE);
				paidCountView.setVisibility(View.GONE);
				pendingCountView.setVisibility(View.GONE);
				
				levelImageView.setVisibility(View.GONE);
				levelNameView.setText(context.getResources().getString(R.string.profile_level_zero));
				
				followBottomLayout.setVisibility(View.GONE);
				privateLetterView.setVisibility(View.GONE);
			}
			
			  // 判断用户是否为第一次进入 显示tips
			  if (accountStore != null)
			  {
			    // The "tips_profiles" flag is written as "1" on the first check, so the overlay is
			    // offered at most once. The flag is written even when there is no Home parent, in
			    // which case no overlay is ever shown.
			    Boolean isFirst = true;
			    String first = accountStore.getString("tips_profiles");
			    if ((first == null) || (!first.equals("1")))
			    {
			      accountStore.putString("tips_profiles", "1");
			    } else
			    {
			      isFirst = false;
			    }
			    if (isFirst)
			    {
			      Home indexActivity = (Home)getParent();
			      if (indexActivity != null)
			      {
			        // Adds a translucent full-screen layer to Home's rootLayout holding two tip
			        // images placed by dp margins. A tap on the layer goes to
			        // DismissBannerClickListener.
			        RelativeLayout layout = new RelativeLayout(indexActivity.getApplicationContext());
			        layout.setBackgroundColor(indexActivity.getResources().getColor(R.color.trans_50));
			        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			        indexActivity.rootLayout.addView(layout, layoutParam);
			        ImageView firstTip = new ImageView(indexActivity);
			        firstTip.setImageResource(R.drawable.tips_profiles_1);
			        RelativeLayout.LayoutParams firstTipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			        firstTipParams.topMargin = CommonUtils2.dipToPx(indexActivity, 238.0F);
			        firstTipParams.leftMargin = CommonUtils2.dipToPx(indexActivity, 17.0F);
			        layout.addView(firstTip, firstTipParams);
			        ImageView secondTip = new ImageView(indexActivity);
			        secondTip.setImageResource(R.drawable.tips_profiles_2);
			        RelativeLayout.LayoutParams secondTipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			        secondTipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			        secondTipParams.topMargin = CommonUtils2.dipToPx(indexActivity, 169.0F);
			        secondTipParams.rightMargin = CommonUtils2.dipToPx(indexActivity, 31.0F);
			        layout.addView(secondTip, secondTipParams);
			        layout.setOnClickListener(new DismissBannerClickListener(indexActivity, layout));
			      }
			    }
			  }
		}
    }
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login and settings OK results rebuild the page, edit-profile and follow-list OK results
        // reload quietly, and orders reload whatever the result.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                initView();
            }
		} else if (requestCode == SETTINGS_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                initView();
            }
		} else if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadProfile(false);
            }
        } else if (requestCode == FOLLOW_LIST_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadProfile(false);
            }
        } else if (requestCode == ORDER_REQUEST_CODE) {
        	loadProfile(false);
		} else {

            // The remaining codes are image picks. They need a loaded model, because the chosen
            // path is stored on it.
            if (profileModel == null)
			{
				return;
			}
            if (resultCode == RESULT_OK) {

                switch (requestCode) {
                    case RESULT_IMAGE_CODE:
                        if (data != null && data != null) {
                            // Takes the first selected Photo and uses its c field as the local
                            // path; an empty list does nothing.
                            ArrayList<Photo> list = data.getParcelableArrayListExtra("com.github.quarevan.selectimages.PHOTO_LIST");
                            if (list != null && list.size() > 0) {
                                String imagePath = list.get(0).c;

                                if (imagePath == null) {
                                    ToastUtil.showShortToast(NewProfileActivity.this,R.string.add_img_error);
                                    break;
                                }
                                // The local path replaces the photo URL, which
                                // BackgroundUploadTask then reads as the background to upload.
                                profileModel.setPhotoURL(imagePath);
                                if (CommonUtils2.isNetworkConnected(getApplicationContext())) {
                                    // A local preview appears only when online. uploadPhoto is
                                    // still called and checks the network again itself.
                                    showImage(bgImageView, "file://" + imagePath);
                                } else {
                                    ToastUtil.showShortToast(getApplicationContext(), "没有网络喔:)");
                                }
                                uploadPhoto(imagePath);
                            }
                        }
                        break;
                    case RESULT_CAMERA_CODE:
                        // The camera path needs mounted external storage, because photoPath lives
                        // under cacheDir.
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            ToastUtil.showShortToast(getApplicationContext(), "SDCard不存在,相机功能暂时无法使用");
                            break;
                        }
                        if (photoPath == null) {
                            ToastUtil.showShortToast(context, "选取图片有误，请重新选取");
                            break;
                        }
                        profileModel.setPhotoURL(photoPath);
                        if (CommonUtils2
                                .isNetworkConnected(getApplicationContext())) {
                            showImage(bgImageView, "file://" + photoPath);
                        } else {
                            ToastUtil.showShortToast(getApplicationContext(), "没有网络喔:)");
                        }

                        uploadPhoto(photoPath);
                        break;
                    default:
                        break;
                }
            } else {
                // Any non-OK result restores the server background, replacing a preview that may
                // have been shown.
                if (profileModel.getBgImgUrl() != null) {
                    showImage(bgImageView, profileModel.getBgImgUrl());
                }
            }
        }
        // super runs last, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Called when the dialog is first created.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
        AlertDialog.Builder builder;
        // The builder constructor that takes a theme needs API 11 or later, so older devices get
        // the unstyled builder.
        if (Build.VERSION.SDK_INT > 10) {
        	 builder = new AlertDialog.Builder(this, R.style.dialog);
        } else {
        	 builder = new AlertDialog.Builder(this);
        }
        AlertDialog dialog;
		// Ids: 1 is the redemption code, 2 the image source, 2014 the report category, 2016 the
		// report confirmation, 2015 the report reason text and 2017 the device block confirmation.
		// Any other id gets an empty dialog from the bare builder.
		if (id == 1) {
			// Kept in a field so ExchangeClickListener can read the typed code when OK is pressed.
			codeInput = new EditText(this);
			codeInput.setHint(getString(R.string.task_import_code_hit));
			builder.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
					.setView(codeInput)
					.setPositiveButton(getString(R.string.ok),
							new ExchangeClickListener(this))
					.setNegativeButton(getString(R.string.cancle),
							null);
			dialog = builder.create();
		} else if (id == 2) {
            builder.setTitle("请选择")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setItems(
                            new String[]{"从相册选取",
                                    "拍照"},
                            new PhotoChoiceListener(this)).setNegativeButton("取消",
                    null);
            dialog = builder.create();
        } else if (id == 2014) {
			// The args bundle is passed unchanged to the category listener, carrying the report's
			// context on to the next dialog.
			builder.setTitle("举报")
					.setItems(
							new String[] {
									"广告",
									"恶意灌水",
									"人身攻击",
									"欺诈",
									"色情",
									"违法犯罪",
									"其它" },
							new ReportTypeDialogListener(this, args)).setNegativeButton("取消",
							new DismissDialogListener2(this));
			dialog = builder.create();
		} else if (id == 2016) {
			builder.setTitle("举报")
					.setMessage("确认举报？")
					.setPositiveButton("确定",
							new ReportSubmitListener(
									this, args))
					.setNegativeButton("取消",
							new DismissDialogListener(this));
			dialog = builder.create();
		} else if (id == 2015) {
			builder.setPositiveButton("确定", new ReportReasonDialogListener(this, args))
				.setNegativeButton("取消",
                new LogoutDialogListener(this));
            dialog = builder.create();
			// The custom view is inflated after create and set on the dialog. floorValueInput is a
			// field so ReportReasonDialogListener can read the typed reason.
			LayoutInflater inflater = dialog.getLayoutInflater();
			View view = inflater.inflate(R.layout.view_direct_floor_dialog, null);
			floorValueInput = (EditText) view.findViewById(R.id.floor_value);
            dialog.setView(view);
            dialog.setTitle("举报理由");
		} else {
			if (id == 2017) {
				builder.setTitle("屏蔽设备")
						.setMessage("确认屏蔽？")
						.setPositiveButton("确定",
								new ConfirmDialogListener(this))
						.setNegativeButton("取消",
								new DismissReportListener(
										this));
			}
			dialog = builder.create();
		}
		return dialog;
	}

	/**
	 * 兑换码提交任务
	 */
	final class MochaBillTask extends JsonRequestTask {
		protected MochaBillTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The code is params[0], supplied by sendVerifyCode; the account is identified by its
			// stored "accountId" and uid.
			return MochaApi.sendVerifyCode(
					accountStore.getString("accountId"), accountStore.getUid(),
					(String) params[0]);
		}

		@Override
		protected final void onErrorCode(int code) {
		}

		@Override
		protected final Type getResultType() {
			return UserMochaBilModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			UserMochaBilModel model = (UserMochaBilModel) result;
			if (model != null) {
				// Non-blank content is shown as a toast. Blank content schedules
				// MochaBillUpdateTask with the model after 800 ms on handler.
				if (model.getContent() != null
						&& model.getContent().trim().length() > 0) {
                    ToastUtil.showShortToast(NewProfileActivity.this.context, model.getContent());
				} else {
					handler.postDelayed(new MochaBillUpdateTask(
							NewProfileActivity.this, model), 800L);
				}
			}
		}
	}
	
	/**
	 * 屏蔽用户
	 */
	private final class BlockUserTask extends JsonRequestTask {
		protected BlockUserTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Blocks the shown uid on behalf of the signed-in account; both outcomes end in a
			// toast.
			return MochaApi.blockUser(uid, accountStore.getUid(), accountStore.getString("accountId"));
		}

		@Override
		protected final void onErrorCode(int code) {
			ToastUtil.showShortToast(context, "屏蔽失败");
		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "屏蔽成功");
		}
	}

	/**
	 * 举报用户异步任务类
	 */
	final class ReportUserTask extends JsonRequestTask {
		protected ReportUserTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Unpacked by position in the order reportUser passes them; a reordered execute call
			// would fail on these casts.
			int pId = (Integer) params[0];
			int pType = (Integer) params[1];
			String reason = (String) params[2];
			int t = (Integer) params[3];

			return MochaApi.reportUser(accountStore.getUid(), pId, pType, reason, accountStore.getString("accountId"), t);
		}

		@Override
		protected final void onErrorCode(int code) {

		}

		@Override
		protected final Type getResultType() {
			return null;
		}

		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "举报成功");
		}
	}

	/**
	 * 关注任务类
	 */
	final class FollowTask extends JsonRequestTask {
		protected FollowTask(Context context) {
			// Runs without a dialog, and needsDialog returns false, so the only feedback is the
			// already-toggled button.
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			boolean follow = true;
			// 0 becomes 1 and 2 becomes 3 with follow true; 1 becomes 0 and 3 becomes 2 with
			// follow false. Other types send follow false and leave followType unchanged.
			// profileModel must be non-null, which the click handler ensures.
			switch (profileModel.getFollowType()) {
			case 0:
				followType = 1;
				break;
			case 1:
				followType = 0;
				follow = false;
				break;
			case 2:
				followType = 3;
				break;
			case 3:
				followType = 2;
			default:
				follow = false;
				break;
			}
			// Sends the account id, the signed-in uid, the target uid and the follow flag.
			return MochaApi.getSectionTagInfo(accountStore.getString("accountId"), accountStore.getUid(), uid, follow);
		}

		@Override
		protected final void onErrorCode(int code) {
			if (profileModel != null) {
				// Reverts the optimistic button state to the type still stored in profileModel.
				// setFollowButton shows the look a tap would give, so the type's partner (0 and 1,
				// 2 and 3) brings back the look of the unchanged type.
				setFollowButton(followButton, profileModel.getFollowType() ^ 1);
			}
		}

		@Override
		protected final Type getResultType() {
			return UserFollowListModel.class;
		}

		@Override
		protected final void onSuccess2(Object result) {
			if (profileModel != null) {
				// Commits the new type, so the next tap toggles from it.
				profileModel.setFollowType(followType);
			}
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}
	}
}
