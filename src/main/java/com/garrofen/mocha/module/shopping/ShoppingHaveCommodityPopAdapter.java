/*
 * Lists OrderByList entries as rows of text in a RecyclerView, highlights the row whose index was
 * given at construction, and passes each tap with its position to an optional listener. Each
 * holder records its row's default text colours when it is created, so a reused row can be put
 * back to them.
 */
package com.garrofen.mocha.module.shopping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.shopping.OrderByList;

import java.util.List;

public class ShoppingHaveCommodityPopAdapter extends RecyclerView.Adapter<ShoppingHaveCommodityPopAdapter.MyViewHolder> {
    private List<OrderByList> mList;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Fixed for the adapter's lifetime, since nothing here changes it after construction.
     */
    private int mSelectPosition;

    public ShoppingHaveCommodityPopAdapter(List<OrderByList> list, int selectPosition, Context mContext) {
        this.mContext = mContext;
        // The caller's list is kept by reference, so its size and contents at bind time decide the
        // rows.
        mList = list;
        mSelectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTv;
        public View view;
        private ColorStateList mDefaultColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mTv = (TextView) itemView.findViewById(R.id.item_tv);
            // Taken from the freshly inflated layout, before any bind changes the colour.
            mDefaultColors = mTv.getTextColors();
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_item_have_commodity_pop, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Recycled holders are reset to the default colour, so the highlight does not carry over
        // to other rows after recycling.
        if (position == mSelectPosition) {
            holder.mTv.setTextColor(mContext.getResources().getColor(R.color.mocha));
        } else {
            holder.mTv.setTextColor(holder.mDefaultColors);
        }
        // The row shows the content of the entry at this position.
        holder.mTv.setText(mList.get(position).content);
        holder.mTv.setGravity(Gravity.CENTER_VERTICAL);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mList.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
