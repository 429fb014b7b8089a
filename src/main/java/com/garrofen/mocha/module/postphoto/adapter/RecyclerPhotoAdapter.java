/*
 * Shows MediaItem thumbnails in a RecyclerView, with up to three header cells in front of them.
 * Two flags decide whether there are three headers, one, or none, and getHeaderCount,
 * getNewItemViewType and onNewBindViewHolder must agree on that split. Each view type is a layout
 * resource id, so creating a holder inflates the type directly. Only photo cells get a ViewHolder
 * and are bound to the item at their position minus the header count. setVideoData turns both
 * flags off and replaces the list.
 */
package com.garrofen.mocha.module.postphoto.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.album.MediaItem;
import com.garrofen.mocha.utils.ImageLoaderManager;
import com.garrofen.mocha.utils.PriceFormatter;

import java.util.List;

/**
 * 照片展示
 */
public class RecyclerPhotoAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, MediaItem> {

    /**
     * Both flags start true, so a new adapter shows three header cells. Only setVideoData sets
     * mHeaderShowable, and it sets it to false.
     */
    private boolean mMakePostShowable = true;
    private boolean mHeaderShowable = true;

    public RecyclerPhotoAdapter(List<MediaItem> datas) {
        super(datas);
    }

    public boolean isMakePostShowable() {
        return mMakePostShowable;
    }

    public void setMakePostShowable(boolean mMakePostShowable) {
        this.mMakePostShowable = mMakePostShowable;
    }

    @Override
    public int getNewItemViewType(int position) {
        // With both flags on, positions 0, 1 and 2 are the make-photo, make-video and make-post
        // cells, and position 3 onward are photos.
        if (mHeaderShowable && isMakePostShowable()) {
            switch (position) {
                case 0:
                    return R.layout.postphoto_recycler_item_makephoto;
                case 1:
                    return R.layout.postphoto_recycler_item_makevideo;
                case 2:
                    return R.layout.postphoto_recycler_item_makepost;
                default:
                    return R.layout.postphoto_recycler_item_photo;
            }
        } else if (!mHeaderShowable) {
            return R.layout.postphoto_recycler_item_photo;
        } else {
            // Headers are on but the make-post cell is off, so only position 0 is a header
            // (make-photo).
            if (!isMakePostShowable()) {
                if (position == 0) {
                    return R.layout.postphoto_recycler_item_makephoto;
                }
            }
            return R.layout.postphoto_recycler_item_photo;
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Adds the header cells to the base count. A base count of 10 gives 13 with both flags on,
        // 11 with one header, and 10 after setVideoData.
        return super.getAdapterItemCount() + getHeaderCount();
    }

    public int getHeaderCount() {
        if (mHeaderShowable) {
            // Three headers when the make-post cell is shown, otherwise one, and none when headers
            // are off.
            return isMakePostShowable() ? 3 : 1;
        }
        return 0;
    }

    public void setVideoData(List<MediaItem> items) {
        mHeaderShowable = false;
        setMakePostShowable(false);
        setList(items);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated as is. With a null root, the cell gets
        // no layout params from the parent.
        View convertView = View.inflate(parent.getContext(), viewType, null);

        if (viewType == R.layout.postphoto_recycler_item_photo) {
            return new ViewHolder(convertView);
        } else {
            // Header cells get an empty anonymous holder, and nothing is drawn into them on bind.
            return new RecyclerView.ViewHolder(convertView) {
            };
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        // A position is a photo when headers are off, or when it lies past the header cells: above
        // 2 with three headers, above 0 with one. This must match getHeaderCount, or the cast
        // below would meet a header holder.
        if ((!mHeaderShowable && position >= 0)
                || (isMakePostShowable() && (position > 2))
                || (!isMakePostShowable() && (position > 0))) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Removes the header cells from the position. With three headers, position 3 shows
            // item 0.
            MediaItem mediaItem = getItem(position - getHeaderCount());
            ImageLoaderManager.getInstance(viewHolder.imgThum.getContext())
                    .displayImage("file://" + mediaItem.uri, viewHolder.imgThum);
            // A type of 1 hides the video icon and duration. Any other type shows both and formats
            // the duration.
            if (mediaItem.type == 1) {
                viewHolder.imgVideoIcon.setVisibility(View.GONE);
                viewHolder.txtDuration.setVisibility(View.GONE);
            } else {
                viewHolder.imgVideoIcon.setVisibility(View.VISIBLE);
                viewHolder.txtDuration.setVisibility(View.VISIBLE);
                viewHolder.txtDuration.setText(PriceFormatter.formatDuration(mediaItem.duration));
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemalbum_img_thum)
        ImageView imgThum;

        @BindView(R.id.itemalbum_img_video)
        ImageView imgVideoIcon;

        @BindView(R.id.itemalbum_txt_duration)
        TextView txtDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
