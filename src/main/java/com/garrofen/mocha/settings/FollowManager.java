/*
 * Shows paged lists of users. fromType 2 and 3 choose the like lists, 4 chooses getGobuyLikeUsers,
 * and any other value gives the two-tab follow list, where tab 1 is the left tab. Each request
 * passes an offset equal to the current list size. FollowListLoader picks the API by fromType,
 * appends the page to items, leftList or rightList, and showList pushes that list into the
 * adapter. FollowScrollListener asks for the next page when scrolling stops at the bottom, guarded
 * by the hasMore flags that an empty page clears. The lists and tab are saved as a
 * FollowManagerMessage and shown again in onCreate without a new request.
 */
package com.garrofen.mocha.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.FollowManagerMessage;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleTabBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注/被关注/喜欢 页面
 */
public class FollowManager extends BaseActivity {
	/**
	 * This is read from the "view_mode" extra. start() does not put that extra, so the flag is
	 * false for pages opened that way.
	 */
	private boolean viewMode;
	private LayoutInflater inflater;
	private Context context;
	private AppPrefs prefs;
	private FollowManagerAdapter adapter;
	private TitleTabBar titleBar;
	private ListView listView;
	private RefreshFooterView footer;
	/**
	 * leftHasMore and rightHasMore guard the two tabs. hasMore guards the single list of fromType
	 * 2, 3 and 4.
	 */
	private boolean leftHasMore = true, rightHasMore = true, hasMore = true;
	boolean loaded;
	/**
	 * 1 means the left tab. The value is sent as-is to getFollowList and picks which list a result
	 * is appended to.
	 */
	int tab = 1;
	List<UserFollowListModel> leftList;
	List<UserFollowListModel> rightList;
	private List<UserFollowListModel> items;
	private TextView emptyView;
	private int fromType, dataId;

	public static void start(Context context, int dataId, int fromType) {
		Intent intent = new Intent(context, FollowManager.class);
		intent.putExtra("data_id", dataId);
		intent.putExtra("from_type", fromType);
		// NEW_TASK is needed because callers may pass a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The adapter keeps the list by reference. Later addAll calls on that same list, followed by
	 * notifyDataSetChanged, are therefore enough to refresh it.
	 */
	final void showList(List<UserFollowListModel> items) {
		if(items == null || items.size()==0){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
		adapter.followList = items;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Later pages pass false, which dismisses the dialog, so they load behind the footer spinner
	 * instead.
	 */
	final void requestList(boolean showDialog, int offset) {
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		if (showDialog) {
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
		FollowListLoader loader = new FollowListLoader(getApplicationContext(),
				progressDialog);
		loader.execute(offset);
	}

	private static boolean checkLoadMore(List<UserFollowListModel> list,
			RefreshFooterView footer, ListView listView) {
		// A list under 10 entries is taken as the last page. For example, 7 entries returns false,
		// while 20 entries jumps the selection to position 20, turns the footer spinner on and
		// returns true.
		if (list == null || list.size() == 0 || list.size() < 10) {
			return false;
		} else {
			if (footer != null) {
				listView.setSelection(list.size());
			}
			if (footer != null) {
				footer.setLoading(true);
			}
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_manager_legacy);
		context = getApplicationContext();
		prefs = AppPrefs.getInstance(context);
		inflater = LayoutInflater.from(context);
		viewMode = getIntent().getBooleanExtra("view_mode", false);
		fromType = getIntent().getIntExtra("from_type", 0);
		dataId = getIntent().getIntExtra("data_id", 0);
		titleBar = (TitleTabBar) findViewById(R.id.title_bar);
		titleBar.setLeftTabSelected(true);
		// Another user's profile gets third-person tab labels. Your own uid keeps the defaults.
		if (viewMode && dataId != prefs.getUid()) {
			titleBar.setLeftTabText(context.getResources().getString(R.string.ta_follow));
			titleBar.setRightTabText(context.getResources().getString(R.string.follow_ta));
		}
		titleBar.setOnBtnClickListener(new FollowManagerTabListener(this));
		emptyView = (TextView) findViewById(R.id.follow_non);
		// For fromType 2 and 3 the header shows the like_people text, and for 4 it shows
		// want_people.
		if(fromType == 3 || fromType == 2){
			titleBar.setPageText(context.getResources().getString(R.string.like_people));
		}else if(fromType == 4){
			titleBar.setPageText(context.getResources().getString(R.string.want_people));
		}else{
			titleBar.setPageText(null);
		}
		footer = new RefreshFooterView();
		listView = (ListView) findViewById(R.id.control_follow_listview);
		// The list has two footers, a spacer and the loading footer, and the scroll end check
		// subtracts both.
		listView.addFooterView(inflater.inflate(R.layout.listview_footer_10dp, null));
		listView.addFooterView(footer.createView(context));
		adapter = new FollowManagerAdapter(null, context);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new FollowScrollListener());
		// On recreation nothing is requested. Only the saved lists are shown, using the saved tab
		// selection for the follow tabs (any fromType but 2, 3 and 4).
		if (savedInstanceState != null) {
			loaded = savedInstanceState.getBoolean("load", false);
			tab = savedInstanceState.getInt("type", 1);
			FollowManagerMessage message = (FollowManagerMessage) savedInstanceState
					.get("list");
			if (message != null) {
				if(fromType != 2 && fromType != 3 && fromType != 4){
					leftList = (List) message.getLeftList();
					rightList = (List) message.getRightList();
					if (message.isLeftTitleSelect()) {
						titleBar.setLeftTabSelected(true);
						titleBar.setRightTabSelected(false);
						showList(leftList);
					} else {
						titleBar.setLeftTabSelected(false);
						titleBar.setRightTabSelected(true);
						showList(rightList);
					}
				}else{
					items = (List) message.getList();
					showList(items);
				}
				
			}

		} else {
			// The first page starts at offset 0 and shows the blocking dialog.
			int offset = 0;
			requestList(true, offset);

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate and assigns the lists again from the same bundle, but does not
		// call showList.
		FollowManagerMessage message = (FollowManagerMessage) savedInstanceState
				.get("list");
		loaded = savedInstanceState.getBoolean("load", false);
		tab = savedInstanceState.getInt("type", 1);
		fromType = savedInstanceState.getInt("from_type");
		dataId = savedInstanceState.getInt("data_id");
		if (message != null) {
			leftList = (List) message.getLeftList();
			rightList = (List) message.getRightList();
			items = (List) message.getList();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FollowManagerMessage message = new FollowManagerMessage();
		message.setLeftList((List) leftList);
		message.setRightList((List) rightList);
		message.setList((List) items);
		message.setLeftTitleSelect(titleBar.getLeftTabSelected());
		outState.putBoolean("load", loaded);
		outState.putInt("type", tab);
		outState.putInt("from_type", fromType);
		outState.putInt("data_id", dataId);
		outState.putSerializable("list", message);
	}

	final class FollowListLoader extends JsonRequestTask {
		protected FollowListLoader(Context context, Dialog dialog) {
			super(context, dialog);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			// The offset comes from loader.execute(offset) in requestList.
			int offset = (Integer) params[0];
			if(fromType == 2){
				return MochaApi.listDanpinLikes(prefs.getString("accountId"), 
						prefs.getUid(), dataId, offset);
			}else if(fromType == 3){
				return MochaApi.listVideoLikes(prefs.getString("accountId"), 
						prefs.getUid(), dataId, offset);
			}else if(fromType == 4){
				return MochaApi.getGobuyLikeUsers(prefs.getUid(), prefs.getString("accountId"), dataId, offset);
			}else{
				return MochaApi.getFollowList(prefs.getString("accountId"), 
						prefs.getUid(), tab, offset, dataId);
			}
			
		}

		@Override
		protected final Type getResultType() {
			return new FollowListTypeToken(this).getType();
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// The stored lists stay intact. Only the adapter is cleared and the empty view shown.
			showList(null);

		}

		@SuppressWarnings("unchecked")
		@Override
		protected final void onSuccess2(Object result) {
			List<UserFollowListModel> list = (List<UserFollowListModel>) result;
			if(fromType == 2 || fromType == 3 || fromType == 4){
				// An empty or null page stops further paging for the single list, and nothing is
				// appended.
				if (list == null || (list != null && list.size() == 0)) {
					hasMore = false;
				}
				if (items == null) {
					items = new ArrayList<UserFollowListModel>();
				}
				if(list != null && list.size()!=0){
					items.addAll(list);
				}
				showList(items);
			}else{
				if (list == null || (list != null && list.size() == 0)) {
					// The page is routed by the tab field, not by which tab the title bar shows as
					// selected.
					if (tab == 1) {
						leftHasMore = false;
					} else {
						rightHasMore = false;
					}
				}
				if (tab == 1) {
					if (leftList == null) {
						leftList = new ArrayList<UserFollowListModel>();
					}
					if(list != null && list.size()!=0){
						leftList.addAll(list);
					}
					showList(leftList);
				} else {
					if (rightList == null) {
						rightList = new ArrayList<UserFollowListModel>();
					}
					if(list != null && list.size()!=0){
						rightList.addAll(list);
					}
					showList(rightList);
				}
			}
		
		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			// The footer spinner that checkLoadMore turned on is switched off as the response
			// arrives.
			if (footer != null) {
				footer.setLoading(false);
			}
		}
	}

	final class FollowScrollListener implements OnScrollListener {
		private int totalItemCount;

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// This count includes the two footers. It is cached because onScrollStateChanged does
			// not receive it.
			this.totalItemCount = totalItemCount;

		}

		@Override
		public final void onScrollStateChanged(AbsListView view,
				int scrollState) {
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
				boolean scrollEnd = false;
				// For example, 10 rows plus 2 footers gives a total of 12, so a last visible
				// position of 10 (the spacer) already counts as the end.
				if (listView.getLastVisiblePosition() >= totalItemCount
						- listView.getFooterViewsCount()) {
					scrollEnd = true;
				}
				// A page still loading is not requested again.
				if (scrollEnd && !footer.isLoading()) {
					if(fromType == 3 || fromType == 2 || fromType == 4){
						if (hasMore) {
							if (checkLoadMore(items, footer, listView)) {
								// The offset is the number of entries already loaded, so each page
								// continues where the last one ended.
								requestList(false, items.size());
							}
						}
					}else{
						if (titleBar.getLeftTabSelected()) {
							if (leftHasMore) {
								if (checkLoadMore(leftList, footer, listView)) {
									requestList(false, leftList.size());
								}
							}
						} else {
							if (rightHasMore) {
								if (checkLoadMore(rightList, footer, listView)) {
									requestList(false, rightList.size());
								}
							}
						}
					}
				}
			}
		}
	}
}
