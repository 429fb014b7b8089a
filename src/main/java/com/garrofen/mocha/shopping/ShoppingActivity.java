/*
 * Shows a discount topic: a list of items, a top notice with a live minutes-and-seconds countdown,
 * and a bottom notice. DataLoadTask either replaces shoppingModel and calls bindShoppingData, or
 * appends further items. bindShoppingData fills the bars and the adapter and starts a Timer whose
 * ticks run CountdownRunnable on the UI thread; when the countdown ends, the list reloads. The
 * model survives recreation through the saved-state bundle, and the timer stops in onPause and
 * onDestroy and restarts in onResume.
 */
package com.garrofen.mocha.shopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.shopping.ShoppingModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.Timer;

public class ShoppingActivity extends BaseActivity {
	
	private View topBar;
	private View topBarDivider;
	RefreshListView listView;
	private TopicItemAdapter adapter;
	ShoppingModel shoppingModel;
	TextView topNoticeText;
	private TextView bottomBarText;
	/**
	 * Sent with each load request; set from the launch intent, then from the model's current
	 * topic, and reset to 0 when the countdown ends.
	 */
	int topicId;
	/**
	 * Notice with its placeholders filled in; each tick appends the remaining time to it.
	 */
	String topNotice;
	/**
	 * Wall-clock start of the countdown; it stays 0 until data is bound, which keeps an early tick
	 * from reloading.
	 */
	long startTime;
	/**
	 * Countdown length in milliseconds counted from startTime, not an absolute time.
	 */
	long endTime;
	Timer countdownTimer;
	private View badNetworkLayout;
	/**
	 * True only for loads started by loadShoppingData; only their failures show the bad-network
	 * layout.
	 */
	boolean firstPageLoad;
	/**
	 * False when the notice is empty or the time is not positive, so an ended countdown then
	 * reloads nothing.
	 */
	boolean topBarVisible;
	private View bottomBar;
	private TitleBar titleBar;
	
	/**
	 * 定时器的handle
	 */
	Handler handler = new Handler();
	
	private View.OnClickListener buyClickListener = new BuyClickListener(this);

	/**
	 * Any running timer is cancelled first, because a cancelled Timer cannot be rescheduled and
	 * two timers would tick twice; the first tick runs at once, then every second.
	 */
	private void startCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
	}

	public static void launch(Context context, int topicId) {
		Intent intent = new Intent(context, ShoppingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("topic_id", topicId);
		context.startActivity(intent);
	}

	private void setTopBarVisible(boolean visible) {
		topBarVisible = visible;
		topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		topBarDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void bindShoppingData() {
		if (shoppingModel == null) {
			return;
		}
		if (shoppingModel.getCurrentTopic() != null) {
			topicId = shoppingModel.getCurrentTopic().getId();
		}
		badNetworkLayout.setVisibility(View.GONE);
		if (TextUtils.isEmpty(shoppingModel.getTopNotice())) {
			setTopBarVisible(false);
		} else {
			// XX为折数占位符，YY为折数-1的占位符
			if (shoppingModel.getTopNotice().length() >= 4 && "XX".equals(shoppingModel.getTopNotice().substring(2, 4))) {
				// With discount 8, a notice whose characters 2 and 3 are "XX" gets "8" there, and
				// every "YY" becomes "7"; a shorter notice is shown as it is.
				StringBuilder stringBuilder = new StringBuilder(shoppingModel
						.getTopNotice());
				stringBuilder.replace(2, 4, String.valueOf(shoppingModel
						.getDiscount()));
				topNotice = stringBuilder.toString().replace("YY",
						String.valueOf(shoppingModel.getDiscount() - 1));
				setTopBarVisible(true);
			} else {
				topNotice = shoppingModel.getTopNotice();
				setTopBarVisible(true);
			}
		}
		// Each new bind restarts the countdown from the full getTimeInMilli length.
		startTime = System.currentTimeMillis();
		endTime = shoppingModel.getTimeInMilli();
		// With no positive time, the notice shows without a countdown and topBarVisible is
		// cleared, so the first tick cancels the timer without reloading.
		if ( endTime <= 0) {
			topNoticeText.setText(topNotice);
			topBarVisible = false;
		}
		startCountdown();
		if (!TextUtils.isEmpty(shoppingModel.getBottomNotice())) {
			bottomBar.setVisibility(View.VISIBLE);
			bottomBarText.setText(shoppingModel.getBottomNotice());
		} else {
			bottomBar.setVisibility(View.GONE);
		}
		// The adapter is built once; later binds swap its list, discount text and buy flag in
		// place and scroll to the top. Buying is enabled only when the current topic exists and
		// reports isCurrentTopic().
		if (adapter == null) {
			adapter = new TopicItemAdapter(
					this,
					shoppingModel.getTopicItemList(),
					shoppingModel.getDiscount() + getString(R.string.discount),
					buyClickListener,
					shoppingModel.getCurrentTopic() == null || !shoppingModel.getCurrentTopic().isCurrentTopic() ? false : true);
			listView.setAdapter(adapter);
		} else {
			adapter.items = shoppingModel.getTopicItemList();
			adapter.discountText = shoppingModel.getDiscount() + getString(R.string.discount);
			adapter.buyEnabled = shoppingModel.getCurrentTopic() == null || !shoppingModel.getCurrentTopic().isCurrentTopic() ? false : true;
			adapter.notifyDataSetChanged();
			listView.smoothScrollToPosition(0);
		}
	}

	final void loadShoppingData() {
		// Marks a first-page load so that a failure shows the bad-network layout; the loading
		// dialog is created once and shown again on later calls.
		firstPageLoad = true;
		if(progressDialog == null){
			progressDialog = DialogUtils.createLoadingDialog(this);
		}else{
			progressDialog.show();
		}
		new DataLoadTask(this, progressDialog).execute(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 10001 reloads the list and shows dialog 10002 from
		// onCreateDialog.
		if (Activity.RESULT_OK != resultCode){
			return;
		}
		if(requestCode == 10001){
			listView.startRefresh(true);
			showDialog(10002);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = AppPrefs.getInstance(this);
		// A restored model is bound directly below instead of being fetched again.
		if (savedInstanceState != null) {
			shoppingModel = (ShoppingModel) savedInstanceState
					.getSerializable("shopping_info");
		}
		topicId = getIntent().getIntExtra("topic_id", 0);
		setContentView(R.layout.shopping_layout);
		titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setOnBtnClickListener(new TitleBarClickListener(this));
		topNoticeText = (TextView) findViewById(R.id.shopping_top_bar_text);
		topBar = findViewById(R.id.shopping_top_bar);
		topBarDivider = findViewById(R.id.shopping_top_bar_divider);
		listView = (RefreshListView) findViewById(R.id.list_view);
		((BackTop) findViewById(R.id.back_to_top)).setListView(listView);
		bottomBar = LayoutInflater.from(this).inflate(
				R.layout.shopping_bottom_bar, null);
		bottomBarText = (TextView) bottomBar.findViewById(R.id.bottom_bar_text);
		listView.addFooterView(bottomBar);
		View loadMoreView = LayoutInflater.from(this).inflate(
				R.layout.listview_load_more, null);
		listView.setLoadMoreView(loadMoreView);
		listView.setListViewListener(new RefreshLoadListener(this));
		bottomBar.setOnClickListener(new BottomNoticeClickListener(this));
		findViewById(R.id.content).setOnClickListener(new DiscountClickListener(this));
		badNetworkLayout = findViewById(R.id.bad_network_layout);
		findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
		if (shoppingModel != null) {
			bindShoppingData();
		} else {
			loadShoppingData();
		}
	}

	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		// The themed Builder constructor exists only from API 11, so older devices get the plain
		// one.
		if (Build.VERSION.SDK_INT > 10) {
			builder = new AlertDialog.Builder(this, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		switch (id) {
		// Dialog 10002 is the success notice: a hint title, a custom text view and a confirm
		// button that dismisses it.
		case 10002:
			builder.setPositiveButton(getResources().getString(R.string.confirm), new DismissDialogListener(this));
			dialog = builder.create();
			LayoutInflater inflater = ((AlertDialog) dialog).getLayoutInflater();
			View contentView = inflater.inflate(R.layout.view_toaster_layout, null);
			((TextView) contentView.findViewById(R.id.toast_text)).setText(getResources().getString(R.string.share_gobuy_success_text));
			((AlertDialog) dialog).setView(contentView);
			dialog.setTitle(getResources().getString(R.string.hint));
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Ticks stop while the activity is paused; the countdown stays correct after onResume
		// because it is computed from startTime.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startCountdown();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("shopping_info", shoppingModel);
	}
	
	/**
	 * 加载商品板块数据
	 */
	final class DataLoadTask extends JsonRequestTask {
		/**
		 * Set per task in fetchRawResponse and read in onSuccess2: 0 means the first page, and any
		 * other value appends.
		 */
		private boolean isLoadMore;
		protected DataLoadTask(Context context, Dialog dialog) {
			super(context, dialog);
		}
		
		@Override
		protected final void onPreUpdate() {
			listView.stopRefresh();
			listView.stopRefresh();
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The value is an item offset: load more passes the current list size, e.g. 20 after
			// two full pages.
			Integer pageNumber = (Integer) params[0];
			isLoadMore = pageNumber != 0;
			return MochaApi.getGobuyInfo(prefs.getString("accountId"),
					prefs.getUid(), topicId, pageNumber);
		}
		
		@Override
		protected final void onSuccess2(Object result) {
			// Items are appended to the model's list, which the adapter received in
			// bindShoppingData. Fewer than 10 returned items end load more: 10 keeps it on, 7
			// turns it off.
			if (isLoadMore) {
				ShoppingModel more = (ShoppingModel) result;
				if (more.getTopicItemList() != null) {
					shoppingModel.getTopicItemList().addAll(
							more.getTopicItemList());
				}
				listView.setCanLoadMore(more.getTopicItemList() != null
						&& more.getTopicItemList().size() >= 10);
				adapter.notifyDataSetChanged();
			} else {
				shoppingModel = (ShoppingModel) result;
				bindShoppingData();
				listView.setCanLoadMore(shoppingModel
						.getTopicItemList() != null
						&& shoppingModel
								.getTopicItemList().size() >= 10);
			}
		}
		
		@Override
		protected final Type getResultType() {
			return ShoppingModel.class;
		}
		
		@Override
		protected final void onErrorCode(int errorCode) {
			// Failures of a refresh or a load more leave the current content visible.
			if (firstPageLoad) {
				badNetworkLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
