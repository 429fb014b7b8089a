/*
 * Hosts the album screen: a title bar with a close button and an optional search button, a tab
 * strip, and a pager of three sort fragments. With the "searchmode" extra, the search bar opens at
 * start; otherwise the fragments load on their own. AlbumFragment writes into titleText. onCreate
 * wires the pager, adapter and indicator in the order each needs.
 */
package com.garrofen.mocha.youpin.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.MyViewPager;
import com.garrofen.mocha.lib.SearchBar;
import com.garrofen.mocha.util.CommonUtils2;

public class SelectedAlbumPage extends FragmentActivity {
	private AlbumTabIndicator tabIndicator;
	MyViewPager pager;
	SelectedAlbumAdapter pagerAdapter;
	/**
	 * Package-visible so AlbumFragment can show the loaded title.
	 */
	TextView titleText;
	private SearchBar searchHelper;
	View searchLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected_album_page);
		boolean search = getIntent().getBooleanExtra("searchmode", false);
		titleText = (TextView) findViewById(R.id.page_title);
		View closeView = findViewById(R.id.title_left_img);
		closeView.setOnClickListener(new CloseClickListener(this));
		View searchView = findViewById(R.id.title_right_img);
		if (search) {
			searchView.setVisibility(View.VISIBLE);
			searchView.setOnClickListener(new SearchClickListener(this));
			showSearchLayout();
		}

		// init pager
		Intent intent  = getIntent();
		pager = (MyViewPager) findViewById(R.id.pager);
		// Keeps all three tab fragments alive while the user switches tabs.
		pager.setOffscreenPageLimit(3);
		pagerAdapter = new SelectedAlbumAdapter(getSupportFragmentManager(), intent);
		// The adapter must be set before setViewPager, which throws without one.
		pager.setAdapter(pagerAdapter);

		tabIndicator = (AlbumTabIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setOnTabReselectedListener(new PageTabReselectListener(this));
		// Registered before the first selection, so PageRefreshListener receives it.
		tabIndicator.setOnPageChangeListener(new PageRefreshListener(this));
		// Marks tab 0 active and forwards the selection to the page listener.
		tabIndicator.onPageSelected(0); // select the first tab
	}

	@Override
	protected void onPause() {
		super.onPause(); 
		// The analytics agents are paused and resumed together with the activity.
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}

	final void showSearchLayout(){
		// open search layout
		if (searchLayout == null) {
			searchLayout = findViewById(R.id.search_layout);
		}

		if (searchHelper == null) {
			searchHelper = new SearchBar(searchLayout);
			searchHelper.listener = new SelectedSearchListener(this);
		}
		searchHelper.requestSearchFocus();

		// Focus is requested before the keyboard is toggled and the layout is shown.
		CommonUtils2.toggleKeyboard(this);
		searchLayout.setVisibility(View.VISIBLE);
	}
}
