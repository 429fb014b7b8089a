/*
 * Shows the attachments of a post being composed, choosing a row layout and a binding from each
 * attachment's type. Type 6 is a vote with its title, mode and numbered choices, 3 is a linked
 * post, 4 and 5 are videos, and every other type is an image. Rows that are not votes get a
 * type-specific hint and the attachment's text. Thumbnails load through loadImage. Tapping an
 * image opens ImagePreviewActivity, and tapping a type 4 cover opens the video page.
 */
package com.garrofen.mocha.forum.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.garrofen.mocha.R;
import com.garrofen.mocha.image.PlaceholderLoadListener;
import com.garrofen.mocha.image.ProductImageLoader;
import com.garrofen.mocha.model.forum.PostAttachmentModel;
import com.garrofen.mocha.model.forum.vote.VoteChooseModel;
import com.garrofen.mocha.model.forum.vote.VoteModel;

import java.util.List;

public final class AttachmentAdapter extends ArrayAdapter<PostAttachmentModel>
{
    private ProductImageLoader imageLoader;
    private LayoutInflater inflater;
    Context context;

    public AttachmentAdapter(List<PostAttachmentModel> images, Context context) {
        inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ProductImageLoader.getInstance(context);

        if (images != null) {
            // The list is kept in the inherited field mItems only when it is non-null; getCount treats
            // a null mItems as empty.
            mItems = images;
        }

        this.context = context;

        notifyDataSetChanged();
    }

    // Loads a 100x100 cropped thumbnail; the listener handles the progress view.
    private void loadImage(ImageView imageView, String url, View progressBar) {
        ProductImageLoader productImageLoader = this.imageLoader;
        com.nostra13.universalimageloader.core.assist.ImageSize targetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(100, 100);
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        optionsBuilder.considerExifParams(true);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        com.nostra13.universalimageloader.core.DisplayImageOptions options = optionsBuilder.build();
        com.nostra13.universalimageloader.core.ImageLoader loader = productImageLoader.imageLoader;
        PlaceholderLoadListener listener = new PlaceholderLoadListener(productImageLoader, imageView, progressBar);
        loader.displayImage(url, new com.nostra13.universalimageloader.core.imageaware.NonViewAware(url, targetSize, com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP), options, listener);
    }

    final public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The id is the model's hashCode, and hasStableIds below declares these ids stable.
     */
    final public long getItemId(int position) {
        return mItems.get(position).hashCode();
    }

    /**
     * The attachment's own type is used as the view type, so it must stay within 0..6 to match
     * getViewTypeCount. Types 4 and 5 share a layout but are still recycled separately.
     */
    final public int getItemViewType(int position) {
        PostAttachmentModel attachment = mItems.get(position);
        return attachment.getType();
    }

    final public int getViewTypeCount() {
        return 7;
    }

    final public boolean hasStableIds() {
        return true;
    }

    final public View getView(int position, View view, ViewGroup parent)
    {
        PostAttachmentModel attachment = mItems.get(position);
        int type = getItemViewType(position);
        ViewHolder holder;

        // A row is inflated only when no recycled view is offered. The recycler offers only views
        // of the same type, so a cached holder always matches its layout.
        if (view == null) {
            int itemLayout;

            switch (type) {
                case 3:
                    itemLayout = R.layout.activity_publish_post_item;
                    break;

                case 4:
                    itemLayout = R.layout.activity_publish_video_item;
                    break;

                case 5:
                    itemLayout = R.layout.activity_publish_video_item;
                    break;

                case 6:
                    itemLayout = R.layout.view_vote_item_layout;
                    break;

                default:
                    itemLayout = R.layout.activity_publish_img_item;
            }

            View newView = inflater.inflate(itemLayout, parent, false);

            holder = new ViewHolder();
            // All six lookups run for every layout; each type's binding below reads only the
            // fields it needs.
            holder.image = (PostRoundedCornerImageView) newView.findViewById(R.id.image);
            holder.edit = (TextView) newView.findViewById(R.id.edit);
            holder.progress = newView.findViewById(R.id.progress);
            holder.title = (TextView) newView.findViewById(R.id.title);
            holder.chooseContainer = (LinearLayout) newView.findViewById(R.id.choose_container);
            holder.vote = (TextView) newView.findViewById(R.id.vote);

            newView.setTag(holder);
            view = newView;

        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (type == 6) {
            VoteModel voteModel = attachment.getVote();

            // Cleared first because a recycled vote row may still show the previous vote's title.
            holder.title.setText("");
            if (voteModel != null) {
                holder.title.setText("" + voteModel.getTitle());

                // Vote type 1 is labelled single choice, and any other value multiple choice.
                if (voteModel.getVoteType() == 1)
                    holder.vote.setText("投票(单选)");
                else
                    holder.vote.setText("投票(多选)");

                List<VoteChooseModel> choiceList = voteModel.getItemList();
                // Old choice views are removed first so a recycled row does not pile them up.
                // Choices are numbered from 1, so the third reads "3." followed by its name.
                holder.chooseContainer.removeAllViews();
                if (choiceList != null) {
                    for (int i = 0; i < choiceList.size(); i++) {
                        VoteChooseModel choice = choiceList.get(i);
                        TextView choiceView = (TextView) inflater.inflate(R.layout.view_vote_choose_item, null);
                        choiceView.setText((i + 1) + "." + choice.getName());

                        holder.chooseContainer.addView(choiceView);
                    }
                }
            }
        } else {
            // Types 1 to 5 each get a hint, and 4 and 5 share the same text.
            if (type == 1) {
                holder.edit.setHint("点击输入妆品点评");
            } else if (type == 2) {
                holder.edit.setHint("点击输入图片描述");
            } else if (type == 3) {
                holder.edit.setHint("点击输入帖子描述");
            } else if (type == 4) {
                holder.edit.setHint("点击输入视频描述");
            } else if (type == 5) {
                holder.edit.setHint("点击输入视频描述");
            }

            // Reset first so a recycled row never keeps the previous attachment's text when this
            // one has none.
            holder.edit.setText("");
            if (attachment.getContent() != null) {
                holder.edit.setText(attachment.getContent());
            }

            if (type == 3) {
                holder.title.setText(attachment.getPostTitle());
            } else if (type == 4) {
                String videoPicURL = attachment.getVideoPic();

                // A null or empty cover URL shows the small loading drawable instead of starting a
                // load.
                if (videoPicURL != null && !videoPicURL.equals("")) {
                    loadImage(holder.image, videoPicURL, holder.progress);
                } else {
                    holder.image.setImageResource(R.drawable.video_loading_small);
                }

                holder.image.setOnClickListener(new VideoClickListener(this, attachment));

            } else if (type == 5) {
                String insideVideoPicURL = attachment.getInsideVideoPicURL();

                if (insideVideoPicURL != null && !insideVideoPicURL.equals("")) {
                    loadImage(holder.image, insideVideoPicURL, holder.progress);
                } else {
                    holder.image.setImageResource(R.drawable.video_loading_small);
                }
                holder.edit.setText(attachment.getContent());

            } else {
                String imgURL = attachment.getLocalPicUrl();

                // A null or empty local path falls back to the remote URL; if both are missing, no
                // load starts.
                if (imgURL == null || imgURL.equals("")) {
                    imgURL = attachment.getPicUrl();
                }

                if (imgURL != null && !imgURL.equals("")) {
                    loadImage(holder.image, imgURL, holder.progress);
                }

                // Every image row opens the whole gallery at this attachment's position.
                holder.image.setOnClickListener(new ImageGalleryClickListener(this, attachment));
            }
        }

        return view;
    }

    /**
     * Holds the views of one row and is cached as its tag; one class serves all the layouts.
     */
    static final class ViewHolder
    {
        PostRoundedCornerImageView image;
        TextView edit;
        View progress;
        TextView title;
        LinearLayout chooseContainer;
        TextView vote;
    }

}
