/*
 * Lets the user search videos by keyword, page through the results and pick several of them, then
 * hands the picked ones back to the calling screen. Each listener class keeps a reference to this
 * activity and reads or writes its package-level fields directly, so those fields are the shared
 * state. A search or retry calls requestVideos, which runs SearchVideoTask. The task asks for
 * results from an index that depends on loadingMore, then either appends a page or replaces the
 * whole list through setupListView. About 300 ms after the task's pre-update hook,
 * DelayedRefreshRunnable stops the list's refresh or load-more indicator, and the last full
 * response is saved in the instance state and rebuilt in onCreate.
 */
package com.garrofen.mocha.forum.post.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.adapter.VideoListAdapter;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.model.video.NewVideoInfoModel;
import com.garrofen.mocha.model.video.NewVideoListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频界面，输入关键字
 */
public class ChooseSearchVideo extends BaseActivity {
	/**
	 * Pull-to-refresh list; the empty tip and a spacer are added as footers in onCreate, and its
	 * load-more view calls LoadMoreListener.
	 */
	RefreshListView listView;
	Context appContext;
	Handler handler = new Handler();
	
	private LayoutInflater inflater;
	/**
	 * Error layout with a retry button, shown only when a request fails before any success;
	 * requestVideos hides it again.
	 */
	View badNetworkLayout;
	/**
	 * Becomes true after the first successful response and is never reset, so later failures only
	 * show a toast.
	 */
	protected boolean loadSucceeded;
	
	/**
	 * Set by LoadMoreListener before a request and cleared by DelayedRefreshRunnable; while true
	 * the task asks for results after the current rows and appends them.
	 */
	protected boolean loadingMore;
	/**
	 * True from requestVideos until the task's pre-update hook calls clearLoading.
	 */
	protected boolean requesting;
	
	/*****搜索功能****/
	EditText searchEdit; //搜索输入框
	View searchFrame;  //搜索栏容器，为输入键盘显示时的内容背景
	View searchDeleteButton; //搜索框清空按钮, 当输入框有内容时显示
	/**
	 *搜索关键字，改变后视频列表从零重新加载
	 */
	String keyword;
	/**
	 * Tip inside the first footer, shown by setupListView when a response has no videos and hidden
	 * at the start of each request.
	 */
	protected View emptyTipView;

	/**
	 * Last response that replaced the list; saved under the key list and restored on recreation.
	 */
	private NewVideoInfoModel videoInfo;
	List<NewVideoListModel> videoList;
	VideoListAdapter videoAdapter;
	Button doneButton; //右上角按钮
	/**
	 * Videos the user has toggled on, in tap order; DoneClickListener returns them.
	 */
	List<NewVideoListModel> selectedVideos = new ArrayList<NewVideoListModel>();
	
	/**
	 * 解析列表数据并更新，显示空提示
	 */
	private void setupListView() {
		//是否显示空白提示信息
		boolean needShowEmptyTip = false;
		
		// A missing response, a missing list and zero items all count as empty, including the
		// first call from onCreate when nothing was restored.
		if(videoInfo == null || videoInfo.getVideoListModel() == null || videoInfo.getVideoListModel().size() == 0){

			//show empty tip
			emptyTipView.setVisibility(View.VISIBLE);
			needShowEmptyTip = true;
		} 
		if(needShowEmptyTip){
			// A fresh empty list, so the adapter and ItemClickListener never see null.
			videoList = new ArrayList<NewVideoListModel> ();
		} else {
			videoList = videoInfo.getVideoListModel();
		}
		
		// 设置是否可以加载更多
		listView.setCanLoadMore(videoInfo != null && videoInfo.getVideoListModel() != null
				&& videoInfo.getVideoListModel().size() >= 10);
		
		//适配器
		videoAdapter = new VideoListAdapter(appContext, videoList);
		// Load more was enabled just above only when the page had at least 10 items, so 9 results
		// turn it off and 10 keep it on; a new adapter is built on each full reload.
		videoAdapter.clickDisabled = true;
		listView.setAdapter(videoAdapter);
		// Taps toggle a video's selection through ItemClickListener.
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	protected final void showNetworkError() {
		// Before any success the error layout with its retry button is shown; afterwards the
		// current rows stay and only a toast appears.
		if(!loadSucceeded) {
			//第一次加载出错，显示错误界面
			badNetworkLayout.setVisibility(View.VISIBLE);
			return;
		}
		ToastUtil.showLongToast(appContext, R.string.network_timeout);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_search_video);
		
		appContext = getApplicationContext();
		prefs = AppPrefs.getInstance(appContext);
		inflater = LayoutInflater.from(appContext);
		
		// 初始化 badNetworkLayout
		badNetworkLayout = findViewById(R.id.bad_network_layout);
		// Retry repeats the request with the progress dialog shown.
		badNetworkLayout.findViewById(R.id.retry).setOnClickListener(new RetryClickListener(this));
		
		//搜索栏，用来隐藏键盘的背景区域
		searchFrame = findViewById(R.id.frame);
		// The frame starts visible, the same state SearchTouchListener sets when the field is
		// touched.
		searchFrame.setVisibility(View.VISIBLE);
		
		//右上角完成选择按钮，用来完成选择视频的操作
		doneButton = (Button) findViewById(R.id.done);
		doneButton.setOnClickListener(new DoneClickListener(this));
		
		//搜索输入框，输入内容后点击搜索发送请求，获取关键字相关video
		searchEdit = (EditText) findViewById(R.id.page_title);//输入框
		searchDeleteButton = findViewById(R.id.search_delete);//输入框删除按钮
		
		
		//左上角返回按钮
		findViewById(R.id.title_left_img).setOnClickListener(new TitleBackClickListener(this));
		
		/**
		 * 右上方图片为搜索时，搜索功能点击图片结果监听
		 * 隐藏键盘，发送搜索请求
		 */
		 findViewById(R.id.title_right_img).setOnClickListener(new SearchClickListener(this));
		
		
		/**
		 * 搜索栏叉号点击清空文字内容
		 */
		searchDeleteButton.setOnClickListener(new ClearSearchClickListener(this));
		
		/**
		 * 时时监听搜索栏内容的改变，判断是否需要显示删除按钮（文字为空时隐藏）
		 */
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		/**
		 * 点击搜索输入框后，弹出键盘，并弹出frame，为键盘弹出后的界面背景
		 */
		searchEdit.setOnTouchListener(new SearchTouchListener(this));
		
		
		/**
		 * 点击键盘搜索键后，完成搜索操作，隐藏键盘
		 */
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		
		/**
		 * 空白页面，点击后隐藏键盘，但界面不动，主要给searchFrame使用
		 */
		searchFrame.setOnClickListener(new HideSearchClickListener(this));
		
		listView = (RefreshListView)this.findViewById(R.id.column_list);
		// The empty tip lives in a footer, so it shows below any rows.
		View emptyView = inflater.inflate(R.layout.listview_footer_album_empty, null);
		emptyTipView = emptyView.findViewById(R.id.empty_tip);
		listView.addFooterView(emptyView);
		// 与最后一行的分隔
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));

		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		// Pull-to-refresh reloads from index 0, while load more appends the next page.
		listView.setListViewListener(new LoadMoreListener(this));
		
		// 刷新页面数据
		if(savedInstanceState != null) {
			// Only the response is restored; selectedVideos starts empty after recreation.
			videoInfo = (NewVideoInfoModel) savedInstanceState.getSerializable("list");
		}
		// No request is sent here, so with nothing restored the empty tip shows until the first
		// search.
		setupListView();
	}
	
	protected final void requestVideos(boolean showProgress) {
		// Both tips are hidden first so neither stays on screen behind a new result.
		if( emptyTipView != null && emptyTipView.getVisibility() == View.VISIBLE) {
			emptyTipView.setVisibility(View.GONE);
		}
		if(badNetworkLayout.getVisibility() == View.VISIBLE) {
			badNetworkLayout.setVisibility(View.GONE);
		}
		requesting = true;
		// Created once and reused for later requests.
		if(progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if(showProgress) {
			progressDialog.show();
		} else {
			// Refresh and load more pass false and rely on the list's own indicator instead of the
			// dialog.
			progressDialog.dismiss();
		}
		new SearchVideoTask(appContext, progressDialog).execute();
	}
	
	protected final void clearLoading() {
		requesting = false;
	}
	
	final class SearchVideoTask extends JsonRequestTask {
		// 外部界面，供 DelayedRefreshRunnable 使用
		final ChooseSearchVideo activity = ChooseSearchVideo.this;

		protected SearchVideoTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}
		
		@Override
		protected final void onPreUpdate() {
			clearLoading();
			// The list indicator is stopped 300 ms later, which also clears loadingMore for
			// load-more requests.
			new Handler().postDelayed(new DelayedRefreshRunnable(this), 300);
		}
		
		@Override
		protected final String fetchRawResponse(Object[] args) {
			// With 10 rows shown, a load more asks from index 10, while a search or refresh asks
			// from 0.
			int startIndex = videoList != null && loadingMore ? videoList.size() : 0;//第一页从 0 开始
			return MochaApi.searchVideo(keyword, startIndex, prefs.getUid());
		}
		
		@Override
		protected final Type getResultType() {
			return NewVideoInfoModel.class;
		}
		
		@Override
		protected final void onErrorCode(int error_code) {
			// Every error code takes the same path, whatever its value.
			showNetworkError();
		}
		
		@Override
		protected final void onSuccess2(Object data) {
			NewVideoInfoModel info = (NewVideoInfoModel) data;
			if(loadingMore && videoList != null) {
				// A page without a list leaves the rows as they are and does not mark the load as
				// succeeded.
				if(info.getVideoListModel() == null ) {
					return;
				}
				// 加入下页数据
				videoList.addAll(info.getVideoListModel());
				videoAdapter.notifyDataSetChanged();
			} else {
				// A search, refresh or retry replaces the stored response and rebuilds the
				// adapter.
				videoInfo = info;
				// 更新数据
				setupListView();
			}
			loadSucceeded = true;
		}
		
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// The response is stored before the superclass call; NewVideoInfoModel goes in through
		// putSerializable.
		savedInstanceState.putSerializable("list", videoInfo);
		super.onSaveInstanceState(savedInstanceState);
	}
}
