/*
 * Lets the user pick followed users to @-mention, from two follow-list tabs or a user search, all
 * shown in one ListView through a single FollowAdapter. Each tab and the search keep a user list
 * plus a parallel List<Boolean> of checked flags at the same indexes. Picked users live as child
 * views of the AtSelectNameView, each tagged with its model, and that view decides which flags are
 * true. Tabs load page by page through FetchFollowListTask and searches through SearchUserTask,
 * both merging results by UId. On rotation the lists, tab, search state and picked users are saved
 * and then rebuilt.
 */
package com.garrofen.mocha.forum.post;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.abs.BaseActivity;
import com.garrofen.mocha.model.FollowManagerMessage;
import com.garrofen.mocha.model.forum.UserFollowListModel;
import com.garrofen.mocha.net.JsonRequestTask;
import com.garrofen.mocha.net.MochaApi;
import com.garrofen.mocha.profile.RefreshFooterView;
import com.garrofen.mocha.session.AppPrefs;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DialogUtils;
import com.garrofen.mocha.view.TitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddAtActivity extends BaseActivity  {

	/**
	 * Page size of the follow lists; a search page is taken as half of it (10) in shouldLoadMore.
	 */
	private static final int ITEM_PER_PAGE = 20;

	private TextView followNonView;
	private TextView meFollowText, followMeText;
	private View meFollowIndicator, followMeIndicator;

	AtSelectNameView selectNameView;
	ScrollView selectLayout;
	EditText searchEditText;

	private View searchView, followView;

	/**
	 * 1 for the left tab, 2 for the right tab; it starts at 0, so the first showLeftTab call
	 * passes its guard and loads. It is also sent to the server as the list type.
	 */
	int selectedTab;
	/** 关注列表 */
	List<UserFollowListModel> leftList, rightList, searchList;
	/**
	 * Each flag list runs parallel to the user list of the same prefix: flag i belongs to user i,
	 * so every add to a user list is paired with an add here.
	 */
	List<Boolean> leftChecked, rightChecked, searchChecked;

    private RefreshFooterView loadingFooter;
    /**
     * Cleared once a page for that tab comes back null or empty, which stops scroll paging for
     * that tab.
     */
    private boolean leftHasMore = true, rightHasMore = true;
    ListView followListView;
    private FollowAdapter adapter;

    boolean isSearch = false;
    String searchKeyword;
    /**
     * True when a search response should be merged into searchList, false when it should replace
     * it.
     */
    boolean appendResults;

	@Override
	public void onBackPressed() {
		if(isSearch) {
			exitSearch();
		}else {
			super.onBackPressed();
		}
	}

    private View.OnClickListener clickListener = new AddAtClickListener(this);
    
    /**
     * Puts the current tab's list back into the adapter and swaps the search view for the follow
     * view; the search results stay in searchList.
     */
    final void exitSearch() {
		if (selectedTab == 1) {
			adapter.setData(leftList, leftChecked);
			adapter.notifyDataSetChanged();
			updateEmptyState(leftList);
		} else {
			adapter.setData(rightList, rightChecked);
			adapter.notifyDataSetChanged();
			updateEmptyState(rightList);
		}
		searchView.setVisibility(View.GONE);
		followView.setVisibility(View.VISIBLE);
		isSearch = false;
    }
    
    /**
     * A null or empty list hides the ListView and shows the empty-state text instead.
     */
    final void updateEmptyState(List<UserFollowListModel> list) {
    	if (list == null || list.size() == 0) {
			followNonView.setVisibility(View.VISIBLE);
			followListView.setVisibility(View.GONE);
		} else {
			followNonView.setVisibility(View.GONE);
			followListView.setVisibility(View.VISIBLE);
		}
    }

    /**
     * Flags are synced with the picked users before the adapter gets them, so rows picked or
     * removed elsewhere show their current state.
     */
    private void refreshList(List<UserFollowListModel> list, List<Boolean> checked) {
    	// update top selected information
    	syncCheckedState(list, checked);
    	updateEmptyState(list);
		adapter.setData(list, checked);
		adapter.notifyDataSetChanged();
    }

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = AppPrefs.getInstance(this);

		setContentView(R.layout.at_layout_legacy);
		TitleBar titleBar = (TitleBar) findViewById(R.id.at_title_bar);
		titleBar.setOnClickListener(clickListener);
		titleBar.setOnBtnClickListener(new AddAtTitleBarListener(this));
		
		followNonView = (TextView) findViewById(R.id.follow_non);
		LinearLayout.LayoutParams followNonParams = (LinearLayout.LayoutParams) followNonView.getLayoutParams();
		// Pushes the empty-state text down by a quarter of the screen height.
		followNonParams.topMargin = CommonUtils2.getScreenHeight(this) / 4;

		meFollowText = (TextView) findViewById(R.id.me_follow_text);
		meFollowIndicator = findViewById(R.id.me_follow_indicator);
		followMeText = (TextView) findViewById(R.id.follow_me_text);
		followMeIndicator = findViewById(R.id.follow_me_indicator);

		selectNameView = (AtSelectNameView) findViewById(R.id.at_select_name);
		selectNameView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		selectNameView.setOnNameClose(new UserRemovedListener(this));

		selectLayout = (ScrollView) findViewById(R.id.select_layout);

		loadingFooter = new RefreshFooterView();

		followListView = (ListView) findViewById(R.id.follow_listview);
		// The footer is added before setAdapter; it counts in the ListView's item total, which the
		// scroll listener relies on.
		followListView.addFooterView(loadingFooter.createView(this));
		findViewById(R.id.me_follow).setOnClickListener(new ClickHandler(this));
		findViewById(R.id.follow_me).setOnClickListener(new AddAtRightTabListener(this));

		adapter = new FollowAdapter(this);
		adapter.listener = new AtUserSelectListener(this);
		followListView.setAdapter(adapter);
		followListView.setOnScrollListener(new ScrollLoadListener());

		searchView = findViewById(R.id.at_search);
		followView = findViewById(R.id.at_follow);
		searchView.setOnClickListener(clickListener);
		followView.setOnClickListener(clickListener);

		findViewById(R.id.at_select_layout).setOnClickListener(clickListener);
		selectNameView.setOnClickListener(clickListener);

		// search
		searchEditText = (EditText) findViewById(R.id.at_search_text);
		findViewById(R.id.at_search_but).setOnClickListener(new AddAtSearchClickListener(this));
		View clearHandler = findViewById(R.id.at_search_clear);
		searchEditText.addTextChangedListener(new AtSearchTextWatcher(this, clearHandler));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		clearHandler.setOnClickListener(new ClearAtTextListener(this));

		// Restore path: lists and flags are rebuilt from the saved FollowManagerMessage, since the
		// flags themselves are not saved.
		if (savedInstanceState != null) {
			FollowManagerMessage restoredAtObj = (FollowManagerMessage) savedInstanceState.getSerializable("atList");
			isSearch = savedInstanceState.getBoolean("isSearch", false);
			searchKeyword = savedInstanceState.getString("searchKeyword");
			leftList = (List) restoredAtObj.getLeftList();
			rightList = (List) restoredAtObj.getRightList();
			searchList = (List) restoredAtObj.getSearchList();
			// The saved message holds only whether the left tab was selected, so any other value
			// comes back as the right tab.
			selectedTab = restoredAtObj.isLeftTitleSelect() ? 1 : 2;

			// one unchecked state per restored user
			if (leftList != null) {
				leftChecked = new ArrayList<>();
				for (int k = 0; k < leftList.size(); k++) {
					leftChecked.add(false);
				}
			}

			if (rightList != null) {
				rightChecked = new ArrayList<>();
				for (int k = 0; k < rightList.size(); k++) {
					rightChecked.add(false);
				}
			}

			if (searchList != null) {
				searchChecked = new ArrayList<>();
				for (int k = 0; k < searchList.size(); k++) {
					searchChecked.add(false);
				}
			}

			// update selected list
			List<UserFollowListModel> selectedList = (List) restoredAtObj.getList();
			for (int i = 0; i < selectedList.size(); i++) {
				selectNameView.addName(selectedList.get(i));
				int j;
				if(leftList != null) {
					for (j = 0; j < leftList.size(); j++) {
						if (selectedList.get(i).getUId() == leftList.get(j).getUId()) {
							leftChecked.set(j, true);
						}
					}
				}
				if(rightList != null) {
					for (j = 0; j < rightList.size(); j++) {
						if (selectedList.get(i).getUId() == rightList.get(j).getUId()) {
							rightChecked.set(j, true);
						}
					}
				}
				if(searchList != null) {
					for (j = 0; j < searchList.size(); j++) {
						if (selectedList.get(i).getUId() == searchList.get(j).getUId()) {
							searchChecked.set(j, true);
						}
					}
				}
			}

			if (isSearch) {
				if (searchKeyword != null) {
					searchEditText.setText(searchKeyword);
				}
				adapter.setData(searchList, searchChecked);
				adapter.notifyDataSetChanged();
				searchView.setVisibility(View.VISIBLE);
				followView.setVisibility(View.GONE);
				updateEmptyState(searchList);
			} else {
				searchView.setVisibility(View.GONE);
				followView.setVisibility(View.VISIBLE);
				if (selectedTab == 1) {
					selectedTab = 0;
					showLeftTab();
				} else {
					selectedTab = 0;
					showRightTab();
				}
			}
		} else {
			showLeftTab();
		}

	}

	/**
	 * Picked users are read back from the chip tags rather than from the flag lists; the flags are
	 * rebuilt from them on restore.
	 */
	@Override protected void onSaveInstanceState(Bundle outState) {
		FollowManagerMessage message = new FollowManagerMessage();
		message.setLeftList((List) leftList);
		message.setRightList((List) rightList);
		message.setSearchList((List) searchList);
		message.setLeftTitleSelect(selectedTab == 1);

		// save selected list
		List<UserFollowListModel> list = new ArrayList<>();
		for (int i = 0, count = selectNameView.getChildCount(); i < count; i++) {
			UserFollowListModel model = (UserFollowListModel) selectNameView.getChildAt(i).getTag();
			list.add(model);
		}
		message.setList((List) list);
		outState.putSerializable("atList", message);
		outState.putBoolean("isSearch", isSearch);
		outState.putString("searchKeyword", searchKeyword);
	}

    /**
     * Does nothing if the left tab is already selected. Otherwise it recolours the tab headers,
     * then fetches page one only when the list has never loaded, and reuses the cached list
     * otherwise.
     */
    final void showLeftTab() {
    	if(selectedTab != 1) {
    		meFollowText.setTextColor(getResources().getColorStateList(R.color.mocha));
    		meFollowIndicator.setBackgroundResource(R.color.mocha);
    		followMeText.setTextColor(getResources().getColorStateList(R.color.mocha_text_light_grey));
    		followMeIndicator.setBackgroundResource(R.color.grey);
    		selectedTab = 1;
    		if (leftList == null) {
    			fetchList(true, 0);
    		} else {
    			refreshList(leftList, leftChecked);
    		}
    	}
    }

	/**
	 * For each row, scans the chips for a matching UId and sets its flag; a null list is skipped.
	 * With 3 rows and 2 chips this does up to 6 compares.
	 */
	private void syncCheckedState(List<UserFollowListModel> list, List<Boolean> checked) {
		if (list != null) {
			// sync current list selected state
			int count = selectNameView.getChildCount();
			for (int i = 0; i < list.size(); i++) {
				boolean select = false;
				int j;
				for (j = 0; j < count; j++) {
					if (list.get(i).getUId() == ((UserFollowListModel) selectNameView.getChildAt(j).getTag()).getUId()) {
						select = true;
						break;
					}
				}
				checked.set(i, select);
			}
		}
	}

    final void showRightTab() {
    	if(selectedTab != 2) {
    		followMeText.setTextColor(getResources().getColorStateList(R.color.mocha));
    		followMeIndicator.setBackgroundResource(R.color.mocha);
    		meFollowText.setTextColor(getResources().getColorStateList(R.color.mocha_text_light_grey));
    		meFollowIndicator.setBackgroundResource(R.color.grey);
    		selectedTab = 2;
    		if (rightList == null) {
    			fetchList(true, 0);
    		} else {
    			refreshList(rightList, rightChecked);
    		}
    	}
    }

    /**
     * create is true for a first page, which shows the loading dialog; paging passes false and
     * dismisses it, since the list footer shows progress instead. offset is the number of rows
     * already loaded.
     */
    private void fetchList(boolean create, int offset) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(AddAtActivity.this);
        }
        if (create) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
        new FetchFollowListTask(AddAtActivity.this.getApplicationContext(), progressDialog).execute(offset);
    }

    final class FetchFollowListTask extends JsonRequestTask {

        /** The tab this request is for, taken when the task is created. */
        private final int tab = selectedTab;

        protected FetchFollowListTask(Context context, Dialog pd) {
            super(context, pd);
        }

        @Override protected final String fetchRawResponse(Object[] args) {
            // args[0] is the offset passed to execute.
            int offset = (int) args[0];
            // The tab is taken when the task is created, so the response is stored under the tab
            // it was requested for.
            return MochaApi.getFollowList(prefs.getString("accountId"), prefs.getUid()
                    , tab, offset, prefs.getUid());
        }

        @Override protected final Type getResultType() {
            return new AtListTypeToken(this).getType();
        }

        @Override protected final void onSuccess2(Object result) {
            @SuppressWarnings("unchecked")
			List<UserFollowListModel> fetchList = (List<UserFollowListModel>) result;

            // An empty or null page marks the requested tab as fully loaded.
            if (tab == 1) {
            	if (fetchList == null || fetchList.size() == 0) {
					leftHasMore = false;
				}
			} else {
            	if (fetchList == null || fetchList.size() == 0) {
					rightHasMore = false;
				}
            }

            if(tab == 1) {
            	if (leftList == null) {
            		leftList = new ArrayList<>();
            		leftChecked = new ArrayList<>();
            	}

            	// Only users not already in the list are appended, each with an unchecked flag, so
            	// a page that overlaps earlier rows adds no duplicates; refreshList then sets the
            	// real flags from the chips.
            	if (fetchList != null && fetchList.size() != 0) {

            		boolean has;
            		for (int k = 0; k < fetchList.size(); k++) {
            			has = false;
            			for (int i = 0; i < leftList.size(); i++) {
            				if (fetchList.get(k).getUId() == leftList.get(i).getUId()) {
            					has = true;
            					break;
            				}
            			}
            			// add user and his checked state
            			if (!has) {
            				leftList.add(fetchList.get(k));
            				leftChecked.add(false);
            			}
            		}
            	}
            	if (tab == selectedTab) {
            		refreshList(leftList, leftChecked);
            	}
            } else {
            	if (rightList == null) {
            		rightList = new ArrayList<>();
            		rightChecked = new ArrayList<>();
            	}

            	if (fetchList != null && fetchList.size() != 0) {

            		boolean has;

            		for (int k = 0; k < fetchList.size(); k++) {
            			has = false;
            			for (int i = 0; i < rightList.size(); i++) {
            				if (fetchList.get(k).getUId() == rightList.get(i).getUId()) {
            					has = true;
            					break;
            				}
            			}
            			// add user and his checked state
            			if (!has) {
            				rightList.add(fetchList.get(k));
            				rightChecked.add(false);
            			}
            		}
            	}

            	if (tab == selectedTab) {
            		refreshList(rightList, rightChecked);
            	}
            }
        }

        @Override protected final void onErrorCode(int code) {
            // On an error code the adapter gets null data and the empty state is shown.
            refreshList(null, null);
        }

        @Override protected final void onPreUpdate() {
            super.onPreUpdate();
            if (loadingFooter != null) {
                // Stops the footer's loading state before the response is handled.
                loadingFooter.setLoading(false);
            }
            // Posts AddAtDisplayRunnable 20 ms later on the thread that runs onPreUpdate.
            new Handler().postDelayed(new AddAtDisplayRunnable(AddAtActivity.this), 20);
        }
    }

    /**
     * More is fetched only when the list is non-empty and its size is an exact multiple of the
     * page size. For example, 40 follow rows give 40 % 20 == 0 and load, 35 rows do not; in
     * search, 30 rows give 30 % 10 == 0. When it loads, the list jumps to the footer and shows it
     * as loading.
     */
    private boolean shouldLoadMore(List<UserFollowListModel> list, RefreshFooterView footerView,
                                   ListView listView) {
        boolean loadMore = list != null && list.size() != 0
        		&& list.size() % (isSearch? (ITEM_PER_PAGE / 2) : ITEM_PER_PAGE) == 0;
        if (loadMore) {
        	if (footerView != null) {
        		listView.setSelection(list.size());
        		footerView.setLoading(true);
        	}
        }
        return loadMore;
    }

	/**
	 * handler for scroll load the first and second tab of general will load data here
	 */
	final class ScrollLoadListener implements AbsListView.OnScrollListener {

		/**
		 * Includes the footer row, so it is one more than the number of users shown.
		 */
		private int totalItemCount; // total number of item added

		@Override
		public final void onScroll(AbsListView absListView, int firstVisibleItem,
								   int visibleItemCount, int totalItemCount) {
			this.totalItemCount = totalItemCount;
		}

		@Override
		public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
			// Any scroll state change, including the start of a drag, hides the soft keyboard.
			CommonUtils2.hideKeyboard(AddAtActivity.this);
			if (scrollState == SCROLL_STATE_IDLE) {
				// With 20 users and one footer, totalItemCount is 21 and the test is position ≥
				// 20, which is true only once the footer itself is on screen.
				boolean lastData = followListView.getLastVisiblePosition() >= (totalItemCount - followListView.getFooterViewsCount());
				if (lastData) {
					if (isSearch) {
						if (shouldLoadMore(searchList, loadingFooter, followListView)) {
							String username = searchKeyword;
							// The offset is the number of search rows already held, and
							// appendResults makes the task merge them.
							int offset = searchList.size();
							appendResults = true;
							new SearchUserTask(AddAtActivity.this, new Dialog(AddAtActivity.this)).execute(username, offset);
						}
					} else {
						if (selectedTab == 1) {
							if (leftHasMore && shouldLoadMore(leftList, loadingFooter, followListView)) {
								fetchList(false, leftList.size());
							}
						} else {
							if (rightHasMore && shouldLoadMore(rightList, loadingFooter, followListView)) {
								fetchList(false, rightList.size());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * starts a new search for the given keyword, replacing previous results
	 */
	final void searchUser(String keyword) {
		CommonUtils2.hideKeyboard(this);
		// Cleared so the response replaces any earlier results; this search always starts at
		// offset 0.
		appendResults = false;
		if (progressDialog == null) {
			progressDialog = DialogUtils.createLoadingDialog(this);
		}
		progressDialog.show();
		new SearchUserTask(this, progressDialog).execute(keyword, 0);
	}

	/**
	 * search http process handler
	 */
	final class SearchUserTask extends JsonRequestTask {

		protected SearchUserTask(Context context, Dialog pd) {
			super(context, pd);
		}

		@Override
		protected final String fetchRawResponse(Object[] args) {
			// args are the keyword and the offset, in that order.
			String username = (String) args[0];
			int offset = (int) args[1];
			return MochaApi.searchUser(offset, prefs.getUid(), username);
		}

		@Override
		protected final Type getResultType() {
			return new FollowListTypeToken(this).getType();
		}

		@Override
		protected final void onSuccess2(Object result) {
			@SuppressWarnings("unchecked")
			List<UserFollowListModel> fetchList = (List<UserFollowListModel>) result;
			// A new search, or the first response, replaces the list and gives every row an
			// unchecked flag.
			if (searchList == null || !appendResults) {
				searchList = new ArrayList<>();
				searchList.addAll(fetchList);
				searchChecked = new ArrayList<>();
				for (int i = 0; i < fetchList.size(); i++) {
					searchChecked.add(false);
				}
			}

			// In append mode new users are merged by UId. If this response also filled an empty
			// list above, every user matches and nothing is added twice.
			if (appendResults) {
				boolean has;
				for (int k = 0; k < fetchList.size(); k++) {
					has = false;
					for (int i = 0; i < searchList.size(); i++) {
						if (fetchList.get(k).getUId() == searchList.get(i).getUId()) {
							has = true;
							break;
						}
					}
					// add user and his checked state
					if (!has) {
						searchList.add(fetchList.get(k));
						searchChecked.add(false);
					}
				}
			}
			// Flags come from the chips, so users already picked show as checked in the results.
			syncCheckedState(searchList, searchChecked);
			adapter.setData(searchList, searchChecked);
			adapter.notifyDataSetChanged();
			searchView.setVisibility(View.VISIBLE);
			followView.setVisibility(View.GONE);
			// isSearch is set only after a successful response, so the back key leaves the search
			// view only after results have been shown.
			isSearch = true;
			updateEmptyState(searchList);
		}

		@Override
		protected final void onErrorCode(int code) {

		}

		@Override
		protected final void onPreUpdate() {
			super.onPreUpdate();
			if (loadingFooter != null) {
				loadingFooter.setLoading(false);
			}
		}
	}
}
