/*
 * Turns a list of ActiveModel activity entries into rows, picking a view holder for each entry
 * from its dataType and binding that holder with the entry's content and its already-viewed state.
 * The base adapter supplies items through getItem. It asks getNewItemViewType for the type,
 * onNewCreateViewHolder for a holder of that type and onNewBindViewHolder to fill it. As an
 * ISelectedAdapter it also stores a list name, listeners and a video height, which a holder given
 * the adapter can read back.
 */
package com.garrofen.mocha.module.community.adapter.active;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.subscribe.ActiveModel;
import com.garrofen.mocha.module.community.adapter.viewholder.IViewDetach;
import com.garrofen.mocha.module.selected.adapter.ISelectedAdapter;
import com.garrofen.mocha.module.selected.adapter.OnHighLightListener;
import com.garrofen.mocha.module.selected.adapter.SelectedRecyclerAdapter;
import com.garrofen.mocha.module.selected.adapter.VideoFullClickListener;

import java.util.List;

public class ActiveRecyclerAdapter extends BaseRecyclerAdapter<BaseActiveViewHolder, ActiveModel> implements ISelectedAdapter {

    /**
     * The listeners and the video height are only stored here; this adapter calls none of them
     * itself, and they are read back through the ISelectedAdapter getters.
     */
    private VideoFullClickListener mVideoFullClickListener;
    private OnHighLightListener mHighLightListener;
    private String mListName;
    private int mVideoHeight;
    private SelectedRecyclerAdapter.OnItemShareClickListener mOnItemShareClickListener;
    private boolean mHeadShowable = true;

    public ActiveRecyclerAdapter(List<ActiveModel> datas) {
        super(datas);
    }

    @Override
    public int getNewItemViewType(int position) {
        // The raw dataType is used as the view type, so the switch in onNewCreateViewHolder must
        // use the same numbers; the item is dereferenced, so every list entry must be non-null.
        return getItem(position).dataType;
    }

    @Override
    public BaseActiveViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseActiveViewHolder holder;
        // Each known dataType maps to one holder class; any other value, for example 5, falls to
        // default and gets a PostViewHolder, which reads model.dataPost.
        switch (viewType) {
            //赞了帖子
            case 2:
                holder = new PostViewHolder(parent);
                break;
            //回复了视频帖子
            case 3:
                // Only this holder receives the adapter itself, which gives it access to the
                // stored listeners, list name and video height.
                holder = new VideoActiveViewHolder(parent, this);
                break;
            //赞了图片帖子
            case 14:
                holder = new PoViewHolder(parent);
                break;
            //问了问题
            case 28:
                holder = new QuestionViewHolder(parent);
                break;
            //回复了问题
            case 29:
                holder = new AnswerViewHolder(parent);
                break;
            //赞了回复
            case 30:
                holder = new Answer2ViewHolder(parent);
                break;
            //私信
            case 32:
                holder = new LetterViewHolder(parent);
                break;
            default:
                holder = new PostViewHolder(parent);
                break;

        }
        return holder;
    }

    @Override
    public void onNewBindViewHolder(BaseActiveViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        ActiveModel model = getItem(position);
        holder.showViewContent(model);
        // Applied on every bind rather than once per holder, because holders are recycled across
        // items; the holders that override setAlreadyShow set a color in both branches, so a
        // reused row does not keep the previous item's read color.
        holder.setAlreadyShow(model.isAlready());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only holders implementing IViewDetach are told they left the window; any other holder
        // gets just the base handling.
        if (holder instanceof IViewDetach) {
            ((IViewDetach) holder).onViewDetachedFromWindow();
        }
    }

    public void setLogPageName(String pageName) {

    }

    public String getLogPageName() {
        return "";
    }

    @Override
    public void setListName(String listName) {
        // Stored as given, null included; getListName returns it unchanged.
        mListName = listName;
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
    public void setHighLightListener(OnHighLightListener onHighLightListener) {
        mHighLightListener = onHighLightListener;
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

    public void setOnItemShareClickListener(SelectedRecyclerAdapter.OnItemShareClickListener onItemShareClickListener) {
        mOnItemShareClickListener = onItemShareClickListener;
    }

    @Override
    public SelectedRecyclerAdapter.OnItemShareClickListener getOnItemShareClickListener() {
        return mOnItemShareClickListener;
    }

    public void setHeadShowable(boolean headShowable) {
        mHeadShowable = headShowable;
    }

}
