/*
 * Opens the detail screen for whatever a comment in the profile comment list was left on. A tap
 * reads the model at that position from the adapter and passes it, with the tapped view's context,
 * to openCommentTarget. openCommentTarget switches on dataType and starts the matching activity,
 * using dataInfo as the target id and dataInfoParam as the extra argument. Long clicks do nothing.
 */
package com.garrofen.mocha.module.profile;

import android.content.Context;
import android.view.View;

import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.profile.ProfileCommentModel;
import com.garrofen.mocha.module.community.PostDetailsActivity;
import com.garrofen.mocha.module.community.newpublish.AnswerDetailActivity;
import com.garrofen.mocha.module.postphoto.details.PostPhotoDetailActivity;
import com.garrofen.mocha.module.subject.SubjectDetailsActivity;
import com.garrofen.mocha.module.video.details.VideoDetailsActivity;
import com.garrofen.mocha.module.video.verticalvideo.VerticalVideoActivity;
import com.garrofen.mocha.utils.ParseUtils;

/**
 * 评论center点击
 */
public class CommentItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Positions from the click callback are looked up in this adapter, so it should be the adapter
     * the listener is attached to.
     */
    private ProfileCommentAdapter adapter;
    public CommentItemClickListener(ProfileCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        ProfileCommentModel commentModel = adapter.getItem(position);
        openCommentTarget(view.getContext(), commentModel);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    private void openCommentTarget(Context context,ProfileCommentModel commentModel) {
        // A null model opens nothing.
        if(commentModel == null) return;
        // Every branch except answer reply parses dataInfo strictly with Integer.parseInt. The
        // answer branch uses ParseUtils.parseInt instead, and a dataType matching no case does
        // nothing.
        switch (commentModel.dataType) {
            case ProfileCommentModel.DATA_TYPE_POST:
                //帖子
                PostDetailsActivity.start(context, Integer.parseInt(commentModel.dataInfo),
                        ParseUtils.parseInt(commentModel.dataInfoParam));
                break;
            case ProfileCommentModel.DATA_TYPE_VIDEO:
                // The vertical player is used only when dataVideo is present and isVertical is
                // exactly 1. A missing dataVideo or any other value falls back to the regular
                // video details screen.
                if (commentModel.dataVideo != null && commentModel.dataVideo.isVertical == 1) {
                    // Integer.parseInt throws NumberFormatException if dataInfo
                    // is null or not numeric.
                    VerticalVideoActivity.openVerticalVideos(context,
                            Integer.parseInt(commentModel.dataInfo), ParseUtils.parseInt(commentModel.dataInfoParam));
                } else {
                    VideoDetailsActivity.openVideoDetails(context
                            , Integer.parseInt(commentModel.dataInfo), ParseUtils.parseInt(commentModel.dataInfoParam));
                }
                break;
            case ProfileCommentModel.DATA_TYPE_SUBJECT:
                //专题
                SubjectDetailsActivity.showSubjectDetailsActivity(context, Integer.parseInt(commentModel.dataInfo), ParseUtils.parseInt(commentModel.dataInfoParam));
                break;
            case ProfileCommentModel.DATA_TYPE_POST_PHOTO:
                PostPhotoDetailActivity.showPostPhotoDetails(context
                        , Integer.parseInt(commentModel.dataInfo), ParseUtils.parseInt(commentModel.dataInfoParam));
                break;

            // Only the parsed id is passed here; dataInfoParam is not used for answers.
            case ProfileCommentModel.DATA_TYPE_ANSWER_REPLY:
                //问答
                AnswerDetailActivity.showAnswerDetails(context, ParseUtils.parseInt(commentModel.dataInfo));
                break;
        }

    }
}
