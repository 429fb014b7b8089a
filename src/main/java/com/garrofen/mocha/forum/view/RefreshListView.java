/*
 * List view with a pull-down refresh header and a pull-up footer whose visible heights follow the
 * finger. onTouchEvent grows either bar by the drag distance divided by 1.8 and, on release,
 * starts a refresh once the header exceeds headerHeight. onScrollStateChanged starts loading more
 * when the list comes to rest at its end. Both bars animate back through one shared Scroller that
 * computeScroll reads each frame, with headerScrolling and footerScrolling choosing which bar
 * takes the value. Callers end each operation with stopRefresh or stopLoadMore.
 */
package com.garrofen.mocha.forum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;
import com.garrofen.mocha.widget.RefreshListViewListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 继承自ListView, 在顶部下拉刷新或者在底部加载更多数据。
 * 手指往下Move时更新header的visibleHeight, 大于阈值则显示提交刷新的样式, 否则显示普通刷新样式
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Added as a list header in init, before any adapter, so it always sits at position 0.
	 */
	public RefreshHeaderView headerView;
	private RefreshFooterView footerView;
	RelativeLayout headerContentView; // header的内容
	public TextView headerTimeView;
	/**
	 * Threshold for starting a refresh and the height a refreshing header settles at; it is not
	 * assigned in this class, and init registers a layout listener on the header for it.
	 */
	int headerHeight;
	OnRefreshListener listViewListener;
	/**
	 * Set on the first downward move of a gesture and cleared on release, so the header time text
	 * updates once per pull.
	 */
	private boolean headerPulled;
	private boolean pullRefreshEnabled=true;
	private boolean refreshing = false; // 是否正在刷新
	private boolean adapterSet = false;
	private boolean touchScrollStarted = false;
	private boolean canLoadMore = false;
	private boolean loadingMore = false;
	private View loadMoreView;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	/**
	 * -1 means no gesture is in progress; it is reset to -1 on any action other than DOWN and
	 * MOVE.
	 */
	private float lastY = -1;
	/**
	 * Tell computeScroll which bar the shared scroller is animating; only one is set at a time.
	 */
	private boolean headerScrolling;
	private boolean footerScrolling;
	private Date lastRefreshTime;
	/**
	 * Posted with an 800 ms delay when load-more begins.
	 */
	private Runnable resetFooterTask = new RefreshListViewRunnable(this);
	/**
	 * Last count given to onScroll, including header and footer rows; it is used for the
	 * end-of-list checks.
	 */
	private int totalItemCount;

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers through the superclass because the override below only stores the client
		// listener, which this view then forwards to.
		super.setOnScrollListener(this);

		// init header view
		headerView = new RefreshHeaderView(context);
		headerContentView = (RelativeLayout) headerView.findViewById(R.id.listview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.listview_header_time);
		// The header is added now, while the footer waits for the first setAdapter call.
		addHeaderView(headerView);

		// init footer view
		footerView = new RefreshFooterView(context);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshListViewLayoutListener(this));
	}

	/**
	 * Animates the header over 400 ms to 0, or, when pull is set and a refresh is running, to
	 * headerHeight. Example: refreshing, with headerHeight 120 and visible height 200, scrolls
	 * from 200 by -80; visible height 100 returns with no animation.
	 */
	private void resetHeader(boolean pull) {
		int visiableHeight = headerView.getVisiableHeight();
		if(visiableHeight == 0) {
			return;
		}
		// Stops any running bar animation first, since header and footer share one scroller.
		scroller.abortAnimation();
        int finalHeight = 0;
        if (pull) {
            if (refreshing && visiableHeight <= headerHeight) {
                return;
            }
            if (refreshing && visiableHeight > headerHeight) {
                finalHeight = headerHeight;
            }
        }
        headerScrolling = true;
        footerScrolling = false;
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        invalidate();
	}	

	/**
	 * Shows the previously stored refresh time, or now on the first call, and only afterwards
	 * stores now, so the next pull shows when this one happened.
	 */
	private void updateHeaderTime() {
        Calendar calendar = Calendar.getInstance();
        if (lastRefreshTime == null) {
        	lastRefreshTime = calendar.getTime();
        }
        SimpleDateFormat dateForamt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = dateForamt.format(lastRefreshTime);
        headerTimeView.setText(DateUtil.formatDateString(formatDate)+"更新");
        lastRefreshTime = calendar.getTime();
	}
	
	private void dispatchScrollUpdate() {
		if (scrollListener instanceof ScrollListener) {
            ScrollListener listener = (ScrollListener) scrollListener;
        }		
	}

	/**
	 * Animates an open footer to height 0 over 400 ms; a closed footer is left untouched.
	 */
	private void resetFooter() {
        int height = footerView.getVisiableHeight();
        if (height > 0 && !headerScrolling) {
            footerScrolling = true;
            scroller.startScroll(0, height, 0, -height, 400);
            invalidate();
        }		
	}
	
	/**
	 * Collapses the footer, and the header if a refresh was running, then records now as the last
	 * refresh time.
	 */
	public final void stopRefresh() {
		resetFooter();
		if (refreshing) {
			resetHeader(false);
			refreshing = false;
		}
		// Header state 0 is set whether or not a refresh was running.
		headerView.setState(0);		
		lastRefreshTime = Calendar.getInstance().getTime();
	}

	/**
	 * A second call during a refresh returns at once. Without a listener, refreshing stays false
	 * and onRefresh is never called, but the header still switches to state 2.
	 */
	public final void startRefresh(boolean fade) {
		if(refreshing){
			return;
		}		
		
        if (listViewListener != null && !refreshing) {
            refreshing = true;
            listViewListener.onRefresh();
        }
        
        // With fade, the header is forced to 60 dp and resetHeader(true) then settles it: it stays
        // put if refreshing and not above headerHeight, otherwise it animates toward headerHeight
        // or 0.
        if(headerView.getState() != 2) {
        	headerView.setState(2);
        	if (fade) {
        		updateHeaderTime();
        		headerView.setVisiableHeight(CommonUtils2.dipToPx(getContext(), 60.0F));
        		resetHeader(true);
        	}
        }
	}
	
	/**
	 * Collapses the footer and, if a load was running, clears loadingMore so that the next idle
	 * stop at the end can load again.
	 */
	public final void stopLoadMore() {
        resetFooter();
        if (loadingMore) {
            loadingMore = false;
            footerView.reset();
        }
	}	
	
	@Override
	public void computeScroll() {
		// While the scroller runs, each frame copies its current Y into whichever bar is
		// animating; the footer is left alone during a load.
		if (scroller.computeScrollOffset()) {
            if (headerScrolling) {
            	headerView.setVisiableHeight(scroller.getCurrY());
            }
            if (footerScrolling && !loadingMore) {
                footerView.setVisiableHeight(scroller.getCurrY());
            }
            postInvalidate();
            dispatchScrollUpdate();			
		} else {
            // When no animation is left and no gesture is in progress, a footer still open after a
            // load is collapsed.
            headerScrolling = false;
            footerScrolling = false;
            if (lastY == -1 && !loadingMore && footerView.getVisiableHeight() > 0) {
                scroller.abortAnimation();
                resetFooter();
            }			
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored before forwarding so the later end-of-list checks use the latest count.
		this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
        	scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
            	touchScrollStarted = false;
            	// True once the footer slot is on screen; e.g. 21 rows including one footer needs
            	// last visible position 20 or more.
            	boolean amountMatched = (getLastVisiblePosition() >= totalItemCount - getFooterViewsCount());
            	if (canLoadMore && amountMatched && listViewListener != null) {
            		if (!loadingMore) {
                        // loadingMore blocks a new load until stopLoadMore clears it.
                        loadingMore = true;
                        footerView.showView(loadMoreView);
                        setSelection(totalItemCount + 1);
                        postDelayed(resetFooterTask, 800);
            		}
            	}
            	break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            	// A touch scroll only counts as started while the header is fully hidden.
            	touchScrollStarted = (headerView.getVisiableHeight() != 0) ? false : true;
            	break;
            case OnScrollListener.SCROLL_STATE_FLING:
            	break;
            default:
            	break;
         }
         if (scrollListener != null) {
        	 scrollListener.onScrollStateChanged(view, scrollState);
         }		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds lastY on the first event of a gesture even if no ACTION_DOWN reached this view.
		if (lastY == -1) {
            lastY = ev.getRawY();
        }
		
		switch (ev.getAction()) {
		    case MotionEvent.ACTION_DOWN:
		    	lastY = ev.getRawY();
		    	break;
		    case MotionEvent.ACTION_MOVE:
		    	// Uses raw screen Y, so the delta is positive when the finger moves down, whatever
		    	// the list's own scroll.
		    	float deltaY = ev.getRawY() - lastY;
		    	lastY = ev.getRawY();
		    	// Header branch: not refreshing, top row visible, and either the header already
		    	// shows or the finger moves down.
		    	if (!refreshing && getFirstVisiblePosition() == 0 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
		    		/* 第一项被显示 */
		    		if (listViewListener != null) {
		    			if (touchScrollStarted) {
		    				touchScrollStarted = false;
		    			}
		    		}		    		
		    		if (!headerPulled) {
                        updateHeaderTime();
                        headerPulled = true;
                    }
                    if (listViewListener instanceof RefreshListViewListener) {
                        ((RefreshListViewListener) listViewListener).onBeforeChangeHeight();
                    }
                    // 根据移动的距离改变头部的高度 距离越大，高度的改变越大
                    headerView.setVisiableHeight((int) (deltaY / 1.8f) + headerView.getVisiableHeight());
		    		// After the header grows by the drag over 1.8 (a 90 px drag adds 50 px, an
		    		// upward drag shrinks it), its state is 1 above headerHeight and 0 otherwise.
		    		if (pullRefreshEnabled && !refreshing) {
		    			if (headerView.getVisiableHeight() > headerHeight) {
		    				headerView.setState(1);
		    			} else {
		    				headerView.setState(0);
		    			}
		    		}
		    		dispatchScrollUpdate();
		    	} else if (getLastVisiblePosition() == totalItemCount - 1 && (footerView.getVisiableHeight() > 0 || deltaY < 0)) {
		    		/* 最后一项被显示 */
		    		if (!loadingMore) {
		    			// Footer branch, for the last row with the footer open or an upward drag:
		    			// stop any animation so the finger owns the height, then grow the footer
		    			// by the upward drag over 1.8.
		    			scroller.abortAnimation();
		    			footerView.setVisiableHeight(footerView.getVisiableHeight() + (int) (-deltaY / 1.8f));
		    			if (pullRefreshEnabled) {
			                // Footer state is 1 while any of it shows and 0 once closed.
			                if (footerView.getVisiableHeight() > 0) {
			                    footerView.setState(1);
			                } else {
			                    footerView.setState(0);
			                }		    				
		    			}
		    		}		    		
				} else if ((getLastVisiblePosition() >= totalItemCount - getFooterViewsCount())
						&& footerView.getVisiableHeight() > 0 && !loadingMore) {
					// When neither bar is being dragged but the footer slot is on screen and still
					// open outside a load, it animates closed.
					resetFooter();
				}
		    	break;		    	
		    default:
		    	// Any other action, such as UP or CANCEL, ends the gesture and resets lastY and
		    	// headerPulled for the next one.
		    	lastY = -1;
		    	headerPulled = false;
		    	if (getFirstVisiblePosition()==0) {
		    		// A release past headerHeight starts a refresh without fade, and
		    		// resetHeader(true) then holds the header at headerHeight or closes it.
		    		if (pullRefreshEnabled && headerView.getVisiableHeight() > headerHeight) {
		    			startRefresh(false);
		    		}
		    		resetHeader(true);
		    	}
		    	
		    	// Outside a load, releasing at the last row collapses the footer only when
		    	// load-more is off; elsewhere an open footer is hidden at once, with no animation.
		    	if(!loadingMore){
		    		if(getLastVisiblePosition()==totalItemCount-1){
		    			if(!canLoadMore){
		    				resetFooter();
		    			}
		    		}else if(footerView.getVisiableHeight()>0){
		    			footerView.setVisiableHeight(0);
		    		}
		    	}
		}
		// The superclass still gets every event, so normal list scrolling runs alongside the
		// header and footer drags.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only for the first adapter and stays for later adapters.
		if (adapterSet == false) {
			adapterSet = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 让用户设置是否可以加载更多
	 * @param enabled
	 */
	public void setCanLoadMore(boolean enabled) {
		this.canLoadMore = enabled;
	}

	public boolean canLoadMore() {
		return canLoadMore;
	}
	
	/**
	 * 设置刷新的回调
	 * @param listener
	 */
	public void setListViewListener(OnRefreshListener listener) {
		this.listViewListener = listener;
	}

	public void setLoadMoreView(View loadMoreView) {
		this.loadMoreView = loadMoreView;
	}
	
	/**
	 * Stores the client listener instead of registering it; onScroll and onScrollStateChanged
	 * forward to it after doing their own work.
	 */
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}
	
    /**
     * 设置下拉刷新是否可用，不可用时隐藏头部内容
     */
    public void setIsCanRefresh(boolean enable){
        setPullRefreshEnable(enable);
    }

    public void setPullRefreshEnable(boolean enable){
        pullRefreshEnabled = enable;
        if(!pullRefreshEnabled){
        	// Only the header content is hidden; the header still stretches when pulled, but a
        	// release starts no refresh.
        	headerContentView.setVisibility(View.INVISIBLE);
        }else{
        	headerContentView.setVisibility(View.VISIBLE);
        }
    }	

	public interface ScrollListener extends OnScrollListener {}
}
