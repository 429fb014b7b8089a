/*
 * Shows a heading text above a horizontal RecyclerView of flash-sale items. setContentView stores
 * the click listener, reads the heading from preferences with a built-in fallback, and then builds
 * a fresh layout manager and RecyclerSeckillAdapter over the given list. An item click looks up
 * the tapped item in that adapter and passes it to the stored listener. The inner Divider is an
 * item decoration that only adds a right-hand gap.
 */
package com.garrofen.mocha.module.shopping.holder;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.SeckillList;
import com.garrofen.mocha.module.shopping.adapter.NewShoppingAdapter;
import com.garrofen.mocha.module.shopping.adapter.RecyclerSeckillAdapter;
import com.garrofen.mocha.utils.PreferenceUtils;
import com.garrofen.mocha.utils.ViewUtil;

import java.util.List;

/**
 * 新的限时特卖的holder
 */
public class  NewSeckillHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private MyImageLoader mImageLoader;
    private RecyclerSeckillAdapter mSeckillTodayAdapter;
    /**
     * Read when an item is clicked rather than when the adapter is built, so it always holds the
     * listener from the latest bind.
     */
    private NewShoppingAdapter.OnSeckillItemClickListener mOnSeckillItemClickListener;

    /**
     * Overwritten on every setContentView with the stored preference value.
     */
    private String mDefaultTxt = "限时特卖";
    @BindView(R.id.shopping_listview_header_seckill_today)
    TextView mTxt;
    @BindView(R.id.shopping_listview_header_view_pager)
    RecyclerView recyclerViewSeckill;

    public NewSeckillHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_sec_kill_item, parent, false));
        ButterKnife.bind(this,itemView);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    /**
     * list must be non-null; its list field is handed to the adapter directly.
     */
    public void setContentView(SeckillList list, NewShoppingAdapter.OnSeckillItemClickListener onSeckillItemClickListener){
        this.mOnSeckillItemClickListener = onSeckillItemClickListener;
        // Uses the stored "SECKILL_NAME" text, or the same default as the field when nothing is
        // stored.
        mDefaultTxt = (PreferenceUtils.getString(mContext,"SECKILL_NAME","限时特卖"));

        mTxt.setText(mDefaultTxt);

        setSeckillToday(list.list);
    }

    private void setSeckillToday(List<Seckill> lts) {
        // A new manager and adapter are created on every bind, replacing those from any previous
        // bind of this recycled holder.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mSeckillTodayAdapter = new RecyclerSeckillAdapter(lts);
        recyclerViewSeckill.setLayoutManager(linearLayoutManager);
        recyclerViewSeckill.setAdapter(mSeckillTodayAdapter);
        mSeckillTodayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener the click is ignored. Otherwise the position is resolved
                // through the current adapter, so the listener receives the item object rather
                // than an index.
                if(mOnSeckillItemClickListener != null)
                    mOnSeckillItemClickListener.onSeckillItemClick(mSeckillTodayAdapter.getItem(position));
            }

            @Override
            public void onItemLongClick(View v, int position) { }
        });
    }

    /**
     * Gives each item a right-hand offset of 13 converted by ViewUtil.floatToPx; the left, top and
     * bottom offsets stay at zero.
     */
    class Divider extends RecyclerView.ItemDecoration {
        private Context mContext;
        private int Dip13 = 0;

        public Divider(Context context){
            this.mContext = context;
            // Computed once per decoration instance, so the conversion does not repeat on every
            // layout pass.
            this.Dip13 = ViewUtil.floatToPx(context,13.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The base call zeroes outRect, so only the right edge ends up non-zero.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = Dip13;
        }
    }

}
