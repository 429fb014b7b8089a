/*
 * Adapter that turns a list of VideoMidListModel into rows with an inline video player, caption,
 * first linked product, like, comment and share counts, and tag names. getView reuses row views
 * through VideoViewHolder and wires per-row listeners that share this adapter's context,
 * playingVideo and videoPlayListener. VideoPlayStartListener records the row that started playing
 * and passes its position to videoPlayListener, which the fragment's listener turns into
 * mPlayingVideoPosition. The first row also shows a heading chosen by serverUrl.
 */
package com.garrofen.mocha.youpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrofen.mocha.R;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selected.TagModel;
import com.garrofen.mocha.model.selected.VideoMidListModel;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.video.YVideoView;

import java.util.List;

public final class VideoListAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**
     * Read once at construction; used both as the cover width and to size each video layout's
     * height.
     */
    private int screenWidth;
    /**
     * Last YVideoView started by a play click; it is set by VideoPlayStartListener.
     */
    YVideoView playingVideo;
    /**
     * Compared exactly against the follow endpoint to pick the first row's heading text.
     */
    private String serverUrl;
    /**
     * May be null, in which case getCount reports 0 rows.
     */
    List<VideoMidListModel> videoList;
    /**
     * Optional; play and share clicks are forwarded only while it is non-null.
     */
    VideoActionListener videoPlayListener;

    public VideoListAdapter2(List<VideoMidListModel> videoList, Context context, String serverUrl) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.videoList = videoList;
        this.imageLoader = ProductImageLoader.getInstance(context);
        this.screenWidth = CommonUtils2.getScreenWidth(context);
        this.serverUrl = serverUrl;
    }

    @Override
    public final int getCount() {
        if (videoList == null)
            return 0;
        return videoList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, not the model; code that needs the video reads videoList
        // directly.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflated without attaching to parent, because the ListView adds the row itself.
            v = inflater.inflate(R.layout.activity_selected_videolist, parent, false);
        }
        // The tag holds the cached child lookups; a recycled view already carries one, so
        // findViewById runs only once per row view.
        VideoViewHolder holder = (VideoViewHolder) v.getTag();
        if (holder == null) {
            holder = new VideoViewHolder();
            holder.videoView = (YVideoView) v.findViewById(R.id.video_view);
            holder.contentView = (TextView) v.findViewById(R.id.content);
            holder.productLayout = v.findViewById(R.id.product_layout);
            holder.productImage = (ImageView) v.findViewById(R.id.product_image);
            holder.productTitle = (TextView) v.findViewById(R.id.product_title);
            holder.recommendContent = (TextView) v.findViewById(R.id.recommend_content);
            holder.likeNumber = (TextView) v.findViewById(R.id.like_number);
            holder.commentNumber = (TextView) v.findViewById(R.id.comment_number);
            holder.shareNumber = (TextView) v.findViewById(R.id.share_number);
            holder.descriptionView = (TextView) v.findViewById(R.id.list_description);
            v.setTag(holder);
        }
        // Only the first row shows the heading; setting GONE on other rows hides it again on
        // recycled views that once were row 0.
        if (position == 0) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            if ("http://api.videoapp.example/youpin/follow".equals(serverUrl)) {
                holder.descriptionView.setText("达人视频动态");
            } else {
                holder.descriptionView.setText("相似肤质达人推荐");
            }
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        VideoMidListModel video = videoList.get(position);
        if (video != null) {
            // Listeners are created anew on every bind so that they capture this row's model and
            // position, not those from the view's earlier use.
            v.setOnClickListener(new VideoItemClickListener2(this, video));
            holder.videoView.setVideoLayoutHeight(video.getVideoHeight(this.screenWidth));
            holder.videoView.loadCover(video.getPicURL(), this.screenWidth);
            holder.videoView.setVideoUrl(video.getVideoViewURL());
            holder.videoView.setOnPlayClickListener(new VideoPlayStartListener(this, position, holder));
            // Blank or whitespace-only captions hide the caption view entirely.
            if (video.getContent() == null || video.getContent().trim().equals("")) {
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(video.getContent());
            }
            List<DanPinMidModel> danpinList = video.getDanpinList();
            // Only the first linked product is shown; its image is reset to a placeholder before
            // loading so a recycled row does not keep the old picture.
            if (danpinList != null && danpinList.size() > 0) {
                holder.productLayout.setVisibility(View.VISIBLE);
                DanPinMidModel danpin = danpinList.get(0);
                holder.productImage.setImageResource(R.drawable.product_none);
                this.imageLoader.displayThumbnail100(holder.productImage, danpin.getPicURL());
                holder.productTitle.setText(danpin.getName());
                //点击后跳转到优品单品页面
                holder.productLayout.setOnClickListener(new DanPinItemClickListener(this, danpin));
            } else {
                holder.productLayout.setVisibility(View.GONE);
            }
            holder.shareNumber.setText(String.valueOf(video.getShareCount()));
            holder.shareNumber.setOnClickListener(new VideoShareClickListener(this, video));
            holder.likeNumber.setText(String.valueOf(video.getLikeCount()));
            holder.commentNumber.setText(String.valueOf(video.getReplyCount()));
            holder.commentNumber.setOnClickListener(new VideoCommentClickListener(this, video));
            // An already liked video shows the selected icon and disables the like view so it
            // cannot be liked twice; otherwise the view is re-enabled, since a recycled row may
            // have been disabled.
            if (video.isILike()) {
                holder.likeNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_list_like_selected, 0, 0, 0);
                holder.likeNumber.setEnabled(false);
            } else {
                holder.likeNumber.setEnabled(true);
                holder.likeNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_list_like, 0, 0, 0);
                holder.likeNumber.setOnClickListener(new VideoLikeClickListener(this, video));
            }
            List<TagModel> tagMatchList = video.getTagMatchList();
            if (tagMatchList != null) {
                // Tag names are joined with single spaces, e.g. tags A, B and C give "A B C".
                StringBuffer tags = new StringBuffer();
                for (TagModel tag : tagMatchList) {
                    if (tags.length() > 0) {
                        tags.append(" ");
                    }
                    tags.append(tag.getName());
                }
                holder.recommendContent.setText(tags);
            } else {
                holder.recommendContent.setText("");
            }
        }
        return v;
    }

    /**
     * Caches the child views of one row so that rebinding skips the lookups.
     */
    static final class VideoViewHolder {
        TextView commentNumber;
        TextView contentView;
        TextView descriptionView;
        ImageView productImage;
        View productLayout;
        TextView productTitle;
        TextView recommendContent;
        TextView likeNumber;
        TextView shareNumber;
        YVideoView videoView;

        VideoViewHolder() {
        }
    }


    /**
     * Shared with the row listeners, which start activities and log analytics from it.
     */
    Context context;
}
