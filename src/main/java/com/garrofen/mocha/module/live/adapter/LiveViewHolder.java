/*
 * Renders one live-stream row: author head and name, cover image, title, and a status block chosen
 * from the item's liveStatus. showViewContent fills the common fields and then calls
 * showDifferentStatus. That method sets the visibility of the status, viewer-count, finished
 * view/reply counts and generating views in every branch, so a recycled holder keeps no visibility
 * from its previous item. changeHardAdvShow toggles a separate view that binding never touches.
 */
package com.garrofen.mocha.module.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tendcloud.tenddata.TCAgent;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.live.LiveItemModel;
import com.garrofen.mocha.model.live.LiveStatus;
import com.garrofen.mocha.module.profile.ProfileActicvity;
import com.garrofen.mocha.module.selected.adapter.viewholder.BaseSelectedItemVH;
import com.garrofen.mocha.widget.UserHeadView;

/**
 * @description：直播item
 */

public class LiveViewHolder extends BaseSelectedItemVH<LiveItemModel>{

    /**
     * These fields are package-visible because LiveViewHolder_ViewBinding assigns them directly;
     * they are null until that binding runs.
     */
    @BindView(R.id.live_img_cover)
    SimpleDraweeView mCoverImg;
    @BindView(R.id.live_head)
    UserHeadView mHeadView;
    @BindView(R.id.live_txt_title)
    TextView mTitleTxt;
    @BindView(R.id.live_txt_name)
    TextView mNameTxt;
    @BindView(R.id.live_txt_status)
    TextView mStatusTxt;
    @BindView(R.id.live_txt_viewer_count)
    TextView mViewerCountTxt;
    @BindView(R.id.live_txt_finish_view_count)
    TextView mFinishViewCount;
    @BindView(R.id.live_txt_reply_count)
    TextView mFinishCommentCount;
    @BindView(R.id.live_txt_generating)
    TextView mGeneratingTxt;
    @BindView(R.id.hard_adv)
    View mHardAdvView;

    public LiveViewHolder(ViewGroup parent) {
        super(parent, R.layout.live_item_recycler_live);
    }

    @Override
    public void showViewContent(final LiveItemModel model) {
        // A null model leaves the whole row untouched, showing its previous content.
        if(model == null) return;
        // With no author, the head view is hidden and the name and click listener are cleared so
        // nothing is kept from a previous binding of this recycled holder.
        if(model.authorUser!= null){
            mHeadView.setVisibility(View.VISIBLE);
            mHeadView.setHeadInfo(model.authorUser);
            mNameTxt.setText(model.authorUser.name);
            // The listener captures the bound model, so a click opens the profile of that author's
            // uid; rebinding replaces the listener.
            mHeadView.setOnClickListener(new View.OnClickListener(){

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ProfileActicvity.viewUserProfile(v.getContext(),model.authorUser.uid);
                    TCAgent.onEvent(v.getContext(),"直播列表_主播头像");
                }
            });

        } else {
            mHeadView.setVisibility(View.INVISIBLE);
            mHeadView.setOnClickListener(null);
            mNameTxt.setText("");
        }
        // Clears the cover left by a previous binding before the new picURL load is requested.
        mCoverImg.setImageBitmap(null);
        MyImageLoader.getInstance(itemView.getContext()).loadScreenRatio(mCoverImg,model.picURL,1.0);
        mTitleTxt.setText(model.title);

        showDifferentStatus(model);
    }

    private void showDifferentStatus(LiveItemModel model){
        final Context context = itemView.getContext();
        // LIVING shows the status and viewer count, FINISHED shows only the generating text, and
        // any other value shows the view and reply counts.
        switch (model.liveStatus){
            case LiveStatus.STATUS_LIVING: {
                //直播中
                mStatusTxt.setVisibility(View.VISIBLE);
                mViewerCountTxt.setVisibility(View.VISIBLE);
                // currUserCount is substituted into the live_format_viewer_count string, e.g. a
                // count of 120 fills the format's placeholder with 120.
                String tmp = String.format(context.getString(R.string.live_format_viewer_count),model.currUserCount);
                mViewerCountTxt.setText(tmp);

                mFinishViewCount.setVisibility(View.GONE);
                mFinishCommentCount.setVisibility(View.GONE);
                mGeneratingTxt.setVisibility(View.GONE);
            }
            break;
            case LiveStatus.STATUS_FINISHED:
                //生成中
                mStatusTxt.setVisibility(View.GONE);
                mViewerCountTxt.setVisibility(View.GONE);
                mFinishViewCount.setVisibility(View.GONE);
                mFinishCommentCount.setVisibility(View.GONE);
                mGeneratingTxt.setVisibility(View.VISIBLE);
                break;
            // Any status other than the two above lands here, including unknown values; the counts
            // are shown as plain numbers, e.g. viewCount 35 gives "35".
            default:{
                mStatusTxt.setVisibility(View.GONE);
                mViewerCountTxt.setVisibility(View.GONE);

                mFinishViewCount.setVisibility(View.VISIBLE);
                mFinishViewCount.setText(String.valueOf(model.viewCount));

                mFinishCommentCount.setVisibility(View.VISIBLE);
                mFinishCommentCount.setText(String.valueOf(model.replyCount));

                mGeneratingTxt.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * showViewContent does not reset this view, so a recycled holder keeps the last value passed
     * here until this is called again.
     */
    public void changeHardAdvShow(boolean show){
        mHardAdvView.setVisibility(show? View.VISIBLE : View.GONE);
    }
}
