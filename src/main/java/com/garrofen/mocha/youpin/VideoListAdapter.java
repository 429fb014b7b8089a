/*
 * Binds a list of VideoMidListModel items to rows that each show an author block, a video player,
 * text, counters and the first recommended product. Rows are recycled through a VideoViewHolder
 * kept in the view tag. Every interactive view gets a new listener object that holds this adapter
 * and the row's model, and those listeners read the package-visible fields for the context, the
 * VideoActionListener and the playing video. The list URL given at construction only chooses the
 * description text on the first row.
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
import com.garrofen.mocha.forum.post.ForumPostUtils;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.selected.VideoMidListModel;
import com.garrofen.mocha.model.selected.danpin.DanPinMidModel;
import com.garrofen.mocha.model.selected.danpin.UserYouPinListModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.video.YVideoView;

import java.util.List;

/**
 * 视频列表适配器
 */
public final class VideoListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    List<VideoMidListModel> videoList;
    /**
     * Set from outside this class; play and share clicks are forwarded only while it is non-null.
     */
    VideoActionListener listener;
    /**
     * The last video view whose play button was pressed, assigned by PlayClickListener.
     */
    YVideoView playingVideo;

    Context context;
    private LayoutInflater inflater;
    private ProductImageLoader imageLoader;
    /**
     * Screen width taken once at construction, used both as the cover width and as the input for
     * each video's height.
     */
    private int itemWidth;
    private String listUrl;


    public VideoListAdapter(List<VideoMidListModel> videoList, Context context, String url) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videoList = videoList;
        imageLoader = ProductImageLoader.getInstance(context);
        itemWidth = CommonUtils2.getScreenWidth(context);
        listUrl = url;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so no rows are shown.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, boxed, rather than the model.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given; otherwise a new row is inflated without
        // attaching it to the parent.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_selected_follow_videolist, viewGroup, false);
        }

        // The holder lives in the row's tag, so the findViewById lookups run only once per
        // inflated row.
        VideoViewHolder holder = (VideoViewHolder) view.getTag();
        if (holder == null) {
            holder = new VideoViewHolder();
            holder.videoView = (YVideoView) view.findViewById(R.id.video_view);
            holder.contentText = (TextView) view.findViewById(R.id.content);
            holder.userLayout = view.findViewById(R.id.user_layout);
            holder.userHeadImage = (ImageView) view.findViewById(R.id.user_head_image);
            holder.userRole = (ImageView) view.findViewById(R.id.user_role);
            holder.userLevel = (TextView) view.findViewById(R.id.user_level);
            holder.userName = (TextView) view.findViewById(R.id.user_name);
            holder.userFansNum = (TextView) view.findViewById(R.id.user_fans_num);
            holder.recommendTitle = (TextView) view.findViewById(R.id.recommend_title);
            holder.recommendContent = (TextView) view.findViewById(R.id.recommend_content);
            holder.likeNumber = (TextView) view.findViewById(R.id.like_number);
            holder.commentNumber = (TextView) view.findViewById(R.id.comment_number);
            holder.shareNumber = (TextView) view.findViewById(R.id.share_number);
            holder.listDescription = (TextView) view.findViewById(R.id.list_description);

            view.setTag(holder);
        }

        // Only row 0 shows the section description, and its text depends on whether listUrl equals
        // the follow-list URL. Every other row hides it, which also hides it on recycled rows.
        if (i == 0) {
            holder.listDescription.setVisibility(View.VISIBLE);
            if ("http://api.app.example/youpin/follow".equals(listUrl)) {
                holder.listDescription.setText("达人视频动态");
            } else {
                holder.listDescription.setText("相似肤质达人推荐");
            }
        } else {
            holder.listDescription.setVisibility(View.GONE);
        }

        VideoMidListModel model = videoList.get(i);

        // user info
        UserYouPinListModel author = model.getAuthUser();
        holder.userName.setText(author != null ? author.getUserName() : "");
        // The placeholder is set first so a recycled row does not show the previous author's photo
        // while the new one loads.
        holder.userHeadImage.setImageResource(R.drawable.touxiang_none);
        if (author != null) {
            imageLoader.displayThumbnail100(holder.userHeadImage, author.getPhotoURL());
        }
        // A new listener on each bind ties the click to this row's author, replacing the one left
        // from the row's earlier use.
        holder.userHeadImage.setOnClickListener(new AuthorClickListener(this, author));
        holder.userLevel.setText(author != null ? author.getLevelName() : "");
        if (author != null) {
            ForumPostUtils.loadImageOrHide(
                    holder.userRole, author.getRoleImg());
        } else {
            holder.userRole.setVisibility(View.GONE);
        }

        holder.userFansNum.setText(author != null ? author.getFansCount() + "茶粉" : "");

        // Tapping elsewhere on the row opens the details for this video.
        view.setOnClickListener(new VideoClickListener(this, model));

        // video info
        int height = model.getVideoHeight(itemWidth);
        holder.videoView.setVideoLayoutHeight(height);
        holder.videoView.loadCover(model.getPicURL(), itemWidth);
        holder.videoView.setVideoUrl(model.getVideoViewURL());
        // The play listener captures position i and this holder so the adapter can track which
        // view is playing.
        holder.videoView.setOnPlayClickListener(new PlayClickListener(this, i, holder));

        // Content that is only whitespace counts as empty and hides the text view.
        if (model.getContent() != null && !model.getContent().trim().equals("")) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(model.getContent());
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.shareNumber.setText(String.valueOf(model.getShareCount()));
        holder.shareNumber.setOnClickListener(new ShareClickListener(this, model));

        holder.likeNumber.setText(String.valueOf(model.getLikeCount()));
        holder.commentNumber.setText(String.valueOf(model.getReplyCount()));
        holder.commentNumber.setOnClickListener(new CommentClickListener(this, model));
        // A liked item shows the selected icon and a disabled counter. An unliked one is
        // re-enabled and gets the plain icon and a like listener, because a recycled row may still
        // carry the other state.
        if (model.isILike()) {
            holder.likeNumber.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.product_list_like_selected, 0, 0, 0);
            holder.likeNumber.setEnabled(false);
        } else {
            holder.likeNumber.setEnabled(true);
            holder.likeNumber.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.product_list_like, 0, 0, 0);
            holder.likeNumber.setOnClickListener(new LikeClickListener(this, model));
        }

        List<DanPinMidModel> list = model.getDanpinList();
        // Only the first product is shown; an empty or null list hides both the title and the
        // product name.
        if (list != null && list.size() > 0) {
            holder.recommendTitle.setVisibility(View.VISIBLE);
            holder.recommendContent.setVisibility(View.VISIBLE);
            DanPinMidModel product = list.get(0);
            holder.recommendContent.setText(product.getName());
        } else {
            holder.recommendTitle.setVisibility(View.GONE);
            holder.recommendContent.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches one inflated row's child views; a single instance is stored in each row's tag.
     */
    static final class VideoViewHolder {
        YVideoView videoView;
        TextView contentText;
        View userLayout;
        ImageView userHeadImage;
        ImageView userRole;
        TextView userLevel;
        TextView userName;
        TextView userFansNum;

        TextView recommendTitle;
        TextView recommendContent;

        TextView likeNumber;
        TextView commentNumber;
        TextView shareNumber;
        TextView listDescription;
    }
}
