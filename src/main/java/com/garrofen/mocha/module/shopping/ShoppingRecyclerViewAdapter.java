/*
 * Fills ShoppingFragment's tag popup grid: one cell per TabModel showing its name, the cell at the
 * given selected index drawn in the highlight colour, and each tap forwarded with its position to
 * the listener, which ShoppingFragment uses as the pager index. Default text colours are captured
 * per holder so reused cells can be reset.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.TabModel;

import java.util.List;

public class ShoppingRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingRecyclerViewAdapter.MyViewHolder> {
    /**
     * Tab index selected when the popup was built; if it matches no position, e.g. -1 when no tab
     * is selected, no cell is highlighted.
     */
    private int mSelectPosition;
    private List<TabModel> mList;
    private Context mContext;
    /**
     * Null until set; taps then do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public ShoppingRecyclerViewAdapter(List<TabModel> list, int selectPosition, Context mContext) {
        this.mContext = mContext;
        mList = list;
        mSelectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView mTv;
        public ImageView mIv;
        private ColorStateList mDefaultColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTv = (TextView) itemView.findViewById(R.id.item_tv);
            // Captured before any bind changes the colour, so it is the layout's own colour.
            mDefaultColors = mTv.getTextColors();
            mIv = (ImageView) itemView.findViewById(R.id.item_iv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_item_popuwindow, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The selected row gets the highlight colour; other rows get the layout's default colour back.
        if (position == mSelectPosition) {
            // Only the selected cell is highlighted here; ShoppingFragment's click handler also
            // colours a tapped cell before the popup closes.
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.mocha));
        } else {
            holder.mTv.setTextColor(holder.mDefaultColors);
        }
        // The cell shows the tag name, the same name used for the matching tab title.
        holder.mTv.setText(mList.get(position).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    // ShoppingFragment passes this position straight to the ViewPager, so the list
                    // order has to match the page order.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per tag; an empty list gives an empty grid.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
