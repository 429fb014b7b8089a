/*
 * Horizontal strip of tabs bound to a ViewPager, each tab one third of the screen wide.
 * setViewPager registers the strip as the pager's page listener and builds one TabView2 per
 * adapter page. Page changes and updateTabs both go through setCurrentItem, which marks the
 * selected tab active, deactivates the previous one and schedules a TabScrollRunnable to bring it
 * into view. Outside code gets page events only through setOnPageChangeListener, since the strip
 * takes the pager's own listener slot, and gets taps on the current tab through
 * TabReselectedListener.
 */
package com.garrofen.mocha.youpin.album;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.forum.view.PageIndicator;
import com.garrofen.mocha.forum.view.TabIconProvider;

public class AlbumTabIndicator extends HorizontalScrollView implements PageIndicator {

	/**
	 * Used for pages whose adapter title is null.
	 */
	private static final CharSequence emptyTitle  = "";

	private int currentItem;

	private ViewPager.OnPageChangeListener pageChangeListener;
	private final LinearLayout tabContainer;
	/**
	 * The scroll scheduled by the last selection; TabScrollRunnable clears it once it has run.
	 */
	Runnable pendingScroll;
	ViewPager viewPager;

	/**
	 * The tab last made active, so the next selection can deactivate it.
	 */
	private TabView2 selectedTab;
	TabReselectedListener reselectedListener;

	private final OnClickListener tabClickListener = new TabClickListener(this);

	public AlbumTabIndicator(Context context) {
		this(context, null );
	}

	public AlbumTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 初始化成自适应滑动布局
		setSmoothScrollingEnabled(true);
		setHorizontalScrollBarEnabled(false);

		tabContainer = new LinearLayout(getContext());
		addView(tabContainer, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void updateTabs() {
		// Rebuilds every tab from the adapter; it is called only from setViewPager.
		tabContainer.removeAllViews();

		PagerAdapter adapter = viewPager.getAdapter();
		TabIconProvider iconProvider = null;
		if ( adapter   instanceof  TabIconProvider) {
			iconProvider = (TabIconProvider)  adapter  ;
		}

		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			if (title == null) {
				title = emptyTitle;
			}
			
			if (iconProvider != null) {
				iconProvider.getIconResId(i);
				iconProvider.getIconUrl2(i);
			}

			//创建tabView
			TabView2 tabView = new TabView2(getContext(), i);
			tabView.setFocusable(true);
			tabView.titleView.setText(title);

			tabView.setOnClickListener(tabClickListener);
			//设置每个宽度为3分之一
			int width = getContext().getResources().getDisplayMetrics().widthPixels;
			tabContainer.addView(tabView, new LinearLayout.LayoutParams(width/ 3 , ViewGroup.LayoutParams.MATCH_PARENT));
		}  

		//越界处理
		if (currentItem >= count) {
			currentItem = count - 1;
		}
		// Reapplies the stored selection to the new tabs.
		setCurrentItem(currentItem);
		requestLayout();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// scroll selected tab into visible region  
		if (pendingScroll != null) {
			// A scroll removed on detach is still held in pendingScroll and is posted again here.
			post(pendingScroll);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an exact width the strip fills the viewport, and a change in width re-centers the
		// selected tab.
		boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
		setFillViewport(lockedExpanded);

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int newWidth = getMeasuredWidth();

		if (lockedExpanded && oldWidth != newWidth && viewPager != null) {
			// Recenter the tab display if we're at a new (scrollable) size
			setCurrentItem(currentItem);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tabs are updated before the outside listener hears of the change.
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	public void setCurrentItem(int item) {
		if (viewPager == null) {
			// Must only be called after setViewPager.
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		currentItem = item;
		// Also moves the pager, so callers such as updateTabs change the shown page as well.
		viewPager.setCurrentItem(item);

		int tab = tabContainer.getChildCount();
		for (int i = 0; i < tab; i++) {
			View child = tabContainer.getChildAt(i);
			boolean isSelected = (i == item);
			child.setSelected(isSelected);
			if(isSelected) {
				TabView2 tabView = (TabView2)tabContainer.getChildAt(item);
				tabView.setActive(true);
				if (selectedTab != tabView){ //只处理点击视图和非当前视图
					if (selectedTab != null) {
						selectedTab.setActive(false);
					}
				}
				selectedTab = tabView;

				if (pendingScroll != null) {
					removeCallbacks(pendingScroll);
				}
				// Only the newest selection scrolls: an earlier pending scroll is dropped, and
				// this one waits 200 ms.
				pendingScroll = new TabScrollRunnable(this, tabView);
				postDelayed(pendingScroll, 200);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setOnTabReselectedListener(TabReselectedListener listener) {
		this.reselectedListener = listener;
	}

	public void setViewPager(ViewPager view) {
		// Binding the same pager twice does nothing; a previously bound pager loses this strip as
		// its listener.
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}

		PagerAdapter adapter = view.getAdapter();
		// The adapter must be set before binding, because updateTabs reads its count and titles.
		if (adapter == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		viewPager = view;
		view.setOnPageChangeListener(this);
		updateTabs();
	}

	final class TabView2 extends LinearLayout {

		private View indicatorView;

		/**
		 * The page position this tab stands for; TabClickListener switches the pager to it.
		 */
		int index;	// tab index
		TextView titleView;
		/**
		 * Starts false; the price tab's constructor flips it once, so that tab begins ascending
		 * with the up arrow.
		 */
		private boolean ascending;

		public TabView2(Context context, int index) {
			super(context);

			this.index = index;
			//加载xml布局
			inflate(context, R.layout.activity_album_title_tab, this);
			titleView = (TextView) findViewById(R.id.title);
			// Index 2 is the price tab, and only it shows a sort arrow.
			if (index == 2) { // 设置价格tab箭头 
				toggleSortOrder();
			}

			indicatorView = findViewById(R.id.indicator);
		}

		/**
		 * Each call flips the order and swaps the arrow shown at the right end of the title.
		 */
		public final void toggleSortOrder() {
			int resId = 0;
			if (ascending) {
				ascending = false;
				resId = R.drawable.price_indicator_down; 
			}else {
				ascending = true;
				resId = R.drawable.price_indicator_up;
			}
			titleView.setCompoundDrawablesWithIntrinsicBounds(
					0, 0, resId, 0);
		}

		/**
		 * Inactive tabs keep their place because the indicator becomes INVISIBLE, not GONE.
		 */
		public final void setActive(boolean active) {
			if (active) {
				titleView.setEnabled(true);
				indicatorView.setVisibility(VISIBLE);
			} else {
				titleView.setEnabled(false);
				indicatorView.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * Called with the tapped index when the tab that is already current is tapped again.
	 */
	public interface TabReselectedListener {
		/** Called when tab is reselect. */
		void onTabReselected(int position);
	}
}
