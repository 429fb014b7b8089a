/*
 * Lists bills for selection, with an extra first row that means no bill is used. The count is one
 * more than the list size. Row 0 shows a fixed text, and each later row shows the coupon at
 * position minus one. One row index, starting at 0, marks the checked row. setCheckedItem moves
 * that index and redraws every row, so both the old and the new checkbox update.
 */
package com.garrofen.mocha.module.shopping.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.Coupon;

import java.util.List;

public class RecyclerBillAdapter extends BaseRecyclerAdapter<RecyclerBillAdapter.ViewHolder, Coupon>{

    /**
     * This is a row index, not a list index: 0 is the no-bill row and row n is list item n-1.
     */
    private int mPositionChecked = 0;

    public RecyclerBillAdapter(List<Coupon> newList) {
        super(newList);
    }

    @Override
    public int getAdapterItemCount() {
        // The +1 is the leading no-bill row, so an empty list still yields one row.
        return super.getAdapterItemCount() + 1;
    }

    /**
     * 设置指定项为选中状态
     * @param position
     */
    public void setCheckedItem(int position){
        mPositionChecked = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shopping_list_item_select_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onNewBindViewHolder(ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        if(position == 0){
            holder.mCheckBox.setText(R.string.order_detail_not_use_bill);
            int color = holder.itemView.getResources().getColor(R.color.mocha_text_dark_grey);
            holder.mCheckBox.setTextColor(color);
        }else{
            // Shift by one past the fixed row; for example, row 3 shows list item 2. Invalid
            // coupons get the lighter grey.
            Coupon coupon = getItem(position - 1);
            holder.mCheckBox.setText(getItem(position - 1).content);
            int color;
            if(coupon.valid)
                color = holder.itemView.getResources().getColor(R.color.mocha_text_dark_grey);
            else
                color = holder.itemView.getResources().getColor(R.color.mocha_text_grey);
            holder.mCheckBox.setTextColor(color);
        }
        // Set on every bind, since a recycled holder keeps its previous check state.
        holder.mCheckBox.setChecked(position == mPositionChecked);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.select_bill_checkbox_content)
        CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
