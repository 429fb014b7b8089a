/*
 * Shows Album items in a RecyclerView, one inflated row per album. Binding a row fills the title
 * from a format string resource, using the album's title and media count. It also loads the cover
 * from a local file path.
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

import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.model.album.Album;
import com.garrofen.mocha.utils.ImageLoaderManager;

import java.util.List;

/**
 * 相册
 */
public class RecyclerAlbumAdapter extends BaseRecyclerAdapter<RecyclerAlbumAdapter.ViewHolder, Album> {

    public RecyclerAlbumAdapter(List<Album> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params without attaching, since the RecyclerView
        // adds the row.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.postphoto_recycler_item_album, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onNewBindViewHolder(final ViewHolder holder, int position) {
        super.onNewBindViewHolder(holder, position);
        Album album = getItem(position);
        // The format resource receives title first and mediaCount second. Its placeholders must
        // accept those two values in that order.
        holder.mTxtTitle.setText(String.format(holder.itemView.getResources().getString(R.string.pickalbum_format_albumtitle), album.title, album.mediaCount));
        // coverPath is turned into a file URI by prefixing the file scheme, so it must be a path
        // on the device.
        ImageLoaderManager.getInstance(holder.mImgCover.getContext()).displayImage("file://" + album.coverPath, holder.mImgCover);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemalbum_img_cover)
        ImageView mImgCover;

        @BindView(R.id.itemalbum_txt_title)
        TextView mTxtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
