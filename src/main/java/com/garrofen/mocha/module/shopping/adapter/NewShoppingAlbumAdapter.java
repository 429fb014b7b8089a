/*
 * Shows the commodities of one album as a recycler list of cards. Each bind loads a resized
 * picture, shows or hides the sold-out marker from stock, and prints sale and original price with
 * up to two decimals. It also sets the card's right padding by position and forwards taps to an
 * optional position listener. The picture size is read from resources whenever a holder is created
 * and used by every later bind.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.SubjectCommodity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 专辑商品列表适配器
 */
public class NewShoppingAlbumAdapter extends RecyclerView.Adapter<NewShoppingAlbumAdapter.NewShoppingHolder> {

    private List<SubjectCommodity> mList;
    /**
     * Drops trailing zeros and keeps at most two decimals: 12.0 prints as 12, 12.5 as 12.5, and
     * 9.999 rounds to 10.
     */
    private DecimalFormat mDoubleFormat = new DecimalFormat("0.##");
    /**
     * Stays 0 until the first holder is created.
     */
    private int picSize =0;

    public NewShoppingAlbumAdapter(List<SubjectCommodity> data) {
        mList = data;
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<SubjectCommodity> getList() {
        return mList;
    }

    class NewShoppingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopping_album_product)
        LinearLayout item;
        @BindView(R.id.sold_out)
        ImageView soldout;
        @BindView(R.id.shopping_recyclerview_header_viewpager_item_pic)
        SimpleDraweeView pic;
        @BindView(R.id.shopping_recyclerview_current_price)
        TextView currentPrice;
        @BindView(R.id.shopping_recyclerview_origin_price)
        TextView originPrice;
        @BindView(R.id.shopping_recyclerview_name)
        TextView name;

        public NewShoppingHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //原价中间加一条横线
        }
    }

    @Override
    public NewShoppingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params are not resolved against the
        // RecyclerView.
        NewShoppingHolder holder = new NewShoppingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_recyclerview_item_album, null));
        picSize = parent.getResources().getDimensionPixelSize(R.dimen.shopping_seckill_item_width);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewShoppingHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        SubjectCommodity bean = mList.get(position);
        // Holders are reused, so the old picture is cleared before the new one loads.
        holder.pic.setImageBitmap(null);
        MyImageLoader.getInstance(context).loadResized(holder.pic, bean.picURL, picSize);

        double mCurrentPrice = bean.salePrice;
        double mOriginPrice = bean.originPrice;
        // Stock is read as a double, and any value at or below 0 shows the sold-out marker.
        double mStock = bean.currStockCount;

        // 第一个加左边距，最后一个加右边距
        if (position == mList.size() - 1) {
            // Every card keeps its current left padding, and only the last card copies it to the
            // right as well. Every other card gets right padding 0, which also resets a reused
            // holder that was last before. Top and bottom padding are always 0.
            int padding = holder.item.getPaddingLeft();
            holder.item.setPadding(padding, 0, padding, 0);
        } else {
            int padding = holder.item.getPaddingLeft();
            holder.item.setPadding(padding, 0, 0, 0);
        }

        if(mStock>0) {
            holder.soldout.setVisibility(View.GONE);
        }
        else {
            holder.soldout.setVisibility(View.VISIBLE);
        }

        holder.currentPrice.setText(String.format(context.getString(R.string.yuan_s),  mDoubleFormat.format(mCurrentPrice)));
        holder.originPrice.setText(String.format(context.getString(R.string.yuan_s),  mDoubleFormat.format(mOriginPrice)));
        holder.name.setText(bean.listContent);

        // The listener captures the bind-time position, so the reported index is the one this row
        // had when last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the analytics agent first. The callback is then skipped
                // when no listener is set.
                VdsAgent.onClick(this, view);
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
