/*
 * Shows one tag's name in a grid cell inflated from category_item_grid_secondary; the name view is
 * bound by id before showViewContent is called.
 */
package com.garrofen.mocha.module.category;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.find.FindTag;

/**
 * 分类页二级目录标签
 **/
public class SecondaryCateViewHolder extends DataRecyclerViewHolder<FindTag> {

    @BindView(R.id.secondary_txt_name)
    TextView mNameTxt;

    public SecondaryCateViewHolder(ViewGroup parent) {
        super(parent, R.layout.category_item_grid_secondary);
    }

    @Override
    public void showViewContent(FindTag tagModel) {
        super.showViewContent(tagModel);
        mNameTxt.setText(tagModel.name);
    }
}
