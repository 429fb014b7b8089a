/*
 * Shows one post, topic or photo entry in a profile activity list: a title with a left icon, the
 * item's text, view and reply counts, a thumbnail, and an optional reply line. The type code picks
 * both the icon and the model field that supplies the content. The reply flag taken from
 * dataInfoParam swaps that icon for a comment icon. Taps on the content or the reply container go
 * to the OtherProfileListener with the stored position and type, so showViewContent must run
 * before any tap.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.model.profile.ItemCommonModel;
import com.garrofen.mocha.module.profile.adapter.OtherProfileAdapter;

/**
 * 文章
 */

public class PostsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.other_profile_item_posts_image)
    SimpleDraweeView mPostsImage;
    @BindView(R.id.other_profile_item_posts_txt)
    TextView mPostsTitle;
    @BindView(R.id.other_profile_item_posts_txt_content)
    TextView mContent;
    @BindView(R.id.other_profile_item_posts_txt_viewed)
    TextView mViewedCount;
    @BindView(R.id.other_profile_item_posts_txt_comment)
    TextView mComment;
    @BindView(R.id.other_profile_item_posts_txt_comment_count)
    TextView mCommentCount;
    private int mPosition;

    private OtherProfileAdapter.OtherProfileListener mListener;
    private int mType;
    private Context mContext;
    private boolean mIsReply = false;

    private MyImageLoader mImageLoader;

    public PostsHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_posts, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mImageLoader = MyImageLoader.getInstance(mContext);
    }

    public void showViewContent(int position, ActiveModel model, int type, OtherProfileAdapter.OtherProfileListener listener) {
        mListener = listener;
        mPosition = position;
        mType = type;
        // An empty dataInfoParam or "0" means no reply. Any other value sets mIsReply, which the
        // icon choice below reads.
        if (TextUtils.isEmpty(model.dataInfoParam) || model.dataInfoParam.equals("0")) {
            mComment.setVisibility(View.GONE);
            mIsReply = false;
        } else {
            mComment.setText(model.replyContent);
            mComment.setVisibility(View.VISIBLE);
            mIsReply = true;
        }

        // Runs after the check above and sets the final visibility: the reply line shows whenever
        // replyContent is non-empty, whatever dataInfoParam held.
        if (!TextUtils.isEmpty(model.replyContent) && !model.replyContent.equals("")) {
            mComment.setText(model.replyContent);
            mComment.setVisibility(View.VISIBLE);
        } else {
            mComment.setVisibility(View.GONE);
        }

        mPostsTitle.setText(model.label + " " + model.subLabel);
        // Only codes 2, 9 and 14 are handled. Any other type leaves the icon, content, counts and
        // thumbnail as a previous bind set them.
        switch (type) {
            case 2:
                setLeftImage(mIsReply ? R.drawable.other_profile_comment : R.drawable.other_profile_post);
                setupContent(model.dataPost, 2);
                break;
            case 9:
                setLeftImage(mIsReply ? R.drawable.other_profile_comment : R.drawable.other_profile_topic);
                setupContent(model.dataSubject, 9);
                break;
            case 14:
                setLeftImage(mIsReply ? R.drawable.other_profile_comment : R.drawable.other_profile_photo);
                setupContent(model.dataPostPhoto, 14);
                break;
        }
    }

    private void setupContent(ItemCommonModel content, int type) {
        // A missing content model leaves the previous text, counts and image in place.
        if (content == null) {
            return;
        }
        mContent.setText(content.title);
        // The counts become text by appending an empty string; for example 42 becomes "42".
        mViewedCount.setText(content.viewCount + "");
        mCommentCount.setText(content.replyCount + "");
        // Clears the old bitmap before loading, so a recycled row does not keep the previous
        // thumbnail while the new one is fetched.
        mPostsImage.setImageBitmap(null);
        // topics use the list picture instead of the main picture
        if (type == 9) {
            mImageLoader.loadTiny(mPostsImage, content.listPicURL);
        } else {
            mImageLoader.loadTiny(mPostsImage, content.picURL);
        }
    }

    public void setLeftImage(int id) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        // setCompoundDrawables draws nothing unless bounds are set. The bounds are therefore sized
        // to the drawable's minimum size; for example a 48×48 icon gets (0, 0, 48, 48).
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mPostsTitle.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Bound by annotation; reports a tap on the content with the reply flag false.
     */
    @OnClick(R.id.other_profile_item_posts_txt_content)
    public void onItemClick(View view) {
        mListener.itemContentClick(mPosition, mType, false);
    }

    /**
     * Sends the same callback with true for taps on the reply container.
     */
    @OnClick(R.id.reply_container)
    public void onCommentClick(View view) {
        mListener.itemContentClick(mPosition, mType, true);
    }
}
