/*
 * Runs a search screen with a posts tab and a users tab that share one ListView and one
 * empty-state view. A submitted search starts a SearchTask at offset 0. The task picks the API
 * call and the result type by the tab selected when it starts, and on success it replaces that
 * tab's list and, while that tab is still selected, re-attaches its adapter. Reaching the footer
 * starts a LoadMoreTask that appends to the same list. The listener classes read and write this
 * activity's package-private fields directly.
 */
package com.garrofen.mocha.forum.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.settings.FollowManagerAdapter;

import java.lang.reflect.Type;
import java.util.List;

public class ForumSearchActivity extends BaseActivity {

	View emptyView;
	Context context;
	ListView listView;
	private SearchBar searchBar;
	View userTab, postTab;
	PostListAdapter postAdapter;
	FollowManagerAdapter userAdapter;
	RefreshFooterView loadingFooter;
	/**
	 * Current results for each tab: SearchTask replaces them and LoadMoreTask appends to them, and
	 * their sizes are the offset for the next page.
	 */
	List<PostListModel> posts;
	List<UserFollowListModel> users;

	private Type postListType;

	private Type userListType;

	String keyword;
	/**
	 * Set by every search submit. The first tab switch afterwards clears it and reruns the same
	 * keyword on the new tab, so each search reaches the other tab at most once.
	 */
	boolean searchPending; // 是否等待搜索

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_search);
		context = getApplicationContext();
		// prefs is not declared in this class; it supplies the uid sent with every search request.
		prefs = AppPrefs.getInstance(context);
		// Built once, so getResultType can return the list type for the selected tab without
		// building one per request.
		postListType = new PostListTypeToken(this).getType();
		userListType = new UserListTypeToken(this).getType();
		TabClickListener tabListener = new TabClickListener(this);

		emptyView = findViewById(R.id.post_empty_text);
		findViewById(R.id.back).setOnClickListener(tabListener);
		postTab = findViewById(R.id.post);
		postTab.setSelected(true);
		postTab.setOnClickListener(tabListener);
		userTab = findViewById(R.id.user);
		userTab.setOnClickListener(tabListener);

		// 获取是否需要弹出键盘参数
		boolean doFocus = getIntent().getBooleanExtra("focus", false);
		if (searchBar == null) {
			searchBar = new SearchBar(getWindow().getDecorView().getRootView());
			searchBar.listener = new SearchBarListener(this);
		}
		if (doFocus) {
			searchBar.requestSearchFocus();
		}
		loadingFooter = new RefreshFooterView();
		listView = (ListView) findViewById(R.id.post_list_view);
		// 添加加载更多footer
		listView.addFooterView(loadingFooter.createView(context));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(new PostItemClickListener(this));
	}

	@SuppressWarnings("rawtypes")
	class SearchTask extends JsonRequestTask {

		/** The tab selected when this task was created; every step uses it. */
		final boolean forPosts = postTab.isSelected();

		protected SearchTask(Context context, Dialog progressDialog) {
			super(context, progressDialog);
		}

		@Override
		protected String fetchRawResponse(Object[] params) {
			// params are the keyword and an offset: 0 for a new search, or the current list size
			// when loading more.
			String keyword = (String) params[0];
			int page = (Integer) params[1];
			if (forPosts) {
				return MochaApi.searchPost(page, prefs.getUid(), keyword);
			}
			return MochaApi.searchUser(page, prefs.getUid(), keyword);
		}

		@Override
		protected final java.lang.reflect.Type getResultType() {
			return forPosts ? postListType : userListType;
		}

		@Override
		protected final void onErrorCode(int errorCode) {
			// On an error only the footer spinner stops; results and adapters stay as they were.
			if (loadingFooter != null) {
				loadingFooter.setLoading(false);
			}
		}

		@Override
		protected void onSuccess2(Object result) {
			if (loadingFooter != null) {
				loadingFooter.setLoading(false);
			}
			if (forPosts) {
				@SuppressWarnings("unchecked")
				List<PostListModel> postList = (List<PostListModel>) result;
				// A null result keeps the previous list, so the empty view and the adapter then
				// show the old results.
				if (postList != null) {
					posts = postList;
				}
				// The other tab holds the list now; choosing this tab attaches the new results.
				if (!postTab.isSelected()) {
					return;
				}
				if (posts == null || posts.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				if (postAdapter == null) {
					postAdapter = new PostListAdapter(posts, context);
				} else {
					postAdapter.posts = posts;
				}
				// Set again every time because the two tabs take turns on the same ListView.
				listView.setAdapter(postAdapter);
				postAdapter.notifyDataSetChanged();
			} else {
				@SuppressWarnings("unchecked")
				List<UserFollowListModel> userList = (List<UserFollowListModel>) result;
				if (userList != null) {
					users = userList;
				}
				if (postTab.isSelected()) {
					return;
				}
				if (users == null || users.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
				if (userAdapter == null) {
					userAdapter = new FollowManagerAdapter(users, context);
				} else {
					userAdapter.followList = users;
				}
				listView.setAdapter(userAdapter);
				userAdapter.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Pages without a dialog and appends instead of replacing. It relies on the list and adapter
	 * already existing, which the scroll listener ensures because it pages only once a list holds
	 * at least ten items.
	 */
	final class LoadMoreTask extends SearchTask {

		protected LoadMoreTask(Context context) {
			super(context, null);
		}

		@Override
		protected final String fetchRawResponse(Object[] params) {
			return super.fetchRawResponse(params);
		}

		@Override
		protected final boolean needsDialog() {
			return false;
		}

		@Override
		@SuppressWarnings({ "unchecked", "unused" })
		protected final void onSuccess2(Object result) {
			loadingFooter.setLoading(false);
			if (forPosts) {
				List<PostListModel> morePostList = (List<PostListModel>) result;
				if (morePostList != null) {
					posts.addAll(morePostList);
				}
				postAdapter.notifyDataSetChanged();
			} else {
				List<UserFollowListModel> moreUserFollowList = (List<UserFollowListModel>) result;
				if (moreUserFollowList != null) {
					users.addAll(moreUserFollowList);
				}
				userAdapter.notifyDataSetChanged();
			}
		}
	}
}
