/*
 * Recycler adapter for recommended feed entries, where each entry's dataType picks its row type.
 * An entry with dataType 1 gets a TopicHolder showing its topicModel; any other value gets a
 * DataViewHolder showing its dataList. The optional parent view group is passed on to each
 * TopicHolder and stays null when the one-argument constructor is used. A log page name can be
 * stored and read back.
 */
package com.garrofen.mocha.module.community;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.RecommendFeedModel;
import com.garrofen.mocha.module.selected.TopicHolder;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, RecommendFeedModel>{

    private ViewGroup mParent;
    private String mLogPageName;

    public RecommendAdapter(List<RecommendFeedModel> models) {
        super(models);
    }

    public RecommendAdapter(List<RecommendFeedModel> models, ViewGroup parent) {
        super(models);
        mParent = parent;
    }

    @Override
    public int getNewItemViewType(int position) {
        return mListData.get(position).dataType;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only 1 builds a topic row; e.g. dataType 0 or 2 both fall to DataViewHolder.
        if(viewType == 1)
            viewHolder = new TopicHolder(parent, mParent);
        else
            viewHolder = new DataViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first; the row content is then chosen by holder class, not by
        // viewType.
        super.onNewBindViewHolder(holder, position);
        if (holder instanceof TopicHolder) {
            TopicHolder topicHolder = (TopicHolder) holder;
            topicHolder.showViewContent(mListData.get(position).topicModel);
        } else if (holder instanceof DataViewHolder) {
            DataViewHolder dataHolder = (DataViewHolder) holder;
            dataHolder.showViewContent(mListData.get(position).dataList);
        }
    }

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setLogPageName(String logPageName) {
        mLogPageName = logPageName;
    }
}
