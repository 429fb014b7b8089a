/*
 * Shows a horizontal list of seckill (flash-sale) offers, one card per Seckill from the list given
 * to the base adapter. Each card shows a picture, a sale price, a struck-through original price, a
 * name and a status line with an icon. onNewCreateViewHolder inflates the card layout, and the
 * ViewHolder binds its views and sets the strike-through once. Every time a holder is reused,
 * onNewBindViewHolder sets the text and visibility of each view again. Each view is set on every
 * path, so a recycled card never keeps the price or status of the item it showed before.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.shopping.Seckill;
import com.garrofen.mocha.model.shopping.SeckillStatus;
import com.garrofen.mocha.module.shopping.PriceRules;

import java.text.DecimalFormat;
import java.util.List;

public class RecyclerSeckillAdapter extends BaseRecyclerAdapter<RecyclerSeckillAdapter.ViewHolder, Seckill> {
    public RecyclerSeckillAdapter(List<Seckill> data) {
        super(data);
    }

    /**
     * Prints at most two decimals and drops trailing zeros, so 30.0 becomes "30" and 12.5 becomes
     * "12.5". The adapter reuses this one instance for every price.
     */
    private DecimalFormat mDoubleFormat = new DecimalFormat("0.##");

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.shopping_recyclerview_header_viewpager_item, viewGroup, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        Seckill seckill = getItem(position);
        MyImageLoader.getInstance(context).loadDefault(holder.pic, seckill.picURL);

        // 价格
        double salePrice = seckill.salePrice;
        double originPrice = seckill.originPrice;

        // The sale price decides both labels. If it is invalid, the original price is hidden too,
        // even when the original price is valid, so a card never shows an original price without a
        // sale price.
        if (PriceRules.isInvalidPrice(salePrice)) {
            holder.currentPrice.setVisibility(View.GONE);
            holder.originPrice.setVisibility(View.GONE);
        } else {
            holder.currentPrice.setVisibility(View.VISIBLE);
            holder.currentPrice.setText(
                    String.format(
                            context.getString(R.string.yuan_s),
                            mDoubleFormat.format(salePrice)));

            // Checked only once the sale price is shown, and shown or hidden on its own after
            // that.
            if (PriceRules.isInvalidPrice(originPrice)) {
                holder.originPrice.setVisibility(View.GONE);
            } else {
                holder.originPrice.setVisibility(View.VISIBLE);
                holder.originPrice.setText(String.format(
                        context.getString(R.string.yuan_s),
                        mDoubleFormat.format(originPrice)));
            }
        }

        // 名称
        holder.name.setText(seckill.name);

        // 状态
        SeckillStatus status = seckill.seckillStatus;
        // With no status, or an empty statusContent, the label is hidden. With content present,
        // only codes 1, 2 and 3 keep it visible.
        if (status == null || TextUtils.isEmpty(status.statusContent)) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            switch (status.statusCode) {
                case 1: {
                    // setCompoundDrawables draws a drawable at its current bounds, and a freshly
                    // loaded drawable can have empty bounds. setBounds gives it its minimum size
                    // first, or the icon would not appear. Cases 2 and 3 repeat these steps with
                    // their own icons.
                    Drawable iconStart = context.getResources().getDrawable(R.drawable.time_icon);
                    iconStart.setBounds(0, 0, iconStart.getMinimumWidth(),
                            iconStart.getMinimumHeight());
                    holder.status.setCompoundDrawables(iconStart, null, null, null);
                    holder.status.setText(status.statusContent);
                    break;
                }
                case 2: {
                    Drawable iconStart = context.getResources()
                            .getDrawable(R.drawable.time_start_icon);
                    iconStart.setBounds(0, 0, iconStart.getMinimumWidth(),
                            iconStart.getMinimumHeight());
                    holder.status.setCompoundDrawables(iconStart, null, null, null);
                    holder.status.setText(status.statusContent);
                    break;
                }
                case 3 : {
                    Drawable iconStart = context.getResources()
                            .getDrawable(R.drawable.time_end_icon);
                    iconStart.setBounds(0, 0, iconStart.getMinimumWidth(),
                            iconStart.getMinimumHeight());
                    holder.status.setCompoundDrawables(iconStart, null, null, null);
                    holder.status.setText(status.statusContent);
                    break;
                }
                default:
                    // An unknown status code hides the label even though statusContent is present.
                    holder.status.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shopping_listview_header_viewpager_item_pic)
        SimpleDraweeView pic;
        @BindView(R.id.shopping_listview_header_seckill_current_price)
        TextView currentPrice;
        @BindView(R.id.shopping_listview_header_seckill_origin_price)
        TextView originPrice;
        @BindView(R.id.shopping_listview_header_seckill_name)
        TextView name;
        @BindView(R.id.shopping_listview_header_seckill_status)
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The flag is ORed in so the paint keeps its other flags. It is set once here, because
            // the holder and its paint are reused for every card it shows later.
            originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 原价加上删除线
        }
    }
}
