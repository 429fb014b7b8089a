/*
 * Shows one selfie topic: a header with a banner and review text above a paged list of selfies,
 * loaded from the server by TopicInfoTask. loadTopic, refreshTopic and loadMore all start that
 * task. They differ in which of the loadingMore and refreshing flags they set and in how they
 * handle the dialog. onSuccess2 then either appends a page or rebinds everything through
 * bindTopicInfo. itemCount is the start index for the next page, the current user's own selfie is
 * kept apart in userSelfie and left out of selfieList, and the topic model is saved in the
 * instance state so a recreated activity can rebind without a request.
 */
package com.garrofen.mocha.selfie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshPicListView;
import com.garrofen.mocha.model.found.FoundInfo;
import com.garrofen.mocha.model.selfie.SelfieListModel;
import com.garrofen.mocha.model.selfie.SelfieTopicInfoModel;
import com.garrofen.mocha.model.selfie.TargetTopicModel;
import com.garrofen.mocha.model.selfie.TopicListModel;
import com.garrofen.mocha.model.selfie.preview.SelfiePreviewModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.selfie.preview.SelfieImagePreviewActivity;
import com.garrofen.mocha.selfie.rank.adapter.TopicAdapter;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.share.ShareManager;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelfieActivity extends BaseActivity {

	RefreshPicListView columnList;
	
	private TitleBar titleBar;
	TargetTopicModel targetTopic;
	private ImageView banner;
	private TextView reviewDesc;
	
	List<SelfieListModel> selfieList;
	SelfieTopicInfoModel topicInfo;
	SelfieColumnAdapter adapter;
	SelfieListModel userSelfie;
	List<TopicListModel> topicList;
	/**
	 * refreshing and loadingMore tell TopicInfoTask which kind of request is running; both false
	 * means a first load, which on failure shows badNetworkLayout instead of a toast.
	 */
	boolean refreshing;
	boolean loadingMore = false;
	ShareManager shareHelper;
	BackTop backTop;
	/**
	 * Running total of selfies returned by all responses since the last loadTopic or refreshTopic,
	 * duplicates included, sent as the start index of the next page. Example: two responses of 20
	 * give 40.
	 */
	int itemCount;
	PopupWindow rankPopup;
	ListView rankList;
	private View badNetworkLayout; // 网络无连接时显示
	/**
	 * Set when started with a FoundInfo whose list already fills selfieList; bindTopicInfo then
	 * merges the first response into that list once and clears the flag.
	 */
	private boolean fromFoundInfo;
	
	private final class TopicInfoTask extends JsonRequestTask {
		
		protected TopicInfoTask(Context context, Dialog progress) {
			super(context, progress);
		}
		
		@Override
		protected final String fetchRawResponse(Object[] params) {
			// Parameters arrive in the order given to execute: target id, then start index.
			int targetId = (Integer) params[0];
			int startIndex = (Integer) params[1];
			return MochaApi.getSelfieTopicInfo(targetId, prefs.getUid(), startIndex);
		}

		@Override
		protected final Type getResultType() {
			return SelfieTopicInfoModel.class;
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// During paging or pull-to-refresh the list already has content, so a toast is enough;
			// on a first load there is nothing to show, so the no-network layout is shown instead.
			if (loadingMore || refreshing) {
				ToastUtil.showLongToast(context, R.string.network_timeout);
				if (loadingMore) {
					columnList.stopLoadMore();
				}else {
					columnList.stopRefresh();
				}
			}
			else {
				badNetworkLayout.setVisibility(true ? View.VISIBLE : View.GONE);
			}
		}

		@Override
		protected final void onSuccess2(Object result) {
			SelfieTopicInfoModel model = (SelfieTopicInfoModel) result;
			// Counted before duplicates are removed, so itemCount follows the server's offset
			// rather than the list size.
			if (model.getSelfieList() != null) {
				itemCount += model.getSelfieList().size();
			}
			if (loadingMore) {
				List<SelfieListModel> tempList = model.getSelfieList();
				if (tempList != null) {
					for (int i = 0; i < tempList.size(); i++) {
						// Skips selfies already in the list and the user's own selfie, which the
						// adapter receives separately through meModel.
						if ((!containsSelfie(selfieList, tempList.get(i))) && (userSelfie == null || userSelfie.getSelfieID() != tempList.get(i).getSelfieID()))
						{
							selfieList.add(tempList.get(i));
						}
					}
					adapter.notifyDataSetChanged();	
				}
				// A page shorter than 20 means the server has no more, so load-more is turned off.
				columnList.setCanLoadMore(isFullPage(tempList));
				columnList.stopLoadMore();
			}else {
				// Any success that is not paging, whether a first load or a refresh, replaces the
				// whole topic and hides the no-network layout.
				badNetworkLayout.setVisibility(false ? View.VISIBLE : View.GONE);
				bindTopicInfo(model);
			}
		}
	}
	private void loadTopic(int targetId) {
		loadingMore = false;
		refreshing = false;
		// The first call only creates the dialog; later calls reuse and show the existing one.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}else {
			progressDialog.show();
		}
		// Starting from zero makes the request return the first page.
		this.itemCount = 0;
		new TopicInfoTask(this, progressDialog).execute(targetId, this.itemCount);
		
	}
	
	/**
	 * NEW_TASK lets a non-activity context start this screen; onCreate reads the id back under
	 * target_id.
	 */
	public static void startByTargetId(Context context, int targetId) {
		Intent intent = new Intent(context, SelfieActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("target_id", targetId);
		context.startActivity(intent);
	}
	
	/**
	 * onCreate reads this extra with getSerializableExtra, and its selfie list fills the screen's
	 * list before the first response.
	 */
	public static void startByFoundInfo(Context context, FoundInfo model){
		Intent intent = new Intent(context, SelfieActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("found_pass_model", model);
		context.startActivity(intent);;
	}

	@SuppressLint("NewApi") 
	private void bindTopicInfo(SelfieTopicInfoModel info) {
		topicInfo = info;
		// userSelfie and topicList are kept as fields because the adapter and the topic popup read
		// them later.
		userSelfie = topicInfo.getUserSelfie();
		targetTopic = topicInfo.getTargetTopic();
		topicList = topicInfo.getTopicList();
		// The existing adapter is updated directly so that, after a refresh, it uses the new user
		// selfie.
		if (adapter != null) {
			adapter.meModel = userSelfie;
		}
		reviewDesc.setText(topicInfo.getReviewDesc());
		// With no banner URL the header image is hidden; otherwise it is scaled to the screen
		// width.
		if (targetTopic == null || targetTopic.getPicURL() == null) {
			banner.setVisibility(View.GONE);
		}else {
			banner.setVisibility(View.VISIBLE);
			int screenWidth = CommonUtils2.getScreenWidth(this);
			CommonUtils2.loadLinearScaledImage(banner, targetTopic.getPicURL(),screenWidth);
		}
		
		if (titleBar != null && targetTopic != null) {
			titleBar.setTitle(targetTopic.getTitle());
		}
		
		// With a user selfie the list is rebuilt, or on the first FoundInfo bind extended, leaving
		// out that selfie and duplicates; without one, a FoundInfo bind merges in only new items,
		// while any other bind adopts the server's list as is.
		if (userSelfie != null) {
			if (fromFoundInfo) {
				fromFoundInfo = false;
			}else {
				selfieList = new ArrayList<SelfieListModel>();
			}
			// Example: a user selfie with id 7 and response ids 5, 7, 9 add only 5 and 9.
			for (int i=0; i<info.getSelfieList().size(); i++) {
				if (userSelfie.getSelfieID() == info.getSelfieList().get(i).getSelfieID() || containsSelfie(selfieList, info.getSelfieList().get(i))) {
					continue;
				}
				selfieList.add(info.getSelfieList().get(i));
			}
		}else {
			if (fromFoundInfo) {
				fromFoundInfo = false;
				for (int i=0; i<info.getSelfieList().size(); i++) {
					if (containsSelfie(selfieList, info.getSelfieList().get(i))) {
						continue;
					}
					selfieList.add(info.getSelfieList().get(i));
				}
			}else {
				selfieList = info.getSelfieList();
			}
		}
		
		// setAdapter is called again even for an existing adapter, rebinding the list view to the
		// replaced selfieList.
		if (adapter == null) {
			adapter = new SelfieColumnAdapter(this, selfieList, userSelfie, new GradeEntryClickListener(this));
			columnList.setAdapter(adapter);
		}else {
			adapter.selfieList = selfieList;
			columnList.setAdapter(adapter);
		}
		
		
		// Ends any pull-to-refresh and enables load-more only if the response held a full page.
		columnList.stopRefresh();
		columnList.setCanLoadMore(isFullPage(info.getSelfieList()));
	}
	
	/**
	 * These static helpers let the listener classes in this package call the activity's private
	 * methods.
	 */
	static void reloadTopic(SelfieActivity activity, int targetId) {
		activity.refreshTopic(targetId);
	}
	
	/**
	 * Runs ShareSyncRunnable on a new thread, off the UI thread.
	 */
	static void runInBackground(SelfieActivity activity, String first, String second, int value) {
		new Thread(new ShareSyncRunnable(activity, first, second, value)).start();
	}
	
	static void setBadNetworkVisible(SelfieActivity activity, boolean visible) {
		activity.badNetworkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	private void refreshTopic(int targetId) {
		loadingMore = false;
		refreshing = true;
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		// Unlike loadTopic, the dialog is dismissed here rather than shown.
		progressDialog.dismiss();
		this.itemCount = 0;
		new TopicInfoTask(this, progressDialog).execute(targetId, itemCount);
	}
	
	static void startLoadTopic(SelfieActivity activity, int targetId) {
		activity.loadTopic(targetId);
	}
	
	/**
	 * A page holds up to 20 items, and a full page is the sign that another may follow; null
	 * counts as not full.
	 */
	private static boolean isFullPage(List<SelfieListModel> temp) {
		return temp != null && temp.size() >= 20;
	}

	
	/**
	 * Linear search by selfie id, so a page merge costs list size times page size; a null list or
	 * model counts as absent.
	 */
	private static boolean containsSelfie(List<SelfieListModel> selfieList, SelfieListModel model) {
		if (selfieList == null || model == null) {
			return false;
		}
		for (int i=0; i<selfieList.size(); i++) {
			if (selfieList.get(i).getSelfieID() == model.getSelfieID()) {
				return true;
			}
		}
		return false;
	}
	
	// 加载下一页，从已加载的数量开始
	static void loadMore(SelfieActivity activity, int targetId) {
		// itemCount, not the list size, is the start index, so selfies that were filtered out
		// still advance the offset.
		activity.loadingMore = true;
		activity.refreshing = false;
		if (activity.progressDialog == null) {
			activity.progressDialog = DialogUtils.createLoadingDialog(activity);
		}
		activity.progressDialog.dismiss();
		activity.new TopicInfoTask(activity, activity.progressDialog).execute(targetId, activity.itemCount);
	}
	
	// 显示主题选择弹窗，覆盖整个窗口
	static void showTopicPopup(SelfieActivity activity) {
		View decorView = activity.getWindow().getDecorView();
		// The popup and its list view are built once and reused; only the adapter is replaced on
		// each show, so it always reflects the latest topicList.
		if (activity.rankPopup == null) {
			View popupView = LayoutInflater.from(activity).inflate(R.layout.view_selfie_title_layout, null);
			popupView.setOnClickListener(new DismissPopupClickListener(activity));
			activity.rankList = (ListView) popupView.findViewById(R.id.listview);
			// -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
			activity.rankPopup = new PopupWindow(popupView, -1, -1, true);
			activity.rankPopup.setFocusable(true);
			activity.rankPopup.setOutsideTouchable(true);
			activity.rankPopup.setBackgroundDrawable(new ColorDrawable(1426063360));
		}
		activity.rankList.setAdapter(new TopicAdapter(activity, activity.topicList));
		activity.rankList.setOnItemClickListener(new TopicItemClickListener(activity));
		int height = activity.getWindow().getDecorView().getHeight();
		int width = activity.getWindow().getDecorView().getWidth();
		// The negative offsets, equal to the decor view's size, pull the drop-down anchored to the
		// decor view back over the window.
		activity.rankPopup.showAsDropDown(decorView, -width, -height);
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver wxShareReceiver = new ShareResultReceiver(this);
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Codes 1000 and 20002 reload the current topic on success, which requires targetTopic to
		// be bound already.
		if (requestCode == 1000 || requestCode == 20002) {
			if (resultCode == RESULT_OK) {
				refreshTopic(targetTopic.getId());
			}
		}else if (requestCode == 10001 && resultCode == RESULT_OK) {
			if (data != null) {
				// mergeSelfies receives the activity's own list, and the adapter is then told its
				// data changed.
				SelfiePreviewModel previewModel = (SelfiePreviewModel) data.getSerializableExtra("score_model");
				if (previewModel != null && previewModel.getSelfieListModel() != null && previewModel.getSelfieListModel().size() != 0) {
					List<SelfieListModel> selfieListResult = previewModel.getSelfieListModel();
					SelfieImagePreviewActivity.mergeSelfies(selfieList, selfieListResult);
					adapter.notifyDataSetChanged();
				}
			}
		}else if (requestCode == 30000 && data != null) {
			// A different topic id triggers a reload, while the current one does nothing; a
			// missing extra gives 0.
			int targetId = data.getIntExtra("targetId", 0);
			if (targetId != targetTopic.getId()) {
				refreshTopic(targetId);
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A FoundInfo extra fills selfieList before any request is made.
		FoundInfo foundInfo = (FoundInfo) getIntent().getSerializableExtra("found_pass_model");
		if (foundInfo != null) {
			selfieList = foundInfo.getSelfieList();
			fromFoundInfo = true;
		}
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("wxshare_result");
		// The receiver is registered before the views are built and stays registered until
		// onDestroy.
		filter.addCategory(this.getClass().getSimpleName());
		registerReceiver(wxShareReceiver, filter);
		
		prefs = AppPrefs.getInstance(this);
		shareHelper = new ShareManager(this);
		
		setContentView(R.layout.activity_selfie);
		backTop = (BackTop) findViewById(R.id.back_to);
		backTop.setListener(new BackTopListener(this));
		// 设置网络无连接显示
		badNetworkLayout = findViewById(R.id.bad_network_layout);
		findViewById(R.id.retry).setOnClickListener(new TargetClickListener(this));
		titleBar = (TitleBar) findViewById(R.id.selfie_title_bar);
		titleBar.setOnBtnClickListener(new SelfieTitleBarListener(this));
		titleBar.setTitleOnClickListener(new TopicDropdownClickListener(this));
		
		columnList = (RefreshPicListView) findViewById(R.id.selfie_columnlist);
		View headerView = LayoutInflater.from(this).inflate(R.layout.selfie_header_view, null);
		banner = (ImageView) headerView.findViewById(R.id.selfie_banner);
		reviewDesc = (TextView) headerView.findViewById(R.id.selfie_review_describe);
		banner.setOnClickListener(new PostClickListener(this));
		headerView.findViewById(R.id.selfie_rank).setOnClickListener(new RankClickListener(this));
		headerView.findViewById(R.id.selfie_review).setOnClickListener(new ReviewClickListener(this));
		// Passing false makes the header and footer unselectable, so they take no item clicks.
		columnList.addHeaderView(headerView, null, false);
		columnList.addFooterView(LayoutInflater.from(this).inflate(R.layout.listview_footer_50dp, null), null, false);
		columnList.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.listview_load_more, null));
		columnList.setListViewListener(new SelfieRefreshListener(this));
		
		//注册grid view的click事件
		columnList.setOnItemClickListener(new SelfieGridItemClickListener(this));
		columnList.setOnScrollListener(new SelfieScrollListener(this));
		
		//添加放大镜功能
		RelativeLayout headerLayout = columnList.getZeroHeaderView();
		View searchLayout = LayoutInflater.from(this).inflate(R.layout.selfie_zero_header, null);
		searchLayout.findViewById(R.id.selfie_search).setOnClickListener(new SearchOpenClickListener(this));
		
		// The search bar goes into the list's zero header at full width and 38dp high.
		headerLayout.addView(searchLayout, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils2.dipToPx(this, 38));
		
		Intent intent = getIntent();
		// 数据恢复优先使用数据
		if (savedInstanceState != null) {
			// 内存回收后数据丢失，但主题数据可以恢复，其他能要重新获得
			topicInfo = (SelfieTopicInfoModel) savedInstanceState
					.getSerializable("topicInfo");
		}
		if (topicInfo == null) {
			int targetId;
			// A VIEW intent carries the topic id as the last URI path segment; a non-numeric
			// segment falls back to id 0.
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				Uri uri = intent.getData();
				try {
					targetId = Integer.valueOf(uri.getLastPathSegment());
				} catch (NumberFormatException e) {
					targetId = 0;
					e.getMessage();
				}
			} else {
				targetId = intent.getIntExtra("target_id", 0);
			}
			
			loadTopic(targetId);
		}else {
			// 内存回收后数据恢复
			this.loadingMore = false;
			this.refreshing = false;
			// itemCount resumes from the saved list size, so the next load-more continues after
			// the restored items.
			this.itemCount = topicInfo.getSelfieList().size();
			bindTopicInfo(topicInfo);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(wxShareReceiver);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 存储数据，内存不足时可以恢复数据
		outState.putSerializable("topicInfo", topicInfo);
	}


}
