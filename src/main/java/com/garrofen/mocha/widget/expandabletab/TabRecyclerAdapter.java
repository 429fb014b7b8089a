/*
 * Supplies the cells for the expandable tab grid. Each tab is a centered TextView built in code
 * and colored by whether its position is selected. Tapping a tab selects it, redraws every cell
 * and notifies the listener. getAdapterItemCount caps how many cells are displayed at mMaxCount.
 * getDataCount reports the full list size, which the layout compares against to decide whether the
 * grid can expand.
 */
package com.garrofen.mocha.widget.expandabletab;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.Tab;

import java.util.List;

public class TabRecyclerAdapter extends BaseRecyclerAdapter<TabRecyclerAdapter.ViewHolder, Tab> {
    /**
     * Any negative max count means no cap, because the cap applies only when the value is 0 or
     * more.
     */
    public static final int NO_LIMIT_COUNT = -1;
    private int mItemTextColor = Color.BLACK;
    private int mItemSelectedTextColor = Color.BLACK;
    private int mItemVerticalPadding;
    private int mItemTextSize;
    private ExpandableTabLayout.OnTabSelectListener mOnTabSelectListener;
    /**
     * Starts uncapped, so every tab shows until a caller sets a cap.
     */
    private int mMaxCount = NO_LIMIT_COUNT;
    /**
     * -1 matches no position, so no tab starts in the selected color.
     */
    private int mSelectedPosition = -1;


    public TabRecyclerAdapter(List<Tab> list, int itemVerticalPadding, int itemTextSize, int itemTextColor, int itemSelectedTextColor) {
        super(list);
        mItemVerticalPadding = itemVerticalPadding;
        mItemTextSize = itemTextSize;
        mItemTextColor = itemTextColor;
        mItemSelectedTextColor = itemSelectedTextColor;
    }

    public void setOnTabSelectListener(ExpandableTabLayout.OnTabSelectListener onTabSelectListener) {
        mOnTabSelectListener = onTabSelectListener;
    }

    public ExpandableTabLayout.OnTabSelectListener getOnTabSelectListener() {
        return mOnTabSelectListener;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    @Override
    public int getAdapterItemCount() {
        int itemCount = super.getAdapterItemCount();
        // With 10 tabs: a cap of 7 shows 7, a cap of -1 shows 10, and a cap of 12 also shows 10.
        return mMaxCount >= 0 && itemCount > mMaxCount ? mMaxCount : super.getAdapterItemCount();
    }

    public int getDataCount() {
        // A null list counts as zero tabs rather than failing.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Built in code instead of inflated; it fills its grid cell's width, and only top and
        // bottom padding are set, so horizontal spacing comes from the column width.
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
        textView.setTextColor(mItemTextColor);
        textView.setPadding(0, mItemVerticalPadding, 0, mItemVerticalPadding);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        final int finalPosition = position;
        final Tab tab = getItem(finalPosition);
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(tab.name);
        // Set on every bind because a recycled view keeps the color of whatever tab it showed
        // before.
        itemView.setTextColor(getTextColor(finalPosition));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the tap to the analytics SDK before handling it.
                VdsAgent.onClick(this, v);
                // Uses the position captured at bind time, and redraws the whole data set so the
                // previously selected tab returns to the normal color.
                mSelectedPosition = finalPosition;
                notifyDataSetChanged();
                if (mOnTabSelectListener != null) {
                    mOnTabSelectListener.onTabSelected(finalPosition, tab);
                }
            }
        });
    }

    private int getTextColor(int position) {
        return position == mSelectedPosition ? mItemSelectedTextColor : mItemTextColor;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
