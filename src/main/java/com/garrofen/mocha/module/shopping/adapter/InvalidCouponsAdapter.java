/*
 * Shows coupons in a recycler list through the base adapter's create and bind hooks, one row per
 * Coupon. Each new row inflates its layout and has its three text views bound by id. Binding then
 * fills them with the formatted coupon price and with the scope and expiry values placed into
 * resource format strings.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.Coupon;
import com.garrofen.mocha.utils.PriceFormatter;

import java.util.List;

public class InvalidCouponsAdapter extends BaseRecyclerAdapter<InvalidCouponsAdapter.ViewHolder, Coupon> {

    public InvalidCouponsAdapter(List<Coupon> list) {
        super(list);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(InvalidCouponsAdapter.ViewHolder holder, int position) {
        Coupon coupon = getItem(position);
        // The row's Context is needed only to read the two format strings below.
        Context context = holder.itemView.getContext();
        //金额
        holder.price.setText(PriceFormatter.format(coupon.couponPrice));
        //适用范围
        holder.scope.setText(String.format(context.getString(R.string.coupon_format_scope), coupon.content));
        //有效期
        holder.expireTime.setText(String.format(context.getString(R.string.coupon_format_timeout), coupon.expiredTime));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.scope)
        TextView scope;
        /**
         * Filled from the view with id timeout and shown as the expiry time.
         */
        @BindView(R.id.timeout)
        TextView expireTime;

        public ViewHolder(ViewGroup parent) {
            // Inflated against the parent with attachToRoot false, so the RecyclerView attaches
            // the row itself and the parent's layout params still apply.
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shopping_item_invalid_coupon, parent, false));
            // Must follow inflation, because it fills the annotated fields from itemView, and
            // onNewBindViewHolder then reads those fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
