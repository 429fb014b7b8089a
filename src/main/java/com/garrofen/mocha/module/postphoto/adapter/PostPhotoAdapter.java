/*
 * Feeds a RecyclerView with PostPhoto rows followed by one footer. The item count is one above the
 * base count, and the last position gets the footer type. For that type, the footer holder handed
 * to the constructor is returned. Every other position gets a new ViewHolder that loads the photo
 * and description and forwards clicks with their position. When rows are moved,
 * onItemPositionChanged swaps in click listeners that carry the new position.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.postphoto.PostPhoto;
import com.garrofen.mocha.module.postphoto.adapter.viewholder.PublishPostPhotoFooterViewHolder;
import com.garrofen.mocha.module.postphoto.publishitemtouch.PublishItemTouchHelperViewHolder;
import com.garrofen.mocha.utils.ImageLoaderManager;
import com.garrofen.mocha.utils.ImageUrlUtils;

import java.util.List;

public class PostPhotoAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, PostPhoto> {

    /**
     * View type for the footer. onNewCreateViewHolder treats any view type equal to this value as
     * the footer.
     */
    private static final int ITEM_TYPE_FOOTER = 0x01;

    /**
     * The single footer holder supplied by the caller. It is returned as is for the footer type
     * rather than inflated here.
     */
    private PublishPostPhotoFooterViewHolder mFooterViewHolder;
    /**
     * Read at click time. If it is null, clicks on a photo or its description are ignored.
     */
    private PostPhotoOnClickListener mPostPhotoOnClickListener;

    public PostPhotoAdapter(List<PostPhoto> data,
        PublishPostPhotoFooterViewHolder footerViewHolder) {
        super(data);
        this.mFooterViewHolder = footerViewHolder;
    }

    public void setPostPhotoOnClickListener(PostPhotoOnClickListener mPostPhotoOnClickListener) {
        this.mPostPhotoOnClickListener = mPostPhotoOnClickListener;
    }

    @Override
    public int getAdapterItemCount() {
        // Adds one slot for the footer. A base count of 3 gives 4 items, and even an empty list
        // reports 1.
        return super.getAdapterItemCount() + 1;
    }

    @Override
    public int getNewItemViewType(int position) {
        // The last position is always the footer. With a base count of 3, position 3 is the footer
        // and positions 0 to 2 take their type from the base class.
        if (position == getAdapterItemCount() - 1) {
            return ITEM_TYPE_FOOTER;
        } else {
            return super.getNewItemViewType(position);
        }
    }

    /**
     * Counts photos only, leaving out the footer. A null list counts as 0.
     */
    public int getDataCount() {
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            // The same footer instance is returned every time this type is requested.
            return mFooterViewHolder;
        } else {
            return new ViewHolder(parent);
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first. Only photo rows then get content, and the footer holder is
        // left as the caller prepared it.
        super.onNewBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).showViewContent(position);
        }
    }

    public static interface PostPhotoOnClickListener {
        public void onClickPhoto(int position);

        public void onClickDesc(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
        implements PublishItemTouchHelperViewHolder {

        @BindView(R.id.itempostphoto_txt_desc)
        TextView txtDesc;
        @BindView(R.id.itemopostphoto_img_show)
        ImageView imgShow;

        public ViewHolder(ViewGroup parent) {
            // Inflates against the parent for layout params but does not attach, since the
            // RecyclerView adds the row itself.
            super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.postphoto_list_item_postphoto, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * getItem uses the adapter position directly. Photos therefore sit at positions 0 onward,
         * with the footer after the last of them.
         */
        public void showViewContent(final int position) {
            final PostPhoto postPhoto = getItem(position);
            int size = itemView.getResources()
                .getDimensionPixelOffset(R.dimen.publish_post_photo_photo_size);
            ImageLoaderManager.getInstance(itemView.getContext())
                .displayImage(ImageUrlUtils.resizeImageUrl(postPhoto.getShowUri(), size), imgShow);
            txtDesc.setText(postPhoto.des);

            // The listener captures the position from this bind. After a move it is replaced in
            // onItemPositionChanged.
            imgShow.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickPhoto(position);
                    }
                }
            });

            txtDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickDesc(position);
                    }
                }
            });
        }

        /**
         * Only the two click listeners change here, so later clicks report the new position. The
         * image and text keep what was bound before.
         */
        @Override
        public void onItemPositionChanged(int fromPosition, final int position) {
            imgShow.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickPhoto(position);
                    }
                }
            });

            txtDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mPostPhotoOnClickListener != null) {
                        mPostPhotoOnClickListener.onClickDesc(position);
                    }
                }
            });
        }
    }
}
