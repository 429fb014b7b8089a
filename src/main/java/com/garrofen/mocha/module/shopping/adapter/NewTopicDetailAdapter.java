/*
 * Shows topic detail entries, keeping only commodity entries that carry commodity data. setList
 * replaces the rows and addList appends them. Both filter the incoming list the same way and
 * ignore null or empty input. Every row is drawn by a NewTopicHolder from its commodity data.
 */
package com.garrofen.mocha.module.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.shopping.NewTopicListModel;
import com.garrofen.mocha.module.shopping.holder.NewTopicHolder;
import com.garrofen.mocha.utils.ListUtils;

import java.util.List;

public class NewTopicDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, NewTopicListModel> {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_PIC = 2;
    public static final int TYPE_COMMODITY = 11;

    public NewTopicDetailAdapter(List list) {
        super(list);
    }

    @Override
    public void setList(List<? extends NewTopicListModel> modelList) {
        // An empty or null list leaves the current rows in place instead of clearing them.
        if (!ListUtils.isEmpty(modelList)) {
            mListData.clear();
            for (NewTopicListModel model : modelList) {
                // Entries of type 11 without commodity data are dropped, as are the text, product
                // and picture types.
                if (model.dataType == TYPE_COMMODITY &&  model.dataCommodity != null) {
                    // 是商品类型，并且有商品数据
                    mListData.add(model);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void addList(List<? extends NewTopicListModel> modelList) {
        if (!ListUtils.isEmpty(modelList)) {
            for (NewTopicListModel model : modelList) {
                if (model.dataType == TYPE_COMMODITY &&  model.dataCommodity != null) {
                    // 是商品类型，并且有商品数据
                    mListData.add(model);
                }
            }
            notifyDataSetChanged();
        }
    }

    private int i = 0;
    @Override
    public int getNewItemViewType(int position) {
        // Rows added through setList or addList always report 11 here.
        return getItem(position).dataType;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new NewTopicHolder(parent);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewTopicListModel item = getItem(position);
        // Passes only the commodity data, which the filter keeps non-null for rows that came
        // through setList or addList.
        if (holder instanceof NewTopicHolder) {
            ((NewTopicHolder)holder).setContentView(item.dataCommodity);
        }
    }

}
