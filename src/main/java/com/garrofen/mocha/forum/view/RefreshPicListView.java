/*
 * Staggered grid with the same pull-down refresh header and pull-up load-more footer logic as
 * RefreshListView, driven by touch, scroll state and one shared Scroller. It also keeps its own
 * copy of the header's visible height in headerVisibleHeight. The drag, startRefresh and each
 * animation frame update that copy together with the header view. resetHeader falls back on it
 * when the header reports zero. An empty RelativeLayout created in init is handed out through
 * getZeroHeaderView.
 */
package com.garrofen.mocha.forum.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RefreshPicListView extends StaggeredGridView implements
		AbsListView.OnScrollListener {
	private RefreshHeaderView headerView;
	private RefreshFooterView footerView;
	RelativeLayout headerContentView; // header的内容
	/**
	 * Threshold for starting a refresh and the height a refreshing header settles at; it is not
	 * assigned in this class, and init registers a layout listener on the header for it.
	 */
	int headerHeight;
	// 记录表头的可见高度
    private int headerVisibleHeight;
	OnRefreshListener listViewListener;
	/**
	 * Set on the first downward move of a gesture and cleared on release, so the header time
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
	 * -1 means no gesture is in progress; it is reset on any action other than DOWN and MOVE.
	 */
	private float lastY = -1;
	/**
	 * Tell computeScroll which bar the shared scroller is animating.
	 */
	private boolean headerScrolling;
	private boolean footerScrolling;

	private RelativeLayout zeroHeaderView;
	private Date lastRefreshTime;
	/**
	 * Posted with an 800 ms delay when load-more begins.
	 */
	private Runnable resetFooterTask = new RefreshPicListViewRunnable(this);
	/**
	 * Last count given to onScroll, used by the end-of-list checks.
	 */
	private int totalItemCount;
	private TextView headerTimeView;

	public RefreshPicListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshPicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshPicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registers through the superclass because the override below only stores the client
		// listener, which this view forwards to.
		super.setOnScrollListener(this);	

		// 把header放到list中
		zeroHeaderView = new RelativeLayout(context);
		addHeaderView(zeroHeaderView, null, true);
		
		headerView = new RefreshHeaderView(context);
		headerContentView = (RelativeLayout) headerView.findViewById(R.id.listview_header_content);
		headerTimeView = (TextView) headerView.findViewById(R.id.listview_header_time);
		addHeaderView(headerView, null, true);

		// init footer view
		footerView = new RefreshFooterView(context);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshPicListViewLayoutListener(this));
	}

	/**
	 * Unlike the list version, a header view reporting 0 falls back to headerVisibleHeight, and it
	 * returns only when both are 0. Example: refreshing, with headerHeight 120 and a start of 200,
	 * animates by -80 over 400 ms.
	 */
	private void resetHeader(boolean pull) {
		int visiableHeight = headerView.getVisiableHeight();
        if (visiableHeight == 0) {
            visiableHeight = headerVisibleHeight; 
        }
        if (visiableHeight == 0) {
            return;
        }		
		// Stops any running animation first, since header and footer share one scroller.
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
        footerScrolling = false;
        headerScrolling = true;
        scroller.startScroll(0, visiableHeight, 0, finalHeight - visiableHeight, 400);
        invalidate();
	}

	/**
	 * Shows the previously stored refresh time, or now on the first call, and only afterwards
	 * stores now.
	 */
	@SuppressLint({ "SimpleDateFormat" })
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
		if (scrollListener instanceof PicScrollListener) {
            PicScrollListener listener = (PicScrollListener) scrollListener;
        }		
	}	

	/**
	 * Animates an open footer to 0 over 400 ms; a closed footer is left untouched.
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
	 * A call during a refresh returns at once. Without a listener, onRefresh is never called and
	 * refreshing stays false, but the header still moves to state 2.
	 */
	public final void startRefresh(boolean fade) {
		new StringBuilder("mPullRefreshing = ").append(refreshing);
		if(refreshing){
			return;
		}		
		
        if (listViewListener != null && !refreshing) {
            refreshing = true;
            listViewListener.onRefresh();
        }
        new StringBuilder("mHeaderView.getState() = ").append(headerView.getState());
        if(headerView.getState() != 2) {
        	headerView.setState(2);
        	if (fade) {
        		updateHeaderTime();
        		// With fade, both the stored height and the header view are set to 60 dp before
        		// resetHeader(true) settles them.
        		headerVisibleHeight = CommonUtils2.dipToPx(getContext(), 60.0F);
        		headerView.setVisiableHeight(headerVisibleHeight);
        		resetHeader(true);
        	}
        }
	}
	
	@Override
	public void computeScroll() {
		// Each frame writes the scroller's Y into headerVisibleHeight and the header view
		// together, so the drag and resetHeader start from the same value.
		if (scroller.computeScrollOffset()) {
            if (headerScrolling) {
            	headerVisibleHeight = scroller.getCurrY();
            	headerView.setVisiableHeight(headerVisibleHeight);
            }
            if (footerScrolling && !loadingMore) {
                footerView.setVisiableHeight(scroller.getCurrY());
            }
            postInvalidate();
            dispatchScrollUpdate();			
		} else {
            // When no animation is left and no gesture is in progress, a footer still open after a load is collapsed.
            headerScrolling = false;
            footerScrolling = false;
            if (lastY == -1 && !loadingMore && footerView.getVisiableHeight() > 0) {
                scroller.abortAnimation();
                resetFooter();
            }			
		}
		super.computeScroll();
	}

	/**
	 * Collapses the footer, and the header if refreshing, sets header state 0 either way, and
	 * records now as the last refresh time.
	 */
	public final void stopRefresh() {
		resetFooter();
		if (refreshing) {
			resetHeader(false);
			refreshing = false;
		}		
		headerView.setState(0);		
		lastRefreshTime = Calendar.getInstance().getTime();
	}

	/**
	 * Collapses the footer and, if a load was running, clears loadingMore so that a later idle
	 * stop at the end can load again.
	 */
	public final void stopLoadMore() {
        resetFooter();
        if (loadingMore) {
            loadingMore = false;
            footerView.reset();
        }
	}
	
	protected void fillGap(boolean down) {
        throw new AbstractMethodError();
    }

    protected int findMotionRow(final int y) {
        throw new AbstractMethodError();
    }
    
    protected void setSelectionInt(final int pos) {
        throw new AbstractMethodError();
    }	
    
    /**
     * Returns the empty layout created in init; nothing in this class adds children to it.
     */
    public RelativeLayout getZeroHeaderView() {
        return zeroHeaderView;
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
            	// True once the footer slot is on screen; e.g. 21 items including one footer needs
            	// last visible position 20 or more.
            	boolean amountMatched = (getLastVisiblePosition() >= totalItemCount - getFooterViewsCount());
            	if (canLoadMore && amountMatched && listViewListener != null) {
            		if (!loadingMore) {
                        // Unlike RefreshListView, no selection jump follows; the footer shows the
                        // load-more view where it is.
                        loadingMore = true;
                        footerView.showView(loadMoreView);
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
	
	@SuppressLint("ClickableViewAccessibility")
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
		    	// Raw screen Y, so the delta is positive when the finger moves down.
		    	float deltaY = ev.getRawY() - lastY;
		    	lastY = ev.getRawY();
		    	// Header branch: requires not refreshing, mFirstPosition to be at most 1, and the header open
		    	// or the finger moving down.
		    	if (!refreshing && mFirstPosition<=1 && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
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
                    // 根据移动的距离改变头部的高度 距离越大，高度的改变越大
		    		headerVisibleHeight = (int) (headerVisibleHeight + deltaY / 1.8f);
                    headerView.setVisiableHeight((int) (headerView.getVisiableHeight() + deltaY / 1.8f));
		    		// After the stored height and the header view both grow by the drag over 1.8
		    		// (a 90 px drag adds 50 px), the state is 1 above headerHeight and 0
		    		// otherwise.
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
		    			// Footer branch: stop any animation so the finger owns the height, then
		    			// grow the footer by the upward drag over 1.8.
		    			scroller.abortAnimation();
		    			footerView.setVisiableHeight(footerView.getVisiableHeight() + (int) (-deltaY / 1.8f));
		    			if (pullRefreshEnabled) {
			                if (footerView.getVisiableHeight() > 0) {
			                    footerView.setState(1);
			                } else {
			                    footerView.setState(0);
			                }		    				
		    			}
		    		}		    		
				} else if ((getLastVisiblePosition() >= totalItemCount - getFooterViewsCount())
						&& footerView.getVisiableHeight() > 0 && !loadingMore) {
					// With no drag on either bar, an open footer on screen outside a load animates
					// closed.
					resetFooter();
				}
		    	break;		    	
		    default:
		    	// Any other action ends the gesture and resets lastY and headerPulled.
		    	lastY = -1;
		    	headerPulled = false;
		    	if (getFirstVisiblePosition()==0) {
		    		// A release past headerHeight starts a refresh without fade, then
		    		// resetHeader(true) holds the header at headerHeight or closes it.
		    		if(pullRefreshEnabled && headerView.getVisiableHeight() > headerHeight) {
		    			startRefresh(false);
		    		}
		    		resetHeader(true);
		    	}
		    	
		    	// Outside a load, the footer collapses at the last row only when load-more is off;
		    	// elsewhere an open footer is hidden at once.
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
		// The superclass still gets every event, so grid scrolling runs alongside the bar drags.
		return super.onTouchEvent(ev);
	}	

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is attached only for the first adapter.
		if (adapterSet == false) {
			adapterSet = true;
			addFooterView(footerView, null, false);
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

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the client listener instead of registering it; this view's own callbacks forward
		// to it.
		this.scrollListener = l;
	}	
	
    /**
     * 设置下拉刷新是否可用，不可用时隐藏头部内容
     */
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
    
	public interface PicScrollListener extends OnScrollListener {
    }	
}
