/*
 * Drives paging for a RecyclerView. A downward scroll that reveals the last adapter row sets a
 * loading flag and calls the OnLoadMoreListener; for a CZRecyclerAdapter it also adds a shared
 * load-more footer in a posted task. Header and footer calls go to the adapter when it implements
 * RecyclerSet, and a default grid lookup is swapped for one that gives non-data rows a full row.
 */
package com.garrofen.mocha.widget.recyclerview;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.CZRecyclerAdapter;

/**
 * 带header & footer 的 recycler view：滑到最后一行时显示加载更多footer并回调OnLoadMoreListener，
 * 调用stopLoadMore后才会再次触发。
 */
public class CZRecyclerView extends RecyclerView implements RecyclerSet {

    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from startLoadMore until stopLoadMore. While it is set, further scrolls to the end
     * trigger nothing.
     */
    private boolean mLoadingMore;
    /**
     * Inflated once and reused for every load, so stopLoadMore can recognise it by identity.
     */
    private View mLoadMoreView;

    public CZRecyclerView(Context context) {
        super(context);
        init();
    }

    public CZRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CZRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the content moved toward the end. Layout passes (dy 0) and upward
                // scrolls never trigger loading, even when the last row is shown.
                if (dy > 0 && isLastItemVisible()) {
                    startLoadMore();
                }
            }
        });
    }

    /**
     * 最后一行是否已显示
     */
    boolean isLastItemVisible() {
        LayoutManager manager = getLayoutManager();
        Adapter adapter = getAdapter();
        // An empty adapter never counts as being at the end.
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int lastPosition;
        if (manager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Holds one entry per span; the largest entry is the furthest row shown.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            lastPosition = -1;
            for (int position : positions) {
                lastPosition = Math.max(lastPosition, position);
            }
        } else {
            // Other layout managers cannot report their last visible row, so loading never starts
            // with them.
            return false;
        }
        // For example, 20 items with last visible position 19 gives true.
        return lastPosition >= adapter.getItemCount() - 1;
    }

    private void startLoadMore() {
        if (mOnLoadMoreListener == null || mLoadingMore) {
            return;
        }
        mLoadingMore = true;
        if (getAdapter() instanceof CZRecyclerAdapter) {
            if (mLoadMoreView == null) {
                mLoadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.listview_load_more, this, false);
            }
            // 滚动回调中不能改动数据，footer在回调结束后再加
            post(new Runnable() {
                @Override
                public void run() {
                    // Rechecked because stopLoadMore or a new adapter may come before the posted
                    // task runs. Without the check, a footer would be added after loading ended.
                    if (mLoadingMore && getAdapter() instanceof CZRecyclerAdapter) {
                        ((CZRecyclerAdapter) getAdapter()).addFooterView(mLoadMoreView);
                    }
                }
            });
        }
        // Called synchronously, before the footer is added. If the listener calls stopLoadMore
        // from inside, the posted task does nothing.
        mOnLoadMoreListener.onLoadMore();
    }

    /**
     * 加载完成，隐藏footer，允许下一次加载更多
     */
    public void stopLoadMore() {
        mLoadingMore = false;
        if (getAdapter() instanceof CZRecyclerAdapter) {
            CZRecyclerAdapter adapter = (CZRecyclerAdapter) getAdapter();
            // Removes the footer only when it is the load-more view, so a footer set by other code
            // stays.
            if (adapter.getFooterView() == mLoadMoreView) {
                adapter.removeFooterView();
            }
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // header/footer 在网格中占满一行
        if (layout instanceof GridLayoutManager && !(layout instanceof BasicGridLayoutManager)) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // A custom lookup already set on the grid is kept; only the default lookup is
            // replaced.
            if (lookup instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Reads the adapter on each call, so the lookup follows an adapter that is
                        // set later.
                        Adapter adapter = getAdapter();
                        if (adapter instanceof CZRecyclerAdapter && !((CZRecyclerAdapter) adapter).isNormalItemType(position)) {
                            return grid.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void addHeaderView(View headerView) {
        // Does nothing when there is no adapter or the adapter does not implement RecyclerSet; the
        // other three header and footer methods behave the same way.
        if (getAdapter() instanceof RecyclerSet) {
            ((RecyclerSet) getAdapter()).addHeaderView(headerView);
        }
    }

    @Override
    public void removeHeaderView() {
        if (getAdapter() instanceof RecyclerSet) {
            ((RecyclerSet) getAdapter()).removeHeaderView();
        }
    }

    @Override
    public void addFooterView(View footerView) {
        if (getAdapter() instanceof RecyclerSet) {
            ((RecyclerSet) getAdapter()).addFooterView(footerView);
        }
    }

    @Override
    public void removeFooterView() {
        if (getAdapter() instanceof RecyclerSet) {
            ((RecyclerSet) getAdapter()).removeFooterView();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
