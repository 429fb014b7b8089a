/*
 * Bottom bar of four tabs that works like a radio group: tapping a tab marks it selected, unmarks
 * the one tapped before, and reports the choice through TabBarListener. The tabs come from the
 * inflated view_tab_bar layout, and all share this view as their click listener.
 */
package com.garrofen.mocha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garrofen.mocha.R;

public class TabBar extends RelativeLayout implements View.OnClickListener {
	public TabView searchTab;
	private View forumTab;
	private View youpinTab;
	private View profileTab;
	private TabBarListener listener;
	private View selectedTab;
	
	/**
	 * This constructor inflates nothing and finds no tabs, so it leaves every tab field null. Only
	 * the attribute constructor wires the tabs.
	 */
	public TabBar(Context context) {
		super(context);
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_tab_bar, this, true);
		searchTab = (TabView)findViewById(R.id.tab_search);
		searchTab.setOnClickListener(this);
		youpinTab = findViewById(R.id.tab_youpin);
		youpinTab.setOnClickListener(this);
		forumTab = findViewById(R.id.tab_forum);
		forumTab.setOnClickListener(this);
		profileTab = findViewById(R.id.tab_profile);
		profileTab.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// A second tap on the tab that is already selected is ignored, so listeners fire once per
		// change of tab.
		if (selectedTab != v) {
			// selectedTab is null until the first tap, so there is nothing to unmark the first
			// time.
			if (selectedTab != null) {
				selectedTab.setSelected(false);
			}
			selectedTab = v;
			switch (v.getId()) {
			case R.id.tab_youpin:
				youpinTab.setSelected(true);
				if (listener != null) {
					listener.onYoupin();
				}
				break;
			case R.id.tab_forum:
				forumTab.setSelected(true);
				if (listener != null) {
					listener.onForum();
				}
				break;
			case R.id.tab_search:
				// searchTab is a TabView, so setSelected passes the state on to its icon and
				// label.
				searchTab.setSelected(true);
				if (listener != null) {
					listener.onSearch();
				}
				break;
			case R.id.tab_profile:
				profileTab.setSelected(true);
				if (listener != null) {
					listener.onProfile();
				}
				break;
			}
		}
	}
	
	public void setOnTabClickListener(TabBarListener listener) {
		this.listener = listener;
	}
	
	public interface TabBarListener {
		public void onSearch();
		public void onYoupin();
		public void onForum();
		public void onProfile();
	}
}
