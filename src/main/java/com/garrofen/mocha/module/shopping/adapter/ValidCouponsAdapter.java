/*
 * Lists the usable coupons so the user can choose at most one. Position 0 holds an invisible
 * placeholder row, and every coupon sits one position lower than its list index.
 * getNewItemViewType and onNewCreateViewHolder pick the placeholder or a coupon card, and
 * onNewBindViewHolder subtracts one before reading the data. Clicking a card changes the selected
 * flags stored on the Coupon objects themselves, then redraws the list from those flags.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.adapter.NullViewHolder;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.utils.PriceFormatter;

import java.util.List;

public class ValidCouponsAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Coupon> {
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_COUPON = 2;

    public ValidCouponsAdapter(List<Coupon> data) {
        super(data);
    }

    @Override
    public int getAdapterItemCount() {
        // Adds one for the placeholder at position 0. With 3 coupons, the list has 4 rows.
        return super.getAdapterItemCount() + 1;
    }

    @Override
    public int getNewItemViewType(int position) {
        if (position == 0) {
            return TYPE_EMPTY;
        } else {
            return TYPE_COUPON;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The placeholder is 1 pixel wide and 0 high, so it takes a row but shows nothing.
            View view = new View(viewGroup.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    1, 0));

            return new NullViewHolder(view);
        } else {
            return new ValidCouponsAdapter.ViewHolder(viewGroup.getContext());
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has no data, so it is skipped. Coupon rows shift back by one: adapter
        // position 1 binds list item 0.
        if (position != 0) {
            super.onNewBindViewHolder(holder, position - 1);
            ValidCouponsAdapter.ViewHolder viewHolder = (ValidCouponsAdapter.ViewHolder) holder;
            final Coupon coupon = getItem(position - 1);
            Context context = holder.itemView.getContext();

            viewHolder.price.setText(PriceFormatter.format(coupon.couponPrice));
            viewHolder.scope.setText(
                    String.format(
                            context.getString(R.string.coupon_format_scope),
                            coupon.content));
            viewHolder.expireTime.setText(
                    String.format(
                            context.getString(R.string.coupon_format_timeout),
                            coupon.expiredTime));
            viewHolder.selected.setChecked(coupon.selected);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 处理选择
                    if (!coupon.selected) {
                        setSelected(coupon); // 选择一条，可能需要取消其它的
                    } else {
                        coupon.selected = false; // 否则就是取消
                    }

                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Walks the whole list returned by getList, so any earlier selection is cleared before the new
     * one is set.
     */
    private void setSelected(Coupon selected) {
        for (Coupon coupon : getList()) {
            if (coupon.selected) {
                coupon.selected = false;
            }
        }

        selected.selected = true;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.scope)
        TextView scope;
        @BindView(R.id.timeout)
        TextView expireTime;
        @BindView(R.id.selected)
        CheckBox selected;

        public ViewHolder(Context context) {
            super(View.inflate(context, R.layout.shopping_item_valid_coupon, null));
            ButterKnife.bind(this, itemView);
        }
    }

}
