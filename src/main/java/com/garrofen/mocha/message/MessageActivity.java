/*
 * Shows a paged, pull-to-refresh list of the user's messages, keeps the unread count in the title,
 * and routes taps on messages to other screens. loadMessages fetches the count on a background
 * thread and runs MessageListTask. The task's success either replaces mMessages and builds a new
 * adapter, on the first page or a refresh, or appends to it and notifies the adapter. Taps go
 * through MessageClickHandler and updateAdapter, which marks a message read and lowers mCount.
 * Action two opens an invite-code dialog whose code ExchangeCoinsTask submits, and a successful
 * exchange may animate coins in mCoinView.
 */
package com.garrofen.mocha.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.app.BaseActivity;
import com.garrofen.mocha.manager.PreferenceStore;
import com.garrofen.mocha.model.coin.MochaBillModel;
import com.garrofen.mocha.model.coin.UserInvitedModel;
import com.garrofen.mocha.model.message.MessageCount;
import com.garrofen.mocha.model.message.MessageModel;
import com.garrofen.mocha.module.coins.mall.DuibaMallActivity;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.main.MainActivity;
import com.garrofen.mocha.module.message.MessageClickHandler;
import com.garrofen.mocha.module.message.adapter.MessageAdapter;
import com.garrofen.mocha.module.product.ProductDetailsActivity;
import com.garrofen.mocha.module.profile.EditProfileActivity;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.share.WeChatLauncher;
import com.garrofen.mocha.module.shopping.order.MyOrderActivity;
import com.garrofen.mocha.module.shopping.order.OrderDetailActivity;
import com.garrofen.mocha.module.subject.OldAlbumActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.util.AppStoreUtils;
import com.garrofen.mocha.utils.CustomDialogUtil;
import com.garrofen.mocha.utils.LogUtils2;
import com.garrofen.mocha.utils.ToastUtils;
import com.garrofen.mocha.web.BaseRequestTask;
import com.garrofen.mocha.web.WebServiceHelper;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.widget.CoinView;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.widget.RefreshListViewListener;
import com.garrofen.mocha.widget.TitleBar;

import java.lang.reflect.Type;
import java.util.List;

public class MessageActivity extends BaseActivity {

	private RefreshListView mListView;
	private List<MessageModel> mMessages;
	private MessageAdapter mAdapter;
	private PreferenceStore mAuthManager;
	private EditText mEditText;
	/**
	 * Unread count shown in the title: replaced by each server fetch, then lowered by one for each
	 * message marked read locally.
	 */
	private int mCount;
	private Dialog mLoadingDialog;
	private CoinView mCoinView;
	/**
	 * True when the launching intent carries the extra type "push"; it changes what back
	 * navigation does.
	 */
	private boolean mFromPush;
	private BackTop mBackTop;
	private TitleBar mTitleBar;
	private UserInvitedModel mUserInvitedModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling equals on the literal makes a missing extra (null) give false instead of
		// throwing.
		mFromPush = "push".equals(getIntent().getStringExtra("type"));
        if (mFromPush) {
            TCAgent.onEvent(this, "PUSH消息打开APP次数", getIntent().getStringExtra("pushType"));
        }
		setContentView(R.layout.activity_message);
		mAuthManager = PreferenceStore.getInstance(getApplicationContext());
		mTitleBar = (TitleBar)findViewById(R.id.title_bar);
		mTitleBar.setOnBtnClickListener(new TitleBar.OnBtnClickListener() {
			@Override
			public void onRightBtnClick(View v) {

			}

			@Override
			public void onLeftBtnClick() {
				onBackPressed();
			}
		});
		mCoinView = (CoinView)findViewById(R.id.coin_view);
		initListView();
		// The first load shows the loading dialog and passes null, so MessageListTask requests
		// offset 0.
		loadMessages(true, null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the normal back handling, a push launch starts MainActivity with
		// FLAG_ACTIVITY_CLEAR_TOP, which drops any activities above an existing MainActivity in
		// the task.
		if (mFromPush) {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	private void updateTitle() {
		// A positive count adds the number after the title in white at alpha 0xb3 (about 70%
		// opacity). For example, mCount 3 gives the title followed by a dimmer 3, while zero or a
		// negative count shows the plain title.
		if(mCount >0){
            mTitleBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">消息</font>" +
                    "<font color=\"#b3ffffff\">"+mCount+"</font>"));
		}else {
			mTitleBar.setTitle("消息");
		}
	}

	/**
	 * Load messages.
	 * @param show whether to show the loading dialog
	 * @param moreFrag "more" to load the next page
	 */
	private void loadMessages(boolean show, String moreFrag) {

		// One dialog is created lazily and shared with ExchangeCoinsTask. With show false it is
		// hidden, so refresh and load-more rely on the list's own indicators.
		if(mLoadingDialog == null){
			mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
		}
		if(show){
			mLoadingDialog.show();
		}else{
			mLoadingDialog.hide();
		}
		//Refresh the unread count alongside the list.
		getMessageCount();
		// moreFrag is the single execute argument that MessageListTask reads as pageIndex[0]; null
		// means the first page.
		new MessageListTask(getApplicationContext(), mLoadingDialog).execute(moreFrag);
	}

	/**
	 * Init list view.
	 */
	private void initListView() {
		mListView = (RefreshListView) findViewById(R.id.list_view);
		mBackTop = (BackTop)findViewById(R.id.back_to);
		mBackTop.setListView(mListView);
		// This footer is the view the list shows while a load-more request runs.
		mListView.setLoadMoreView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.listview_load_more, null));
		mListView.setListViewListener(new RefreshListViewListener() {
			@Override
			public void onRefresh() {
				// A null page tag resets the offset to 0, so a refresh replaces the whole list.
				loadMessages(false,null);
			}

			@Override
			public void onBeforeChangeHeight() {

			}

			@Override
			public void onLoadMore() {
				// "more" makes the request start after the messages already held.
				loadMessages(false,"more");
			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Fetches the unread message count in the background and updates the title.
	 */
	private void getMessageCount() {
		// Fetches off the UI thread; mCount is written and read on the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The network call runs on this worker thread; a null result leaves the count and
				// title unchanged.
				final MessageCount messageCount = WebServiceHelper.getMessageCount();
				if (messageCount != null) {
					runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mCount = messageCount.getCount();
                            updateTitle();
                        }

                    });
				}
			}

		}).start();
	}

	/**
	 * Loads a page of messages; "more" continues after the messages already
	 * loaded.
	 */
	class MessageListTask extends BaseRequestTask {

		/**
		 * Set in requestData and read in onSuccess2 to choose between appending and replacing.
		 */
		private int pageOffset;

		protected MessageListTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected String requestData(Object[] pageIndex) {
			// For example, with 20 messages loaded, "more" gives offset 20. No argument, null, or
			// any other value gives 0.
			if(pageIndex.length>0&&"more".equals(pageIndex[0])) {
				pageOffset=mMessages!=null?mMessages.size():0;
			}else{
				pageOffset=0;
			}
			return WebServiceHelper.getMessageList(pageOffset);
		}

		@Override
		protected void onFailure(int messageId) {
			// Both indicators are stopped because the failure does not say whether a refresh or a
			// load-more was running.
			mListView.stopRefresh();
			mListView.stopLoadMore();
		}

		@Override
		protected void onSuccess2(Object result) {
			List<MessageModel>  list = (List<MessageModel>) result;
			// An empty page turns load-more off; any non-empty page turns it back on.
			if (list.size() > 0) {
				mListView.setCanLoadMore(true);
			} else {
				mListView.setCanLoadMore(false);
			}
			// A "more" request made while mMessages is still null or empty gets offset 0, so it
			// takes the replace branch and a new adapter is built.
			if (mMessages != null&&pageOffset!=0) {
				mMessages.addAll(list);
				updateList();
			} else {
				mMessages = list;
				setUpListView();
			}
		}

		@Override
		protected Type getDataType() {
			// The anonymous TypeToken subclass keeps the generic List<MessageModel> type at
			// runtime, so the response can be parsed as a list.
			return new TypeToken<List<MessageModel>>() {
			}.getType();
		}
	}

	private void setUpListView() {
		// Only the refresh indicator is stopped here; a new adapter wraps mMessages each time this
		// runs.
		mListView.stopRefresh();
		mAdapter = new MessageAdapter(mMessages, getApplicationContext());
		mListView.setAdapter(mAdapter);
		mAdapter.setOnMessageClickListener(new MessageAdapter.OnMessageClickListener() {
			@Override
			public void onItemClick(int position) {
				if(position<=mMessages.size()) {
					MessageModel model = mMessages.get(position);
					// MessageClickHandler handles the navigation for the tapped message;
					// updateAdapter then marks it read and lowers the count.
					MessageClickHandler.onMessageClick(MessageActivity.this, model);
					updateAdapter(position);
				}
			}

			@Override
			public void onActionOneClick(int position) {
				handleActionOneClick(position);
			}

			@Override
			public void onActionTwoClick(int position) {
				handleActionTwoClick(position);
			}
		});
	}

	/**
	 * Notify mAdapter to update.
	 */
	private void updateList() {
		// Without an adapter no page has been shown yet, so nothing is notified and the load-more
		// indicator keeps running.
		if(mAdapter!=null) {
			mListView.stopLoadMore();
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Action one.
	 */
	protected void handleActionOneClick(int position) {
		updateAdapter(position);
		MessageModel model = mMessages.get(position);
		// Messages of type 1 also launch WeChat after being marked read.
		if(model.messageType == 1) {
			WeChatLauncher.launchWeChat(this);
		}
	}

	/**
	 * Update adapter model.
	 */
	private void updateAdapter(int position) {
		MessageModel model = mMessages.get(position);
		// Only an unread message changes state, so repeated taps lower mCount once per message.
		// For example, a count of 5 goes to 4 on the first tap and stays 4 on later taps.
		if(!model.isRead) {
			model.isRead = true;
			mCount --;
			updateTitle();

			// The Handler binds to the calling UI thread's looper, so the adapter redraws the read
			// state one second later on that thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
			}, 1000);
		}
	}

	/**
	 * Action two.
	 */
	protected void handleActionTwoClick(int position) {
		updateAdapter(position);
		// Marks the message read before opening the invite-code dialog.
		importDialog();
	}
	/**
	 * Handle item click.
	 */
	protected void handleItemClick(int position) {
		MessageModel messageModel = mMessages.get(position);
		LogUtils2.log(this, "消息类型 = " + messageModel.messageType);
		LogUtils2.log(this, "消息内容 = " + messageModel.messageContent);
		// Types 4, 19, 2 and 21 open their screens here. processDataType still runs afterwards for
		// every message, including unmatched types and type 21, which has already finished this
		// activity.
		switch (messageModel.messageType) {
		case 4:
			DuibaMallActivity.startActivity(this);
			break;
		case 19:
			ProfileActicvity.viewUserProfile(this, messageModel.sendUserID);
			break;
		case 2:
			AppStoreUtils.openAppStore(this, getPackageName());
			break;
		case 21:
			MainActivity.openForum(this);
			finish();
			break;
		}
		processDataType(messageModel);
	}

	private void processDataType(MessageModel messageModel) {
		// Without a dataType or a dataID nothing opens. Types 1 and 8 need a numeric dataID, or
		// Integer.parseInt throws NumberFormatException.
		if(messageModel.dataType == 0){
			return;
		}
		if (messageModel.dataID == null) {	
			return;
		}
		// A dataType with no case does nothing.
		switch (messageModel.dataType) {
		case 1:
			openProductDetails(Integer.parseInt(messageModel.dataID));
			break;
		case 3:
			openYouPinVideoActivity(messageModel);
			break;
		case 5:
			openAlbumActivity(messageModel);
			break;
		case 2:
			openPostDetailsActivity(messageModel);
			break;
		case 8:
			ProfileActicvity.viewUserProfile(this, Integer.parseInt(messageModel.dataID));
			break;
		case 9:
			openNewAlbumActivity(messageModel);
			break;
		case 10:
			openOrderDetails(messageModel);
			break;
		case 11:
			openShoppingActivity(messageModel);
			break;
		case 12:
			MyOrderActivity.start(this);
			break;
		}
	}

	/**
	 * Dispatches on messageType. Several types share a screen. Types 1, 7, 27, 28, 41 and 48, and
	 * any unlisted type, fall back to processDataType. The types grouped before the bare break do
	 * nothing.
	 */
	private void messageHandleItemClick(int position) {
		MessageModel messageModel = mMessages.get(position);
		if (messageModel == null) {
			return;
		}
		LogUtils2.log(this, "消息类型 = " + messageModel.messageType);
		LogUtils2.log(this, "消息内容 = " + messageModel.messageContent);
		switch (messageModel.messageType) {
		case 49://完善资料
			startActivity(new Intent(this, EditProfileActivity.class));
			break;
		case 47:
		case 35:
		case 30:
		case 31:
		case 29:
		case 32:
		case 33:
		case 55:
		case 56:
			openYouPinVideoActivity(messageModel);
			break;
		case 50:
		case 51:
		case 52:
		case 53:
		case 57:
		case 58:
			openNewAlbumActivity(messageModel);
			break;
		case 36:
			openAlbumActivity(messageModel);
			break;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 20:
		case 22:
		case 23:
		case 24:
		case 25:
        case 26:
        case 45:
        case 46:
			openPostDetailsActivity(messageModel);
			break;
		case 41:
		case 28:
		case 27:
		case 48:
		case 7:
			processDataType(messageModel);
			break;
		case 62:
			openShoppingActivity(messageModel);
			break;

		case 1:
            processDataType(messageModel);
            break;
		case 4: 
			DuibaMallActivity.startActivity(this);
			break;
		case 5:
		case 6:
		case 18:
		case 34:
		case 37:
		case 38:
		case 39:
        case 40:
        case 42:
        case 44:
        case 43:
        case 3:
			break;
		case 21:
			MainActivity.openForum(this);
			// After opening the forum this activity closes, so back does not return to the message
			// list.
			finish();
			break;
		case 2:
			AppStoreUtils.openAppStore(this, getPackageName());
			break;
		case 19:
			ProfileActicvity.viewUserProfile(this, messageModel.sendUserID);
			break;
		default:
			processDataType(messageModel);
			break;
		}
	}

	private void openShoppingActivity(MessageModel messageModel){
		// Nothing is opened for shopping messages.
		if(messageModel.dataID==null){
			return;
		}
	}
	
	private void openOrderDetails(MessageModel messageModel){
		if(messageModel.dataID==null){
			return;
		}
		// Throws NumberFormatException if dataID is not numeric.
		int orderId = Integer.parseInt(messageModel.dataID);
		OrderDetailActivity.openOrderDetail(this,orderId);
	}
	
	private void openNewAlbumActivity(MessageModel messageModel){
		// dataIDParam is parsed before the dataID check and defaults to 0. For example, dataID
		// "12" with no param calls showSubjectDetailsActivity(this, 12, 0).
		int dataIDParam = 0;
		if(messageModel.dataIDParam!=null){
			dataIDParam =Integer.parseInt(messageModel.dataIDParam);
		}
		if(messageModel.dataID==null){
			return;
		}
		int dataID = Integer.parseInt(messageModel.dataID);
		SubjectDetailsActivity.showSubjectDetailsActivity(this, dataID, dataIDParam);
	}
	
	private void openPostDetailsActivity(MessageModel messageModel){
		// Same parsing as openNewAlbumActivity: dataIDParam defaults to 0 and a non-numeric value
		// throws.
		int dataIDParam = 0;
		if(messageModel.dataIDParam!=null){
			dataIDParam =Integer.parseInt(messageModel.dataIDParam);
		}
		if(messageModel.dataID==null){
			return;
		}
		int dataID = Integer.parseInt(messageModel.dataID);
		PostDetailsActivity.start(this, dataID, dataIDParam);
	}
	private void openYouPinVideoActivity(MessageModel messageModel){
		// Only parses the ids; no video page is opened.
		if(messageModel.dataIDParam!=null){
			Integer.parseInt(messageModel.dataIDParam);
		}
		if(messageModel.dataID==null){
			return;
		}
	}
	
	private void openAlbumActivity(MessageModel messageModel){
		if (messageModel.dataID == null) {
			return;
		}
		// A non-numeric dataID throws NumberFormatException.
		int albumId = Integer.parseInt(messageModel.dataID);
		OldAlbumActivity.openOldAlbumActivity(this, albumId);
	}
	
	private void openProductDetails(int productID) {
		ProductDetailsActivity.showProductDetails(this, productID);
	}

	private void importDialog() {
		// Each dialog makes a new EditText and stores it in the field. ExchangeCoinsTask reads the
		// field when it sends the request, so it submits the text from the latest dialog.
		mEditText = new EditText(this);
		mEditText.setHint(getString(R.string.task_import_code_hit));
		// A numeric input type limits the keyboard to digits.
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(mEditText).setPositiveButton(
				getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty input shows the failure toast and sends no request.
						if(!mEditText.getText().toString().equals("")) {
							startExchangeCoins();
						}else {
							ToastUtils.show(getApplicationContext(), getString(R.string.exchange_fail));
						}
					}
				});
		builder.setNegativeButton(getString(R.string.cancle), null);
		builder.show();
	}

	private void startExchangeCoins() {

		mAuthManager = PreferenceStore.getInstance(getApplicationContext());
		// Reuses the dialog loadMessages may have created, so both tasks share one dialog.
		if(mLoadingDialog == null){
			mLoadingDialog = CustomDialogUtil.showCustomDialog(this);
		}

		mLoadingDialog.show();
		new ExchangeCoinsTask(getApplicationContext(), mLoadingDialog).execute();
	}

	class ExchangeCoinsTask extends BaseRequestTask {

		protected ExchangeCoinsTask(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected String requestData(Object[] param) {
			// The code is read from the text field at request time.
			return WebServiceHelper.submitInviteCode(mEditText.getText().toString());
		}

		@Override
		protected void onFailure(int messageId) {
			ToastUtils.show(getApplicationContext(), getString(R.string.exchange_fail));
		}

		@Override
		protected void onSuccess2(Object result) {
			mUserInvitedModel  =(UserInvitedModel) result;
			// When the code is accepted, the returned bill goes to gainCoins. Otherwise the
			// server's invitedInfo text is shown as a toast.
			if (mUserInvitedModel.isInvited) {
				gainCoins(mUserInvitedModel.mochaBill);
			} else {
				ToastUtils.show(getApplicationContext(), mUserInvitedModel.invitedInfo);
			}
		}

		@Override
		protected Type getDataType() {
			return UserInvitedModel.class;
		}

	}

	public void gainCoins(final MochaBillModel bill) {
		// A null bill or coin view does nothing; otherwise the coin animation is posted on the
		// view's queue one second later.
		if(bill == null || mCoinView == null) {
			return;
		}
		mCoinView.postDelayed(new Runnable() {

			@Override
			public void run() {

				mCoinView.gainCoins(bill);
			}
		}, 1000);
	}
}
