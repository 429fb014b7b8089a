/*
 * Feeds a RecyclerView from a list of VideoListModel rows by choosing a holder class from each
 * row's sourceType and then binding the row into that holder. Creation and binding are linked only
 * by that type value: onNewCreateViewHolder turns the value into a holder, and onNewBindViewHolder
 * chooses which bind calls to make by checking the holder's class. Two settings, head visibility
 * and the log page name, are copied into holders when they are created, so they must be set before
 * the rows are first laid out. The listeners, list name and video height are only stored and
 * handed out through the ISelectedAdapter getters. Holders that implement IViewDetach are told
 * when they leave the window.
 */
package com.garrofen.mocha.module.selected.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.selected.VideoListModel;
import com.garrofen.mocha.module.community.adapter.viewholder.IViewDetach;
import com.garrofen.mocha.module.live.adapter.LiveViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.ActivityViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;
import com.garrofen.mocha.module.selected.adapter.viewholder.CourseSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.EvaluateSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.FreeTrySectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.GroupSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.LiveSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.PicViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.QuestionSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.SubscriptionSectionViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.TagViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.TimeViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.TopicViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.VideoViewHolder;
import com.garrofen.mocha.module.selected.adapter.viewholder.WearSectionViewHolder;

import java.util.List;

/**
 * 精选
 *
 */
public class SelectedRecyclerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, VideoListModel>
        implements ISelectedAdapter {
    /**
     * Set by the caller through setListName; this class only stores and returns it.
     */
    private String mListName;
    /**
     * Defaults to true and is read only when a video holder is created, so a change reaches only
     * holders made after it.
     */
    private boolean mHeadShowable = true;

    /**
     * Zero until setVideoHeight is called; this class only stores and returns it.
     */
    private int mVideoHeight;//视频高度
    /**
     * Copied into every holder at creation time, whatever its value, including null.
     */
    private String mLogPageName;// 统计用的pageName

    /**
     * The three listeners stay null until their setters run, so code reading them through the
     * getters must allow for null.
     */
    private VideoFullClickListener mVideoFullClickListener;
    private OnHighLightListener mHighLightListener;
    private OnItemShareClickListener mOnItemShareClickListener;
    /**
     * Hands the row list to the base adapter, which getItem reads from.
     */
    public SelectedRecyclerAdapter(List<VideoListModel> items) {
        super(items);
    }

    @Override
    public int getNewItemViewType(int position) {
        // The row's sourceType is used unchanged as the view type, so rows with equal sourceType
        // share recycled holders; a null row at this position would throw here.
        VideoListModel itemModel = getItem(position);
        return itemModel.sourceType;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseSelectedItemVH itemVH;
        // Several sourceType values share one holder class: two values build the picture holder
        // and four build the activity holder. Any value not listed, including unknown ones, falls
        // through to the video holder.
        switch (viewType) {
            case 18:
                itemVH = new TimeViewHolder(parent);
                break;
            case 11:
                itemVH = new TagViewHolder(parent);
                break;
            case 16:
                itemVH = new LiveViewHolder(parent);
                break;
            case 5:
            case 14:
                itemVH = new PicViewHolder(parent);
                break;
            case 7:
            case 8:
            case 10:
            case 13:
                itemVH = new ActivityViewHolder(parent);
                break;
            case 21:
                itemVH = new WearSectionViewHolder(parent);
                break;
            case 22:
                itemVH = new CourseSectionViewHolder(parent);
                break;
            case 9:
                itemVH = new SubscriptionSectionViewHolder(parent);
                break;
            case 19:
                itemVH = new LiveSectionViewHolder(parent);
                break;
            case 25:
                itemVH = new GroupSectionViewHolder(parent);
                break;
            case 23:
                itemVH = new FreeTrySectionViewHolder(parent);
                break;
            case 26:
                itemVH = new QuestionSectionViewHolder(parent);
                break;
            case 20:
                itemVH = new EvaluateSectionViewHolder(parent);
                break;
            case 27:
                itemVH = new TopicViewHolder(parent);
                break;
            default:
                // The video holder is the only one given a reference to this adapter, and it takes
                // the head-visibility flag current at creation.
                VideoViewHolder videoVH = new VideoViewHolder(parent, this);
                itemVH = videoVH;
                videoVH.setHeadShowable(mHeadShowable);
                break;
        }

        // Every branch reaches this line, so each holder gets the page name current when it is
        // made; changing the name later does not reach existing holders.
        itemVH.setLogPageName(getLogPageName());

        return itemVH;
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs before the row's own content is shown.
        super.onNewBindViewHolder(holder, position);
        VideoListModel model = getItem(position);
        // Video and live holders are both assigned to BaseSelectedItemVH in onNewCreateViewHolder,
        // so they must be tested before the general branch, which would otherwise catch them and
        // skip their own calls. The video holder also receives the adapter position, and the live
        // holder receives a LiveItemModel built from the row.
        if (holder instanceof VideoViewHolder) {// 视频type
            ((VideoViewHolder) holder).showViewContent(position, model);
            ((VideoViewHolder) holder).setAlreadyShow(model.isAlready());
        } else if (holder instanceof LiveViewHolder) {
            ((LiveViewHolder) holder).showViewContent(new LiveItemModel(model));
            ((LiveViewHolder) holder).changeHardAdvShow(model.isHardAD());
            ((LiveViewHolder) holder).setAlreadyShow(model.isAlready());
        } else if (holder instanceof BaseSelectedItemVH) {
            ((BaseSelectedItemVH) holder).showViewContent(model);
            ((BaseSelectedItemVH) holder).setAlreadyShow(model.isAlready());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only holders implementing IViewDetach are notified; all others get just the base
        // behavior.
        if (holder instanceof IViewDetach) {// 交给holder自己处理
            ((IViewDetach) holder).onViewDetachedFromWindow();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Adds nothing beyond the base behavior.
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void setListName(String listName) {
        this.mListName = listName;
    }

    @Override
    public String getListName() {
        return mListName;
    }

    @Override
    public VideoFullClickListener getVideoFullClickListener() {
        return mVideoFullClickListener;
    }

    @Override
    public void setVideoFullClickListener(VideoFullClickListener videoFullClickListener) {
        mVideoFullClickListener = videoFullClickListener;
    }

    @Override
    public void setHighLightListener(OnHighLightListener highLightListener) {
        this.mHighLightListener = highLightListener;
    }

    @Override
    public OnHighLightListener getHighLightListener() {
        return mHighLightListener;
    }

    @Override
    public void setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * 是否显示head view
     *
     * @param headShowable
     */
    public void setHeadShowable(boolean headShowable) {
        // Only video holders created after this call see the new value, because existing holders
        // keep the value they were given.
        mHeadShowable = headShowable;
    }

    public void setLogPageName(String logPageName) {
        // Holders read this value only when they are created, so set it before the list is first
        // shown.
        mLogPageName = logPageName;
    }

    public String getLogPageName() {
        return mLogPageName;
    }

    public void setOnItemShareClickListener(OnItemShareClickListener onItemShareClickListener) {
        this.mOnItemShareClickListener = onItemShareClickListener;
    }

    @Override
    public OnItemShareClickListener getOnItemShareClickListener() {
        return mOnItemShareClickListener;
    }

    /**
     * Receives the clicked row's position and model. The adapter only stores this listener and
     * hands it out through getOnItemShareClickListener.
     */
    public interface OnItemShareClickListener {
        void onItemShareClick(int pos, VideoListModel model);
    }
}
