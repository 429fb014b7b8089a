/*
 * Shows vote categories as a single-selection strip in a RecyclerView. The selection lives in each
 * category model's selected flag. setData marks the entry whose id matches the given model. A row
 * click sets the flag on the clicked position only, passes that position to the registered
 * listener, and refreshes every row so the selected state is redrawn.
 */
package com.garrofen.mocha.bd.vote;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.model.jiaren.JiarenCategoryModel;

import java.util.List;

public class VoteRecylerAdapter extends RecyclerView.Adapter {
    /**
     *活动类型Id
     */
    private int mCategoryId;
    private Context mContext;
    private List<JiarenCategoryModel> mList;
    private LayoutInflater mInflater;

    /**
     * Receives the clicked position after the selection flags have already been updated.
     */
    private OnRecylerItemClick mItemClickListener;


    public interface OnRecylerItemClick {
        void onItemClick(int position);
    }

    public VoteRecylerAdapter(Context context, OnRecylerItemClick itemClick) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItemClickListener = itemClick;
    }

    /**
     * Both data and model must be non-null, and every entry with model's id becomes selected;
     * nothing is refreshed here, so the adapter still has to be notified.
     */
    public void setData(List<JiarenCategoryModel> data, JiarenCategoryModel model) {
        mList = data;
        for (JiarenCategoryModel m : data) {
            if (m.id == model.id) {
                m.selected = true;
            } else {
                m.selected = false;
            }
        }
    }

    public void setOnRecyclerClickListener(OnRecylerItemClick itemClick) {
        mItemClickListener = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTextView(mInflater.inflate(R.layout.view_vote_recycler_textview, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        if (holder instanceof MyTextView) {
            MyTextView myTextView = (MyTextView) holder;
            JiarenCategoryModel model = mList.get(position);
            if (model != null) {
                myTextView.name.setText(model.categoryName + "");
            }

            // The selected flag drives the TextView's selected state, so every bind redraws the
            // current choice.
            myTextView.name.setSelected(model.selected);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0: mList.size();
    }

    public static class MyTextView extends RecyclerView.ViewHolder  {
        @BindView(R.id.name)
        TextView name;

        private VoteRecylerAdapter mAdapter;

        public MyTextView(View itemView, VoteRecylerAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mAdapter = adapter;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // NO_POSITION comes back while the holder is being removed or its data awaits
                    // layout, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Exactly one flag ends up true: a click on position 2 of 5 clears the other
                    // four.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        mAdapter.mList.get(i).selected = (position == i);
                    }
                    if (mAdapter.mItemClickListener != null) {
                        mAdapter.mItemClickListener.onItemClick(position);
                    }
                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must be rebound as well.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
