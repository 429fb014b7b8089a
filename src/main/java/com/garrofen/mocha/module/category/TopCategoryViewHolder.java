/*
 * Renders one top category as its name with a downloaded icon, above a five-column grid of its
 * second-level tags. Each holder owns one grid adapter, made once in the constructor and refilled
 * on every bind, since holders are recycled across tabs. mBoundTabModel records the tab last
 * bound, so a late icon download for an earlier tab is dropped. Tapping a tag opens
 * CateDetailActivity with the tab and the tapped tag's position.
 */
package com.garrofen.mocha.module.category;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.adapter.DataRecyclerViewHolder;
import com.garrofen.mocha.model.shopping.TabModel;
import com.garrofen.mocha.utils.ImageDownLoader;
import com.garrofen.mocha.widget.divider.GridItemDecoration;

import java.util.ArrayList;

/**
 * 分类首页导航标签
 **/
public class TopCategoryViewHolder extends DataRecyclerViewHolder<TabModel> {

    @BindView(R.id.top_txt_name)
    TextView mNameTxt;
    @BindView(R.id.top_recycler_secondary)
    RecyclerView mRecyclerView;

    private SecondaryCateRecyclerAdapter mSecondaryCateRecyclerAdapter;

    private TabModel mBoundTabModel;

    public TopCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.category_item_list_top);

        // Five tags per row, separated by the secondary divider drawable.
        mRecyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 5));
        mRecyclerView.addItemDecoration(new GridItemDecoration(parent.getContext(), R.drawable.category_divider_secondary,
                R.color.transparent, R.dimen.divider_height, R.dimen.zero));
        // Starts empty; showViewContent replaces the list with the bound tab's tags.
        mSecondaryCateRecyclerAdapter = new SecondaryCateRecyclerAdapter(new ArrayList());
        mRecyclerView.setAdapter(mSecondaryCateRecyclerAdapter);
    }

    @Override
    public void showViewContent(final TabModel topTabModel) {
        super.showViewContent(topTabModel);
        mNameTxt.setText(topTabModel.name);
        // The reference, not the contents, is what the download callback compares against.
        mBoundTabModel = topTabModel;
        // Clears the icon left from a tab this holder showed earlier until the new one arrives.
        mNameTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The icon arrives asynchronously and is drawn to the left of the name; a recycled holder
        // ignores an image loaded for a tab it showed earlier.
        ImageDownLoader.loadImage(topTabModel.picURL, itemView.getContext(),
                new ImageDownLoader.ImageDownLoadedListener() {
                    @Override
                    public void downloaded(Drawable drawable) {
                        if (mBoundTabModel != topTabModel) {
                            return;
                        }
                        mNameTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                });
        mSecondaryCateRecyclerAdapter.setList(topTabModel.tagList);
        // The listener is replaced on each bind so it captures the current tab; the position
        // passed on is the tag's index in that tab's tagList.
        mSecondaryCateRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemContentView, int position) {
                CateDetailActivity.startActivity(itemContentView.getContext(), topTabModel, position);
            }

            @Override
            public void onItemLongClick(View itemContentView, int position) {
            }
        });
    }
}
