/*
 * Shows parallel arrays of titles and icon resource ids as inflated rows, each a TextView with its
 * icon drawn above the text, and reports taps by adapter position to one listener. The Item-list
 * constructor resolves every title string once, up front, so positions follow the list order.
 */
package com.garrofen.mocha.widget.sheet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.utils.ListUtils;

import java.util.List;

public class ItemsRecyclerAdapter extends RecyclerView.Adapter {
    private ItemsRecyclerAdapter.OnItemClickListener mOnItemClickListener;
    private String[] titles;
    private int[] icons;
    private LayoutInflater mInflater;

    /**
     * The arrays are used as given. The item count comes from titles, and binding reads icons at
     * the same position, so icons needs at least as many entries. With 3 titles and 2 icons,
     * binding position 2 throws.
     */
    public ItemsRecyclerAdapter(Context context, ItemsRecyclerAdapter.OnItemClickListener listener, String[] titles, int[] icons) {
        this.mOnItemClickListener = listener;
        mInflater = LayoutInflater.from(context);
        this.titles = titles;
        this.icons = icons;
    }

    public ItemsRecyclerAdapter(Context context, ItemsRecyclerAdapter.OnItemClickListener listener, List<Item> itemList) {
        this.mOnItemClickListener = listener;
        mInflater = LayoutInflater.from(context);
        int size;
        // A null list leaves both arrays null, so getItemCount returns 0 and nothing is shown.
        if (itemList != null) {
            size = ListUtils.sizeOf(itemList);
            titles = new String[size];
            icons = new int[size];
            for (int i = 0; i < size; i++) {
                Item item = itemList.get(i);
                // Titles are resolved to strings here with this context, and icons stay resource
                // ids for onBindViewHolder.
                titles[i] = context.getString(item.titleId);
                icons[i] = item.iconId;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.view_browser_share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.title.setText(titles[position]);
            // Places the icon in the top slot of the TextView, so it appears above the title.
            itemViewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(mOnItemClickListener != null){
                        // Reports the position captured when this holder was bound, which maps
                        // directly into the caller's titles array or item list.
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null titles array means no items, and otherwise the count is its length.
        return titles == null ? 0 : titles.length;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // title is assigned directly by id after binding, so it does not depend on the binder.
            ButterKnife.bind(this, itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
