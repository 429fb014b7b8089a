/*
 * Shows one video or live entry in another user's profile list. showViewContent chooses which
 * model to read by the type code: 24 reads dataLive and styles the row by live status, 3 reads
 * dataVideo, and other codes only update the comment line. It also stores the position, type and
 * listener, which the two click handlers pass back through itemContentClick, so showViewContent
 * must run before the row is clicked. setLeftImage puts an icon at the start of the title.
 */
package com.garrofen.mocha.module.profile.adapter.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.profile.ActiveModel;
import com.garrofen.mocha.model.profile.ItemCommonModel;
import com.garrofen.mocha.model.profile.ItemLiveModel;
import com.garrofen.mocha.module.profile.adapter.OtherProfileAdapter;

public class VideoHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.other_profile_item_video_txt)
  TextView mVideoTitle;
  @BindView(R.id.other_profile_item_video_txt_comment)
  TextView mComment;
  private boolean mIsReply = false;
  @BindView(R.id.other_profile_item_video_txt_content)
  TextView mContent;
  @BindView(R.id.other_profile_item_video_txt_viewed)
  TextView mViewedCount;
  @BindView(R.id.other_profile_item_video_txt_comment_count)
  TextView mCommentCount;
  @BindView(R.id.other_profile_item_video_image)
  SimpleDraweeView mImage;
  @BindView(R.id.other_profile_item_video_txt_live_icon)
  TextView mLivingIcon;
  @BindView(R.id.other_profile_item_video_image_icon)
  ImageView mVideoIcon;
  private Context mContext;
  private MyImageLoader mImageLoader;
  private OtherProfileAdapter.OtherProfileListener mListener;
  private int mPosition;
  private int mType;

  /**
   * Live status values compared with liveStatus; showViewContent handles 20, 30 and 40.
   */
  public static final int LIVE_STATE_NOT_START = 10;
  public static final int LIVE_STATE_LIVING = 20;
  public static final int LIVE_STATE_STARTED = 30;
  public static final int LIVE_STATE_STARTED_PLAY_BACK = 40;

  public VideoHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_item_other_info_video, parent, false));
    // Binding must come before any view field is used; mContext and the loader are taken from the
    // inflated view.
    ButterKnife.bind(this, itemView);
    mContext = itemView.getContext();
    mImageLoader = MyImageLoader.getInstance(mContext);
  }

  public void showViewContent(int position, ActiveModel activeModel, int type, OtherProfileAdapter.OtherProfileListener listener) {
    mListener = listener;
    mPosition = position;
    mType = type;
    if (TextUtils.isEmpty(activeModel.dataInfoParam) || activeModel.dataInfoParam.equals("0")) {
      mComment.setVisibility(View.GONE);
      mIsReply = false;
    } else {
      mComment.setText(activeModel.replyContent);
      mComment.setVisibility(View.VISIBLE);
      mIsReply = true;
    }

    // The comment line's final visibility depends on replyContent: null or empty hides it, and any
    // text shows it.
    if(TextUtils.isEmpty(activeModel.replyContent) || activeModel.replyContent.equals("")) {
      mComment.setVisibility(View.GONE);
    } else {
      mComment.setText(activeModel.replyContent);
      mComment.setVisibility(View.VISIBLE);
    }

    switch (type) {
      case 24:
        ItemLiveModel live = activeModel.dataLive;
        if (live != null) {
          // Clearing the image first keeps a recycled row from showing the previous picture while
          // the new one loads.
          mImage.setImageBitmap(null);
          mImageLoader.loadSmall(mImage, live.picURL);
          mContent.setText(live.title);
          // Live entries always hide the comment line, overriding the reply check above.
          mComment.setVisibility(View.GONE);
          setLeftImage(R.drawable.other_profile_live);
          // Only statuses 20, 30 and 40 set the title and counters. Any other value, 10 included,
          // leaves them as they were last set on this holder.
          switch (live.liveStatus) {
            case LIVE_STATE_LIVING:
              mVideoTitle.setText(activeModel.label + " " + activeModel.subLabel);
              mVideoTitle.setTextColor(mContext.getResources().getColor(R.color.ad_count_down_text_color));
              mLivingIcon.setVisibility(View.VISIBLE);
              mVideoIcon.setVisibility(View.GONE);
              mCommentCount.setVisibility(View.GONE);
              mViewedCount.setVisibility(View.GONE);
              break;
            case LIVE_STATE_STARTED:
            // Started and playback rows share one style: a grey title, the video icon, and visible
            // view and reply counts.
            case LIVE_STATE_STARTED_PLAY_BACK:
              mVideoTitle.setText(activeModel.label + " " + activeModel.subLabel);
              mVideoTitle.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
              mViewedCount.setText(live.viewCount + "");
              mCommentCount.setText(live.replyCount + "");
              mLivingIcon.setVisibility(View.GONE);
              mVideoIcon.setVisibility(View.VISIBLE);
              mCommentCount.setVisibility(View.VISIBLE);
              mViewedCount.setVisibility(View.VISIBLE);
              break;
          }
        }
        break;
      case 3:
        ItemCommonModel video = activeModel.dataVideo;
        if (video != null) {
          mVideoTitle.setText(activeModel.label + " " + activeModel.subLabel);
          mVideoTitle.setTextColor(mContext.getResources().getColor(R.color.mocha_text_light_grey));
          setLeftImage(R.drawable.other_profile_video);
          mContent.setText(video.title);
          mViewedCount.setText(video.viewCount + "");
          mCommentCount.setText(video.replyCount + "");
          mImage.setImageBitmap(null);
          // Videos load through loadTiny, while live entries load through loadSmall.
          mImageLoader.loadTiny(mImage, video.picURL);
          mVideoIcon.setVisibility(View.VISIBLE);
          mLivingIcon.setVisibility(View.GONE);
          mCommentCount.setVisibility(View.VISIBLE);
          mViewedCount.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  public void setLeftImage(int drawableRes) {
    Drawable drawable = mContext.getResources().getDrawable(drawableRes);
    // setCompoundDrawables draws the drawable using its own bounds, so without them the icon would
    // have zero size. Here the bounds are its minimum width and height.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    mVideoTitle.setCompoundDrawables(drawable, null, null, null);
  }

  @OnClick(R.id.content)
  public void onItemClick(View view) {
    // false marks a tap on the row body; onCommentClick sends true for the comment line.
    mListener.itemContentClick(mPosition, mType, false);
  }

  @OnClick(R.id.other_profile_item_video_txt_comment)
  public void onCommentClick(View view) {
    mListener.itemContentClick(mPosition, mType, true);
  }
}
