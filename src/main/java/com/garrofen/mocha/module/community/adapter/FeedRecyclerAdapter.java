/*
 * Renders a mixed community feed in a RecyclerView, choosing a holder class from each FeedModel's
 * dataType and filling it with the matching payload field of that model. getNewItemViewType
 * supplies the type, onNewCreateViewHolder builds the holder and stamps it with the log page name,
 * and onNewBindViewHolder dispatches on the holder's class to pass the right field. The adapter
 * also keeps listeners, a list name and a video height, which holders can read back through the
 * ISelectedAdapter getters. Detach events are forwarded to holders that implement IViewDetach.
 */
package com.garrofen.mocha.module.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.community.FeedModel;
import com.garrofen.mocha.model.community.FeedVideoModel;
import com.garrofen.mocha.module.community.adapter.viewholder.AdvVH;
import com.garrofen.mocha.module.community.adapter.viewholder.BaseCommunityFeedVH;
import com.garrofen.mocha.module.community.adapter.viewholder.IViewDetach;
import com.garrofen.mocha.module.community.adapter.viewholder.PoViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.PostViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.QuestionViewHolder;
import com.garrofen.mocha.module.community.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;

import java.util.List;

public class FeedRecyclerAdapter extends BaseRecyclerAdapter<BaseCommunityFeedVH, FeedModel> implements ISelectedAdapter {
    private CommunityVideoFullResultHandler.VideoFullClickListener mVideoFullClickListener;
    private OnItemShareClickListener mOnItemShareClickListener;
    /**
     * Set only at construction and handed to PoViewHolder and PostViewHolder when they are
     * created.
     */
    private boolean mHidGroupTxt = false;
    /**
     * Only stored here; it is read back through getVideoHeight by code that holds this adapter.
     */
    private int mVideoHeight;

    public FeedRecyclerAdapter(List<FeedModel> list) {
        // Defaults to not hiding the group text.
        this(list, false);
    }

    public FeedRecyclerAdapter(List<FeedModel> list, boolean hideGroup) {
        super(list);
        mHidGroupTxt = hideGroup;
    }

    @Override
    public int getNewItemViewType(int position) {
        // The model's dataType is used verbatim as the view type, so any value not listed in the
        // switch below gets a PostViewHolder.
        FeedModel feedModel = getItem(position);
        return feedModel.dataType;
    }

    @Override
    public BaseCommunityFeedVH onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCommunityFeedVH baseCommunityFeedVH;
        // For example, dataType 12 yields an AdvVH, while an unlisted value such as 5 falls to the
        // default and gets a PostViewHolder.
        switch (viewType) {
            case 3:
                baseCommunityFeedVH = new PoViewHolder(parent, mHidGroupTxt);
                break;
            case 2:
                // The video holder receives this adapter, which gives it the listener, list name
                // and video height getters below.
                baseCommunityFeedVH = new VideoViewHolder(parent, this);
                break;
            case 8:
                baseCommunityFeedVH = new QuestionViewHolder(parent);
                break;
            case 1:
                baseCommunityFeedVH = new PostViewHolder(parent, mHidGroupTxt);
                break;
            case 12:
                baseCommunityFeedVH = new AdvVH(parent);
                break;
            default:
                baseCommunityFeedVH = new PostViewHolder(parent, mHidGroupTxt);
        }

        // The page name is read only when a holder is created, so a name set later does not reach
        // holders already created here.
        baseCommunityFeedVH.setLogPageName(getLogPageName());

        return baseCommunityFeedVH;
    }

    @Override
    public void onNewBindViewHolder(BaseCommunityFeedVH holder, int position) {
        super.onNewBindViewHolder(holder, position);
        FeedModel feedModel = getItem(position);
        // Each holder type receives only its own payload field from the model; a holder matching
        // none of these branches gets no content but still gets the shown flag below.
        if (holder instanceof PoViewHolder)
            ((PoViewHolder) holder).showViewContent(feedModel.dataPostPhoto);
        else if (holder instanceof PostViewHolder)
            ((PostViewHolder) holder).showViewContent(feedModel.dataPost);
        else if (holder instanceof QuestionViewHolder)
            ((QuestionViewHolder) holder).showViewContent(feedModel.dataQuestion);
        else if (holder instanceof AdvVH)
            ((AdvVH) holder).showViewContent(position, feedModel.dataAdvertise);
        else if (holder instanceof VideoViewHolder)
            ((VideoViewHolder) holder).showViewContent(feedModel.dataVideo);

        // Applied after the content on every bind, whatever the holder type.
        holder.setAlreadyShow(feedModel.isAlready());
    }

    private String mLogPageName;

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setLogPageName(String logPageName) {
        this.mLogPageName = logPageName;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only holders implementing IViewDetach are told; the others get just the base handling.
        if (holder instanceof IViewDetach)
            ((IViewDetach) holder).onViewDetachedFromWindow();
    }

    private String mListName;

    @Override
    public void setListName(String listName) {
        this.mListName = listName;
    }

    @Override
    public CommunityVideoFullResultHandler.VideoFullClickListener getVideoFullClickListener() {
        return mVideoFullClickListener;
    }

    @Override
    public void setVideoFullClickListener(CommunityVideoFullResultHandler.VideoFullClickListener listener) {
        this.mVideoFullClickListener = listener;
    }

    @Override
    public String getListName() {
        return this.mListName;
    }

    @Override
    public void setVideoHeight(int videoHeight) {
        this.mVideoHeight = videoHeight;
    }

    @Override
    public int getVideoHeight() {
        return this.mVideoHeight;
    }

    public void setOnItemShareClickListener(OnItemShareClickListener onItemShareClickListener) {
        this.mOnItemShareClickListener = onItemShareClickListener;
    }

    @Override
    public OnItemShareClickListener getOnItemShareClickListener() {
        return this.mOnItemShareClickListener;
    }

    /**
     * Callback for share clicks carrying the item position and its video model; it is stored by
     * setOnItemShareClickListener and handed out through getOnItemShareClickListener.
     */
    public interface OnItemShareClickListener {
        void onItemShareClick(int position, FeedVideoModel feedVideoModel);
    }

    private OnHighLightListener mHighLightListener;

    @Override
    public OnHighLightListener getHighLightListener() {
        return this.mHighLightListener;
    }

    @Override
    public void setHighLightListener(OnHighLightListener highLightListener) {
        this.mHighLightListener = highLightListener;
    }
}
