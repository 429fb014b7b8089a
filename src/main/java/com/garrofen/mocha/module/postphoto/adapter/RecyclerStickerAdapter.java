/*
 * Feeds a RecyclerView of stickers with one extra row in front: position 0 is a placeholder view,
 * and later positions show list items shifted down by one. The item count, view type and bind
 * steps must all agree on this offset, so a list of 3 stickers gives 4 rows, and row 1 shows item
 * 0. Each sticker row shows its name, a resized cover image and marker icons chosen by the
 * sticker's downloaded and recommended state.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrofen.mocha.R;
import com.garrofen.mocha.adapter.BaseRecyclerAdapter;
import com.garrofen.mocha.manager.MyImageLoader;
import com.garrofen.mocha.model.postphoto.Sticker;

import java.util.List;

/**
 * 贴图adapter
 *
 */
public class RecyclerStickerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, Sticker> {

    public RecyclerStickerAdapter(List<Sticker> list) {
        super(list);
    }

    @Override
    public int getNewItemViewType(int position) {
        // Type 0 marks the placeholder at position 0, and type 1 marks every sticker row.
        int t = 1;

        if(position == 0)
            t = 0;

        return t;
    }

    @Override
    public int getAdapterItemCount() {
        // One more than the data size, to make room for the placeholder row.
        return super.getAdapterItemCount() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        //首项为占位用的空视图
        if(viewType == 0) {
            View itemView = new View(parent.getContext());
            // A view 0 pixels wide and 1 pixel high, so the placeholder takes up almost no space.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0,1));
            holder = new ViewHolderHeader(itemView);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.postphoto_item_sticker, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The placeholder has no data to bind; subtracting one turns the adapter position into a
        // list index, so row 3 reads item 2.
        if(position == 0)
            return;
        position -= 1;

        ViewHolder holder = (ViewHolder)viewHolder;
        // The base class receives the list index, not the adapter position.
        super.onNewBindViewHolder(holder, position);

        Sticker mSticker = getItem(position);
        holder.mTxtName.setText(mSticker.name);

        // The thumbnail size dimension, in pixels, is passed to the loader as the size to resize
        // the cover to.
        int stickerSize =  holder.itemView.getResources().getDimensionPixelOffset(R.dimen.process_photo_sticker_thum_size);
        MyImageLoader.getInstance(holder.itemView.getContext()).loadResized(holder.mImgCover, mSticker.picURL, stickerSize);

        //显示标识ICON的图片
        if(mSticker.isDownloaded())
        {
            // Every branch sets both markers because a recycled holder keeps the visibility left
            // by its previous sticker; the new marker shows only on recommended stickers that are
            // not downloaded.
            holder.mImgNoDown.setVisibility(View.GONE);
            holder.mImgNew.setVisibility(View.GONE);
        }
        else if(mSticker.recommended)
        {
            holder.mImgNoDown.setVisibility(View.VISIBLE);
            holder.mImgNew.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mImgNoDown.setVisibility(View.VISIBLE);
            holder.mImgNew.setVisibility(View.GONE);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sticker_img_cover)
        SimpleDraweeView mImgCover;
        @BindView(R.id.sticker_img_nodown)
        ImageView mImgNoDown;
        @BindView(R.id.sticker_img_new)
        ImageView mImgNew;
        @BindView(R.id.sticker_txt_name)
        TextView mTxtName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the placeholder view for position 0, which never gets data bound.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder
    {
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }
}
