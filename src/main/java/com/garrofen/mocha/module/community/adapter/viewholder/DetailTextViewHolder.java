/*
 * Shows one text block of a detail list by passing the bound string to
 * TextStyleUtil.setStyledText. The target is the single text view that the matching binding class
 * fills.
 */
package com.garrofen.mocha.module.community.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.utils.TextStyleUtil;

/**
 * 详情页文字查看holder
 */
public class DetailTextViewHolder extends DataRecyclerViewHolder<String> {

    @BindView(R.id.detail_txt)
    TextView mContentTxt;

    public DetailTextViewHolder(@NonNull ViewGroup viewGroup) {
        super(viewGroup, R.layout.community_item_list_detail_txt);
    }

    @Override
    public void showViewContent(String text) {
        super.showViewContent(text);

        TextStyleUtil.setStyledText(mContentTxt, text);
    }
}
