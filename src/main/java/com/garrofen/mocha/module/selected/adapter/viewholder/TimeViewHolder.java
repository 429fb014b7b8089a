/*
 * Shows a date header row for the selected feed, with the date and the count both read from
 * model.dailyUpdate.
 */
package com.garrofen.mocha.module.selected.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.utils.TimeUtils;

public class TimeViewHolder extends BaseSelectedItemVH<VideoListModel> {

    private Context mContext;
    @BindView(R.id.time_txt_date)
    TextView mDayTxt;
    @BindView(R.id.time_txt_count)
    TextView mCountTxt;

    public TimeViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.selected_item_list_time);
        mContext = parent.getContext();
    }

    @Override
    public void showViewContent(VideoListModel model) {
        // Requires model and model.dailyUpdate to be non-null, because both are dereferenced
        // directly.
        super.showViewContent(model);
        mDayTxt.setText(TimeUtils.formatDate(model.dailyUpdate.dailyUpdateDate));
        // dailyUpdateCount is substituted into the selected_format_daily_count format string from
        // resources.
        mCountTxt.setText(String.format(mContext.getString(R.string.selected_format_daily_count), model.dailyUpdate.dailyUpdateCount));
    }
}
