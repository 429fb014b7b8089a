/*
 * Renders picture-mode posts from a list shared with the fragment, so appends made there appear
 * after notifyDataSetChanged. Each row shows a scaled cover image, the title, visit and reply
 * counts, the relative change time and a post-class icon. Child views are cached in a
 * PicItemViewHolder stored as the row's tag.
 */
package com.garrofen.mocha.forum;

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
import com.garrofen.mocha.model.forum.PostListModel;
import com.garrofen.mocha.util.CommonUtils2;
import com.garrofen.mocha.util.DateUtil;

import java.util.List;

/**
 * 图片列表适配器
 *
 */
public final class PicModeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. It must be non-null because getCount reads its size.
     */
    List<PostListModel> postList;
    private LayoutInflater inflater;
    private Context context;
    private ProductImageLoader imageLoader;
    private int imageWidth;

    public PicModeAdapter(List<PostListModel> postList, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.postList = postList;
        this.imageLoader = ProductImageLoader.getInstance(context);
        // The image width is half the screen minus 15 dp. With a 1080 px screen and dipToPx
        // returning 45, the width is 540 - 45 = 495 px.
        imageWidth = CommonUtils2.getScreenWidth(this.context) / 2 - CommonUtils2.dipToPx(this.context, 15.0F);
    }

    @Override
    public final int getCount() {
        return postList.size();
    }

    @Override
    public final Object getItem(int pos) {
        // Returns the position rather than the post; PicModeItemClickListener reads posts from the
        // fragment's list instead.
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.activity_forum_postlist_picitem, parent, false);
        }
        // A freshly inflated row has no tag, so its child views are looked up once and cached on
        // the row.
        PicItemViewHolder holder = (PicItemViewHolder) view.getTag();
        if (holder == null) {
            holder = new PicItemViewHolder();
            holder.titleView = (TextView) view
                    .findViewById(R.id.title);
            holder.picImage = (ImageView) view.findViewById(R.id.image);

            holder.postTypeIcon = (ImageView) view.findViewById(R.id.post_type);
            holder.readNumView = (TextView) view.findViewById(R.id.read_num);
            holder.replyNumView = (TextView) view.findViewById(R.id.reply_num);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        }
        PostListModel post = postList.get(pos);
        String picUrl = post.getPicUrl();

        // An image is loaded only when a URL exists, scaled to imageWidth.
        if (picUrl != null) {
            CommonUtils2.loadScaledImage(holder.picImage, picUrl, imageWidth);
        } else {
            holder.picImage.setImageDrawable(null);
        }
        holder.titleView.setText(post.getTitle());

        holder.readNumView.setText(post.getVisitCount() + "围观");
        holder.replyNumView.setText(post.getReplyCount() + "回复");
        holder.timeView.setText(DateUtil.formatRelativeTime(post.getChangeTime()));

        ForumPostUtils.setPostTypeIcon(holder.postTypeIcon, post.getPostClass());
        return view;
    }

    /**
     * item的ViewHolder类
     */
    static final class PicItemViewHolder {
        ImageView picImage;
        TextView titleView;
        ImageView postTypeIcon;
        TextView readNumView;
        TextView replyNumView;
        TextView timeView;
    }
}
