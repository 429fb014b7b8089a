/*
 * A row that shows only a month label, built from the model's date plus the 月 suffix; the position
 * argument is accepted but never read.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.profile.ActiveModel;

/**
 * 月份展示
 */

public class MonthHeightHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.other_profile_item_txt_time)
    TextView mMonth;

    public MonthHeightHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_month_32dp, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void showViewContent(int position, ActiveModel model){
        // Plain concatenation with no formatting; for example a date of 3 shows as "3月".
        mMonth.setText(model.date+"月");
    }
}
