/*
 * Shows one private chat, either as a participant who can send text, emoji and images, or in a
 * manage mode opened through startWithBundle, where a reviewer reads another user's history and
 * can report, block or change a balance. onCreate reads the intent extras and builds the list,
 * header and reply bar. In manage mode it then loads both users' info and opens an IM client;
 * otherwise it calls initConversation to find or create the conversation. Recent messages come
 * from messageManager's local store through refreshMessages, and older pages come from the local
 * store or the remote conversation. The static convId, needScrollToBottom and isForeground are
 * read by other classes through the static getters, and EventBus events refresh the list only
 * while a normal-mode instance is resumed.
 */
package com.garrofen.mocha.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseFragmentActivity;
import com.garrofen.mocha.forum.view.RefreshHeaderView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.message.chat.ChatRoomDao;
import com.garrofen.mocha.message.chat.ConversationCache;
import com.garrofen.mocha.message.chat.UserInfoLoader;
import com.garrofen.mocha.model.message.UserInfo;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.MediaUriUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.TitleBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PrivateChatActivity extends BaseFragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
	private static final String externalDir = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Folder that createPhotoUri fills with camera photos; it is built once from the external
	 * storage root when the class loads.
	 */
	static final String cacheDir = externalDir + "/mochaCache/";


	// 管理后台数据＝＝＝
	private String clientId;
	/**
	 * In manage mode, the id of the other party, read from the "data" bundle; it is used to load
	 * user info, set the title and block the user.
	 */
	private int beReportId;
	/**
	 * Parsed by HistoryQueryTask with the pattern yyyy-MM-dd HH:mm:ss; a value that fails to parse
	 * makes it skip the history query, because the exception is caught.
	 */
	private String reportTime;
	/**
	 * Set only in manage mode and sent with the balance change in BillTask.
	 */
	private String historyId, convPkId;
	
	/**
	 * Normal mode only, from the "other_id" extra; ConversationLoadTask needs it when the
	 * conversation has to be created.
	 */
	String otherId;

	/**
	 * Assigned in MemberLoadTask.onSuccess2 in manage mode; onDestroy closes it only when it is
	 * set.
	 */
	AVIMClient avimClient;
	/**
	 * Remote conversation used for server-side paging by loadEarlierHistory and HistoryQueryTask.
	 */
	AVIMConversation conversation;

	/**
	 * Created with the activity, so the delayed scroll and refresh runnables posted through it run
	 * on the UI thread.
	 */
	Handler handler = new Handler();

	ChatMessageAdapter messageAdapter;
	/**
	 * Static so other code can ask through getConvId which conversation is open; each onCreate and
	 * onResume overwrites it, so the latest shown instance wins.
	 */
	static String convId;
	/**
	 * Set true in onCreate; while true, every refreshMessages call ends by scrolling to the newest
	 * message.
	 */
	static boolean needScrollToBottom;
	/**
	 * True only when the activity is started through startWithBundle; it decides almost every
	 * branch below.
	 */
	boolean isManage;

	// UI组件
	TitleBar titleBar;
	RefreshListView listView;
	View emojiconsPanel;
	GridView addActionGrid;
	
	/**
	 * replyEdit exists only in normal mode; floorValueInput is rebound each time
	 * showReportInputDialog builds its dialog.
	 */
	EditText replyEdit, floorValueInput;
	/**
	 * Bound by showBillDialog and read by BillTask, so the bill dialog must have been shown before
	 * startBillTask runs.
	 */
	EditText billValueInput, billReasonInput;
	RadioButton addBillRadio;
	
	/**
	 * Absolute path of the last file made by createPhotoUri; request code 2001 sends this file.
	 */
	String photoPath;

	private EventBus eventBus = EventBus.getDefault();
	ChatManager messageManager = ChatManager.getInstance(this);

	/**
	 * True only between onResume and onPause of a normal-mode instance; manage mode never sets it.
	 */
	public static boolean isChatVisible() {return isForeground;}
	public static String getConvId() {return convId;}
	public static boolean isScrollPending() {return needScrollToBottom;}

	private static boolean isForeground;
	

	/**
	 * The bundle must hold a numeric "client_id", because onCreate and MemberLoadTask parse it
	 * with Integer.parseInt. The NEW_TASK flag allows starting from a non-activity context.
	 */
	public static void startWithBundle(Context context, String convId, Bundle params) {Intent intent = new Intent(context, PrivateChatActivity.class);intent.putExtra("data", params);intent.putExtra("conv_id", convId);intent.putExtra("is_manage", true);intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);}
	public static void startWithOtherId(Context context, String convId, String otherId) {Intent intent = new Intent(context, PrivateChatActivity.class);intent.putExtra("conv_id", convId);intent.putExtra("other_id", otherId);intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);}

	public interface MessageListener {void onMessage(AVIMTypedMessage message);}
	MessageListener messageListener = new ActivityMessageListener(this);
	private MessageListener imageCallback = new ActivityMessageListener(this);

	/**
	 * One loading dialog is kept per activity: it is created on first use and shown again after
	 * that, then handed to the task.
	 */
	static void startBillTask(PrivateChatActivity activity) {
		if (activity.progressDialog == null) activity.progressDialog = DialogUtils.createLoadingDialog(activity);else activity.progressDialog.show();
		activity.new BillTask(activity, activity.progressDialog).execute();
	}

	// 管理模式下从服务器加载更早的消息
	static void loadEarlierHistory(PrivateChatActivity activity) {
		if (activity.messageAdapter.getCount() <= 0) {
			activity.listView.stopRefresh();
		} else {
			AVIMTypedMessage first = (AVIMTypedMessage) activity.messageAdapter.getItem(0);
			activity.conversation.queryMessages(first.getMessageId(), first.getTimestamp(), 20, new LoadMessagesCallback(activity));
		}
	}

	// 先从本地加载更早的消息, 本地没有时再从服务器查询
	static void loadEarlierMessages(PrivateChatActivity activity) {
		if (activity.messageAdapter.getCount() <= 0) {
			AVIMConversation conv = ConversationCache.getConversation(convId);
			if (conv != null) {
				conv.queryMessages(null, System.currentTimeMillis() + 100000L, 20, new LoadLatestMessagesCallback(activity));
				return;
			}
		} else {
			AVIMTypedMessage first = (AVIMTypedMessage) activity.messageAdapter.getItem(0);
			if (first != null) {
				List<AVIMTypedMessage> messages = activity.messageManager.loadMessages(convId, first.getTimestamp(), 20);
				if (messages != null) {
					int size = messages.size();
					if (size == 0) {
						AVIMConversation conv = ConversationCache.getConversation(convId);
						if (conv != null) {
							conv.queryMessages(first.getMessageId(), first.getTimestamp(), 20, new LoadEarlierMessagesCallback(activity));
							return;
						}
					} else if (activity.messageAdapter.getCount() > 0) {
						// The new older page comes first and the shown messages are appended after
						// it, so the list stays ordered from oldest to newest.
						messages.addAll(activity.messageAdapter.messages);
						activity.messageAdapter.messages = messages;
						activity.messageAdapter.notifyDataSetChanged();
						// Keeps the view near the message that was on top: with 5 older messages
						// loaded, the old first message now sits at index 5.
						activity.listView.setSelection(activity.listView.getHeaderViewsCount() + size);
					}
				}
			}
		}
		// Reached only when no remote query was started, so the refresh header must be stopped
		// here.
		activity.listView.stopRefresh();
	}

	/**
	 * Makes the cache folder if needed, names the photo with the current time down to the second
	 * in yyMMddHHmmss form, and remembers the path in photoPath for onActivityResult.
	 */
	static Uri createPhotoUri(PrivateChatActivity activity) {
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File photo = new File(cacheDir, new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + ".jpg");
		activity.photoPath = photo.getAbsolutePath();
		return Uri.fromFile(photo);
	}

	/**
	 * The themed two-argument builder is used only above SDK 10, where that constructor exists;
	 * the confirm button hands reportType on to ReportConfirmListener.
	 */
	static void showReportConfirmDialog(PrivateChatActivity activity, int reportType) {
		(Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.report).setMessage(R.string.confirm_report)
				.setPositiveButton(R.string.confirm, new ReportOptionListener(activity, reportType)).setNegativeButton(R.string.cancel, null).create().show();
	}

	static void startReportTask(PrivateChatActivity activity, String contentId, int reportType) {
		if (activity.progressDialog == null) activity.progressDialog = DialogUtils.createLoadingDialog(activity);else activity.progressDialog.show();
		// The argument order (content id, fixed content type 7, null content, report type) must
		// match the casts in ReportTask.fetchRawResponse; a different order throws
		// ClassCastException.
		activity.new ReportTask(activity, activity.progressDialog).execute(contentId, 7, null, reportType);
	}

	/**
	 * Binds floorValueInput to the field inside this dialog, so the confirm listener reads the
	 * text the user typed here.
	 */
	static void showReportInputDialog(PrivateChatActivity activity, int reportType) {
		AlertDialog dialog = (Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.report_reason)
				.setPositiveButton(R.string.confirm, new ReportConfirmListener(activity, reportType))
				.setNegativeButton(R.string.cancel, new ForceDismissListener(activity)).create();
		View view = dialog.getLayoutInflater().inflate(R.layout.view_direct_floor_dialog, null);
		activity.floorValueInput = (EditText) view.findViewById(R.id.floor_value);
		dialog.setView(view);
		dialog.show();
	}

	/**
	 * Lists the chat_manage actions; ManageItemClickListener maps the chosen index to an action.
	 */
	static void showManageDialog(PrivateChatActivity activity) {
		(Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.manage)
				.setItems(R.array.chat_manage, new PrivateChatMenuListener(activity)).setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Lists the report_reason entries; ReportReasonClickListener receives the chosen index.
	 */
	static void showReportDialog(PrivateChatActivity activity) {
		(Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.report)
				.setItems(R.array.report_reason, new ReplyOptionListener(activity)).setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Rebinds the radio button and both inputs each time it opens, so BillTask always reads the
	 * current dialog.
	 */
	static void showBillDialog(PrivateChatActivity activity) {
		AlertDialog dialog = (Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.change_bill)
				.setPositiveButton(R.string.confirm, new EmptyInputDialogListener(activity))
				.setNegativeButton(R.string.cancel, new ForceDismissListener(activity)).create();
		View view = dialog.getLayoutInflater().inflate(R.layout.dialog_add_remove_bill, null);
		activity.addBillRadio = (RadioButton) view.findViewById(R.id.add_mocha_bill);
		activity.billValueInput = (EditText) view.findViewById(R.id.bill_value);
		activity.billReasonInput = (EditText) view.findViewById(R.id.bill_reason);
		dialog.setView(view);
		dialog.show();
	}

	/**
	 * Asks for confirmation first; BlockConfirmListener goes on to the block request.
	 */
	static void showBlockDialog(PrivateChatActivity activity) {
		(Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(activity, R.style.dialog) : new AlertDialog.Builder(activity)).setTitle(R.string.block_device).setMessage(R.string.confirm_block)
				.setPositiveButton(R.string.confirm, new PrivateChatConfirmListener(activity)).setNegativeButton(R.string.cancel, null).create().show();
	}

	/**
	 * Reuses the shared loading dialog the same way startBillTask does.
	 */
	static void startBlockTask(PrivateChatActivity activity) {
		if (activity.progressDialog == null) activity.progressDialog = DialogUtils.createLoadingDialog(activity);else activity.progressDialog.show();
		activity.new BlockTask(activity, activity.progressDialog).execute();
	}

	private View.OnClickListener replyClickListener = new ToolbarClickListener(this);
	/**
	 * The first scroll jumps at once; later scrolls are delayed through the handler.
	 */
	private boolean initialScroll = true;

	/**
	 * Reloads the newest messages from the local store, enough to keep what is shown plus the
	 * unread ones. For example, 30 shown and 4 unread loads 34; an empty list loads 20. It then
	 * resets the unread count and may scroll.
	 */
	final void refreshMessages() {
		int newSize;
		if (messageAdapter.getCount() > 0) {
			int count = messageAdapter.getCount();
			int unreadCount;
			ChatRoomDao roomDao = messageManager.conversationStore;
			if (roomDao == null || TextUtils.isEmpty(convId)) {
				unreadCount = 0;
			} else {
				Cursor cursor = roomDao.dbHelper.getReadableDatabase().query("rooms", new String[]{"unread_count"}, "convid=?", new String[]{convId}, null, null, null);
				int columnIndex;
				// No row for this conversation, or no unread_count column, counts as zero unread.
				if (!cursor.moveToNext() || (columnIndex = cursor.getColumnIndex("unread_count")) == -1) {
					unreadCount = 0;
				} else {
					unreadCount = cursor.getInt(columnIndex);
				}
				cursor.close();
			}
			newSize = unreadCount + count;
		} else {
			newSize = 20;
		}
		// 清空本会话的未读数
		if (messageManager.conversationStore != null) {
			SQLiteDatabase db = messageManager.conversationStore.dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("unread_count", 0);
			db.update("rooms", values, "convid=?", new String[]{convId});
		}
		// The timestamp 100000 ms ahead keeps messages stamped slightly in the future in the
		// result.
		messageAdapter.messages = messageManager.loadMessages(convId, System.currentTimeMillis() + 100000l, newSize);
		messageAdapter.notifyDataSetChanged();
		if (needScrollToBottom) scrollToLatest();
	}

	/**
	 * The first call selects header count plus message count, which is the last message before the
	 * footer. Later calls post ScrollToBottomTask after 200 ms, presumably so the list can lay out
	 * the new rows first.
	 */
	final void scrollToLatest() {
		if(initialScroll) {
			initialScroll = false;
			listView.setSelection(listView.getHeaderViewsCount() + messageAdapter.getCount());
		}else {
			handler.postDelayed(new ScrollToBottomTask(this), 200);
		}
	}

	/**
	 * Closes at most one panel per call, the attachment grid before the emoji panel, and returns
	 * true if it closed one. In manage mode both views are null, so it returns false.
	 */
	final boolean hidePanels() {
		if (addActionGrid != null && addActionGrid.getVisibility() != View.GONE) {addActionGrid.setVisibility(View.GONE);return true;}
		else if (emojiconsPanel != null && emojiconsPanel.getVisibility() != View.GONE) {emojiconsPanel.setVisibility(View.GONE);return true;}
		return false;
	}
	@Override
	public final void onEmojiconClicked(Emojicon emojicon) {EmojiconsFragment.input(replyEdit, emojicon);}
	/**
	 * Request 2000 carries a picked content Uri that must resolve to an absolute path starting
	 * with "/". Request 2001 sends the camera file at photoPath, but only while external storage
	 * is mounted. In both cases an open panel is hidden after sending.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 2000) {
				if (data != null) {
					String realPath = MediaUriUtils.getRealPath(this, data.getData());
					if (!TextUtils.isEmpty(realPath) && realPath.startsWith("/")) {messageManager.sendImage(convId, realPath, imageCallback);hidePanels();} else {ToastUtil.showShortToast(this, R.string.invalid_file);}
				}
			} else if (requestCode == 2001) {String state = Environment.getExternalStorageState();if (!state.equals(Environment.MEDIA_MOUNTED)) {ToastUtil.showShortToast(getApplicationContext(), "SDCard不存在,相机功能暂时无法使用");} else {if (!TextUtils.isEmpty(photoPath)) {messageManager.sendImage(convId, photoPath, imageCallback);hidePanels();}}}
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open panel; the activity finishes only when no panel
		// is open.
		if(!hidePanels()) super.onBackPressed();
	}
	
	/**
	 * Extras are read before the layout is built, because isManage decides the title button, the
	 * reply bar and how loading starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onEvent(this, "私信页面展现次数");
		Intent intent = getIntent();
		convId = intent.getStringExtra("conv_id");
		isManage = intent.getBooleanExtra("is_manage", false);
		if (isManage) {
			// In manage mode the "data" bundle is required; without it params is null and the
			// getString calls throw.
			Bundle params = intent.getBundleExtra("data");
			clientId = params.getString("client_id");
			beReportId = params.getInt("be_report_id", 0);
			reportTime = params.getString("report_time");
			historyId = params.getString("history_id");
			convPkId = params.getString("conv_pk_id");
		}else {
			// In normal mode the current user is the client side of the chat.
			clientId = messageManager.userId;
			otherId = intent.getStringExtra("other_id");
		}
		// Makes the first refreshMessages call scroll to the newest message.
		needScrollToBottom = true;
		prefs = AppPrefs.getInstance(this);
		setContentView(R.layout.chat_layout);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.chat);
		titleBar.setOnBtnClickListener(new PrivateChatTitleBarListener(this));
		if(isManage) {
			titleBar.setRightButton(R.drawable.admin_icon_white);
		}
		listView = (RefreshListView) findViewById(R.id.list_view);
		
		// An online config value picks the member id that gets the hint header, with a fixed
		// default when the value is empty.
		String xiaochaId = MobclickAgent.getConfigParams(this, "xiaoChaID");
		String checkId = TextUtils.isEmpty(xiaochaId)?"236322":xiaochaId; 
		String otherMemberId = ConversationUtil.getOtherMemberId(ConversationCache.getConversation(convId), clientId);
		if (checkId.equals(otherMemberId)) {
			View hintView = LayoutInflater.from(this).inflate(R.layout.feedback_hint, null);
			// Added before setAdapter, since older ListView versions reject header views added
			// after an adapter is set; false makes the header not selectable.
			listView.addHeaderView(hintView, null, false);
		}
		View footer = LayoutInflater.from(this).inflate(R.layout.listview_footer_20dp, null);
		listView.addFooterView(footer, null, false);
		RefreshHeaderView headerView = listView.headerView;
		// Replaces the pull hints with chat-specific strings and shows the normal one at once.
		headerView.normalHintRes = R.string.chat_header_hint_normal;headerView.readyHintRes = R.string.chat_header_hint_ready;headerView.hintView.setText(headerView.normalHintRes);
		listView.headerTimeView.setVisibility(View.GONE);
		messageAdapter = new ChatMessageAdapter(this, clientId);
		listView.setAdapter(messageAdapter);listView.setOnScrollListener(new ChatScrollListener(this));
		listView.setListViewListener(new ChatRefreshListener(this));listView.setOnTouchListener(new ChatTouchListener(this));
		View reply = findViewById(R.id.reply);
		if(isManage) {
			// With the reply bar hidden, replyEdit, emojiconsPanel and addActionGrid stay null;
			// hidePanels relies on that through its null checks.
			reply.setVisibility(View.GONE);
		}else {
			getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(false)).commit();
			replyEdit = (EditText) findViewById(R.id.reply_edit);emojiconsPanel = findViewById(R.id.emojicons);replyEdit.setHint(null);findViewById(R.id.reply_send).setOnClickListener(replyClickListener);findViewById(R.id.reply_add_emoji).setOnClickListener(replyClickListener);findViewById(R.id.reply_add).setOnClickListener(replyClickListener);replyEdit.setOnClickListener(replyClickListener);addActionGrid = (GridView) findViewById(R.id.add_action_grid); addActionGrid.setAdapter(new AddActionAdapter());addActionGrid.setOnItemClickListener(new AttachmentPickListener(this));
		}
		
		// Manage mode loads the client and the reported user together; MemberLoadTask then opens
		// the IM client.
		if(isManage) {
			if(progressDialog == null) progressDialog = DialogUtils.createLoadingDialog(this);else progressDialog.show();
			List<Integer> userIds = new ArrayList<Integer>();
			userIds.add(Integer.parseInt(clientId));
			userIds.add(beReportId);
			new MemberLoadTask(this, progressDialog).execute(userIds);
		}else {
			initConversation();
		}
	}


	/**
	 * Requests info for the id list passed to execute. onSuccess2 receives a list parsed with the
	 * UserInfoListToken type, matches users by uid, sets the adapter users and the title, and then
	 * opens an IM client as clientId; ClientOpenCallback2 continues from there.
	 */
	final class MemberLoadTask extends JsonRequestTask {
		final PrivateChatActivity activity = PrivateChatActivity.this;
		protected MemberLoadTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		@Override
		protected final String fetchRawResponse(Object[] params) {
			List<Integer> userIds = (List<Integer>) params[0];
			return MochaApi.syncUserInfo(prefs.getUid(), prefs.getString("accountId"), userIds);
		}
		@Override
		protected final void onSuccess2(Object result) {
			List<UserInfo> users = (List<UserInfo>) result;
			UserInfo clientUserInfo = null, beReportUserInfo = null;
			for(UserInfo userInfo : users) {
				// The client match is checked first, so if clientId equals beReportId only
				// clientUserInfo is set; ids that match neither are ignored.
				if(userInfo.getUid() == Integer.parseInt(clientId)) {
					clientUserInfo = userInfo;
				}else if(userInfo.getUid() == beReportId) {
					beReportUserInfo = userInfo;
				}
			}
			messageAdapter.setUsers(clientUserInfo, beReportUserInfo);
			if (beReportUserInfo != null) {titleBar.setTitle(beReportUserInfo.getName());}
			PrivateChatActivity.this.avimClient = AVIMClient.getInstance(clientId);
			avimClient.open(new ClientOpenCallback2(this));
		}
		@Override
		protected final Type getResultType() {
			return new UserInfoListToken(this).getType();
		}
		@Override
		protected final void onErrorCode(int resultCode) {
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a manage-mode client is closed here; normal mode never assigns avimClient.
		if (avimClient != null) avimClient.close(new ClientOpenCallback(this));
	}
	
	@Override
	public void onEmojiconBackspaceClicked(View view){EmojiconsFragment.backspace(replyEdit);}
	/**
	 * Receives posted messages only while a normal-mode instance is resumed. A message id of
	 * relogin reruns initConversation, a message for the open conversation reloads the list, and
	 * anything else is ignored.
	 */
	public void onEvent(AVIMTypedMessage messageEntity) { // 消息接收, msgid=relogin 表示重新登录
		if ("relogin".equals(messageEntity.getMessageId())) {
			initConversation();
		} else if (convId != null && convId.equals(messageEntity.getConversationId())) {
			refreshMessages();
		}
	}

	/**
	 * Changes the balance for this conversation. The amount is prefixed with "-" unless the add
	 * option is checked, so input "50" with the option unchecked is sent as "-50". After the
	 * request starts, ActivityRefreshRunnable is posted with a 300 ms delay.
	 */
	final class BillTask extends JsonRequestTask {
		final PrivateChatActivity activity = PrivateChatActivity.this;
		protected BillTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		@Override
		protected final String fetchRawResponse(Object[] params) {
			String money = addBillRadio.isChecked()?billValueInput.getText().toString():"-"+billValueInput.getText().toString();
			return MochaApi.encourageConversation(prefs.getString("accountId"), prefs.getUid(), money, billReasonInput.getText().toString(), convPkId, historyId);
		}
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "抹茶币操作成功");
		}
		@Override
		protected final Type getResultType() {
			return null;
		}
		@Override
		protected final void onErrorCode(int resultCode) {
			
		}
		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			 handler.postDelayed(new ActivityRefreshRunnable(this), 300);
		}
	}
	
	/**
	 * Blocks beReportId, so it is meaningful only in manage mode; it shows a toast on success and
	 * on error code.
	 */
	private final class BlockTask extends JsonRequestTask {
		protected BlockTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		@Override
		protected final String fetchRawResponse(Object[] params) {
			return MochaApi.blockUser(beReportId, prefs.getUid(), prefs.getString("accountId"));
		}
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "屏蔽成功");
		}
		@Override
		protected final Type getResultType() {
			return null;
		}
		@Override
		protected final void onErrorCode(int resultCode) {
			ToastUtil.showShortToast(context, "屏蔽失败");
		}
	}
	/**
	 * Reads four positional arguments in the order startReportTask passes them and forwards them
	 * together with the current account.
	 */
	private final class ReportTask extends JsonRequestTask {
		protected ReportTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		@Override
		protected final String fetchRawResponse(Object[] params) {
			String contentId = (String) params[0];
			int contentType = (Integer) params[1];
			String content = (String) params[2];
			int type = (Integer) params[3];
			return MochaApi.reportContent(prefs.getUid(), contentId, contentType, content, prefs.getString("accountId"), type);
		}
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "举报成功");
		}
		@Override
		protected final Type getResultType() {
			return null;
		}
		@Override
		protected final void onErrorCode(int resultCode) {
			
		}
	}
	

	/**
	 * Loads the reported history. In the background it finds the conversation by objectId and
	 * waits on a latch until ConversationQueryCallback counts it down; if that never happens, the
	 * task never finishes. Then it asks for 20 messages before the report time plus 1200000 ms, so
	 * a report at 12:00:00 fetches messages up to 12:20:00.
	 */
	final class HistoryQueryTask extends AsyncTask<String, Void, Void> {
		final PrivateChatActivity activity = PrivateChatActivity.this;

		private Void findConversation(String[] params) {
			AVIMConversationQuery query = avimClient.getQuery();
			// A null query skips the wait, and onPostExecute runs at once.
			if (query != null) {
				List<String> convIds = new ArrayList<String>();
				convIds.add(params[0]);
				CountDownLatch countDownLatch = new CountDownLatch(1);
				query.whereContainsIn("objectId", convIds);
				query.findInBackground(new ConversationQueryCallback(this, countDownLatch));
				try {
					countDownLatch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		@Override
		protected Void doInBackground(String... params) {
			return findConversation(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = sdf.parse(reportTime);
				long reportLong = date.getTime();
				long startLong = reportLong + 1200000;
				conversation.queryMessages(null, startLong, 20, new MessagesHistoryCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * When the conversation is cached, it works out the other member, updates the stored
	 * conversation data and sets the title. Otherwise it reads other_id from the rooms table so
	 * the title can show early, and then starts ConversationLoadTask.
	 */
	final void initConversation() {
		String storedOtherId = null;
		// 先查询本地是否存在会话数据
		AVIMConversation conv = ConversationCache.getConversation(convId);
		if (conv == null) {
			// 从 rooms 表读取对方 id
			if (messageManager.conversationStore != null) {
				Cursor cursor = messageManager.conversationStore.dbHelper.getReadableDatabase().query("rooms", new String[]{"other_id"}, "convid=?", new String[]{convId}, null, null, null);
				if (cursor.moveToNext()) {
					storedOtherId = cursor.getString(cursor.getColumnIndex("other_id"));
				}
				cursor.close();
			}
			updateTitle(clientId, storedOtherId);
			new ConversationLoadTask().execute(convId);
		} else {
			String otherId = ConversationUtil.getOtherMemberId(conv, clientId);
			messageManager.updateConversationData(convId, otherId);
			updateTitle(clientId, otherId);
		}
	}

	
	/**
	 * Both ids must be numeric. If either user's cached info is missing, both are fetched with
	 * otherUserId first, and UserInfoCallback finishes the job; otherwise the title and the adapter
	 * are updated at once.
	 */
	private void updateTitle(String clientUserId, String otherUserId) {
		if (TextUtils.isEmpty(clientUserId) || TextUtils.isEmpty(otherUserId)) return;
		UserInfo beReportUserInfo = prefs.getUserInfo(otherUserId);
		UserInfo clientUserInfo = prefs.getUserInfo(clientUserId);
		if (beReportUserInfo == null || clientUserInfo == null) {
			List<Integer> userIds = new ArrayList<Integer>();
			userIds.add(Integer.parseInt(otherUserId));
			userIds.add(Integer.parseInt(clientUserId));
			UserInfoLoader.fetchUserInfoList(this, userIds, new UserInfoCallback(this, clientUserId));
		} else {
			titleBar.setTitle(beReportUserInfo.getName());
			messageAdapter.setUsers(clientUserInfo, beReportUserInfo);
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * In the background it asks messageManager to load this id into the cache and, in normal mode,
	 * stores the other member. If the conversation is still not cached it creates one with
	 * otherId, fetching that user's info first when it is not stored. onPostExecute recomputes the
	 * title on the UI thread.
	 */
	final class ConversationLoadTask extends AsyncTask<String, Void, Void> {
		final PrivateChatActivity activity = PrivateChatActivity.this;
		@Override
		protected Void doInBackground(String... conversationIds) {
			List<String> conversationIdList = new ArrayList<String>();
			conversationIdList.add(conversationIds[0]);
			messageManager.hasConversations(conversationIdList);
			
			if(!isManage) messageManager.updateConversationData(conversationIds[0], ConversationUtil.getOtherMemberId(ConversationCache.getConversation(conversationIds[0]), messageManager.userId));
			
			if(ConversationCache.getConversation(conversationIds[0]) == null){
				UserInfo userInfo = prefs.getUserInfo(otherId);
				if(userInfo == null){
					UserInfoLoader.fetchUserInfo(PrivateChatActivity.this, Integer.parseInt(otherId), new UserInfoLoadCallback2(this));
				}else{
					messageManager.createConversation(otherId, userInfo, conversationCreatedCallback);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			String otherId = ConversationUtil.getOtherMemberId(ConversationCache.getConversation(convId), clientId);
			updateTitle(clientId, otherId);
		}
	}
	/**
	 * Offers one grid cell per entry in chat_add_icon; chat_add_name must be at least as long.
	 * getItem and getItemId return placeholders, so the click listener has only the position to
	 * work with.
	 */
	private final class AddActionAdapter extends BaseAdapter {
		private TypedArray icons;
		private String[] names;

		private AddActionAdapter() {
			icons = getResources().obtainTypedArray(R.array.chat_add_icon);
			names = getResources().getStringArray(R.array.chat_add_name);
		}

		@Override
		public final int getCount() {return icons.length();}
		@Override
		public final Object getItem(int position) {return null;}
		@Override
		public final long getItemId(int position) {return 0;}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) convertView = LayoutInflater.from(PrivateChatActivity.this).inflate(R.layout.post_add_item, null);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
			TextView textView = (TextView) convertView.findViewById(R.id.str);
			imageView.setImageDrawable(icons.getDrawable(position));
			textView.setText(names[position]);
			return convertView;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Manage mode never registers, so it must not unregister either.
		if (!isManage) {
			eventBus.unregister(this);
			isForeground = false;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		convId = getIntent().getStringExtra("conv_id");
		if (!isManage) {
			eventBus.register(this);
			// Reloading on every resume picks up messages that arrived while the instance was
			// paused and not listening.
			refreshMessages();
			isForeground = true;
		}
	}
	/**
	 * Passed to messageManager.createConversation when ConversationLoadTask has to create the
	 * conversation.
	 */
	AVIMConversationCreatedCallback conversationCreatedCallback = new ConversationCreatedCallback(this);
}
