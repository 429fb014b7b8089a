/*
 * Lists coupons for selection behind a leading "no coupon" row. The count is the list size plus
 * one. Row 0 shows fixed text with an empty expiry, and each later row shows list item position-1
 * with its content and expiry time. One checked row index, starting at 0, is compared on every
 * bind. setCheckedItem changes that index and refreshes all rows.
 */
package com.garrofen.mocha.module.shopping.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.Coupon;

import java.util.List;

public class RecyclerCouponAdapter extends BaseRecyclerAdapter<RecyclerCouponAdapter.ViewHolder, Coupon> {
    /**
     * This index includes the fixed row, so 0 selects no coupon.
     */
    private int mPositionChecked = 0;

    public RecyclerCouponAdapter(List<Coupon> newList) {
        super(newList);
    }

    @Override
    public int getAdapterItemCount() {
        // n coupons count as n+1 rows, so zero coupons still show the no-coupon row.
        return super.getAdapterItemCount() + 1;
    }

    /**
     * 设置指定项为选中状态
     *
     * @param position
     */
    public void setCheckedItem(int position) {
        mPositionChecked = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_item_select_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        if (position == 0) {
            holder.mTxtContent.setText(R.string.order_detail_not_use_coupon);
            // Cleared because this holder may be recycled from a coupon row that showed an expiry.
            holder.mTxtExpireTime.setText(null);
            int textColor = holder.itemView.getResources().getColor(R.color.mocha_text_dark_grey);
            holder.mTxtContent.setTextColor(textColor);
            holder.mTxtExpireTime.setTextColor(textColor);
        } else {
            // Row 1 maps to list item 0. Text is dark grey for valid coupons and the lighter grey
            // otherwise.
            Coupon coupon = getItem(position - 1);
            holder.mTxtContent.setText(coupon.content);
            holder.mTxtExpireTime.setText(coupon.expiredTime);
            int textColor;
            if (coupon.valid)
                textColor = holder.itemView.getResources().getColor(R.color.mocha_text_dark_grey);
            else
                textColor = holder.itemView.getResources().getColor(R.color.mocha_text_grey);
            holder.mTxtContent.setTextColor(textColor);
            holder.mTxtExpireTime.setTextColor(textColor);
        }
        // Set on every bind so a recycled holder drops a stale check; only the row equal to
        // mPositionChecked is checked.
        holder.mCheckBox.setChecked(position == mPositionChecked);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_coupon_txt_content)
        TextView mTxtContent;

        @BindView(R.id.select_coupon_txt_expiretime)
        TextView mTxtExpireTime;

        @BindView(R.id.select_coupon_checkbox_content)
        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
