/*
 * Shows a two-tab list of publishers to subscribe to. Tab 1 holds the recommended list and tab 2
 * the hot list; each is cached in its own field and fetched from the subscription API. tabType
 * decides which list every task, listener and adapter reads, so it must be set before a load
 * starts. LoadPageTask fetches from offset 0 and replaces the current tab's list and adapter.
 * LoadMoreTask fetches from the current list size, appends the results and points the existing
 * adapter at the grown list. Subscribe taps go through ItemActionListener to toggleSubscribe,
 * which sends a request without changing the list.
 */
package com.garrofen.mocha.subscribe.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.forum.view.RefreshListView;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.subscribe.SubscribeRecommendModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.BackTop;
import com.garrofen.mocha.view.TitleTabBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SubscribeMoreActivity extends BaseActivity {
	
	RefreshListView listView;
	SubscribeRecommendAdapter adapter;
	private ProductImageLoader imageLoader;
	private LayoutInflater inflater;
	
	/**
	 * Cached per tab and null until that tab's first load succeeds; the tab listener uses the null
	 * check to decide whether to fetch.
	 */
	List<SubscribeRecommendModel> recommendList;
	List<SubscribeRecommendModel> hotList;
	
	Context context;
	
	/**
	 * 1 selects recommendList and any other value selects hotList. The screen opens on the left
	 * tab.
	 */
	int tabType = 1;
	View emptyView;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
	 */
	public static void start(Context context) {
		Intent it = new Intent(context, SubscribeMoreActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_more_tabs);
		
		// The application context is used from here on for inflating, image loading, tasks and the
		// screens launched by the listeners.
		this.context = this.getApplicationContext();
		inflater = LayoutInflater.from(context);
		imageLoader = ProductImageLoader.getInstance(context);
		prefs = AppPrefs.getInstance(context);
		
		TitleTabBar titleBar = (TitleTabBar) findViewById(R.id.title_bar);
		titleBar.setLeftTabSelected(true);
		titleBar.setOnBtnClickListener(new TabClickListener(this));
		
		listView = (RefreshListView) findViewById(R.id.listview);
		
		BackTop backTop = (BackTop) findViewById(R.id.back_to_top);
		backTop.setListView(listView);
		
		// Load-more starts off and is enabled only after a load returns at least 10 items.
		listView.setCanLoadMore(false);
		// The empty tip lives in a footer so it appears below the list; onSuccess2 and the tab
		// listener toggle it.
		View v = inflater.inflate(R.layout.listview_footer_album_empty, null);
		emptyView = v.findViewById(R.id.empty_tip);
		listView.addFooterView(v);
        listView.addFooterView(inflater.inflate(R.layout.view_list_empty_footer, null));
		listView.setLoadMoreView(inflater.inflate(R.layout.listview_load_more, null));
		
		listView.setListViewListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		loadPage(true, tabType);
	}
	
	/**
	 * Always fetches from offset 0 for the given type. true shows the loading dialog and false
	 * dismisses it, as pull-to-refresh does; the dialog is still passed to the task. The dialog is
	 * created once and reused.
	 */
	final void loadPage(boolean loading, int type) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (loading) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		new LoadPageTask(context, progressDialog).execute(0, type);
	}
	
	/**
	 * Looks up the tapped model in the current tab's list and ignores positions past its end. It
	 * then sends one subscribe request; the list and adapter are left as they are, since the
	 * task's onSuccess2 is empty.
	 */
	public final void toggleSubscribe(int position) {
		SubscribeRecommendModel model = null;
		if (tabType == 1) {
			if (position < recommendList.size()) {
				model = recommendList.get(position);
			}
		} else {
			if (position < hotList.size()) {
				model = hotList.get(position);
			}
		}
		
		if (model != null) {
			new SubscribeToggleTask(context).execute(position, model);
		}
	}
	
	/**
	 * Expects params of [fromCount, type], both Integers.
	 */
	class LoadPageTask extends JsonRequestTask {

		/**
		 * Kept so the delayed runnables can reach the list view.
		 */
		final SubscribeMoreActivity activity = SubscribeMoreActivity.this;

		protected LoadPageTask(Context context, Dialog loadingDialog) {
			super(context, loadingDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			int fromCount = (Integer) params[0];
			int type = (Integer) params[1];
			
			return MochaApi.getSubscriptionList(prefs.getString("accountId"), 
					prefs.getUid(), type, fromCount);
		}

		@Override
		protected void onSuccess2(Object object) {
			// The result replaces the list of whichever tab is current when the response arrives.
			List<SubscribeRecommendModel> list = (List<SubscribeRecommendModel>) object;
			
			if (tabType == 1) {
				recommendList = list;
			} else {
				hotList = list;
			}
			
			List<SubscribeRecommendModel> listCache = tabType == 1 ? recommendList : hotList;
			// Fewer than 10 items turns load-more off: 7 results disable it, while 10 or more
			// enable it.
			if (listCache == null || listCache.size() < 10){
				listView.setCanLoadMore(false);
			} else {
				listView.setCanLoadMore(true);
			}
			
			if (listCache == null || listCache.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			
			// A new adapter is set on every full load, so the list shows the replaced list from
			// the top.
			adapter = new SubscribeRecommendAdapter(context, listCache, new ItemActionListener(SubscribeMoreActivity.this));
			listView.setAdapter(adapter);
		}

		@Override
		protected void onErrorCode(int errorCode) {
		}
		
		@Override
		protected void onPreUpdate() {
			// Stops the refresh indicator 300 ms later through LoadCompleteRunnable.
			new Handler().postDelayed(new LoadCompleteRunnable(this), 300);
		}
		
		@Override
		protected final Type getResultType() {
			return new RecommendListType(this).getType();
		}
	}
	
	/**
	 * Appends a further page. params[0] is the skip count from LoadMoreListener, and no dialog is
	 * passed or shown.
	 */
	final class LoadMoreTask extends LoadPageTask {

		protected LoadMoreTask(Context context) {
			super(context, null);
		}
		
		@Override
		protected String fetchRawResponse(Object[] params) {
			return super.fetchRawResponse(params);
		}
				
		@Override
		protected void onSuccess2(Object object) {
			List<SubscribeRecommendModel> list = (List<SubscribeRecommendModel>) object;
			
			// An empty or null page leaves the lists unchanged. A list still null from an earlier
			// failed load is created here.
			if (list != null && list.size() != 0) {
				if (tabType == 1) {
					if (recommendList == null) {
						recommendList = new ArrayList<SubscribeRecommendModel>();
					}
					recommendList.addAll(list);
				} else {
					if (hotList == null) {
						hotList = new ArrayList<SubscribeRecommendModel>();
					}
					hotList.addAll(list);	
				}
			}
			
			if (list == null || list.size() < 10) {
				listView.setCanLoadMore(false);
			}
			
		    if (adapter != null) {
		    	// The adapter's list is reassigned because the tab's field may have been null, or
		    	// a different object, when the adapter was built.
		    	adapter.items = tabType == 1 ? recommendList : hotList;
				adapter.notifyDataSetChanged();
			}
		}
		
		@Override
		protected boolean needsDialog() {
			return false;
		}
		
		@Override
		protected void onErrorCode(int errorCode) {
		}
		
		@Override
		protected void onPreUpdate() {
			// Stops the load-more indicator 300 ms later through LoadMoreRunnable.
			new Handler().postDelayed(new LoadMoreRunnable(this), 300);
		}
	}

	/**
	 * Sends 2 (cancel) when the item is already subscribed and 1 (add) otherwise. The response is never used,
	 * since getResultType returns null and onSuccess2 is empty.
	 */
	final class SubscribeToggleTask extends JsonRequestTask {
		
		private int position;
		
		protected SubscribeToggleTask(Context context) {
			super(context, null);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			position = (Integer) params[0];
			SubscribeRecommendModel item = (SubscribeRecommendModel) params[1];
			return MochaApi.subscribe(prefs.getUid(), prefs.getString("accountId"), 
					item.getPublisherUserID(), item.isSubscribed()?2:1);
		}

		@Override
		protected void onSuccess2(Object object) {
		}
		
		@Override
		protected boolean needsDialog() {
			return false;
		}

		@Override
		protected void onErrorCode(int errorCode) {
		}
		
		@Override
		protected Type getResultType() {
			return null;
		}
	}
}
