/*
 * Shows a forum post's floors starting at a given floor index in a pull-to-refresh list, and lets
 * the user reply, report, and, as an admin, manage posts and floors or grant or remove Mocha
 * coins. setupContent wires the list and the reply bar, then either restores the saved floor list
 * or starts LoadFloorsTask, whose result goes to showFloors, which builds a fresh adapter. Each
 * user action opens a numbered dialog through onCreateDialog; its listeners call the helper
 * methods here, and each helper shows the shared progressDialog and starts a JsonRequestTask inner
 * class. The tasks read activity fields such as postId, selectedFloorId, floorId, floorPosition
 * and replyContent at request time, so those fields must be set before the task runs.
 */
package com.garrofen.mocha.forum.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.Home;
import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseCoinFragmentActivity;
import com.garrofen.mocha.forum.ReplyBar;
import com.garrofen.mocha.forum.buylist.BuyStoreListView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.forum.PostFloorModel;
import com.garrofen.mocha.model.forum.PostFloorReplyModel;
import com.garrofen.mocha.model.forum.PostInfoModel;
import com.garrofen.mocha.model.forum.PostManageRetModel;
import com.garrofen.mocha.model.forum.PostReplyModel;
import com.garrofen.mocha.model.forum.PostReplyRetModel;
import com.garrofen.mocha.model.forum.ReplyFloorModel;
import com.garrofen.mocha.model.product.details.ProductItemModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛帖子详情页
 * 
 */
public class PostDetailsFloorActivity extends BaseCoinFragmentActivity implements
		EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	/**
	 * Dialog ids passed to showDialog and routed to a builder branch in onCreateDialog; some are
	 * reused as operation codes.
	 */
	private static final int DIALOG_MANAGE = 2008;// manage post
	private static final int DIALOG_OPERATE = 2009;// confirm manage operation
	private static final int DIALOG_FLOOR_OPERATE = 2012;// floor admin operations

	private static final int DIALOG_REPORT_REPLY = 2014;// report reasons

	private static final int DIALOG_FLOOR_ADD_REMOVE_BILL = 2011;

	private static final int DIALOG_DIRECTED_FLOOR = 2015;// report reason input

	private static final int DIALOG_REPORT_CONFIRM = 2016;
	private static final int DIALOG_UPGRADE = 2017;
	private static final int DIALOG_DELETE_REPLY = 2018;
	private static final int DIALOG_REPLY_TYPE = 2013;

	/**
	 * Besides choosing the block-floor dialog, this value is what manageFloor compares
	 * selectedOperation against.
	 */
	protected static final int DIALOG_BLOCK_FLOOR = 2010;// block floor dialog
	protected static final int DIALOG_DELETE_FLOOR = 2010;

	RefreshListView floorListView;
	PostFloorAdapter floorAdapter;

	private BuyStoreListView storeListView;
	// 帖子楼层参数实体类
	ReplyFloorModel replyFloor;

	Handler handler = new Handler();
	/**
	 * Created at field initialisation with this activity, and attached to the list in
	 * setupContent.
	 */
	AbsListView.OnScrollListener scrollListener = new PostDetailsScrollListener(this);
	/**
	 * Text sent by PostReplyTask; it must be set before that task runs.
	 */
	String replyContent;// reply post content

	private int postId;// post id
	/**
	 * Floor targeted by MochaBillTask, as distinct from selectedFloorId, which the block and
	 * delete tasks use.
	 */
	int floorId;// floor id for the bill operation
	/**
	 * Adapter index of the floor last acted on. Edited-floor results (request 2019) and
	 * ReplyFloorTask write into the item at this index, and it is kept across state saves under
	 * "position".
	 */
	int floorPosition;
	private PostInfoModel postInfo;

	protected int selectedOperation;// selected operation(manage post) id

	Context appContext;

	/**
	 * if true , the section id is returned to the caller on back
	 */
	private boolean needRefresh;

	/**
	 * list of floors
	 */
	private List<PostFloorModel> floors;
	/**
	 * Labels from R.array.oprations; DIALOG_OPERATE indexes this with selectedOperation, so that
	 * value must be a valid index here.
	 */
	private String[] operations;
	Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
	ReplyBar replyInput;

	private TextView titleView;

	BackTop backToTop;

	ArrayList<String> selectedNames = new ArrayList<String>();

	// bill dialog ，add or remove bill

	private RadioButton addBillRadio;
	EditText billValueInput;

	private EditText billReasonInput;
	private MochaBillModel pendingBill;
	/**
	 * Floor id used by BlockFloorTask and by the delete branch of manageFloor.
	 */
	public int selectedFloorId;// selected floor id
	EditText directFloorInput;
	private boolean fromPush;
	/**
	 * Starting floor from the launch intent; it is both the title number and the first floor
	 * LoadFloorsTask requests.
	 */
	private int floorIndex;

	/**
	 * Start the activity.
	 * 
	 * @param context
	 *            the context which will hold the activity.
	 * @param id
	 *            post id
	 * @param index
	 *            floor index
	 */
	public static void start4(Context context, int id, int index) {
		// NEW_TASK lets callers start this from a non-activity context such as the application
		// context; the two extras are the keys setupContent reads back.
		Intent intent = new Intent(context, PostDetailsFloorActivity.class);
		intent.putExtra("postID", id);
		intent.putExtra("floorIndex", index);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Load the buy guide for the given id and show it in the store list.
	 */
	static void loadBuyGuide(PostDetailsFloorActivity activity, int storeId) {
		// The loading dialog is created lazily once and then shared by every request helper. This
		// method is static, so the non-static inner task must be created through activity.new.
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils.createLoadingDialog(activity);
		}
		activity.progressDialog.show();
		activity.new StoreProductTask(activity.appContext, activity.progressDialog)
				.execute(storeId);
	}

	/**
	 * Send a report for the given floor.
	 */
	static void report(PostDetailsFloorActivity activity, int reason,
			int floorId, String content, int reportType) {
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils.createLoadingDialog(activity);
		}
		activity.progressDialog.show();
		// The four arguments go in the fixed order floorId, reason, content, reportType;
		// ReportFloorTask unpacks them by these same positions, so the two must change together.
		activity.new ReportFloorTask(activity.appContext, activity.progressDialog)
				.execute(floorId, reason, content, reportType);
	}

	/**
	 * Show or hide the back-to-top button.
	 */
	static void showBackTop(PostDetailsFloorActivity activity, boolean visible) {
		// Does nothing if the button was not found in the layout.
		if (activity.backToTop != null) {
			if (visible) {
				activity.backToTop.setVisibility(View.VISIBLE);
			} else {
				activity.backToTop.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Add reply to the list of floor.
	 * 
	 * @param postReplyRet
	 *            The reply from http.
	 */
	private void addReply(PostReplyRetModel postReplyRet) {
		// With no adapter yet (floors never loaded) the reply is dropped entirely and the input is
		// not cleared.
		if (floorAdapter != null) {
			replyInput.clearInput();
			// When the adapter was built with a null list, the new list must also be handed to
			// adapter.list, or the adapter would keep showing nothing.
			if (floors == null) {
				floors = new ArrayList<PostFloorModel>();
				floors.add(postReplyRet.getReplyFloor());
				floorAdapter.floors = floors;
			} else {
				floors.add(postReplyRet.getReplyFloor());
			}

			if (floorAdapter != null) {
				floorAdapter.notifyDataSetChanged();
			}

			// scroll to floor list bottom
			handler.postDelayed(new ScrollToBottomRunnable(this), 800);

			// Any coin reward in the reply result is shown on the same 800 ms delay as the scroll,
			// once the new floor has been handed to the list.
			MochaBillModel bill = postReplyRet.getMochaBill();
			if (bill != null) {
				handler.postDelayed(new BillShowRunnable(this, bill), 800);
			}
		}
	}

	/**
	 * Create a floor adapter and show the floors.
	 */
	private void showFloors(List<PostFloorModel> floors) {
		// Each call builds a new adapter and replaces the floors list, so a full reload discards
		// any pages added by load-more.
		floorAdapter = new PostFloorAdapter(appContext, null,
				new FloorDeleteHandler(this));
		this.floors = floors;
		// Paging is enabled when the first page has at least 19 floors. For example, 19 floors
		// enables load-more and 18 does not.
		floorListView.setCanLoadMore(this.floors != null
				&& this.floors.size() >= 19);
		floorAdapter.floors = this.floors;
		floorAdapter.listener = new FloorDetailsActionHandler(this);
		floorListView.setAdapter(floorAdapter);

		// The list refresh is deferred 200 ms on the main-thread handler rather than run inline.
		handler.postDelayed(new ListRefreshRunnable(this), 200);
	}

	/**
	 * Load the post detail floors from http.
	 * 
	 * @param isFirst
	 *            whether this is first load.
	 */
	private void loadFloors(boolean isFirst) {
		// On a first load the dialog is shown. On a reload it is dismissed instead, because the
		// refreshing list header already shows progress, yet the same dialog is still handed to
		// the task.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (isFirst) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new LoadFloorsTask(appContext, progressDialog).execute();
	}

	/**
	 * Load the next page of floors.
	 */
	static void loadMoreFloors(PostDetailsFloorActivity activity, boolean isTop) {
		// Counts every load-more in the analytics SDK before the request.
		TCAgent.onEvent(activity.appContext, "帖子加载更多次数");
		// Passes no dialog, which matches needsDialog returning false in the task.
		activity.new LoadMoreFloorsTask(activity.getApplicationContext())
				.execute(isTop);
	}

	/**
	 * Finish with the section id as result.
	 */
	private void returnToSection() {
		Intent data = new Intent();
		// Reads the section id from postInfo when it is set; the caller receives it in the result
		// intent under "sectionId".
		if (postInfo != null) {
			data.putExtra("sectionId", postInfo.getSectionId());
		}
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Reload the floors without showing the loading dialog.
	 */
	static void reloadFloors(PostDetailsFloorActivity activity) {
		activity.loadFloors(false);
	}

	/**
	 * Submit the Mocha bill.
	 */
	protected final void submitMochaBill() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		// The sign and the amount come from the bill dialog's widgets, so that dialog must have
		// been created first.
		new MochaBillTask(getApplicationContext(), progressDialog).execute();
	}

	/**
	 * Delete the floor by id.
	 * 
	 * @param deleteFloorId
	 */
	protected final void deleteFloor(int deleteFloorId) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new DeleteFloorTask(appContext, progressDialog)
				.execute(deleteFloorId);
	}

	/**
	 * @see com.garrofen.mocha.abs.BaseCoinFragmentActivity#setupContent(android.os.Bundle)
	 */
	@Override
	protected final void setupContent(Bundle savedInstanceState) {

		setContentView(R.layout.activity_forum_postdetails);
		appContext = getApplicationContext();

		// Comparing from the literal side keeps a missing "type" extra from throwing; only the
		// exact string "push" marks a push launch.
		fromPush = "push".equals(getIntent().getStringExtra("type"));

		storeListView = (BuyStoreListView) findViewById(R.id.store_list_view);

		floorListView = (RefreshListView) findViewById(R.id.listview);

		backToTop = (BackTop) findViewById(R.id.back_to_top);
		backToTop.setListener(new PostBackTopListener(this));

		floorListView.setListViewListener(new PostRefreshListener(this));

		floorListView.setOnTouchListener(new PostDetailsTouchListener(this));

		floorListView.setOnItemClickListener(new PostDetailsItemClickListener(
				this));

		floorListView.setOnScrollListener(scrollListener);

		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());

		floorListView.addFooterView(inflater.inflate(
				R.layout.listview_big_footer, null));// footer for list last item

		floorListView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));

		findViewById(R.id.layout_user_info).setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.page_title);

		titleView.setVisibility(View.VISIBLE);

		findViewById(R.id.back).setOnClickListener(
				new PostDetailsBackListener(this));

		findViewById(R.id.more_action).setVisibility(View.GONE);

		Intent intent = getIntent();
		intent.toUri(Intent.URI_INTENT_SCHEME);
		// A missing "postID" extra gives 0.
		postId = getIntent().getIntExtra("postID",0);
		floorIndex = getIntent().getIntExtra("floorIndex", 0);
		// The title is the floor number followed by the Chinese word for floor, e.g. index 12
		// gives "12楼".
		titleView.setText(floorIndex + "楼");

		pendingBill = (MochaBillModel) getIntent().getSerializableExtra(
				"extra_mocha_bill");

		operations = getResources().getStringArray(R.array.oprations);

		// On recreation the saved floor list is reused without a network call. pendingBill is
		// cleared so the bill from the original intent is not shown a second time.
		if (savedInstanceState != null) {
			needRefresh = savedInstanceState.getBoolean("refresh_flag");
			postInfo = (PostInfoModel) savedInstanceState
					.getSerializable("postInfo");
			pendingBill = null;
		}

		if (postInfo != null) {
			showFloors(postInfo.getFloorList());
		} else {
			loadFloors(true);
		}

		// create replyer
		replyInput = new ReplyBar(this, postId, floorListView);
		replyInput.setListener(new PostReplyListener(this));

	}

	/**
	 * @see com.rockerhieu.emojicon.EmojiconGridFragment.OnEmojiconClickedListener#onEmojiconClicked(com.rockerhieu.emojicon.emoji.Emojicon)
	 */
	@Override
	public final void onEmojiconClicked(Emojicon emojicon) {
		replyInput.inputEmoji(emojicon);
	}

	/**
	 * Manage the floor by provided operation.
	 */
	protected final void manageFloor() {
		// A selectedOperation of 2010 sends a DeleteFloorTask for selectedFloorId; any other value
		// sends BlockFloorTask, which also reads selectedFloorId.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		if (selectedOperation == DIALOG_DELETE_FLOOR) {
			new DeleteFloorTask(getApplicationContext(), progressDialog)
					.execute(selectedFloorId);
		} else {
			new BlockFloorTask(getApplicationContext(), progressDialog)
					.execute();
		}
	}

	/**
	 * Manage post.by pass operation id.
	 */
	protected final void managePost() {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		// ManagePostTask reads postId and selectedOperation when it runs, so both must already be
		// set.
		new ManagePostTask(getApplicationContext(), progressDialog).execute();
	}

	@Override
	public void finish() {
		// While the store overlay is visible, finishing only plays its close animation, so a back
		// or finish first dismisses the overlay and leaves the activity running.
		if (storeListView != null
				&& storeListView.getVisibility() == View.VISIBLE) {// buy view
																	// isShowing
			storeListView.startAnimation();
		} else {
			super.finish();
		}
	}

	/**
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		new StringBuilder("onActivityResult() ").append(requestCode)
				.append(" resultCode = ").append(resultCode);

		// The Alibaba SDK callback gets every result first, whatever the request code.
		CallbackContext.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Request 2015 carries a PostReplyRetModel under "data" and goes through addReply, the
			// same path PostReplyTask uses.
			if (requestCode == 2015) {// reply post
										// successfully
				// 添加回复信息
				PostReplyRetModel postReplyRet = (PostReplyRetModel) data
						.getSerializableExtra("data");
				addReply(postReplyRet);
			} else if (requestCode == 2016) {
				// refresh floor list
				needRefresh = true;
				if (floorListView != null) {
					floorListView.setSelection(0);
					floorListView.startRefresh(true);
				}
			} else if (requestCode == 2019) {
				int position = floorPosition;
				PostFloorModel floor = (PostFloorModel) data
						.getSerializableExtra("floor");

				// Only the content and pictures of the existing item are replaced, keeping its
				// other fields. The bounds check guards against a floorPosition that is stale
				// after a reload.
				if (floor != null && position >= 0 && floorAdapter != null
						&& position < floorAdapter.getCount()) {
					PostFloorModel currentFloor = (PostFloorModel) floorAdapter
							.getItem(floorPosition);
					currentFloor.setContent(floor.getContent());
					currentFloor.setPicDataList(floor.getPicDataList());
					floorAdapter.notifyDataSetInvalidated();
					// List positions count header views, so the header count is added to the
					// adapter index. For example, with one header, floor 3 is at list position 4.
					floorListView.setSelection(floorPosition
							+ floorListView.getHeaderViewsCount());
				}
			}
		}

	}

	/**
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// handleBackPress returns true when the reply bar used the press to change its own state,
		// and then the activity stays open.
		if (replyInput.handleBackPress()) {// reply bar state changed, return
				return;
		}

		// If needRefresh is set, the section id is handed back to the caller.
		if (needRefresh) {
			returnToSection();
		}

		super.onBackPressed();
		
		// A push launch has no screen of this app beneath it, so Home is started with CLEAR_TOP to
		// give the user somewhere to land.
		if(fromPush == true) {
			Intent intent = new Intent(getApplicationContext(), Home.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		// The Builder constructor that takes a theme exists only from API 11, hence the check
		// against 10 and the unthemed fallback.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		if (id == DIALOG_MANAGE) {
			builder.setTitle("管理员功能，请慎重")
					.setItems(R.array.oprations, new ChoiceDialogListener2(this))
					.setNegativeButton("取消", null);
			dialog = builder.create();
		} else if (id == DIALOG_OPERATE) {
			builder.setTitle("请确认操作")
					.setMessage("确定 " + operations[selectedOperation] + " 此贴吗?")
					.setPositiveButton("确定", new Dialog2009ConfirmListener(this))
					.setNegativeButton("取消", new Dialog2009DismissListener(this));
			dialog = builder.create();
		} else if (id == DIALOG_BLOCK_FLOOR) {// block floor
			// The block dialog needs an args bundle with the "opration" key holding the message
			// text.
			String opration = args.getString("opration");
			builder.setTitle("屏蔽楼层／回复").setMessage(opration)
					.setPositiveButton("确定", new Dialog2010ConfirmListener(this))
					.setNegativeButton("取消", new Dialog2010DismissListener(this));
			dialog = builder.create();
		} else if (id == DIALOG_FLOOR_ADD_REMOVE_BILL) {
			// The bill dialog's radio and edit fields are stored in activity fields, which
			// MochaBillTask reads when the user confirms.
			builder.setPositiveButton("确定", new CoinInputConfirmListener(this)).setNegativeButton(
					"取消", new Dialog2011ConfirmListener(this));
			AlertDialog alertDialog = builder.create();
			LayoutInflater inflater = alertDialog.getLayoutInflater();
			View customView = inflater.inflate(
					R.layout.dialog_add_remove_bill, null);
			addBillRadio = (RadioButton) customView
					.findViewById(R.id.add_mocha_bill);
			billValueInput = (EditText) customView
					.findViewById(R.id.bill_value);
			billReasonInput = (EditText) customView
					.findViewById(R.id.bill_reason);
			alertDialog.setView(customView);
			alertDialog.setTitle("抹茶币操作");
			dialog = alertDialog;
		} else if (id == DIALOG_FLOOR_OPERATE) {
			builder.setTitle("管理员功能，请慎重").setItems(
					new String[] { "屏蔽楼层", "加减抹茶币" },
					new ReportTypeChoiceListener(this, args)).setNegativeButton("取消",
					new Dialog2012DismissListener(this));
			dialog = builder.create();
		} else if (id == DIALOG_REPORT_REPLY) {
			builder.setTitle("举报").setItems(
					new String[] { "广告", "恶意灌水", "人身攻击", "欺诈", "色情", "违法犯罪",
							"其它" }, new ReasonChoiceListener(this, args)).setNegativeButton(
					"取消", new Dialog2014DismissListener(this));
			dialog = builder.create();
		}

		else if (id == DIALOG_UPGRADE) {
			builder.setTitle("提示").setMessage(
					"升级过后才能使用此功能喔~").setPositiveButton("确定",
					new Dialog2017DismissListener(this));
			dialog = builder.create();
		}

		else if (id == DIALOG_REPORT_CONFIRM) {
			builder.setTitle("举报").setMessage("确认举报？")
					.setPositiveButton("确定", new ReportNoReasonConfirmListener(this, args))
					.setNegativeButton("取消", new Dialog2016DismissListener(this));
			dialog = builder.create();
		}

		else if (id == DIALOG_DELETE_REPLY) {
			builder.setTitle("提示").setMessage("确认删除本回复？")
					.setPositiveButton("确定", new Dialog2018ConfirmListener(this, args))
					.setNegativeButton("取消", new Dialog2018DismissListener(this));
			dialog = builder.create();
		} else if (id == DIALOG_DIRECTED_FLOOR) {
			builder.setPositiveButton("确定", new ReportReasonConfirmListener(this, args))
					.setNegativeButton("取消", new Dialog2014ConfirmListener(this));
			AlertDialog alertDialog = builder.create();
			LayoutInflater inflater = alertDialog.getLayoutInflater();
			View customView = inflater.inflate(
					R.layout.view_direct_floor_dialog, null);
			directFloorInput = (EditText) customView
					.findViewById(R.id.floor_value);
			alertDialog.setView(customView);
			alertDialog.setTitle("举报理由");
			dialog = alertDialog;
		} else if (id == DIALOG_REPLY_TYPE) {
			builder.setTitle("请选择要进行的操作").setItems(
					new String[] { "屏蔽回复", "复制回复" }, new FloorDialogListener(this, args))
					.setNegativeButton("取消", new Dialog2013DismissListener(this));
			dialog = builder.create();
		} else {
			// Unknown ids fall through to the framework's default handling.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		replyInput.backspace();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		// Removing these dialogs from the managed cache makes the next showDialog call
		// onCreateDialog again, so their args-based listeners and message are rebuilt each time.
		if (id == DIALOG_BLOCK_FLOOR) {
			removeDialog(id);
		} else if (id == DIALOG_FLOOR_OPERATE) {
			removeDialog(id);
		} else if (id == DIALOG_REPLY_TYPE) {
			removeDialog(id);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reads the same keys as onSaveInstanceState, and restores floorPosition too, which
		// setupContent does not.
		needRefresh = savedInstanceState.getBoolean("refresh_flag");
		postInfo = (PostInfoModel) savedInstanceState
				.getSerializable("postInfo");
		floorPosition = savedInstanceState.getInt("position");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The bill passed in the launch intent is handled once on the first resume and then
		// cleared, so later resumes do not repeat it.
		if (pendingBill != null) {
			handleShareBill(getIntent());
			pendingBill = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// postInfo is replaced by a new model that holds only the current floors. This is what
		// setupContent and onRestoreInstanceState read back.
		postInfo = new PostInfoModel();
		postInfo.setFloorList(floors);

		outState.putSerializable("postInfo", postInfo);
		outState.putBoolean("refresh_flag", needRefresh);

		outState.putInt("position", floorPosition);
		super.onSaveInstanceState(outState);
	}

	final class StoreProductTask extends JsonRequestTask {

		protected StoreProductTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The store id arrives boxed as the first execute argument from loadBuyGuide.
			int storeId = (Integer) params[0];

			AppPrefs prefs = AppPrefs.getInstance(context);
			return MochaApi.getBuyGuide(prefs.getString("accountId"),
					prefs.getUid(), storeId);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return ProductItemModel.class;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// load failed, nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			ProductItemModel item = (ProductItemModel) result;
			// A null result or a missing store view leaves the screen unchanged.
			if (item != null) {
				if (storeListView != null) {
					storeListView.bindData(item, PostDetailsFloorActivity.this,
							"帖子楼层页");
				}
			}
		}

	}

	final class ManagePostTask extends JsonRequestTask {
		private PostManageRetModel manageResult;

		protected ManagePostTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The request sends selectedOperation minus one, so the dialog index and the value
			// sent to the server differ by one. For example, index 2 sends 1.
			return MochaApi.controlPost(prefs3.getString("accountId"),
					prefs3.getUid(), postId, selectedOperation - 1);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return PostManageRetModel.class;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// load failed ,nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			manageResult = (PostManageRetModel) result;
			// A status of -1 finishes the activity and hands the section id back; any other status
			// refreshes the floor list in place.
			if (manageResult.getStatus() == -1) {
				returnToSection();
			} else {
				floorListView.startRefresh(true);
			}
		}

	}

	final class BlockFloorTask extends JsonRequestTask {

		protected BlockFloorTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The reply to block is whatever selectedFloorId holds when this runs in the
			// background.
			return MochaApi.blockFloorReply(prefs3.getString("accountId"),
					prefs3.getUid(), selectedFloorId);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			// No result type is given; only success or the error code matters, and onSuccess2
			// ignores its argument.
			return null;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			ToastUtil.showLongToast(context, "屏蔽失败，请重新操作");
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			// The list is not reloaded after a block, so the user is told to refresh by hand.
			ToastUtil.showLongToast(context, "屏蔽成功，请手动刷新帖子");
		}

	}

	final class DeleteFloorTask extends JsonRequestTask {

		protected DeleteFloorTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			int floorId = (Integer) params[0];
			// The id comes from the execute argument rather than from a field, so deleteFloor and
			// manageFloor can each pass their own.
			return MochaApi.blockFloor(prefs3.getString("accountId"),
					prefs3.getUid(), floorId);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return null;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			ToastUtil.showLongToast(context, "删除失败，请重新操作");

		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "删除成功，请手动刷新帖子");

		}

	}

	final class MochaBillTask extends JsonRequestTask {
		final PostDetailsFloorActivity activity = PostDetailsFloorActivity.this;

		protected MochaBillTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			String value;
			// Removing coins is sent as the typed amount with a minus sign in front. For example,
			// "5" with the remove option chosen becomes "-5".
			if (addBillRadio.isChecked()) {
				value = billValueInput.getText().toString();
			} else {
				value = "-" + billValueInput.getText().toString();
			}
			return MochaApi.encourageFloor(prefs3.getString("accountId"),
					prefs3.getUid(), value, billReasonInput.getText()
							.toString(), floorId, postId);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return null;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showLongToast(context, "抹茶币操作成功");
		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// The keyboard is hidden 300 ms after the request starts, once the bill dialog has
			// closed.
			handler.postDelayed(new KeyboardHideRunnable(this), 300);
		}

	}

	final class ReportFloorTask extends JsonRequestTask {

		protected ReportFloorTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			int floorId = (Integer) params[0];
			int reason = (Integer) params[1];
			String content = (String) params[2];
			int reportType = (Integer) params[3];
			// reportUser takes the uid first and the account id fifth, unlike the other calls
			// here, which start with the account id.
			return MochaApi.reportUser(prefs3.getUid(), floorId, reason,
					content, prefs3.getString("accountId"), reportType);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return null;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// report failed , nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			ToastUtil.showShortToast(context, "举报成功");
		}

	}

	final class ReplyFloorTask extends JsonRequestTask {

		private PostFloorReplyModel floorReply;

		protected ReplyFloorTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Sends the replyFloor model as it stands; it must be filled in before execute.
			return MochaApi.replyFloor(replyFloor);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return PostFloorReplyModel.class;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			floorReply = (PostFloorReplyModel) result;
			if (floors != null) {
				// The new reply is appended to the floor at floorPosition, and a missing reply
				// list is created, so floorPosition must still point at the floor that was replied
				// to.
				PostFloorModel item = (PostFloorModel) floorAdapter
						.getItem(floorPosition);
				List<PostFloorReplyModel> replyList = item.getReplyList();
				if (replyList == null) {
					replyList = new ArrayList<PostFloorReplyModel>();
				}
				replyList.add(floorReply);
				item.setReplyList(replyList);
			}
			if (floorAdapter != null) {
				floorAdapter.notifyDataSetChanged();
			}
			replyInput.clearInput();
		}

	}

	final class PostReplyTask extends JsonRequestTask {

		private PostReplyRetModel replyResult;

		protected PostReplyTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The request is built from the stored account id and uid, replyContent, and postId.
			PostReplyModel replyRequest = new PostReplyModel();
			replyRequest.setAccountId(prefs3.getString("accountId"));
			replyRequest.setCur_uid(prefs3.getUid());
			replyRequest.setContent(replyContent);
			replyRequest.setPostId(postId);
			return MochaApi.replyPost(replyRequest);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return PostReplyRetModel.class;
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// nothing to do

		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			replyResult = (PostReplyRetModel) result;
			addReply(replyResult);
		}

	}

	final class LoadMoreFloorsTask extends JsonRequestTask {

		protected LoadMoreFloorsTask(Context context) {
			super(context, null);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Paging continues from the floor after the last one loaded. For example, if the last
			// floor has index 40, the request starts at 41; floors must be non-empty here.
			PostFloorModel lastFloor = floors.get(floors.size() - 1);
			int index = lastFloor.getFloorIndex() + 1;
			return MochaApi.getPostFloorOrder(prefs3.getUid(), index,
					postId, 1);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return new FloorListTypeToken(this).getType();
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// nothing to do
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			@SuppressWarnings("unchecked")
			List<PostFloorModel> newFloors = (List<PostFloorModel>) result;
			// An empty or null page adds nothing, but it still stops the load-more spinner.
			if (newFloors != null && newFloors.size() > 0) {
				floors.addAll(newFloors);
			}
			if (floorListView != null) {
				floorListView.stopLoadMore();
				// A further page is offered only when this page returned more than 19 floors,
				// which is a stricter test than the at-least-19 test in showFloors.
				floorListView
						.setCanLoadMore(newFloors != null
								&& newFloors.size() > 19);
				// update list
				floorAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#needsDialog()
		 */
		@Override
		protected final boolean needsDialog() {
			return false;
		}

	}

	final class LoadFloorsTask extends JsonRequestTask {

		protected LoadFloorsTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#fetchRawResponse(java.lang.Object[])
		 */
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The first request starts at floorIndex from the launch intent, so the list opens at
			// that floor instead of the first one.
			return MochaApi.getPostFloorOrder(prefs3.getUid(), floorIndex,
					postId, 1);
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#getResultType()
		 */
		@Override
		protected final Type getResultType() {
			return new FloorPageTypeToken(this).getType();
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onErrorCode(int)
		 */
		@Override
		protected final void onErrorCode(int errorCode) {
			// On any error the pull-to-refresh spinner stops. Error code 3 means the post is gone,
			// and replaces the generic error toast with a specific one.
			if (floorListView != null) {
				floorListView.stopRefresh();
			}
			if (errorCode == 3) {// deleted post
				showErrorToast = false;
				ToastUtil.showLongToast(context, "该帖子已被删除");
			}
		}

		/**
		 * @see com.garrofen.mocha.net.JsonRequestTask#onSuccess2(java.lang.Object)
		 */
		@Override
		protected final void onSuccess2(Object result) {
			@SuppressWarnings("unchecked")
			List<PostFloorModel> floorList = (List<PostFloorModel>) result;
			// A successful load rebuilds the adapter through showFloors.
			showFloors(floorList);
		}

	}

	public int defaultMode = 1;
	public int secondMode = 2;
	public int thirdMode = 3;

}
