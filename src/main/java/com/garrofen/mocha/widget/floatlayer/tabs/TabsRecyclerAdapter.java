/*
 * Adapter for the tab grid that shows each string in a TextView item. The item whose index equals
 * the one current position is marked as selected.
 */
package com.garrofen.mocha.widget.floatlayer.tabs;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;

import java.util.List;

public class TabsRecyclerAdapter extends BaseRecyclerAdapter<TabsRecyclerAdapter.ViewHolder, String> {

    /**
     * Starts at 0, so the first tab shows as selected before any click.
     */
    private int mSelectedPosition = 0;

    public TabsRecyclerAdapter(List<String> dataSet) {
        super(dataSet);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int itemType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // setSelected only sets the view's selected state; how a selected tab looks depends on the
        // item layout's resources.
        holder.showViewContent(position == mSelectedPosition, getItem(position));
    }

    public void updateSelected(int which) {
        mSelectedPosition = which;
        // Rebinds every item, so the old tab loses its selected state and the new one gains it.
        // There is no range check: an index that matches no item, such as -1, leaves no tab
        // selected.
        notifyDataSetChanged();
    }

    static class ViewHolder extends DataRecyclerViewHolder<String> {

        private TextView mNameTxt;

        public ViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.tabs_item_grid);
            // The root of tabs_item_grid must be a TextView, or this cast throws
            // ClassCastException.
            mNameTxt = (TextView) this.itemView;
        }

        public void showViewContent(boolean isSelected, String data) {
            super.showViewContent(data);
            mNameTxt.setText(data);
            mNameTxt.setSelected(isSelected);
        }
    }
}
